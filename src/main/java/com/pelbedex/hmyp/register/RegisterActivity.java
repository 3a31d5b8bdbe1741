/*
 * Runs the shop registration form: the user picks three images, requests an SMS code for a phone
 * number, and submits the details. Each image is uploaded as soon as it is picked. The upload
 * callback saves the server path into shopPath, identityFrontPath or identityReversePath, chosen
 * by a type string worked out from the request code. shopRegister later reads those three fields,
 * so both identity uploads must succeed before registering can pass validation. All network calls
 * run on the io scheduler and deliver callbacks on the main thread, so the shared path fields and
 * the toasts are only touched on the UI thread.
 */
package com.pelbedex.hmyp.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.support.glide.transformations.GlideImageLoader;
import com.norrolio.arad.utils.RegexUtils;
import com.norrolio.arad.utils.SnackbarUtils;
import com.norrolio.arad.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.pelbedex.hmyp.R;
import com.pelbedex.hmyp.SoftHideKeyBoardUtil;
import com.pelbedex.hmyp.dao.api.APIRetrofit;
import com.pelbedex.router_module.AppHolder;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.api.SubscriberImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterActivity extends ToolBarActivity {

    @BindView(R.id.shopname_et)
    EditText shopnameEt;
    @BindView(R.id.shopzr_et)
    EditText shopzrEt;
    @BindView(R.id.shopaddress_et)
    EditText shopaddressEt;
    @BindView(R.id.shop_pic_et)
    EditText shopPicEt;
    @BindView(R.id.shop_phone_et)
    EditText shopPhoneEt;
    @BindView(R.id.shop_pwd_et)
    EditText shopPwdEt;
    @BindView(R.id.shop_pwd_sure_et)
    EditText shopPwdSureEt;
    @BindView(R.id.shop_verify_et)
    EditText shopVerifyEt;
    @BindView(R.id.send_msg_btn)
    TextView sendMsgBtn;
    @BindView(R.id.regist_btn)
    Button registBtn;
    @BindView(R.id.shop_pic_iv)
    ImageView shopPicIv;
    @BindView(R.id.identityFront_pic_et)
    EditText identityFrontPicEt;
    @BindView(R.id.identityFront_pic_iv)
    ImageView identityFrontPicIv;
    @BindView(R.id.identityReverse_pic_et)
    EditText identityReversePicEt;
    @BindView(R.id.identityReverse_pic_iv)
    ImageView identityReversePicIv;

    private String shopPath = "";//上传店铺营业执照图片 ，返回服务器上的地址路径

    private String identityFrontPath = "";//上传手持身份证正面图片返回来的图片路径

    private String identityReversePath = "";//上传手持身份证反面图片返回来的图片路径


    /**
     * Holds the latest picker result. Each onActivityResult branch overwrites it and only reads
     * its first element.
     */
    private ArrayList<ImageItem> arrayList;

    /**
     * The three request codes send each picker result to its own preview and upload type. Codes
     * 101 and 102 also feed the type string by subtracting 101.
     */
    private final int PHOTO_REQUEST_CODE = 100;//上传店铺营业执照图片

    private final int PHOTO_REQUEST_CODE1 = 101;//上传手持身份证正面图片

    private final int PHOTO_REQUEST_CODE2 = 102;//上传手持身份证反面图片

    @Override
    public String setupToolBarTitle() {
        return "申请开店";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_register);
        // Must come after setContentView so the bound ids already exist in the inflated layout. It
        // fills the @BindView fields and attaches the @OnClick handler.
        ButterKnife.bind(activity);
        SoftHideKeyBoardUtil.assistActivity(this);
    }


    /**
     * Handles clicks from the five views listed here. Each image entry configures the picker, then
     * launches the grid with its own request code, which onActivityResult later matches.
     */
    @OnClick({R.id.shop_pic_et, R.id.send_msg_btn, R.id.regist_btn, R.id.identityFront_pic_et, R.id.identityReverse_pic_et})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //上传手持身份证正面图片
            case R.id.identityFront_pic_et:
                // The picker is reconfigured before every launch. It comes from getInstance, so
                // the selection limit of 1 is set again for each entry.
                initImagePicker(1);
                startActivityForResult(ImageGridActivity.class, PHOTO_REQUEST_CODE1);
                break;
            case R.id.identityReverse_pic_et:
                initImagePicker(1);
                startActivityForResult(ImageGridActivity.class, PHOTO_REQUEST_CODE2);
                break;
            case R.id.shop_pic_et:
                initImagePicker(1);
                startActivityForResult(ImageGridActivity.class, PHOTO_REQUEST_CODE);
                break;
            case R.id.send_msg_btn:
                String iphone = shopPhoneEt.getText().toString();
                // The code request is sent only when the number passes RegexUtils.isMobileExact.
                // Otherwise a snackbar anchored on sendMsgBtn asks for a valid number and nothing
                // is sent.
                if(RegexUtils.isMobileExact(iphone)){
                    verification(iphone);
                }else{
                    SnackbarUtils.with(sendMsgBtn)
                            .setBgColor(getResources().getColor(R.color.colorPrimary))
                            .setMessage("请输入正确的手机号")
                            .show();
                }
                break;
            //点击注册
            case R.id.regist_btn:
                shopRegister();
                break;
        }
    }

    /**
     * Sets options on the ImagePicker instance returned by getInstance. maxTotal becomes the
     * selection limit, and every caller passes 1, which is why onActivityResult only uses item 0.
     */
    public void initImagePicker(int maxTotal) {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //允许裁剪（单选才有效）
        imagePicker.setSelectLimit(maxTotal);    //选中数量限制
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setStyle(CropImageView.Style.CIRCLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }


    /*
     * 构建表单请求体，图片文件以 "file" 为参数名上传
     */
    public MultipartBody shopImage(File file) {

        MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
        // Builds a multipart form body. When file is null, the body is built with no parts at all.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);//表单类型
        if (file != null) {

            RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
            builder.addFormDataPart("file", file.getName(), fileBody);
        }
        return builder.build();
    }

    /**
     * type decides which path field receives the server path: "0" for the identity front, "1" for
     * the identity reverse, "2" for the shop licence. The progress shown here is hidden in both
     * callbacks.
     */
    private void setShopImage(final File file, final String type) {
        showProgress();
        APIRetrofit.getDefault().registerImg(shopImage(file),type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<BaseResult<String>>() {
                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        ToastUtils.showShort("上传失败");
                    }

                    @Override
                    public void onNext(BaseResult<String> stringBaseResult) {
                        hideProgress();
                        // When the result is not a success, the path fields keep their previous
                        // values, but the server message is still toasted below.
                        if (stringBaseResult.isSuccess()) {
                            // The strings from onActivityResult are "0", "1" and "2". Any other
                            // numeric string falls through the switch and stores nothing.
                            switch (Integer.parseInt(type)) {
                                case 0:
                                    //手持身份证正面图片返回的路径
                                    identityFrontPath = stringBaseResult.getData();
                                    break;
                                case 1:
                                    //手持身份证反面图片返回的路径
                                    identityReversePath = stringBaseResult.getData();
                                    break;
                                case 2:
                                    //上传店铺营业执照图片返回店铺营业执照图片 ，返回服务器上的地址路径
                                    shopPath = stringBaseResult.getData();
                                    break;
                            }

                        }
                        ToastUtils.showShort(stringBaseResult.getMessage());
                    }
                });

    }

    /**
     * Routes each picker result by request code. For each branch it starts the upload and shows
     * the local image in the matching ImageView.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PHOTO_REQUEST_CODE) {
            if (data != null) {
                // Reads the selected items from the "extra_result_items" extra and uses the first
                // item's local path for both the upload and the preview.
                arrayList = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                File file = new File(arrayList.get(0).path);
                setShopImage(file, "2");
                System.out.println("arrayList = " + arrayList.get(0).path);
                // The preview loads from the local path regardless of the upload, so it appears
                // even if the upload later fails.
                Glide.with(activity)
                        .load(arrayList.get(0).path).into(shopPicIv);
            }
        } else if (requestCode == PHOTO_REQUEST_CODE1) {
            if (data != null) {
                arrayList = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                File file = new File(arrayList.get(0).path);
                // For example, 101 - 101 + "" yields "0", which setShopImage maps to
                // identityFrontPath.
                setShopImage(file, PHOTO_REQUEST_CODE1 - 101 + "");
                System.out.println("arrayList = " + arrayList.get(0).path);
                Glide.with(activity)
                        .load(arrayList.get(0).path).into(identityFrontPicIv);

            }
        } else if (requestCode == PHOTO_REQUEST_CODE2) {
            if (data != null) {
                arrayList = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                File file = new File(arrayList.get(0).path);
                // 102 - 101 gives "1", so this upload fills identityReversePath.
                setShopImage(file, PHOTO_REQUEST_CODE2 - 101 + "");
                System.out.println("arrayList = " + arrayList.get(0).path);
                Glide.with(activity)
                        .load(arrayList.get(0).path).into(identityReversePicIv);

            }
        }
    }

    /**
     * Checks the form in a fixed order and stops at the first failure with a toast. Only when
     * every check passes does it build the request map and submit.
     */
    private void shopRegister() {
        Map<String, String> map = new HashMap();

        String shopName = shopnameEt.getText().toString();
        String name = shopzrEt.getText().toString();
        String shopAdress = shopaddressEt.getText().toString();
        String phoneNumber = shopPhoneEt.getText().toString();
        String password = shopPwdEt.getText().toString();
        String verity = shopVerifyEt.getText().toString();
        String surepwd = shopPwdSureEt.getText().toString();

        //店铺名称
        if (TextUtils.isEmpty(shopName)) {
            ToastUtils.showShort("店铺名称不能为空");
            return;
        }
        //店铺地址
        else if (TextUtils.isEmpty(shopAdress)) {
            ToastUtils.showShort("店铺地址不能为空");
            return;
        }
        //手持身份证正面图片
        else if (TextUtils.isEmpty(identityFrontPath)) {
            ToastUtils.showShort("手持身份证正面图片不能为空");
            return;
        }
        //手持身份证反面图片
        else if (TextUtils.isEmpty(identityReversePath)) {
            ToastUtils.showShort("手持身份证反面图片不能为空");
            return;
        }


        //密码
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort("密码不能为空");
            return;
        }


        // The format rule is RegexUtils.isPassword. The toast text describes it as 6 to 16 letters
        // and digits.
        if (!RegexUtils.isPassword(password)) {
            ToastUtils.showShort("密码应为6-16位字母数字组合");
            return;
        }

        if (TextUtils.isEmpty(surepwd)) {
            ToastUtils.showShort("确认密码不能为空");
            return;
        }

        // The two entries must match exactly, using a case-sensitive String.equals.
        if (!password.equals(surepwd)) {
            ToastUtils.showShort("两次密码输入不一致");
            return;
        }
        if (TextUtils.isEmpty(verity)) {
            ToastUtils.showShort("验证码不能为空");
            return;
        }


        // userId comes from the user currently held by AppHolder, not from the form.
        map.put("userId", AppHolder.instance().getUser().getId());//用户id
        map.put("shopName", shopName);//店铺名称
        map.put("name", name);//负责人
        map.put("detailInfo", shopAdress);//店铺地址
        map.put("mobile", phoneNumber);//联系电话
        map.put("password", password);//密码
        map.put("verifyCode", verity);//验证码
        // shopPath is sent as it stands, which is the empty initial value until a licence upload
        // succeeds.
        map.put("businessImg", shopPath);//营业图片地址
        map.put("frontImg", identityFrontPath);//手持身份证正面图片
        map.put("reverseImg", identityReversePath);//手持身份证反面图片
        showProgress();
        APIRetrofit.getDefault().shopRegister(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<BaseResult<String>>() {
                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        ToastUtils.showShort("操作失败");
                    }

                    @Override
                    public void onNext(BaseResult<String> shopInfoBeanBaseResult) {
                        hideProgress();
                        ToastUtils.showShort(shopInfoBeanBaseResult.getMessage());
                        // The activity closes only on success. On a failed result the form stays
                        // open with its input and uploaded paths intact.
                        if (shopInfoBeanBaseResult.isSuccess()) {
                            activity.finish();
                        }
                    }
                });

    }


    private void verification(String iphone) {
        showProgress();
        // Sends the phone number with the fixed second argument "5". In either callback the
        // progress shown just above is hidden.
        APIRetrofit.getDefault().verification(iphone,"5")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<BaseResult<String>>() {
                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        ToastUtils.showShort("操作失败");
                    }

                    @Override
                    public void onNext(BaseResult<String> verity) {
                        hideProgress();
                        if (verity.isSuccess()&&!TextUtils.isEmpty(verity.getData())){
                        }
                        // The server message is toasted whether or not the request succeeded.
                        ToastUtils.showShort(verity.getMessage());
                    }
                });
    }
}
