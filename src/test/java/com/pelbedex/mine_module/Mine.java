package com.pelbedex.mine_module;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelbedex.mine_module.dao.api.APIRetrofit;
import com.pelbedex.mine_module.support.MD5;
import com.pelbedex.router_module.AppHolder;
import com.pelbedex.router_module.bean.User;
import com.pelbedex.testsupport.Shop;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers for the mine module: a fresh server and a logged-in user, screens, text and clicks. */
public final class Mine {

    private Mine() {
    }

    /** Fresh server data and nobody logged in. */
    public static void loggedOut() {
        Shop.reset();
        AppHolder.instance().setUser(null);
    }

    /** Fresh server data and the data file's user logged in (through the app's login request). */
    public static User loggedIn() {
        loggedOut();
        User u = APIRetrofit.getDefault().isLogin(Shop.PHONE, MD5.md5(Shop.PASSWORD)).toBlocking().first().getData();
        AppHolder.instance().setUser(u);
        return u;
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** Starts the screen that {@code from} started last, checking its class. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !cls.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + cls.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Shop.await(() -> true);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the latest toast is {@code text}. */
    public static void awaitToast(String text) {
        Shop.await(() -> text.equals(toast()));
    }
}
