/*
 * Application class for the Arad framework that returns a default AradApplicationConfig.
 */
package com.pelbedex.order_module.base;

import com.norrolio.arad.AradApplication;
import com.norrolio.arad.AradApplicationConfig;

public class MyApp extends AradApplication {
    @Override
    protected AradApplicationConfig appConfig() {
        return new AradApplicationConfig();
    }
}
