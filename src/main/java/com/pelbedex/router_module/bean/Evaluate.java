/*
 * Read-only model of one product review: reviewer avatar and nickname, text, picture paths,
 * creation time and score.
 */
package com.pelbedex.router_module.bean;

import java.io.Serializable;

/**
 * 商品评价
 */
public class Evaluate implements Serializable {
    private String headImg;
    private String nickName;
    private String comment;//评论内容
    private String commentPictures;//评论图片路径，逗号分隔
    /**
     * Kept as a raw long; this class fixes no unit or format for it.
     */
    private long createTime;
    private float goodScore;//商品评分

    public String getHeadImg() {
        return headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public String getComment() {
        return comment;
    }

    public String getCommentPictures() {
        return commentPictures;
    }

    public long getCreateTime() {
        return createTime;
    }

    public float getGoodScore() {
        return goodScore;
    }

    /**
     * Holds a single picture URL. Unlike the outer class it has a setter, so callers can fill it
     * in themselves.
     */
    public static class EvaluateImg implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
