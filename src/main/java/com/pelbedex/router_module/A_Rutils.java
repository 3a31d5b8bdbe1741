/*
 * Reflection helpers that build fragments, service objects and activity intents from fully
 * qualified class names, so modules need no compile-time link to each other. Both getters swallow
 * every failure and return null, so callers must check for null. startActivity lets
 * ClassNotFoundException escape instead.
 */
package com.pelbedex.router_module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 模块间路由：模块之间不直接引用，按类名取得页面、服务和界面
 */
public class A_Rutils {

    /**
     * 按类名创建模块的Fragment，失败时返回null
     */
    public static Fragment getFragment(String className) {
        try {
            // Needs a public no-argument constructor. A missing class, a class without such a
            // constructor, or a non-Fragment type (through ClassCastException) all end in null.
            return (Fragment) Class.forName(className).newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 按类名创建模块服务的实现（调用者随后调用initContext），失败时返回null
     */
    public static Object getModuleServ(String className) {
        try {
            return Class.forName(className).newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    public static void startActivity(Context context, String className) throws ClassNotFoundException {
        startActivity(context, className, null);
    }

    /**
     * 按类名打开模块的界面
     */
    public static void startActivity(Context context, String className, Bundle bundle) throws ClassNotFoundException {
        Intent intent = new Intent(context, Class.forName(className));
        // A null bundle leaves the intent without extras; the two-argument overload relies on
        // this.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Android requires FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, such as the
        // Application, because there is no task to launch into.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
