package com.pelbedex.testsupport;

import com.norrolio.arad.Arad;
import com.pelbedex.hmyp.base.MyApp;
import com.pelbedex.router_module.AppHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * Test support: the app as each test starts it (robolectric.properties). A test is a fresh start of the app, but
 * the JVM keeps what a new process would not: the screens of earlier tests, never destroyed, stay subscribed to the
 * default bus (and answer this test's events with requests whose answers land in later tests), and the logged-in
 * user stays. So each start gets a bus of its own and nobody logged in.
 */
public class TestApp extends MyApp {

    @Override
    public void onCreate() {
        super.onCreate();
        Arad.bus = new EventBus();
        AppHolder.instance().setUser(null);
        AppHolder.instance().setGoodsRegular(null);
    }
}
