/*
 * Broadcast receiver that registers the app with the WeChat Open SDK on every intent it receives;
 * the intent's action and extras are never read.
 */
package com.pelbedex.order_module.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norrolio.arad.utils.Logg;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A new IWXAPI is built on each broadcast with a null app id, so the id comes only from
        // the registerApp call below and nothing carries over between broadcasts.
        IWXAPI wxapi= WXAPIFactory.createWXAPI(context,null);

        Logg.i("AppRegister YOUR_WECHAT_APP_ID");
        wxapi.registerApp("YOUR_WECHAT_APP_ID");//向微信申请的appid

    }

}
