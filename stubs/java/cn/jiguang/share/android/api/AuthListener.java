// Stand-in for JiGuang JShare (cn.jiguang.share; no reachable registry serves it): result of authorize
// and getUserInfo; action is one of the Platform.ACTION_* values.
package cn.jiguang.share.android.api;

import cn.jiguang.share.android.model.BaseResponseInfo;

public interface AuthListener {

    void onComplete(Platform platform, int action, BaseResponseInfo data);

    void onError(Platform platform, int action, int errorCode, Throwable error);

    void onCancel(Platform platform, int action);
}
