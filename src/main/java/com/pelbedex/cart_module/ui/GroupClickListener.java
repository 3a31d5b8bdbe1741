/*
 * Handles a click on one cart group's checkbox by copying the box's new state onto that group and
 * onto every meal entry inside it. It then tells an optional CheckInterface whether any group is
 * left unchecked. The group is picked by the position given at construction, so the list must
 * still hold it at that index when the click comes.
 */
package com.pelbedex.cart_module.ui;

import android.view.View;
import android.widget.CheckBox;

import com.pelbedex.router_module.bean.cart.CartBean;

import java.util.List;

public class GroupClickListener implements View.OnClickListener {

    /**
     * The caller's list is stored by reference, so the flags set here show up wherever that same
     * list is used.
     */
    private List<CartBean> cartBeans;
    CheckInterface checkInterface;
    private int groupPosition;
    CheckBox group_cb;

    public GroupClickListener(int groupPosition, CheckBox group_cb,
                              List<CartBean> cartBeans) {
        this.groupPosition = groupPosition;
        this.group_cb = group_cb;
        this.cartBeans = cartBeans;
    }

    @Override
    public void onClick(View v) {
        // The view is cast to CheckBox, so this listener must only be attached to a CheckBox. Its
        // state has already toggled when onClick runs, so isChecked gives the new state.
        if (((CheckBox) v).isChecked()) {
            setCheck(true);
        } else {
            setCheck(false);
        }
    }

    private void setCheck(boolean isCheck) {

        CartBean cartBean = cartBeans.get(groupPosition);
        cartBean.setGroupChecked(isCheck);

        // The count of unchecked groups tells checkInterface, if one is set, whether all are checked.
        int num = 0;
        for (int i = 0; i < cartBeans.size(); i++) {
            //统计未选中的分组数
            boolean allCheck = cartBeans.get(i).isGroupChecked();
            if (!allCheck) {
                num++;
            }
        }
        if (checkInterface != null) {
            checkInterface.checkAll(num == 0);
        }
        //获取对应点击的checkBox的子节点
        List<CartBean.SetMealListBean> setMealList = cartBeans.get
                (groupPosition).getSetMealList();
        // Children are updated after checkInterface is called, so a callback that reads child
        // states still sees the old ones.
        for (CartBean.SetMealListBean setMealListBean : setMealList) {
            setMealListBean.setChildChecked(isCheck);
        }
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

}
