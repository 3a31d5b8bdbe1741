/*
 * Time-limited promotion: its products, start and end times, whether it is running now, and its
 * type name.
 */
package com.pelbedex.router_module.bean.app;

import com.pelbedex.router_module.bean.product.Taocan;

import java.io.Serializable;
import java.util.List;

/**
 * 限时活动
 */
public class TimeActivity implements Serializable {
    private List<TimeProduct> activityDetails;
    /**
     * The running state arrives in current and is not worked out from these times here.
     */
    private long typeActivityCreatTime;
    private long typeActivityEndTime;
    private boolean current;//是否正在进行
    private String activityTypeName;

    public List<TimeProduct> getActivityDetails() {
        return activityDetails;
    }

    public long getTypeActivityCreatTime() {
        return typeActivityCreatTime;
    }

    public long getTypeActivityEndTime() {
        return typeActivityEndTime;
    }

    public boolean isCurrent() {
        return current;
    }

    public String getActivityTypeName() {
        return activityTypeName;
    }

    /**
     * One product in the promotion: its set meal (Taocan) and its image URL.
     */
    public static class TimeProduct implements Serializable {
        private Taocan setMeal;
        private String imgUrl;

        public Taocan getSetMeal() {
            return setMeal;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
