package com.pelbedex.mine_module;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelbedex.mine_module.dao.api.APIRetrofit;
import com.pelbedex.mine_module.support.MD5;
import com.pelbedex.router_module.AppHolder;
import com.pelbedex.router_module.bean.User;
import com.pelbedex.testsupport.Shop;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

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

    /** The laid-out rows of a list that hold the view {@code id}. */
    public static List<View> rows(Activity a, int listId, int id) {
        return rows(a.getWindow().getDecorView(), listId, id);
    }

    public static List<View> rows(View root, int listId, int id) {
        RecyclerView list = root.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(id) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    /** Taps the row named {@code name} in the region picker. */
    public static void pick(View picker, String name) {
        Shop.await(() -> row(picker, name) != null);
        row(picker, name).performClick();
        Shop.await(() -> true);
    }

    private static View row(View picker, String name) {
        for (View r : rows(picker, R.id.recyclerView, R.id.tv_tab_name)) {
            if (name.equals(text(r, R.id.tv_tab_name))) {
                return r.findViewById(R.id.tv_tab_name);
            }
        }
        return null;
    }
}
