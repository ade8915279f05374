/*
 * Holds one process step's detail as plain fields with getters and setters, with nothing computed
 * or checked: a step name, a time string, an int status and two nested lists. FilebodyBean and
 * AttachbodyBean are static nested classes, so they can be created without an outer instance. Of
 * the three classes, only AttachbodyBean implements Serializable, which is what lets it travel as
 * an Intent extra on its own.
 */
package com.renmetra.yzf.activity.index.server.dao;

import java.io.Serializable;
import java.util.List;

/**
 * One step's detail (operate 23): the documents it needs (filebody) and the attachments it
 * produced (attachbody).
 */
public class ServerDetailBean {

    private String vstepname;
    private String aetime;
    /**
     * An int with no initializer, so it reads 0 until setBstatus is called.
     */
    private int bstatus;
    /**
     * Neither list has an initializer, so both stay null rather than empty until their setters
     * run; check for null before iterating.
     */
    private List<FilebodyBean> filebody;
    private List<AttachbodyBean> attachbody;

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

    public List<FilebodyBean> getFilebody() {
        return filebody;
    }

    public void setFilebody(List<FilebodyBean> filebody) {
        this.filebody = filebody;
    }

    public List<AttachbodyBean> getAttachbody() {
        return attachbody;
    }

    public void setAttachbody(List<AttachbodyBean> attachbody) {
        this.attachbody = attachbody;
    }

    /**
     * A needed document: its name and kind (0 original, 1 copy, 2 electronic, 3 printed).
     */
    public static class FilebodyBean {
        private String vfname;
        /**
         * The kind is kept as a bare int, and no setter limits it to the four codes listed above.
         */
        private int vfetype;

        public String getVfname() {
            return vfname;
        }

        public void setVfname(String vfname) {
            this.vfname = vfname;
        }

        public int getVfetype() {
            return vfetype;
        }

        public void setVfetype(int vfetype) {
            this.vfetype = vfetype;
        }
    }

    /**
     * A produced attachment; task_id_b3 names its content to operate 21. Passed to
     * MakeDataDetailAcyivity in an Intent.
     */
    public static class AttachbodyBean implements Serializable {
        private String vfname;
        private String name;
        private String filetype;
        /**
         * The only field of an attachment that names its content to another request; the other
         * three are kept as given.
         */
        private String task_id_b3;

        public String getVfname() {
            return vfname;
        }

        public void setVfname(String vfname) {
            this.vfname = vfname;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFiletype() {
            return filetype;
        }

        public void setFiletype(String filetype) {
            this.filetype = filetype;
        }

        public String getTask_id_b3() {
            return task_id_b3;
        }

        public void setTask_id_b3(String task_id_b3) {
            this.task_id_b3 = task_id_b3;
        }
    }
}
