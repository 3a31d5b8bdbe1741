/*
 * Decides login state from the user held by AppHolder and opens AccountLoginActivity when there is
 * none. goLogin uses the Activity stored by initContext, so initContext must run first; the static
 * helpers take the Activity as an argument instead.
 */
package com.pelbedex.mine_module.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pelbedex.mine_module.ui.AccountLoginActivity;
import com.pelbedex.router_module.AppHolder;
import com.pelbedex.router_module.MineService;

public class MineServiceImpl implements MineService {

    private Activity activity;

    @Override
    public void initContext(Context context) {
        // A Context that is not an Activity makes this cast throw ClassCastException.
        this.activity = (Activity) context;
    }

    @Override
    public boolean goLogin(boolean goLogin) {
        if (isLogin())
            return true;
        else {
            if (goLogin) {
                Intent intent = new Intent(activity, AccountLoginActivity.class);
                activity.startActivity(intent);
            }
            return false;
        }
    }

    public static boolean isLogin() {
        // This is true only when AppHolder.instance() and its user are non-null and the user's id
        // is non-empty; the nested negations reduce to that.
        return !(!(AppHolder.instance() != null && AppHolder.instance().getUser() != null) || TextUtils.isEmpty(AppHolder.instance().getUser().getId()));
    }

    public static boolean intentToLogin(Activity activity) {
        return activity != null && goLogins(activity);
    }


    public static boolean goLogins(Activity activity) {
        if (activity == null) {
            return false;
        } else {
            if (!isLogin()) {
                Intent intent = new Intent(activity, AccountLoginActivity.class);
                activity.startActivity(intent);
                return false;
            } else {
                return true;
            }
        }
    }
}
