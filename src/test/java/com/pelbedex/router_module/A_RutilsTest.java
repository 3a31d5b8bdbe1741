/*
 * Checks A_Rutils.getFragment. A fully qualified fragment class name gives a new instance of that
 * class, and a name with no class behind it gives null rather than an exception.
 */
package com.pelbedex.router_module;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelbedex.cart_module.ui.CartFragment;
import com.pelbedex.mine_module.ui.MineFragment;
import com.pelbedex.product_module.ui.CategoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class A_RutilsTest {

    /** MainActivity's module tabs come from the modules' class names. */
    @Test
    public void moduleTabsFromTheirClassNames() {
        // instanceof is also false for null, so each line proves both that creation worked and
        // that the right class came back.
        assertTrue(A_Rutils.getFragment("com.pelbedex.product_module.ui.CategoryFragment") instanceof CategoryFragment);
        assertTrue(A_Rutils.getFragment("com.pelbedex.cart_module.ui.CartFragment") instanceof CartFragment);
        assertTrue(A_Rutils.getFragment("com.pelbedex.mine_module.ui.MineFragment") instanceof MineFragment);
    }

    /** MainActivity shows the home page when a module's tab can't be created. */
    @Test
    public void unknownFragmentNameGivesNull() {
        assertNull(A_Rutils.getFragment("com.pelbedex.product_module.ui.NoSuchFragment"));
    }
}
