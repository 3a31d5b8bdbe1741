/*
 * Drives the shop-application screen through each validation message in the order the activity
 * checks its fields, then sends a complete application to the in-process server behind Shop. Each
 * submit is followed by a wait for one exact toast, so a step passes only once the activity names
 * the next missing or wrong field. Image fields are filled by answering the picker's request with
 * a temp file and waiting for the upload toast. The SMS code is read back from the server store.
 * setUp resets the store and logs a user in before the activity exists, and tearDown clears that
 * user.
 */
package com.pelbedex.hmyp;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lzy.imagepicker.bean.ImageItem;
import com.pelbedex.hmyp.register.RegisterActivity;
import com.pelbedex.router_module.AppHolder;
import com.pelbedex.testsupport.Shop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Applying to open a shop: the field checks in their order, the image uploads, the SMS code and
 * the application itself.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private RegisterActivity a;

    @Before
    public void setUp() {
        Shop.reset();
        TestUser.login();
        // Built after the reset and the login, so the screen starts from that state.
        a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // AppHolder.instance() is shared by every test, so the login from setUp would otherwise
        // carry into the next one.
        AppHolder.instance().setUser(null);
        // lets ButterKnife's click debouncing (shared by all screens) open again
        Shop.await(() -> true);
    }

    private void type(int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private void submitSays(String toast) {
        // Waiting for this exact text, rather than any toast, keeps an older toast from satisfying
        // the check.
        a.findViewById(R.id.regist_btn).performClick();
        Shop.await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Picks an image file in the picker and waits for its upload. */
    private void pick(int field) throws Exception {
        // The file holds only the first bytes of a PNG signature, which is enough for the picker
        // result to point at a real path.
        File f = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        a.findViewById(field).performClick();
        // The click must have started the picker for a result, and the recorded intent is handed
        // back so receiveResult reaches the request the activity made.
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        ImageItem item = new ImageItem();
        item.path = f.getAbsolutePath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("extra_result_items", items));
        Shop.await(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // Cleared so that a later wait can't match this upload's toast.
        ShadowToast.reset();
    }

    @Test
    public void fieldsAreCheckedInOrderThenTheApplicationIsSent() throws Exception {
        // The first submit runs with every field empty.
        submitSays("店铺名称不能为空");
        type(R.id.shopname_et, "新开粮油店");
        submitSays("店铺地址不能为空");
        type(R.id.shopaddress_et, "天河路 8 号");
        submitSays("手持身份证正面图片不能为空");
        pick(R.id.identityFront_pic_et);
        submitSays("手持身份证反面图片不能为空");
        pick(R.id.identityReverse_pic_et);
        submitSays("密码不能为空");
        // "abc" is too short for the format check, and "abc12345" has 8 letters and digits, so it
        // passes.
        type(R.id.shop_pwd_et, "abc");
        submitSays("密码应为6-16位字母数字组合");
        type(R.id.shop_pwd_et, "abc12345");
        submitSays("确认密码不能为空");
        // The confirmation differs only in its last character.
        type(R.id.shop_pwd_sure_et, "abc12346");
        submitSays("两次密码输入不一致");
        type(R.id.shop_pwd_sure_et, "abc12345");
        submitSays("验证码不能为空");

        // No message in this sequence names these fields, but the end of the test expects a
        // non-empty businessImg in the stored application.
        pick(R.id.shop_pic_et);
        type(R.id.shopzr_et, "李四");
        type(R.id.shop_phone_et, "13900139000");
        a.findViewById(R.id.send_msg_btn).performClick();
        // the app's own reply toast, so that it can't land after the submit's
        Shop.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The second argument goes to the store as given, and it must match the kind of code the
        // send button asked for.
        type(R.id.shop_verify_et, Shop.store().lastCode("13900139000", "5"));
        submitSays("申请已提交, 请等待审核");
        // A successful application finishes the screen.
        assertTrue(a.isFinishing());
        // Index 0 is this application because setUp reset the store.
        Map<String, String> app = Shop.store().shopApplications.get(0);
        assertEquals("新开粮油店", app.get("shopName"));
        assertTrue(app.get("businessImg").length() > 0);
    }
}
