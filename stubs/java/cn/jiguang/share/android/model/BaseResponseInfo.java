// Stand-in for JiGuang JShare (cn.jiguang.share; no reachable registry serves it): a platform's answer, with the
// platform's own JSON.
package cn.jiguang.share.android.model;

public class BaseResponseInfo {

    /**
     * Never set here, so getOriginData always gives null, unlike the real SDK's answers.
     */
    private String originData;

    public String getOriginData() {
        return originData;
    }
}
