/*
 * Application subclass that supplies a newly built AradApplicationConfig and holds one static
 * string, heads, shared process-wide through static accessors.
 */
package com.pelbedex.mine_module.base;

import com.norrolio.arad.AradApplication;
import com.norrolio.arad.AradApplicationConfig;

public class MyApp extends AradApplication {
    public static String heads;

    @Override
    protected AradApplicationConfig appConfig() {
        return new AradApplicationConfig();
    }

    public static String getHeads() {
        return heads;
    }

    public static void setHeads(String heads) {
        MyApp.heads = heads;
    }
}
