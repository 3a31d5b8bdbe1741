/*
 * Starts the app for every test through MyApp's own startup, then replaces Arad.bus and clears the
 * user and goods settings in AppHolder. On termination it keeps idling the main looper until the
 * server has no request in progress and the looper has stayed idle over several rounds, within a
 * time limit, and only then lets MyApp terminate.
 */
package com.pelbedex.testsupport;

import android.os.Looper;

import com.norrolio.arad.Arad;
import com.pelbedex.hmyp.base.MyApp;
import com.pelbedex.router_module.AppHolder;

import org.greenrobot.eventbus.EventBus;

import shopserver.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: the app as each test starts it (robolectric.properties). A test is a fresh start of the app, but
 * the JVM keeps what a new process would not: the screens of earlier tests, never destroyed, stay subscribed to the
 * default bus (and answer this test's events with requests whose answers land in later tests), and the logged-in
 * user stays. So each start gets a bus of its own and nobody logged in, and at its end the answers and images still
 * on their way land in the test that asked for them, not in the next one (before its app exists).
 */
public class TestApp extends MyApp {

    @Override
    public void onCreate() {
        super.onCreate();
        Arad.bus = new EventBus();
        AppHolder.instance().setUser(null);
        AppHolder.instance().setGoodsRegular(null);
    }

    @Override
    public void onTerminate() {
        // Worked example: five rounds in a row with ShopServer.BUSY at zero and an idle looper,
        // each about 10 ms apart, end the wait after about 50 ms. Any busy round sets the count
        // back to zero, and 3 s is the hard limit.
        long end = System.currentTimeMillis() + 3000;
        for (int quiet = 0; quiet < 5 && System.currentTimeMillis() < end; ) {
            // Busy is judged before idling, so a round that found queued work still counts as
            // busy, and later rounds must confirm the quiet.
            boolean busy = ShopServer.BUSY.get() > 0 || !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                // An interrupt ends the wait early but still lets the parent terminate.
                break;
            }
        }
        super.onTerminate();
    }
}
