/*
 * Takes screenshots of the app for a visual tour rather than asserting behaviour. tour() either
 * opens the one activity named by a system property or walks from the launcher to MainActivity and
 * captures each of its five tabs. It calls settle() before every shot so pending work can finish.
 * shot() lays the window out at 360 by 640 pixels, draws it into a bitmap and writes it as a PNG
 * under dir.
 */
package com.pelbedex.hmyp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.pelbedex.hmyp.base.StartChooseAct;
import com.pelbedex.testsupport.Shop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see the README): starts the shop server stand-in, runs the app from its
 * launcher, taps "start", and writes a PNG of the launcher and of each MainActivity tab to
 * target/tour (or -Dtour.dir). With -Dtour.activity=<class name> it starts that activity instead.
 * Not part of the default test run: run it with -Dtest=AppTour.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppTour {

    /**
     * Resolved once per test instance, with the system property overriding the default folder.
     */
    private final File dir = new File(System.getProperty("tour.dir", "target/tour"));

    @Test
    public void tour() throws Exception {
        Shop.reset();
        dir.mkdirs();
        String only = System.getProperty("tour.activity", "");
        if (!only.isEmpty()) {
            // The named class must be an Activity, since asSubclass throws otherwise; the activity
            // gets an empty intent with no extras.
            Class<? extends Activity> cls = Class.forName(only).asSubclass(Activity.class);
            Activity a = Robolectric.buildActivity(cls, new Intent()).setup().get();
            settle();
            shot(a, cls.getSimpleName());
            return;
        }
        ActivityController<StartChooseAct> start = Robolectric.buildActivity(StartChooseAct.class).setup();
        settle();
        shot(start.get(), "0-launcher");
        // The launcher's button starts MainActivity by intent, and that intent is reused so
        // MainActivity receives whatever extras the launcher set.
        start.get().findViewById(R.id.start_right_now).performClick();
        Intent next = shadowOf(start.get()).getNextStartedActivity();
        assertNotNull("the launcher opens the main screen", next);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        String[] tabs = {"home", "category", "messages", "cart", "mine"};
        for (int i = 0; i < tabs.length; i++) {
            ((android.support.v4.view.ViewPager) main.findViewById(R.id.vp)).setCurrentItem(i, false);
            settle();
            shot(main, (i + 1) + "-tab-" + tabs[i]);
        }
    }

    /** Lets the requests and image loads of the screen finish. */
    private void settle() {
        // Runs the main looper for three seconds in 50 ms steps, so callbacks posted later by
        // background work still get run; an interrupt ends the wait early.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void shot(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        // 360 by 640 pixels match the w360dp-h640dp-mdpi qualifiers, where one dp is one pixel.
        root.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 360, 640);
        Bitmap bmp = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
        // Native graphics mode makes this draw produce real pixels in the bitmap.
        root.draw(new Canvas(bmp));
        File f = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + f.getAbsolutePath());
    }
}
