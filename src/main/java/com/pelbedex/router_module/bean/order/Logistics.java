/*
 * Holds a shipment's tracking state, its waybill number and the tracking points, each with the
 * station text and the time as strings.
 */
package com.pelbedex.router_module.bean.order;

import java.io.Serializable;
import java.util.List;

/**
 * 物流信息
 */
public class Logistics implements Serializable {
    /**
     * A string code, so compare with the quoted values such as "3", not with an int.
     */
    private String state;//"0"暂无轨迹 "1"已揽件 "2"运输中 "3"已签收 "4"问题件
    private String logisticCode;//运单号
    /**
     * Kept in list order; nothing here sorts it by acceptTime.
     */
    private List<Traces> traces;

    public String getState() {
        return state;
    }

    public String getLogisticCode() {
        return logisticCode;
    }

    public List<Traces> getTraces() {
        return traces;
    }

    public static class Traces implements Serializable {
        private String acceptStation;
        private String acceptTime;

        public String getAcceptStation() {
            return acceptStation;
        }

        public String getAcceptTime() {
            return acceptTime;
        }
    }
}
