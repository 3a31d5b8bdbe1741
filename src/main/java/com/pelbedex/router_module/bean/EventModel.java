/*
 * Event carrying a numeric code and an optional payload of type T; neither can change after
 * construction.
 */
package com.pelbedex.router_module.bean;

/**
 * 通过Arad.bus在模块间传递的事件：事件码和可选的事件数据
 */
public class EventModel<T> {
    private long eventCode;
    private T eventObj;

    /**
     * Leaves the payload null, so receivers of such events should rely on the code alone.
     */
    public EventModel(long eventCode) {
        this.eventCode = eventCode;
    }

    public EventModel(long eventCode, T eventObj) {
        this.eventCode = eventCode;
        this.eventObj = eventObj;
    }

    public long getEventCode() {
        return eventCode;
    }

    public T getEventObj() {
        return eventObj;
    }
}
