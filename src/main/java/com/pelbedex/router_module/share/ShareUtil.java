/*
 * Builds the two things a share needs. getShareBoard fills a ShareBoard with three platforms in
 * display order, and getShareParams makes web-page ShareParams for the chosen one. The keyword of
 * each SnsPlatform is the platform name that reaches the board's callback.
 */
package com.pelbedex.router_module.share;

import android.app.Activity;

import com.pelbedex.router_module.share.uitool.ShareBoard;
import com.pelbedex.router_module.share.uitool.SnsPlatform;

import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;

/**
 * The share board with the platforms the app shares to, and the web-page share of a title, text and link.
 */
public class ShareUtil {

    public static ShareBoard getShareBoard(Activity activity) {
        ShareBoard board = new ShareBoard(activity);
        // The first argument is only shown on the button; the second is the name passed to the
        // callback.
        board.addPlatform(new SnsPlatform("微信", "Wechat"));
        board.addPlatform(new SnsPlatform("朋友圈", "WechatMoments"));
        board.addPlatform(new SnsPlatform("QQ", "QQ"));
        return board;
    }

    public static ShareParams getShareParams(String title, String text, String url) {
        ShareParams params = new ShareParams();
        // Shares as a web page, so the url is the link and the title and text describe it.
        params.setShareType(Platform.SHARE_WEBPAGE);
        params.setTitle(title);
        params.setText(text);
        params.setUrl(url);
        return params;
    }
}
