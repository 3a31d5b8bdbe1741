/*
 * Runs the cart module as an AradApplication with a default AradApplicationConfig whose settings
 * are left unchanged.
 */
package com.pelbedex.cart_module.cart_base;

import com.norrolio.arad.AradApplication;
import com.norrolio.arad.AradApplicationConfig;

public class CartApplication extends AradApplication {



    @Override
    protected AradApplicationConfig appConfig() {
        return new AradApplicationConfig();
    }


}
