// Stand-in for JiGuang JShare (cn.jiguang.share; no reachable registry serves it): the answer to getUserInfo.
package cn.jiguang.share.android.model;

public class UserInfo extends BaseResponseInfo {

    private final String openid;
    private final String name;
    private final String imageUrl;
    private final String gender;

    public UserInfo(String openid, String name, String imageUrl, String gender) {
        this.openid = openid;
        this.name = name;
        this.imageUrl = imageUrl;
        this.gender = gender;
    }

    public String getOpenid() {
        return openid;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getGender() {
        return gender;
    }
}
