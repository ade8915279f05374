/*
 * Immutable event value that carries one chosen year-month string, set only in the constructor.
 */
package com.renmetra.yzf.activity.index.piaoju.dao;

/**
 * 财务进度选择的年月，由 PjProgressListActivity 发出，PjProgressListFragment 按它重新加载
 */
public class EventProgressTimePicker {

    private String time;

    public EventProgressTimePicker(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }
}
