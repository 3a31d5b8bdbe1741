/*
 * Walks the account screens against the server behind Shop. The register, forgotten-password and
 * phone-binding flows each send an SMS code, wait for the app's reply toast, and then read the
 * code back from the store. Local format checks show their toast during the click itself, while
 * server rejections need a wait. Each test checks what the store and Arad.preferences hold
 * afterwards.
 */
package com.pelbedex.mine_module.ui;

import android.content.Intent;

import com.norrolio.arad.Arad;
import com.pelbedex.mine_module.Mine;
import com.pelbedex.mine_module.R;
import com.pelbedex.router_module.AppHolder;
import com.pelbedex.testsupport.Shop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shopserver.Store;

import static com.pelbedex.mine_module.Mine.click;
import static com.pelbedex.mine_module.Mine.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Register, forgotten password, change of password and binding a phone to a third-party account. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * The tests that create accounts use this number, and user(NEW_PHONE) finds the account they
     * made.
     */
    private static final String NEW_PHONE = "13900139000";

    /**
     * Returns the first store user with this phone, or null.
     */
    private static Store.User user(String phone) {
        return Shop.store().users.stream().filter(u -> phone.equals(u.phone)).findFirst().orElse(null);
    }

    @Test
    public void registersWithAnSmsCode() {
        Mine.loggedOut();
        AccountLoginActivity login = Mine.start(AccountLoginActivity.class);
        click(login, R.id.tv_phone_login);
        RegistAccountActivity a = Shop.next(login, RegistAccountActivity.class);
        type(a, R.id.et_tel_num, "12345678901");
        click(a, R.id.tv_get_code);
        // The number has the wrong form, and this check shows its toast during the click.
        assertEquals("请输入正确的手机号", Mine.toast());
        type(a, R.id.et_tel_num, NEW_PHONE);
        click(a, R.id.tv_get_code);
        Mine.awaitToast("验证码已发送"); // the app has the code reply
        // The button turns into a countdown once the code is sent.
        Shop.await(() -> Mine.text(a, R.id.tv_get_code).endsWith("s后重新获取"));
        type(a, R.id.et_code, Shop.store().lastCode(NEW_PHONE, "1"));
        type(a, R.id.et_password, "abc");
        click(a, R.id.tv_goning_regist);
        // "abc" fails the format check before anything reaches the server.
        assertEquals("请输入正确格式的密码", Mine.toast());
        type(a, R.id.et_password, "abc123");
        click(a, R.id.tv_goning_regist);
        Shop.await(a::isFinishing);
        // The stored password is compared with this fixed value, not with the typed text.
        assertEquals("e9a5b934db6905019371cfe0d9a9ede8", user(NEW_PHONE).password);
        assertEquals(NEW_PHONE, Arad.preferences.getString("account"));
    }

    @Test
    public void resetsAForgottenPassword() {
        Mine.loggedOut();
        AccountLoginActivity login = Mine.start(AccountLoginActivity.class);
        click(login, R.id.tv_forget_password);
        ForgetPasswordActivity a = Shop.next(login, ForgetPasswordActivity.class);
        type(a, R.id.et_tel, Shop.PHONE);
        click(a, R.id.tv_get_code);
        Mine.awaitToast("验证码已发送"); // the app has the code reply
        type(a, R.id.et_code, Shop.store().lastCode(Shop.PHONE, "2"));
        type(a, R.id.et_password, "xyz789");
        click(a, R.id.tv_next_step);
        Shop.await(a::isFinishing);
        // The confirmation toast is checked after the screen has finished.
        assertEquals("密码已重置", Mine.toast());
        assertEquals(Shop.PHONE, Arad.preferences.getString("account"));
        assertEquals("xyz789", Arad.preferences.getString("password"));

        // A fresh login screen must log in by itself with the reset password it saved.
        Mine.start(AccountLoginActivity.class);
        Shop.await(() -> AppHolder.instance().getUser() != null);
    }

    @Test
    public void changesThePassword() {
        // Resets and then signs in, instead of starting logged out.
        Shop.reset();
        Shop.signIn();
        AccountSecurityActivity security = Mine.start(AccountSecurityActivity.class);
        click(security, R.id.rl_setting_password);
        SettingPassWordActivity a = Shop.next(security, SettingPassWordActivity.class);
        type(a, R.id.et_oldpwd, Shop.PASSWORD);
        type(a, R.id.et_newpwd, "12");
        click(a, R.id.tv_update);
        // The two-character new password is refused locally.
        assertEquals("请输入正确的新密码格式", Mine.toast());
        type(a, R.id.et_oldpwd, "abc999");
        type(a, R.id.et_newpwd, "new12345");
        click(a, R.id.tv_update);
        // A wrong old password is refused by the server, so the test waits for its toast.
        Mine.awaitToast("原密码错误");
        type(a, R.id.et_oldpwd, Shop.PASSWORD);
        click(a, R.id.tv_update);
        Shop.await(a::isFinishing);
        assertEquals("new12345", Arad.preferences.getString("password"));
        // After the change, the stored password no longer equals the fixed value the registration
        // test expects.
        assertFalse("e9a5b934db6905019371cfe0d9a9ede8".equals(user(Shop.PHONE).password));
    }

    @Test
    public void bindsAPhoneToAThirdPartyAccount() {
        Mine.loggedOut();
        // The screen shows the name extra in tv_qq_nike, and the unionid is stored under the type
        // extra's value.
        Intent intent = new Intent(Arad.app, RelevanceTelActivity.class).putExtra("name", "微信用户")
                .putExtra("imageUrl", "http://203.0.113.10/wx.png").putExtra("unionid", "wx-union-1").putExtra("type", "1");
        RelevanceTelActivity a = Robolectric.buildActivity(RelevanceTelActivity.class, intent).setup().get();
        assertEquals("微信用户", Mine.text(a, R.id.tv_qq_nike));
        type(a, R.id.et_tel, NEW_PHONE);
        click(a, R.id.tv_get_code);
        Mine.awaitToast("验证码已发送"); // the app has the code reply
        type(a, R.id.et_get_code, Shop.store().lastCode(NEW_PHONE, "1"));
        type(a, R.id.et_password, "abc123");
        click(a, R.id.tv_three_login);
        Shop.await(a::isFinishing);
        // Binding both creates the account and logs it in.
        assertEquals(user(NEW_PHONE).id, AppHolder.instance().getUser().getId());
        // openids are keyed by the third-party type, here "1".
        assertEquals("wx-union-1", user(NEW_PHONE).openids.get("1"));
        assertEquals(NEW_PHONE, Arad.preferences.getString("account"));
    }
}
