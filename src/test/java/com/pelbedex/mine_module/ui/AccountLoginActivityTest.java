/*
 * Covers the phone-and-password login screen. The checks are that the button is enabled only for a
 * full phone number, that a login saves the account and password in Arad.preferences, and that the
 * server's message appears when the password is wrong. The screen also logs in by itself from
 * saved credentials and keeps them after a third-party login. The last test reaches login through
 * the MineService that other modules look up by class name. Every test starts with a fresh store
 * and nobody logged in.
 */
package com.pelbedex.mine_module.ui;

import com.norrolio.arad.Arad;
import com.pelbedex.mine_module.Mine;
import com.pelbedex.mine_module.R;
import com.pelbedex.mine_module.impl.MineServiceImpl;
import com.pelbedex.router_module.A_Rutils;
import com.pelbedex.router_module.AppHolder;
import com.pelbedex.router_module.MineService;
import com.pelbedex.router_module.bean.User;
import com.pelbedex.testsupport.Shop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.pelbedex.mine_module.Mine.click;
import static com.pelbedex.mine_module.Mine.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountLoginActivityTest {

    @Before
    public void setUp() {
        Mine.loggedOut();
    }

    @Test
    public void logsInWithPhoneAndPasswordAndKeepsTheAccount() {
        AccountLoginActivity a = Mine.start(AccountLoginActivity.class);
        // A 10-digit number keeps the login button disabled even with a password typed.
        type(a, R.id.et_account_login_tel, "1380013800");
        type(a, R.id.et_account_login_password, Shop.PASSWORD);
        assertFalse(a.findViewById(R.id.tv_go_login).isEnabled());
        type(a, R.id.et_account_login_tel, Shop.PHONE);
        assertTrue(a.findViewById(R.id.tv_go_login).isEnabled());
        click(a, R.id.tv_go_login);
        // The login happens asynchronously, so the test polls MineServiceImpl.isLogin.
        Shop.await(MineServiceImpl::isLogin);
        assertEquals(Shop.USER_ID, AppHolder.instance().getUser().getId());
        assertEquals(Shop.PHONE, Arad.preferences.getString("account"));
        assertEquals(Shop.PASSWORD, Arad.preferences.getString("password"));
        Shop.await(a::isFinishing);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        AccountLoginActivity a = Mine.start(AccountLoginActivity.class);
        type(a, R.id.et_account_login_tel, Shop.PHONE);
        type(a, R.id.et_account_login_password, "abc124");
        click(a, R.id.tv_go_login);
        // The toast text comes from the server, so the test waits for it.
        Mine.awaitToast("密码错误");
        assertFalse(MineServiceImpl.isLogin());
    }

    @Test
    public void logsInByItselfFromTheSavedAccount() {
        // With both values saved before the screen starts, it logs in without any typing.
        Arad.preferences.putString("account", Shop.PHONE).flush();
        Arad.preferences.putString("password", Shop.PASSWORD).flush();
        Mine.start(AccountLoginActivity.class);
        Shop.await(MineServiceImpl::isLogin);
    }

    @Test
    public void weChatWithoutAnAccountSaysSoAndAThirdPartyLoginKeepsTheSavedAccount() {
        AccountLoginActivity a = Mine.start(AccountLoginActivity.class);
        click(a, R.id.ll_weixin);
        // Without an account, WeChat reports a failed authorisation, and only the start of the
        // message is fixed.
        Shop.await(() -> Mine.toast() != null && Mine.toast().startsWith("授权失败"));
        click(a, R.id.ll_qq);
        assertEquals("QQ三方登录尚未授权", Mine.toast());
        // The register screen saved an account while this screen stayed open; a bound WeChat login ends in goLogin.
        Arad.preferences.putString("account", Shop.PHONE).flush();
        Arad.preferences.putString("password", Shop.PASSWORD).flush();
        // goLogin is given what Shop.signIn() returns, and the saved account and password must
        // stay as they were.
        a.goLogin(Shop.signIn());
        assertEquals(Shop.PHONE, Arad.preferences.getString("account"));
        assertEquals(Shop.PASSWORD, Arad.preferences.getString("password"));
    }

    @Test
    public void otherModulesAskTheMineServiceToLogIn() {
        AccountLoginActivity host = Mine.start(AccountLoginActivity.class);
        MineService service = (MineService) A_Rutils.getModuleServ("com.pelbedex.mine_module.impl.MineServiceImpl");
        service.initContext(host);
        // With nobody logged in, goLogin(true) returns false and opens the login screen, which
        // Shop.next then consumes.
        assertFalse(service.goLogin(true));
        Shop.next(host, AccountLoginActivity.class);
        AppHolder.instance().setUser(new User());
        // A User with no fields set still makes goLogin(false) return false.
        assertFalse(service.goLogin(false));
        Shop.signIn();
        // Only after a real sign-in does goLogin(true) return true.
        assertTrue(service.goLogin(true));
    }
}
