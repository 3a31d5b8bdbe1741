// Stand-in for RongCloud IMLib (io.rong; no reachable registry serves it): the body of a message, encoded as JSON.
package io.rong.imlib.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unlike IMLib's MessageContent, this one is not Parcelable.
 */
public abstract class MessageContent {

    private UserInfo userInfo;

    /** The content as UTF-8 JSON. */
    public abstract byte[] encode();

    /** The sender attached to the content (RongIM.setMessageAttachedUserInfo). */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /** The attached sender as JSON, or null when none is attached. */
    protected JSONObject userInfoJson() throws JSONException {
        if (userInfo == null) {
            return null;
        }
        JSONObject user = new JSONObject();
        user.put("id", userInfo.getUserId());
        user.put("name", userInfo.getName());
        user.put("portrait", userInfo.getPortraitUri() == null ? null : userInfo.getPortraitUri().toString());
        return user;
    }
}
