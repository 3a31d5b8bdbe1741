/*
 * Activity that receives WeChat's callback intents; all handling is inherited from
 * WeChatHandleActivity, and this subclass only adds a log line when created.
 */
package com.pelbedex.hmyp.wxapi;

import android.content.Intent;
import android.os.Bundle;

import cn.jiguang.share.wechat.WeChatHandleActivity;

import com.norrolio.arad.utils.Logg;

public class WXEntryActivity extends WeChatHandleActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logg.i("微信回调执行了...");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

}
