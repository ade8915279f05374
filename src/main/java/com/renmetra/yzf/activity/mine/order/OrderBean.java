/*
 * Holds one order as read-only fields plus a progress list; only state has a setter. Because it is
 * Serializable, with a Serializable Progress, it can travel as an intent extra, which is how
 * OrderEvaluateActivity receives it.
 */
package com.renmetra.yzf.activity.mine.order;

import java.io.Serializable;
import java.util.List;

/**
 * One row of the order list (operate 95). Two beans are the same order when their ids match, so an
 * event carrying an order finds its row in a list.
 */
public class OrderBean implements Serializable {

    private String id;
    private String ordercode;
    private String corpname;
    private String packagename;
    private String totalprice;
    private String ordertime;
    private String state;
    private String statename;
    private List<Progress> progress;

    public static class Progress implements Serializable {
        private String content;
        private String time;

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }
    }

    public String getId() {
        return id;
    }

    public String getOrdercode() {
        return ordercode;
    }

    public String getCorpname() {
        return corpname;
    }

    public String getPackagename() {
        return packagename;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public String getOrdertime() {
        return ordertime;
    }

    public String getState() {
        return state;
    }

    /**
     * The only mutator, so a held bean's state can be updated in place.
     */
    public void setState(String state) {
        this.state = state;
    }

    public String getStatename() {
        return statename;
    }

    public List<Progress> getProgress() {
        return progress;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OrderBean)) return false;
        OrderBean other = (OrderBean) o;
        // A bean with a null id equals only itself. Two beans with id "7" but states "1" and "3"
        // are equal.
        return id != null && id.equals(other.id);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal ids give equal hashes, and a null id gives 0.
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public String toString() {
        return "OrderBean{id=" + id + ", state=" + state + "}";
    }
}
