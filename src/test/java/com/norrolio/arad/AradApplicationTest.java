/*
 * Checks three services of the application under Robolectric. Stored preferences survive a second
 * onCreate. A short toast asked for from a worker thread is shown once the main looper runs. A
 * HandlerHolder used from a worker delivers its message on the main looper. Each cross-thread test
 * joins the worker and then idles the main looper, so work the worker posted has run before the
 * assertion.
 */
package com.norrolio.arad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;


import android.os.Looper;
import android.os.Message;

import com.norrolio.arad.utils.HandlerUtil;
import com.norrolio.arad.utils.ToastUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AradApplicationTest {

    private HandlerUtil.OnReceiveMessageListener listener;

    @Test
    public void preferencesOutliveTheApplication() {
        // Each chain ends in flush, which writes the puts and then the removal.
        Arad.preferences.putString("account", "13812345678").putString("password", "abc123").flush();
        Arad.preferences.remove("password").flush();

        // the app starts again and reads what was stored
        ((AradApplication) RuntimeEnvironment.getApplication()).onCreate();

        assertEquals("13812345678", Arad.preferences.getString("account"));
        // A removed key reads back as an empty string, not null.
        assertEquals("", Arad.preferences.getString("password"));
    }

    @Test
    public void showShortSafeToastsFromAWorkerThread() throws InterruptedException {
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShortSafe("saved");
            }
        });
        worker.start();
        // join makes sure the toast was posted before the main looper is idled; idling then runs
        // the posted work on the main thread.
        worker.join();
        ShadowLooper.idleMainLooper();

        assertEquals("saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void handlerHolderDeliversOnTheMainThread() throws InterruptedException {
        // A one-slot array, so the anonymous listener can record the looper it ran on.
        final Looper[] deliveredOn = new Looper[1];
        // the holder keeps its listener weakly, as the screens that pass themselves expect: a field keeps it alive
        listener = new HandlerUtil.OnReceiveMessageListener() {
            @Override
            public void handlerMessage(Message msg) {
                deliveredOn[0] = Looper.myLooper();
            }
        };
        final HandlerUtil.HandlerHolder holder = new HandlerUtil.HandlerHolder(listener);
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                // Sent from the worker, so only the holder's handler can move delivery to the main
                // looper.
                holder.sendEmptyMessage(1);
            }
        });
        worker.start();
        worker.join();
        ShadowLooper.idleMainLooper();

        // assertSame checks that it is the main looper itself.
        assertSame(Looper.getMainLooper(), deliveredOn[0]);
    }
}
