/*
 * Base screen for location features. On creation it checks the fine and coarse location
 * permissions and asks for any that are missing. isPermissionOk holds the latest known state:
 * onCreate sets it from checkSelfPermission, and the permission result overwrites it. Subclasses
 * supply mListener and use the isFirsLoc and isLocSuccess flags, which this class declares but
 * never changes.
 */
package com.pelbedex.router_module.bean.map_location;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.norrolio.arad.base.BaseModel;
import com.norrolio.arad.base.BasePresenter;
import com.norrolio.arad.base.my_base.MyBaseActivity;

/**
 * 需要定位的界面：申请定位权限，子类在mListener中处理定位结果
 */
public abstract class BaseMapActivity<P extends BasePresenter, M extends BaseModel> extends MyBaseActivity<P, M> {

    /**
     * Ties onRequestPermissionsResult back to this request; results for any other code leave
     * isPermissionOk unchanged.
     */
    private static final int REQUEST_LOCATION = 1001;
    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    protected MyLocationListener mListener;
    /** 是否是第一次定位 */
    protected boolean isFirsLoc = true;
    /** 是否已经定位成功 */
    protected boolean isLocSuccess;
    /** 是否已有定位权限 */
    protected boolean isPermissionOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts true and drops to false if either permission is missing, so both must be granted.
        isPermissionOk = true;
        for (String permission : LOCATION_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                isPermissionOk = false;
            }
        }
        if (!isPermissionOk) {
            // The answer arrives later in onRequestPermissionsResult; until then isPermissionOk
            // stays false.
            ActivityCompat.requestPermissions(this, LOCATION_PERMISSIONS, REQUEST_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION) {
            // An empty result array, as when the request is cancelled, counts as denied; otherwise
            // every entry must be granted.
            isPermissionOk = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    isPermissionOk = false;
                }
            }
        }
    }
}
