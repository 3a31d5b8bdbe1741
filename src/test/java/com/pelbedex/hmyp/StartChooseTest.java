package com.pelbedex.hmyp;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.pelbedex.hmyp.base.MyApp;
import com.pelbedex.hmyp.base.StartChooseAct;
import com.pelbedex.testsupport.Shop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;
import android.os.Looper;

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
        LocationClient.setFixedLocation(null);
        // runs what the last click posted: ButterKnife's click debounce turns itself back on there, and a
        // dropped turn-on would leave every ButterKnife click of the later tests ignored
        shadowOf(Looper.getMainLooper()).idle();
    }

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
        Shop.await(() -> "440100".equals(app().locationInfo.locationCode));
        return a;
    }

    private void assertOpensMainAndFinishes(StartChooseAct a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void locatedCityStaysForLocalAndNationwideSetsAllOfChina() {
        LocationClient.setFixedLocation(fix("广东省", "广州市", "天河区"));
        StartChooseAct local = start();
        assertEquals("广州市", app().locationInfo.locationName);
        local.findViewById(R.id.local_img).performClick();
        assertEquals("440100", app().locationInfo.locationCode);
        assertOpensMainAndFinishes(local);

        StartChooseAct nationwide = start();
        nationwide.findViewById(R.id.nationwide_img).performClick();
        assertEquals("全国", app().locationInfo.locationName);
        assertEquals("0", app().locationInfo.locationCode);
        assertOpensMainAndFinishes(nationwide);
    }

    @Test
    public void mainScreenMatchesProvinceByContainmentAndCityAndDistrictExactly() {
        LocationClient.setFixedLocation(fix("广东省", "广州市", "天河区"));
        Robolectric.buildActivity(MainActivity.class).setup();
        Shop.await(() -> "440106".equals(app().locationInfo.locationCode));
        assertEquals("天河区", app().locationInfo.locationName);

        // a district the file does not hold leaves the code as it was
        app().locationInfo.locationCode = "0";
        LocationClient.setFixedLocation(fix("广东省", "广州市", "白云区"));
        Robolectric.buildActivity(MainActivity.class).setup();
        Shop.await(() -> "白云区".equals(app().locationInfo.locationName));
        assertEquals("0", app().locationInfo.locationCode);
    }
}
