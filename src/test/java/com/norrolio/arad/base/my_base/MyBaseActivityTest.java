/*
 * Drives screens through Robolectric and checks which of ProgressLayout's state views is shown and
 * what its title says. The first test polls in real time, because the demo's delay runs on a real
 * clock. The second uses Shop to reset and sign in, and it makes one server request fail through
 * failOnce. shown and title read ProgressLayout's state views by id.
 */
package com.norrolio.arad.base.my_base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.norrolio.arad.R;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.pelbedex.hmyp.Debug1Activity;
import com.pelbedex.order_module.ui.MyCardActivity;
import com.pelbedex.testsupport.Shop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

import shopserver.ShopServer;

/**
 * The states of MyBaseActivity's ProgressLayout: on the demo screen that loads for 3 s, fails, and
 * on retry shows the empty view; and on the card pack, whose retry requests from the server again.
 */
@RunWith(RobolectricTestRunner.class)
public class MyBaseActivityTest {

    @Test
    public void loadsThenFailsAndRetries() throws InterruptedException {
        ActivityController<Debug1Activity> screen = Robolectric.buildActivity(Debug1Activity.class).setup();
        Debug1Activity activity = screen.get();
        ProgressLayout progress = activity.findViewById(R.id.progress);
        View content = activity.findViewById(com.pelbedex.hmyp.R.id.tv);
        // Right after setup the loading view is up and the content is hidden.
        assertTrue(shown(progress, R.id.arad_state_loading));
        assertFalse(content.isShown());

        // Polls for up to 10 s of real time, idling the main looper every 20 ms so posted results
        // run, until the retry button shows.
        long end = System.currentTimeMillis() + 10000;
        while (!shown(progress, R.id.arad_state_button) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(activity.getString(R.string.default_error_title), title(progress));
        assertFalse(shown(progress, R.id.arad_state_loading));

        // On the demo screen the empty title is expected straight after the click, without idling.
        progress.findViewById(R.id.arad_state_button).performClick();

        assertEquals(activity.getString(R.string.default_empty_title), title(progress));
        // the retry set a 13 s timer (real time), which would touch the screen in a later test
        screen.pause().stop().destroy();
    }

    @Test
    public void retryOfTheErrorStateRequestsAgain() throws Exception {
        Shop.reset();
        Shop.signIn();
        // Armed before the activity starts, so the screen's first request is the one that fails.
        failOnce("new/selectRedUser");
        MyCardActivity activity = Robolectric.setupActivity(MyCardActivity.class);
        ProgressLayout progress = activity.findViewById(R.id.progress);
        // Waits until the error state with its retry button is on screen.
        Shop.await(() -> shown(progress, R.id.arad_state_button));
        assertEquals(activity.getString(R.string.default_error_title), title(progress));

        progress.findViewById(R.id.arad_state_button).performClick();

        // Waits until the button is gone, then expects the empty title from the second request.
        Shop.await(() -> !shown(progress, R.id.arad_state_button));
        assertEquals(activity.getString(R.string.default_empty_title), title(progress));
    }

    /** The server answers the next request to {@code path} with an error (HTTP 500), then as before. */
    @SuppressWarnings("unchecked")
    private static void failOnce(String path) throws Exception {
        // Reads the private ROUTES map by reflection to keep the handler currently registered for
        // the path.
        Field field = ShopServer.class.getDeclaredField("ROUTES");
        field.setAccessible(true);
        // Routes are keyed by method and path, hence "GET " plus the path.
        ShopServer.Route real = ((Map<String, ShopServer.Route>) field.get(null)).get("GET " + path);
        // The replacement first registers real again and then throws. The throw makes the server
        // answer this request with an error, and the next request finds the real handler.
        ShopServer.get(path, r -> {
            ShopServer.get(path, real);
            throw new IllegalStateException("down");
        });
    }

    private static boolean shown(ProgressLayout progress, int id) {
        View v = progress.findViewById(id);
        // A missing view counts as not shown.
        return v != null && v.isShown();
    }

    private static String title(ProgressLayout progress) {
        return ((TextView) progress.findViewById(R.id.arad_state_title)).getText().toString();
    }
}
