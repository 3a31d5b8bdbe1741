// Stand-in for JiGuang JShare (cn.jiguang.share; no reachable registry serves it). No platform client (WeChat, QQ)
// and no JShare account exist on this machine, so nothing is ever authorised: authorize, getUserInfo and share
// answer through the listener's onError with ERROR_CLIENT_NOT_INSTALLED.
// Listeners are called on the main thread, after the call returns.
package cn.jiguang.share.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class JShareInterface {

    /** The platform's client app is not installed, or the app has no key for it. */
    public static final int ERROR_CLIENT_NOT_INSTALLED = 40009;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private JShareInterface() {
    }

    /**
     * Does nothing in this stub, while the real JShare init sets up the SDK.
     */
    public static void init(Context context) {
    }

    public static boolean isAuthorize(String platformName) {
        return false;
    }

    public static void authorize(String platformName, final AuthListener listener) {
        authError(platformName, Platform.ACTION_AUTHORIZING, listener);
    }

    public static void getUserInfo(String platformName, final AuthListener listener) {
        authError(platformName, Platform.ACTION_USER_INFO, listener);
    }

    /**
     * params is ignored and nothing is shared, unlike the real call, which shares the content the
     * params describe.
     */
    public static void share(String platformName, ShareParams params, final PlatActionListener listener) {
        final Platform platform = new Platform(platformName);
        if (listener != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(platform, Platform.ACTION_SHARE, ERROR_CLIENT_NOT_INSTALLED, notInstalled(platform));
                }
            });
        }
    }

    private static void authError(String platformName, final int action, final AuthListener listener) {
        final Platform platform = new Platform(platformName);
        if (listener != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(platform, action, ERROR_CLIENT_NOT_INSTALLED, notInstalled(platform));
                }
            });
        }
    }

    private static Throwable notInstalled(Platform platform) {
        return new IllegalStateException(platform.getName() + " client is not installed");
    }
}
