// Stand-in for the JPush client (cn.jpush.android.api; no reachable registry serves it). The push server cannot be
// reached from this machine, so an alias call answers 6002 (timeout), or 6001 before init; the callback runs on the
// main thread after the call returns. No push message ever arrives.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public final class JPushInterface {

    public static final int RESULT_NOT_INITED = 6001;
    public static final int RESULT_TIMEOUT = 6002;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean inited;

    private JPushInterface() {
    }

    /**
     * Only sets a flag in this stub; the real init starts the JPush service.
     */
    public static void init(Context context) {
        inited = true;
    }

    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        final int code = inited ? RESULT_TIMEOUT : RESULT_NOT_INITED;
        if (callback != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(code, alias, tags);
                }
            });
        }
    }
}
