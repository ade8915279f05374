package com.renmetra.yzf.modelxwwy.ticket.model;

/**
 * One customer of the ticket pick-up lists: not yet collected (operate 1501) or collected (1502),
 * with its collection state and date, and on the collected list the number of tickets. ticketId
 * (the customer's corpk_id) and proId (its period) open the detail; sortDate is the paging cursor
 * of the collected list.
 */
public class TicketModel {
    private String ticketId;
    private String proId;
    private String collstate;
    private String uname;
    private String ucode;
    private String phone;
    private String colldate;
    private String address;
    private String num;
    private String sortDate;

    public String getTicketId() {
        return ticketId;
    }

    public String getProId() {
        return proId;
    }

    public String getCollstate() {
        return collstate;
    }

    public String getUname() {
        return uname;
    }

    public String getUcode() {
        return ucode;
    }

    public String getPhone() {
        return phone;
    }

    public String getColldate() {
        return colldate;
    }

    public String getAddress() {
        return address;
    }

    public String getNum() {
        return num;
    }

    public String getSortDate() {
        return sortDate;
    }
}
