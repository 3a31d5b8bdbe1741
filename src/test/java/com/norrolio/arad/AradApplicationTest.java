package com.norrolio.arad;

import static org.junit.Assert.assertEquals;


import com.norrolio.arad.utils.ToastUtils;
import com.pelbedex.mine_module.base.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class AradApplicationTest {

    @Test
    public void preferencesOutliveTheApplication() {
        Arad.preferences.putString("account", "13812345678").putString("password", "abc123").flush();
        Arad.preferences.remove("password").flush();

        ((MyApp) RuntimeEnvironment.getApplication()).onCreate();

        assertEquals("13812345678", Arad.preferences.getString("account"));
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
        worker.join();
        ShadowLooper.idleMainLooper();

        assertEquals("saved", ShadowToast.getTextOfLatestToast());
    }
}
