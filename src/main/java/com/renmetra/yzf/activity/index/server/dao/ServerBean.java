/*
 * Holds one service item and its list of StepbodyBean steps as plain fields, each with a getter
 * and setter. No method checks or derives a value, so anything read back is exactly what was set.
 */
package com.renmetra.yzf.activity.index.server.dao;

import java.util.List;

/**
 * One service item of the progress list (operate 22): its type, time and status, and its steps.
 */
public class ServerBean {

    private String vtypename;
    private String ts;
    /**
     * An int, so an item whose status was never set reads as 0.
     */
    private int tstatus;
    /**
     * Starts null, not empty, until setStepbody is called, so readers must handle null.
     */
    private List<StepbodyBean> stepbody;

    public String getVtypename() {
        return vtypename;
    }

    public void setVtypename(String vtypename) {
        this.vtypename = vtypename;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public int getTstatus() {
        return tstatus;
    }

    public void setTstatus(int tstatus) {
        this.tstatus = tstatus;
    }

    public List<StepbodyBean> getStepbody() {
        return stepbody;
    }

    public void setStepbody(List<StepbodyBean> stepbody) {
        this.stepbody = stepbody;
    }

    /**
     * One step of an item; task_id and task_id_b name it to the detail request.
     */
    public static class StepbodyBean {
        private String task_id;
        private String task_id_b;
        private String vstepname;
        /**
         * Kept as the raw string it was set with; nothing here parses it as a time.
         */
        private String aetime;
        /**
         * Like tstatus, reads as 0 when never set.
         */
        private int bstatus;

        public String getTask_id() {
            return task_id;
        }

        public void setTask_id(String task_id) {
            this.task_id = task_id;
        }

        public String getTask_id_b() {
            return task_id_b;
        }

        public void setTask_id_b(String task_id_b) {
            this.task_id_b = task_id_b;
        }

        public String getVstepname() {
            return vstepname;
        }

        public void setVstepname(String vstepname) {
            this.vstepname = vstepname;
        }

        public String getAetime() {
            return aetime;
        }

        public void setAetime(String aetime) {
            this.aetime = aetime;
        }

        public int getBstatus() {
            return bstatus;
        }

        public void setBstatus(int bstatus) {
            this.bstatus = bstatus;
        }
    }
}
