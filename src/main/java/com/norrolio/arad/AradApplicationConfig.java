/*
 * Carries no settings: an empty object with a constructor that does nothing.
 */
package com.norrolio.arad;

/**
 * Settings an app hands to {@link AradApplication} through {@code appConfig()}; the apps use the defaults.
 */
public class AradApplicationConfig {
    public AradApplicationConfig() {
    }
}
