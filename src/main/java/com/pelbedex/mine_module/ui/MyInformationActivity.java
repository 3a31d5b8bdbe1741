/*
 * Shows the signed-in user's profile and lets the user edit avatar, sex, birthday, nickname and
 * email. initData fills the views from the User held by AppHolder. onClick routes each row either
 * to another activity or to an in-place editor: a date picker, a bottom sex dialog or the image
 * picker. Edits made here go to the presenter's modifyInfo or modifyHead along with the user's id.
 * updateSuc then shows a progress message; five seconds later, through handler, it hides the
 * message, posts a refresh event on Arad.bus and shows a success toast. The activity also
 * subscribes to Arad.bus for events carrying a new nickname or email, registering in onCreate and
 * unregistering in onDestroy.
 */
package com.pelbedex.mine_module.ui;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.my_base.MyBaseActivity;
import com.norrolio.arad.support.glide.transformations.GlideImageLoader;
import com.norrolio.arad.utils.Logg;
import com.norrolio.arad.utils.TimeUtils;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.arad.widget.dialog.DateSelectDialog;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.pelbedex.mine_module.R;
import com.pelbedex.mine_module.mvp.contract.MyInformationContract;
import com.pelbedex.mine_module.mvp.model.MyInformationModel;
import com.pelbedex.mine_module.mvp.presenter.MyInformationPresenter;
import com.pelbedex.router_module.AppHolder;
import com.pelbedex.router_module.bean.EventModel;
import com.pelbedex.router_module.bean.User;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description: 我的信息
 */
public class MyInformationActivity extends MyBaseActivity<MyInformationPresenter, MyInformationModel> implements MyInformationContract.View {


    private RelativeLayout rl_address_administration;//地址管理
    private RelativeLayout rl_Account_security;//账号与安全
    private RelativeLayout rl_select_birthday;
    private RelativeLayout rl_sex_select;
    private RelativeLayout rl_nickname;
    private TextView tv_birthday;
    private TextView tv_sex;
    private TextView tv_user_name;
    private TextView tv_nickname;
    private TextView tv_email;
    private ImageView iv_header_img;
    /**
     * Request code for the image picker. It is also reused as the handler message's what in
     * updateSuc, so the sender and handleMessage must keep the same value.
     */
    private final int PHOTO_REQUEST_CODE = 979;//选择图片请求码
    private ArrayList<ImageItem> arrayList;
    /**
     * Holds the last birthday chosen here, in the form "y-M-d 00:00:00". It starts empty, and
     * onClick treats any value without "-" as unset and seeds it with today's date.
     */
    public String paramsStrTime = "";
    private LinearLayout ll_email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard avoids registering the same subscriber twice; onDestroy undoes the
        // registration with the matching check.
        if (!Arad.bus.isRegistered(this)) {
            Arad.bus.register(this);
        }
        setHeadTitle("个人中心");
        rl_address_administration = findViewById(R.id.rl_address_administration);
        rl_Account_security = findViewById(R.id.rl_Account_security);
        rl_select_birthday = findViewById(R.id.rl_select_birthday);
        rl_sex_select = findViewById(R.id.rl_sex_select);
        rl_nickname = findViewById(R.id.rl_nickname);
        tv_birthday = findViewById(R.id.tv_birthday);
        tv_sex = findViewById(R.id.tv_sex);
        tv_user_name = findViewById(R.id.tv_user_name);
        tv_nickname = findViewById(R.id.tv_nickname);
        ll_email = findViewById(R.id.ll_email);
        iv_header_img = findViewById(R.id.iv_header_img);
        tv_email = findViewById(R.id.tv_email);
        // setListener must come after the findViewById calls above, since it dereferences each of
        // those fields.
        setListener();
        initData();
    }

    private void initData() {
        User user = AppHolder.instance().getUser();
        // A fresh timestamp query makes the URL differ on every call, so Glide, which caches by
        // URL, fetches the current avatar instead of an earlier cached copy.
        String randNu = "?" + System.currentTimeMillis();
        Glide.with(this).load("http://203.0.113.10" + user.getHeadImg() + randNu).apply(Arad.opts_circle.placeholder(R.mipmap.mine_icon_header)).into(iv_header_img);
        // TextUtils.isEmpty covers both null and "", so a missing name shows the unverified label.
        if (TextUtils.isEmpty(user.getName())) {
            tv_user_name.setText("未认证");
        } else {
            tv_user_name.setText(user.getName());
        }

        tv_nickname.setText(user.getNickName());

        if (TextUtils.isEmpty(user.getEmail())) {
            tv_email.setText("未填写");
        } else {
            tv_email.setText(user.getEmail());
        }

        if (TextUtils.isEmpty(user.getSex())) {
            tv_sex.setText("未填写");
        } else if (user.getSex().equals("1")) {
            tv_sex.setText("男");
        } else {
            tv_sex.setText("女");
        }

        if (TextUtils.isEmpty(user.getBirthday())) {
            tv_birthday.setText("未填写");
        } else {
            // The birthday is stored as epoch milliseconds in a string, which matches what the
            // date picker below sends. Long.parseLong throws NumberFormatException on any other
            // non-empty text.
            tv_birthday.setText(TimeUtils.millis2String(Long.parseLong(user.getBirthday()), new SimpleDateFormat("yyyy-MM-dd")));
        }

    }

    private void setListener() {
        rl_address_administration.setOnClickListener(this);
        rl_Account_security.setOnClickListener(this);
        rl_select_birthday.setOnClickListener(this);
        rl_sex_select.setOnClickListener(this);
        iv_header_img.setOnClickListener(this);
        rl_nickname.setOnClickListener(this);
        ll_email.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == rl_Account_security) {
            startActivity(AccountSecurityActivity.class);
        }
        if (v == rl_address_administration) {
            startActivity(AddressAdminActivity.class);
        }

        if (v == rl_select_birthday) {
            // On the first tap paramsStrTime is "", so it becomes today's date in yyyy-MM-dd form.
            if (!paramsStrTime.contains("-")) {
                Date date = new Date();
                long longtime = date.getTime();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String strtime = format.format(longtime);
                paramsStrTime = strtime;
            }
            // A theme of 0 uses the default dialog theme. The picker opens on today's date from
            // TimeUtils, not on the stored birthday.
            DatePickerDialog datePickerDialog = new DatePickerDialog(this, 0, new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int year, int month, int day) {

                    int mYear = year;
                    // DatePicker months run 0 to 11, so March arrives as 2 and becomes 3 here.
                    int mMonth = month + 1;
                    int mDay = day;

                    Logg.i("年:" + mYear);
                    Logg.i("月:" + mMonth);
                    Logg.i("日:" + mDay);
                    // Months and days are not zero-padded; for example, month 3 and day 5 give
                    // "-3-5 00:00:00". The string is converted to epoch millis and sent as the
                    // last, birthday, argument, with every other field null.
                    paramsStrTime = mYear + "-" + mMonth + "-" + mDay + " 00:00:00";
                    long timeMill = TimeUtils.string2Millis(paramsStrTime);
                    Logg.i("Long :" + timeMill);
                    tv_birthday.setText(mYear + "-" + mMonth + "-" + mDay);
                    setModifyInfo(null, null, null, null, null, null, null, timeMill + "");
                }
            }, TimeUtils.getYear(), TimeUtils.getMonth() - 1, TimeUtils.getDay()
                //DatePicker的月份从0开始
            );
            datePickerDialog.show();

            // Builds a DateSelectDialog seeded with paramsStrTime. Its callback repeats the date
            // picker's steps using the string parts it receives.
            DateSelectDialog dateSelectDialog = new DateSelectDialog(this, paramsStrTime, new DateSelectDialog.OnDateSelectFinished() {
                @Override
                public void onSelectFinished(String year, String month, String day, String hour, String min) {


                    paramsStrTime = year + "-" + month + "-" + day + " 00:00:00";
                    long timeMill = TimeUtils.string2Millis(paramsStrTime);
                    Logg.i("Long :" + timeMill);
                    tv_birthday.setText(year + "-" + month + "-" + day);
                    setModifyInfo(null, null, null, null, null, null, null, timeMill + "");
                }

            }, false, false);
        }

        if (v == ll_email) {
            startActivity(EmailActivity.class);
        }

        if (v == rl_sex_select) {
            showDialog();
        }

        if (v == iv_header_img) {
            // Limits the picker to one image, since onActivityResult reads only the first item.
            initImagePicker(1);
            //调用选择图片
            startActivityForResult(ImageGridActivity.class, PHOTO_REQUEST_CODE);
        }

        if (v == rl_nickname) {
            startActivity(NickNameActivity.class);
        }
    }

    /**
     * 性别选择框
     */
    private void showDialog() {
        final AlertDialog customDialog = new AlertDialog.Builder(this, R.style.CustomDialog).create();
        customDialog.show();
        // The activity window is dimmed to 0.5 alpha while the dialog is up. DialogDismiss
        // restores 1.0 on any dismissal, including the option and cancel taps below.
        setDialogBackground(0.5f);
        customDialog.setOnDismissListener(new DialogDismiss());
        Window window = customDialog.getWindow();
        View view = View.inflate(this, R.layout.my_information_sex_item, null);
        final TextView tv_man = view.findViewById(R.id.tv_man);
        final TextView tv_woman = view.findViewById(R.id.tv_woman);
        final TextView tv_secrecy = view.findViewById(R.id.tv_secrecy);
        final TextView tv_cancle = view.findViewById(R.id.tv_cancle);
        tv_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tv_sex.setText(tv_man.getText());
                // Sex is the first modifyInfo argument; "1" is read back as 男 by initData.
                setModifyInfo("1", null, null, null, null, null, null, null);
                customDialog.dismiss();

            }
        });
        tv_woman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_sex.setText(tv_woman.getText());
                // "0" is shown as 女 by initData, as any non-"1" value would be.
                setModifyInfo("0", null, null, null, null, null, null, null);
                customDialog.dismiss();
            }
        });
        tv_secrecy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the label changes here: there is no modifyInfo call, so the stored sex
                // keeps its previous value.
                tv_sex.setText(tv_secrecy.getText());
                customDialog.dismiss();
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        // Full width, content height and anchored to the bottom, so the options appear as a sheet
        // along the screen's lower edge.
        window.setContentView(view);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.MATCH_PARENT; //窗口的宽
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;//窗口的高
        params.gravity = Gravity.BOTTOM;
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setAttributes(params);
    }

    /**
     * 调用相册图库
     */
    public void initImagePicker(int num) {
        // These settings go on the ImagePicker instance returned by getInstance, and they are
        // applied before ImageGridActivity is started.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);//显示拍照按钮
        imagePicker.setCrop(false);//是否允许裁剪（单选才有效）
        imagePicker.setSelectLimit(num);
        imagePicker.setSaveRectangle(true);//是否按矩形区域保存
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);//裁剪框的宽度。单位像素（圆形自动取最小边）
        imagePicker.setFocusHeight(800);//裁剪框的高度。单位像素（圆形自动取最小边）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素

    }

    /**
     * 修改用户头像
     */
    public void setUserInfo(File file) {


        // The presenter first builds the multipart body from the user id and file, then a second
        // overload sends it. Progress is shown in between and is hidden by handler once
        // updateSuc's delay ends.
        MultipartBody multipartBody = mPresenter.modifyHead(AppHolder.instance().getUser().getId(), file);
        showProgress();
        mPresenter.modifyHead(multipartBody);
    }

    /**
     * 修改用户数据
     */
    public void setModifyInfo(String sex, String nickName, String province, String city, String district, String address, String email, String forBirthday) {


        // Each caller here passes one non-null field and null for all the rest.
        mPresenter.modifyInfo(AppHolder.instance().getUser().getId(), sex, nickName, province, city, district, address, email, forBirthday);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PHOTO_REQUEST_CODE) {
            // After the null check, the first item's path is both uploaded and shown straight away
            // from the local file.
            if (data != null) {
                arrayList = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                File file = new File(arrayList.get(0).path);
                setUserInfo(file);
                Logg.i("path:" + arrayList.get(0).path);
                Glide.with(this).load(arrayList.get(0).path).apply(Arad.opts_circle).into(iv_header_img);
            }
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_information;
    }

    @Override
    protected ProgressLayout findProgressLayout() {
        return null;
    }

    @Override
    public void updateSuc(User user) {
        // The progress text and the five-second delay run on every success callback. The message's
        // what reuses PHOTO_REQUEST_CODE so that handleMessage recognises it.
        showProgressWithText(true, "正在上传头像...");
        Message message = new Message();
        message.what = PHOTO_REQUEST_CODE;
        handler.sendMessageDelayed(message, 5000);
    }


    /**
     * The handler is created with the activity on the main thread, so handleMessage runs there and
     * can update views.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == PHOTO_REQUEST_CODE) {
                hideProgress();
                // The event carries only a code and no payload; NickNameActivity posts the same
                // code after its own update.
                Arad.bus.post(new EventModel<>(18051100L));
                ToastUtils.showShort("修改成功");
            }
        }
    };


    /**
     * Delivery on the main thread lets the text views be set directly. Code 18071800L carries the
     * new nickname, as posted by NickNameActivity, and 18071801L carries a new email; other codes
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setNickName(EventModel<String> stringEventModel) {

        if (stringEventModel.getEventCode() == 18071800L) {
            String nikcName = stringEventModel.getEventObj();
            tv_nickname.setText(nikcName);
        }

        if (stringEventModel.getEventCode() == 18071801L) {
            String Email = stringEventModel.getEventObj();
            tv_email.setText(Email);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (Arad.bus.isRegistered(this)) {
            Arad.bus.unregister(this);
        }
    }

    private void setDialogBackground(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;//0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * An inner class, so it can call setDialogBackground on this activity to undo the 0.5 dimming
     * set in showDialog.
     */
    class DialogDismiss implements DialogInterface.OnDismissListener {
        @Override
        public void onDismiss(DialogInterface dialog) {
            setDialogBackground(1f);
        }
    }
}
