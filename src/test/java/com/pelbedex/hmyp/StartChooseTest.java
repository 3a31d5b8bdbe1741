/*
 * Checks the start screen's choice of scope, driven by a location fix that LocationClient returns
 * unchanged. The result lives in MyApp's locationInfo, so it outlives each activity and is read
 * directly after each click. Each choice must open MainActivity and finish the start screen, and
 * MainActivity must show the same name and keep the same code. A final test rotates the circular
 * variant by a swipe. The fixed location is cleared after each test.
 */
package com.pelbedex.hmyp;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.pelbedex.hmyp.base.MyApp;
import com.pelbedex.hmyp.base.StartChooseAct;
import com.pelbedex.hmyp.base.StartChooseActPlus;
import com.pelbedex.testsupport.Shop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1, the scope chosen on start, and the matching of a location fix against provincecity.txt.
 */
@RunWith(RobolectricTestRunner.class)
public class StartChooseTest {

    @Before
    public void setUp() {
        Shop.reset();
    }

    @After
    public void tearDown() {
        // Without this reset, the next test would start with this test's fix.
        LocationClient.setFixedLocation(null);
        // lets ButterKnife's click debouncing (shared by all screens) open again
        Shop.await(() -> true);
    }

    /**
     * Only province, city and district are set, which are the parts that are matched against the
     * city list.
     */
    static BDLocation fix(String province, String city, String district) {
        BDLocation l = new BDLocation();
        l.setProvince(province);
        l.setCity(city);
        l.setDistrict(district);
        return l;
    }

    static MyApp app() {
        return (MyApp) RuntimeEnvironment.getApplication();
    }

    private StartChooseAct start() {
        StartChooseAct a = Robolectric.buildActivity(StartChooseAct.class).setup().get();
        // "440100" is the code these tests expect once the Guangzhou fix has been matched, so
        // returning here means the location lookup has finished.
        Shop.await(() -> "440100".equals(app().locationInfo.locationCode));
        return a;
    }

    /** Whether the activity started the given one (after, e.g., the location permission request). */
    static boolean opened(android.app.Activity a, Class<?> cls) {
        // Each getNextStartedActivity call consumes one recorded start. Intents with no component
        // are skipped, so an earlier request such as a permission dialog doesn't hide the target.
        for (Intent i = shadowOf(a).getNextStartedActivity(); i != null; i = shadowOf(a).getNextStartedActivity()) {
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    private void assertOpensMainAndFinishes(StartChooseAct a) {
        assertTrue(opened(a, MainActivity.class));
        assertTrue(a.isFinishing());
    }

    @Test
    public void locatedCityStaysForLocalAndNationwideSetsAllOfChina() {
        LocationClient.setFixedLocation(fix("广东省", "广州市", "天河区"));
        StartChooseAct local = start();
        // The located name comes from the fix's city.
        assertEquals("广州市", app().locationInfo.locationName);
        local.findViewById(R.id.local_img).performClick();
        assertEquals("440100", app().locationInfo.locationCode);
        assertOpensMainAndFinishes(local);

        // The second start keeps locationInfo from the first, because it lives on the application
        // object.
        StartChooseAct nationwide = start();
        nationwide.findViewById(R.id.nationwide_img).performClick();
        assertEquals("全国", app().locationInfo.locationName);
        assertEquals("0", app().locationInfo.locationCode);
        assertOpensMainAndFinishes(nationwide);
    }

    @Test
    public void aFixWithoutAProvinceKeepsTheCityAndNoCode() {
        // With no province, the city name is kept but the code stays "0".
        LocationClient.setFixedLocation(fix(null, "广州市", "天河区"));
        Robolectric.buildActivity(StartChooseAct.class).setup();
        Shop.await(() -> "广州市".equals(app().locationInfo.locationName));
        assertEquals("0", app().locationInfo.locationCode);
    }

    @Test
    public void theHomeTabShowsTheScopeChosenOnTheLauncher() {
        LocationClient.setFixedLocation(fix("广东省", "广州市", "天河区"));
        // Of these five choices, only nationwide replaces the located city name.
        int[] choices = {R.id.nationwide_img, R.id.center_img, R.id.local_img, R.id.exercise_purchase_img,
                R.id.start_right_now};
        for (int choice : choices) {
            start().findViewById(choice).performClick();
            String name = app().locationInfo.locationName;
            String code = app().locationInfo.locationCode;
            assertEquals(choice == R.id.nationwide_img ? "全国" : "广州市", name);
            // A new MainActivity is built after each choice, so each one reads the scope that was
            // just chosen.
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // the home screen's own provinces thread has ended and its feed is in
            Shop.await(() -> main.provinces != null
                    && ((RecyclerView) main.findViewById(R.id.rcv_hot)).getAdapter().getItemCount() > 0);
            assertEquals(name, ((TextView) main.findViewById(R.id.tv_location)).getText().toString());
            // Opening the home screen must not change the code.
            assertEquals(code, app().locationInfo.locationCode);
        }
    }

    @Test
    public void circleVariantTakesTheSceneTurnedToTheTop() {
        // This test has no location fix, so the code is set directly.
        app().locationInfo.locationCode = "440100";
        StartChooseActPlus a = Robolectric.buildActivity(StartChooseActPlus.class).setup().get();
        View circle = a.findViewById(R.id.scene_layout);
        // Starting without any swipe takes the scene already at the top, which keeps the code.
        a.findViewById(R.id.start_right_now).performClick();
        assertEquals("440100", app().locationInfo.locationCode);

        // a swipe to the left turns the next scene, nationwide, to the top
        circle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 10, 0));
        circle.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 10, 0));
        circle.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 10, 0));
        // As in tearDown, this lets the click debouncing open again so the second tap on
        // start_right_now is handled.
        Shop.await(() -> true);
        a.findViewById(R.id.start_right_now).performClick();
        assertEquals("0", app().locationInfo.locationCode);
        assertTrue(opened(a, MainActivity.class));
    }
}
