/*
 * Tests the feedback form, the settings screen and the account security flow, each starting from
 * reset data with the user signed in. The settings test saves an account and a password in
 * Arad.preferences first, so that logging out can be checked to keep the account and clear the
 * password.
 */
package com.pelbedex.mine_module.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;

import com.norrolio.arad.Arad;
import com.norrolio.arad.widget.dialog.WheelView;
import com.pelbedex.mine_module.Mine;
import com.pelbedex.mine_module.R;
import com.pelbedex.mine_module.impl.MineServiceImpl;
import com.pelbedex.testsupport.Shop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.pelbedex.mine_module.Mine.click;
import static com.pelbedex.mine_module.Mine.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback, settings (cache, about, message settings, logout) and account security. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void sendsFeedbackOfMoreThanTenCharacters() {
        Shop.reset();
        Shop.signIn();
        FeedBackActivity a = Mine.start(FeedBackActivity.class);
        click(a, R.id.ll_type);
        PopupWindow types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The feedback types are listed in a popup. Row 2 is the one whose label is checked just
        // below.
        Mine.rows(types.getContentView(), R.id.recyclerView, R.id.tv_text).get(2).performClick();
        assertEquals("物流问题", Mine.text(a, R.id.tv_feed_type));
        type(a, R.id.et_feel_content, "送货太慢了");
        click(a, R.id.tv_right_text);
        // Five characters are too few, so nothing is sent and a toast is shown.
        assertEquals("输入内容至少要大于10个字", Mine.toast());
        type(a, R.id.et_feel_content, "送货太慢了，希望能快一点到货");
        click(a, R.id.tv_right_text);
        Shop.await(a::isFinishing);
        assertEquals("感谢您的反馈", Mine.toast());
        // Feedback is stored as maps keyed by field name, and the entry records the signed-in
        // user.
        assertEquals(Shop.USER_ID, Shop.store().feedback.get(0).get("userId"));
    }

    @Test
    public void showsTheCacheAboutAndMessageSettingsAndLogsOut() {
        Shop.reset();
        Shop.signIn();
        Arad.preferences.putString("account", Shop.PHONE).flush();
        Arad.preferences.putString("password", Shop.PASSWORD).flush();
        SettingActivity a = Mine.start(SettingActivity.class);
        // The cache size is shown as text ending in " B". The clean click that follows has no
        // assert.
        assertTrue(Mine.text(a, R.id.tv_get_cache_num).endsWith(" B"));
        click(a, R.id.rl_setting_clean_cache);
        click(a, R.id.rl_about);
        assertTrue(Mine.text(Shop.next(a, AboutActivity.class), R.id.tv_version).startsWith("版本 "));

        click(a, R.id.rl_massage_setting);
        MessageSettingActivity messages = Shop.next(a, MessageSettingActivity.class);
        click(messages, R.id.rl_receive_message);
        Dialog hours = ShadowDialog.getLatestDialog();
        ((WheelView) hours.findViewById(R.id.wv_start)).setCurrentItem(9);
        hours.findViewById(R.id.tv_hour_ok).performClick();
        assertEquals("09:00", Mine.text(messages, R.id.tv_start_time));
        assertEquals("22:00", Mine.text(messages, R.id.tv_end_time));

        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_quit_login).getVisibility());
        // Logout clears the login state and finishes the screen. It keeps the saved account but
        // leaves the password null or empty.
        click(a, R.id.tv_quit_login);
        assertFalse(MineServiceImpl.isLogin());
        assertTrue(a.isFinishing());
        assertEquals(Shop.PHONE, Arad.preferences.getString("account"));
        assertTrue(Arad.preferences.getString("password") == null || Arad.preferences.getString("password").isEmpty());
    }

    @Test
    public void accountSecurityLeadsToPhoneChangeAndAssociatedAccounts() {
        Shop.reset();
        Shop.signIn();
        MyInformationActivity info = Mine.start(MyInformationActivity.class);
        click(info, R.id.rl_Account_security);
        AccountSecurityActivity a = Shop.next(info, AccountSecurityActivity.class);
        click(a, R.id.rl_associated_account);
        Shop.next(a, AssociatedAccountActivity.class);
        click(a, R.id.rl_update_phone);
        UpdateTelActivity update = Shop.next(a, UpdateTelActivity.class);
        click(update, R.id.tv_get_code);
        // The countdown starts the moment the code is requested, and the button stays disabled
        // while it runs.
        assertEquals("60s后重新获取", Mine.text(update, R.id.tv_get_code));
        assertFalse(update.findViewById(R.id.tv_get_code).isEnabled());
        // Next step moves on without a code being typed.
        click(update, R.id.tv_next_step);
        PhoneBindingActivity binding = Shop.next(update, PhoneBindingActivity.class);
        click(binding, R.id.tv_get_code);
        assertEquals("60s后重新获取", Mine.text(binding, R.id.tv_get_code));
    }
}
