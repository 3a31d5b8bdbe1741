/*
 * Shared helpers for the mine module's tests. They reset the server and the user, build
 * activities, read and type text, and click and wait for toasts. They also lay out RecyclerViews
 * so that their rows exist. Every click is followed by a Shop.await, so work posted by the click
 * can run before the next step.
 */
package com.pelbedex.mine_module;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelbedex.router_module.AppHolder;
import com.pelbedex.testsupport.Shop;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Test helpers for the mine module: a fresh server and nobody logged in, screens, text and clicks. */
public final class Mine {

    private Mine() {
    }

    /** Fresh server data and nobody logged in. */
    public static void loggedOut() {
        Shop.reset();
        AppHolder.instance().setUser(null);
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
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
        // Waits even when nothing needs to come true, so work queued by the click runs before the
        // caller moves on.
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
        // The RecyclerView has no real window, so it is measured and laid out by hand at 1080 by
        // 4000. Until then it has no children to search.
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
        // The row is null until the picker's list holds that name, which can come later than the
        // tap that opened the level.
        Shop.await(() -> row(picker, name) != null);
        row(picker, name).performClick();
        Shop.await(() -> true);
    }

    private static View row(View picker, String name) {
        for (View r : rows(picker, R.id.recyclerView, R.id.tv_tab_name)) {
            if (name.equals(text(r, R.id.tv_tab_name))) {
                // Returns the name view rather than the row, because that view is the one that
                // gets tapped.
                return r.findViewById(R.id.tv_tab_name);
            }
        }
        return null;
    }
}
