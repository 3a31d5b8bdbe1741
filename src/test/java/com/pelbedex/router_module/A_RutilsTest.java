package com.pelbedex.router_module;

import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class A_RutilsTest {

    /** MainActivity shows the home page when a module's tab can't be created. */
    @Test
    public void unknownFragmentNameGivesNull() {
        assertNull(A_Rutils.getFragment("com.pelbedex.product_module.ui.NoSuchFragment"));
    }
}
