// Stand-in for JiGuang JShare (cn.jiguang.share; no reachable registry serves it): the screen WeChat calls back
// into after a sign-in or share. No WeChat client runs here, so there is no answer to hand on: it closes at once.
package cn.jiguang.share.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WeChatHandleActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        finish();
    }
}
