/*
 * Puts the store's user into AppHolder, with only an id, a nickname and a head image set.
 */
package com.pelbedex.hmyp;

import com.google.gson.Gson;
import com.pelbedex.router_module.AppHolder;
import com.pelbedex.router_module.bean.User;
import com.pelbedex.testsupport.Shop;

/** Logs the data file's user in, as the login screen leaves it. */
final class TestUser {

    private TestUser() {
    }

    static void login() {
        // The id is Shop.USER_ID, so server calls made for this user find the store's record.
        AppHolder.instance().setUser(new Gson().fromJson("{\"id\":\"" + Shop.USER_ID
                + "\",\"nickName\":\"小明\",\"headImg\":\"/upload/head/1001.png\"}", User.class));
    }
}
