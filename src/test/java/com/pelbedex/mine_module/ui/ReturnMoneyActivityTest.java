package com.pelbedex.mine_module.ui;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReturnMoneyActivityTest {

    @Test
    public void startsWithItsLayout() {
        ReturnMoneyActivity activity = Robolectric.setupActivity(ReturnMoneyActivity.class);
        assertNotNull(activity.findViewById(android.R.id.content));
    }
}
