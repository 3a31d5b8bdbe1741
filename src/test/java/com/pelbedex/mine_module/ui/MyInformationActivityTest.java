/*
 * Tests the profile screen against the signed-in user's record in Shop.store(). Each test starts
 * the screen in setUp. The sex and birthday are changed through dialogs, the avatar through a
 * replayed image picker result, and the nickname and email through their own edit screens. Every
 * change is confirmed both in the stored record and in the profile's labels.
 */
package com.pelbedex.mine_module.ui;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.GridView;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.pelbedex.mine_module.Mine;
import com.pelbedex.mine_module.R;
import com.pelbedex.testsupport.Shop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import shopserver.Store;

import static com.pelbedex.mine_module.Mine.click;
import static com.pelbedex.mine_module.Mine.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile: sex, birthday, avatar, nickname and email. */
@RunWith(RobolectricTestRunner.class)
public class MyInformationActivityTest {

    private MyInformationActivity info;

    @Before
    public void setUp() {
        Shop.reset();
        Shop.signIn();
        info = Mine.start(MyInformationActivity.class);
    }

    private static Store.User user() {
        // The signed-in user is the first entry in the store's users.
        return Shop.store().users.get(0);
    }

    @Test
    public void showsTheProfileAndChangesSexAndBirthday() {
        assertEquals("小明", Mine.text(info, R.id.tv_nickname));
        assertEquals("王明", Mine.text(info, R.id.tv_user_name));
        assertEquals("男", Mine.text(info, R.id.tv_sex));
        assertEquals("1990-01-01", Mine.text(info, R.id.tv_birthday));

        click(info, R.id.rl_sex_select);
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.tv_woman).performClick();
        // Choosing woman stores "0" in the user's sex field.
        Shop.await(() -> "0".equals(user().sex));
        assertEquals("女", Mine.text(info, R.id.tv_sex));

        click(info, R.id.rl_select_birthday);
        // More than one dialog may be open at this point, so the date picker is found by its type.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof DatePickerDialog).findFirst().get();
        // The month is zero based, so 0 is January. The label then reads "2000-1-2", without the
        // zero padding of the seeded "1990-01-01".
        picker.updateDate(2000, 0, 2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the stored birthday is no longer the literal it started as.
        Shop.await(() -> !"631152000000".equals(user().birthday));
        assertEquals("2000-1-2", Mine.text(info, R.id.tv_birthday));
    }

    @Test
    public void changesTheAvatarThroughTheImagePicker() throws IOException {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dcim, "me.png"))) {
            // Writes a small file named .png in the public DCIM folder for the image picker to
            // list.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        click(info, R.id.iv_header_img);
        // Tapping the avatar starts the picker for a result. The request is captured so its intent
        // can be used to build the picker and later to return the result.
        ShadowActivity.IntentForResult request = shadowOf(info).getNextStartedActivityForResult();
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, request.intent).setup().get();
        // The grid at position 1 is tapped. The picker's result code and intent are then passed to
        // the profile screen through receiveResult.
        find(grid).performItemClick(null, 1, 1);
        Intent picked = shadowOf(grid).getResultIntent();
        shadowOf(info).receiveResult(request.intent, shadowOf(grid).getResultCode(), picked);
        // The upload is finished once the stored headImg has the server's upload path. The next
        // assert checks that the .png extension was kept.
        Shop.await(() -> user().headImg.startsWith("/upload/head/5"));
        assertTrue(user().headImg.endsWith(".png"));
    }

    private static GridView find(ImageGridActivity grid) {
        // The grid is found by its place in the layout: the second child of the content view's
        // first child. A change to the picker's layout breaks this.
        ViewGroup root = (ViewGroup) ((ViewGroup) grid.findViewById(android.R.id.content)).getChildAt(0);
        return (GridView) root.getChildAt(1);
    }

    @Test
    public void changesTheNickname() {
        click(info, R.id.rl_nickname);
        NickNameActivity a = Shop.next(info, NickNameActivity.class);
        click(a, R.id.tv_right_text);
        // An empty nickname is rejected with a toast before anything is saved.
        assertEquals("昵称不能为空", Mine.toast());
        type(a, R.id.et_nickname, "小红!");
        click(a, R.id.tv_right_text);
        // "!" is refused, while the accepted value shows that letters, an underscore, digits and a
        // space all pass.
        assertEquals("昵称格式不正确", Mine.toast());
        type(a, R.id.et_nickname, "小红_2 B");
        click(a, R.id.tv_right_text);
        Shop.await(a::isFinishing);
        assertEquals("小红_2 B", user().nickName);
        assertEquals("小红_2 B", Mine.text(info, R.id.tv_nickname));
    }

    @Test
    public void changesTheEmail() {
        click(info, R.id.ll_email);
        EmailActivity a = Shop.next(info, EmailActivity.class);
        // An address without a dot is rejected with the same toast as an empty one.
        type(a, R.id.et_email, "xiaoming@example");
        click(a, R.id.tv_right_text);
        assertEquals("Email不能为空", Mine.toast());
        type(a, R.id.et_email, "ming@example.com");
        click(a, R.id.tv_right_text);
        Shop.await(a::isFinishing);
        assertEquals("ming@example.com", user().email);
        assertEquals("ming@example.com", Mine.text(info, R.id.tv_email));
    }
}
