// Stand-in for JiGuang JShare (cn.jiguang.share; no reachable registry serves it): what is shared.
package cn.jiguang.share.android.api;

public class ShareParams {

    private int shareType = Platform.SHARE_TEXT;
    private String title;
    private String text;
    private String url;

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
