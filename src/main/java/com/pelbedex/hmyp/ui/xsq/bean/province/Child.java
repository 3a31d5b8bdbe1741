/*
 * Node of a tree parsed by Gson: each node carries an id and text plus a "children" array of nodes
 * of the same type, so one fromJson call builds the whole nesting to whatever depth the JSON has.
 */
package com.pelbedex.hmyp.ui.xsq.bean.province;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/*获取省的接口的子级*/
public class Child {

    /**
     * Null when the key is absent or JSON null, empty when the array is []; code walking the tree
     * has to treat both as a leaf.
     */
    @SerializedName("children")
    private List<Child> mChildren;
    @SerializedName("data")
    private Object mData;
    @SerializedName("id")
    private String mId;
    @SerializedName("parent")
    private Object mParent;
    @SerializedName("state")
    private Object mState;
    @SerializedName("text")
    private String mText;

    public Object getChildren() {
        return mChildren;
    }

    public void setChildren(List<Child> children) {
        mChildren = children;
    }

    public Object getData() {
        return mData;
    }

    public void setData(Object data) {
        mData = data;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public Object getParent() {
        return mParent;
    }

    public void setParent(Object parent) {
        mParent = parent;
    }

    public Object getState() {
        return mState;
    }

    public void setState(Object state) {
        mState = state;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }
}
