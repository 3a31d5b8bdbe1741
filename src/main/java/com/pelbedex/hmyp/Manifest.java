package com.pelbedex.hmyp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * Custom permission string; it must match the permission declared in the app manifest.
     */
    public static final String JPUSH_MESSAGE = "com.pelbedex.hmyp.permission.JPUSH_MESSAGE";
  }
}
