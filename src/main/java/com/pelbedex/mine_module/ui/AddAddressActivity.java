/*
 * Lets the user create a delivery address, or edit one passed in under the "Address" intent extra,
 * and then saves it through the presenter. onCreate picks the mode and pre-fills the form. onClick
 * routes three controls: a contact pick that fills the name and phone through onActivityResult, a
 * bottom popup address picker that sets province, city and county through onSureClick, and a save
 * button that validates the form before calling the presenter. The default checkbox keeps status
 * at "1" or "0". svaeSuccess posts event 18061100 on the shared bus, which AddressAdminActivity
 * uses to reload its list, and then closes the screen.
 */
package com.pelbedex.mine_module.ui;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.my_base.MyBaseActivity;
import com.norrolio.arad.utils.KeyboardUtils;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.pelbedex.mine_module.R;
import com.pelbedex.mine_module.mvp.contract.AddAddressContract;
import com.pelbedex.mine_module.mvp.model.AddAddressModel;
import com.pelbedex.mine_module.mvp.presenter.AddAddressPresenter;
import com.pelbedex.mine_module.support.weight.AddressPickerView;
import com.pelbedex.router_module.AppHolder;
import com.pelbedex.router_module.bean.EventModel;
import com.pelbedex.router_module.bean.mine.Address;

public class AddAddressActivity extends MyBaseActivity<AddAddressPresenter, AddAddressModel> implements AddAddressContract.View, AddressPickerView.OnAddressPickerSureListener {

    private LinearLayout ll_select_cantacts;
    private RelativeLayout rl_on_address;

    private EditText et_name, et_phone, et_address_detail, et_post_code;
    private TextView tv_address;

    private Button btn_save;

    /*省*/
    private String province;

    /**
     * Set only by the edit pre-fill or by onSureClick, and sent as-is on save.
     */
    private String city;

    /**
     * Used by save as the check that a region was chosen at all.
     */
    private String county;

    /*弹出选择框*/
    private PopupWindow popupWindow;
    //定义地址选择器控件
    private AddressPickerView addressPickerView;

    private CheckBox cb_status;

    /**
     * "1" while the default checkbox is checked, otherwise "0"; it is sent unchanged to add or
     * update.
     */
    private String status = "0";

    /**
     * When this is non-null the screen is in edit mode, and its id selects the record to update.
     */
    private Address address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AddressAdminActivity's edit button supplies this extra; without it the screen adds a new
        // address.
        address = (Address) getIntent().getSerializableExtra("Address");
        if (address != null) {
            setHeadTitle("编辑收货地址");
            // The region parts are copied so an edit can be saved without reopening the picker,
            // because save checks county and sends these three fields.
            province=address.getProvince();
            city=address.getCity();
            county=address.getCounty();
        } else {
            setHeadTitle("新增收货地址");
        }
        ll_select_cantacts = (LinearLayout) findViewById(R.id.ll_select_cantacts);
        rl_on_address = (RelativeLayout) findViewById(R.id.rl_on_address);

        et_name = (EditText) findViewById(R.id.et_name);
        tv_address = (TextView) findViewById(R.id.tv_address);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_address_detail = (EditText) findViewById(R.id.et_address_detail);
        et_post_code = (EditText) findViewById(R.id.et_post_code);

        btn_save = (Button) findViewById(R.id.btn_save);

        cb_status = (CheckBox) findViewById(R.id.cb_status);

        // Listeners are attached before the pre-fill, so setChecked(true) below fires the checkbox
        // listener and moves status from "0" to "1" to match the stored address.
        setListener();
        if (address != null) {
            et_name.setText(address.getRessName());
            et_phone.setText(address.getPhoneNumber());
            // The three region parts are joined with no separator, in the same form the picker's
            // result text takes.
            tv_address.setText(address.getProvince() + address.getCity() + address.getCounty());
            et_address_detail.setText(address.getAddress());
            et_post_code.setText(address.getPostCode());
            if (address.getStatus().equals("1")) {
                cb_status.setChecked(true);
            } else {
                cb_status.setChecked(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == ll_select_cantacts) {
            // The picked contact comes back to onActivityResult under request code 979.
            Uri uri = Uri.parse("content://contacts/people");
            Intent intent = new Intent(Intent.ACTION_PICK, uri);
            startActivityForResult(intent, 979);
        }

        if (v == rl_on_address) {
            // The keyboard is hidden first so it does not sit over the popup picker.
            KeyboardUtils.hideSoftInput(AddAddressActivity.this);
            initPopuWindow();
        }

        if (v == btn_save) {
            // Both branches run the same checks. Edit calls updateUserAdress with the stored id,
            // and add calls addUserAddress with the logged-in user's id; both pass null as the
            // remark.
            if (address != null) {
                String name = et_name.getText().toString();
                String phone = et_phone.getText().toString();
                String addresss = et_address_detail.getText().toString();
                String postCode = et_post_code.getText().toString();
                // Postcode is optional. Example: with name, phone and detail filled but no region
                // picked, county is null, so the toast shows and nothing is sent.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(addresss) || TextUtils.isEmpty(county)) {
                    ToastUtils.showShort("请填写完整的地址");
                } else if (name.length() > 8) {
                    ToastUtils.showShort("收货人名字不能大于8个字符");
                } else {
                    // Progress stays up until the presenter answers; svaeSuccess then closes the
                    // screen.
                    showProgress();
                    mPresenter.updateUserAdress(address.getId(), name, province, city, county, addresss, postCode, null, phone, status);
                }
            } else {
                String name = et_name.getText().toString();
                String phone = et_phone.getText().toString();
                // This local shadows the address field, which is null in this branch.
                String address = et_address_detail.getText().toString();
                String postCode = et_post_code.getText().toString();
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(address) || TextUtils.isEmpty(county)) {
                    ToastUtils.showShort("请填写完整的地址");
                } else if (name.length() > 8) {
                    ToastUtils.showShort("收货人名字不能大于8个字符");
                } else {
                    showProgress();
                    mPresenter.addUserAddress(AppHolder.instance().getUser().getId(), name, province, city, county, address, postCode, null, phone, status);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the contact-pick request is handled, and only when a result intent came back.
        if (requestCode == 979 && data != null) {
            Uri uri = data.getData();
            String[] contects = getPhoneContacts(uri);
            if (contects != null) {
                et_name.setText(contects[0]);
                // The phone slot stays null when the contact has no number. Spaces are stripped,
                // e.g. "138 0000 0000" becomes "13800000000".
                if (contects[1] != null) {
                    et_phone.setText(contects[1].replace(" ", ""));
                }
            }
        }
    }

    private void setListener() {
        ll_select_cantacts.setOnClickListener(this);
        rl_on_address.setOnClickListener(this);

        btn_save.setOnClickListener(this);

        // Keeps status in step with the checkbox; the edit pre-fill depends on this listener
        // already being attached.
        cb_status.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    status = "1";
                } else {
                    status = "0";
                }
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_add_address;
    }

    @Override
    protected ProgressLayout findProgressLayout() {
        // Returns null, so this screen has no progress layout.
        return null;
    }

    /**
     * 读取联系人通讯录
     *
     * @return 姓名，手机号
     */
    private String[] getPhoneContacts(Uri uri) {
        // Slot 0 holds the name and slot 1 the first phone number. The method returns null only
        // when the contact query yields no cursor, and slot 1 stays null when the contact has no
        // phone rows.
        String[] contact = new String[2];
        //得到ContentResolver对象
        ContentResolver cr = getContentResolver();
        //取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            // Only the first row is read, which is the single contact the picker returned.
            cursor.moveToFirst();
            //取得联系人姓名
            int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            contact[0] = cursor.getString(nameFieldColumnIndex);
            //取得电话号码
            String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // A second query on the phone table, filtered by the contact's id; only its first
            // number is taken.
            Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + ContactId, null, null);
            if (phone != null) {
                if (phone.moveToFirst()) {
                    contact[1] = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                // Both cursors are closed before the array is returned.
                phone.close();
            }
            cursor.close();
        } else {
            return null;
        }
        return contact;
    }

    /**
     * The picker calls this on confirm. It stores the three parts that save sends, shows the
     * combined text and closes the popup.
     */
    @Override
    public void onSureClick(String result, String province, String city, String district) {
        this.province = province;
        this.city = city;
        this.county = district;
        tv_address.setText(result);
        popupWindow.dismiss();
    }

    /**
     * Click handler for the popup's close icon; any other view id is ignored.
     */
    @Override
    public void OnClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_close) {
            popupWindow.dismiss();
        }
    }

    /**
     * Builds a new popup on each open. The last constructor argument makes it focusable, and the
     * window behind is dimmed to 0.5 until the dismiss listener restores it.
     */
    private void initPopuWindow() {
        View popupWindowView = getLayoutInflater().inflate(R.layout.popupwindow_addess_picker_view, null);
        //内容，宽度，高度
        popupWindow = new PopupWindow(popupWindowView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(popupWindowView);
        addressPickerView = popupWindowView.findViewById(R.id.addressPickerView);
        addressPickerView.setOnAddressPickerSure(this);
        backgroundAlpha(0.5f);
        popupWindow.setOnDismissListener(new PopupDismissListener());
        //显示位置
        View rootview = LayoutInflater.from(AddAddressActivity.this).inflate(R.layout.activity_add_address, null);
        // Shown full-width, anchored to the bottom of the screen.
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Event code 18061100 matches the code AddressAdminActivity.setBusGet listens for to reload
     * its list.
     */
    @Override
    public void svaeSuccess() {
        //更新地址
        Arad.bus.post(new EventModel<>(18061100L));
        finish();
    }

    /**
     * Restores full opacity however the popup closes: confirm, close icon or outside touch.
     */
    class PopupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Changes the alpha of the whole activity window; 0.5 dims it and 1 restores it.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }
}
