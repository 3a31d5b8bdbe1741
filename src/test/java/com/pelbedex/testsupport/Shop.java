/*
 * Shared helpers for the Robolectric tests. The shop server starts on first use of store or reset,
 * and reset puts its data back before each test. A test then clicks through screens, turning each
 * started intent into a live screen with next. It calls await wherever a Retrofit/RxJava answer
 * must first be delivered on the main looper. signIn logs the data file's user in with the app's
 * own login request and keeps the answer in AppHolder, where screens look for the current user.
 */
package com.pelbedex.testsupport;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.pelbedex.mine_module.dao.api.APIRetrofit;
import com.pelbedex.mine_module.support.MD5;
import com.pelbedex.router_module.AppHolder;
import com.pelbedex.router_module.bean.User;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import shopserver.ShopServer;
import shopserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: the shop server stand-in (started once per JVM, on the shop.port the surefire proxy setting
 * points at), waiting for results that Retrofit/RxJava deliver on the main thread, signing the data file's user
 * in and following the screen a screen started.
 */
public final class Shop {

    /** The phone and password (plain; the app sends its MD5) of the user in the data file. */
    public static final String PHONE = "13800138000";
    public static final String PASSWORD = "abc123";
    public static final String USER_ID = "1001";

    private Shop() {
    }

    /** Starts the server if needed and returns its data. */
    public static Store store() {
        ShopServer.ensureStarted();
        return Store.get();
    }

    /** Starts the server if needed and puts its data back to the data file's state. */
    public static Store reset() {
        ShopServer.ensureStarted();
        Store.reset();
        return Store.get();
    }

    /** Signs the data file's user in through the mine module's login request, as the login screen does. */
    public static User signIn() {
        // Blocks the test thread on the login observable. single() fails unless exactly one answer
        // arrives, and getData() is the user inside that answer.
        User u = APIRetrofit.getDefault().isLogin(PHONE, MD5.md5(PASSWORD)).toBlocking().single().getData();
        AppHolder.instance().setUser(u);
        return u;
    }

    /** The screen that the given one started last, created and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the intent out of the shadow's queue, so asking again for the same start finds
        // nothing and fails the assertion below.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the very intent that was started keeps its extras, so the new screen sees
        // what the old one passed to it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void await(BooleanSupplier condition) {
        await(condition, 10000);
    }

    public static void await(BooleanSupplier condition, long timeoutMs) {
        // Worked example: with the default 10000 ms and a 10 ms sleep per round, the condition is
        // checked at most about a thousand times, fewer when idling takes time.
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            // Idling first runs whatever callbacks background threads have posted since the last
            // round, so the check sees answers already delivered.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is tested before the deadline, so one that already holds still passes
            // when the time is up.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within " + timeoutMs + " ms");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag before failing, so the runner can still see the
                // interruption.
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }
}
