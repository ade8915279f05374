package com.renmetra.yzf.modelxwwy.ticket.model;

import java.util.List;

/**
 * A customer's ticket pick-up of one period (operate 1504): the head (the customer, how its tickets
 * are picked up, whether tax copying and card clearing are done) and the bodys, the count and amount
 * of each of the two kinds of tickets. The submit (1505) sends both back, edited, as JSON.
 */
public class TicketDetailModel {

    /**
     * qpfs: 1 scanned, 2 sent by express.
     */
    public static final int QPFS_SCAN = 1;
    public static final int QPFS_EXPRESS = 2;

    /**
     * The body type of the "move" and the "fix" group of the form.
     */
    public static final int TYPE_MOVE = 0;
    public static final int TYPE_FIX = 1;

    private Head head;
    private List<Body> bodys;

    public Head getHead() {
        return head;
    }

    public List<Body> getBodys() {
        return bodys;
    }

    public static class Head {
        private String qj;
        private String uname;
        private String chname;
        private String address;
        private String khcontract;
        private String phone;
        private int qpfs;
        private boolean cs;
        private boolean qk;

        public String getUname() {
            return uname;
        }

        public String getChname() {
            return chname;
        }

        public String getAddress() {
            return address;
        }

        public String getKhcontract() {
            return khcontract;
        }

        public String getPhone() {
            return phone;
        }

        public int getQpfs() {
            return qpfs;
        }

        public void setQpfs(int qpfs) {
            this.qpfs = qpfs;
        }

        public boolean isCs() {
            return cs;
        }

        public void setCs(boolean cs) {
            this.cs = cs;
        }

        public boolean isQk() {
            return qk;
        }

        public void setQk(boolean qk) {
            this.qk = qk;
        }
    }

    public static class Body {
        private int type;
        private String num;
        private String mny;

        public Body(int type, String num, String mny) {
            this.type = type;
            this.num = num;
            this.mny = mny;
        }

        public int getType() {
            return type;
        }

        public String getNum() {
            return num;
        }

        public String getMny() {
            return mny;
        }
    }
}
