package com.renmetra.yzf.activity.index.customer.dao;

/**
 * The customer picked in the customer list, posted on the EventBus to the screen that asked for
 * one (the invoice application's buyer).
 */
public class EventCustomModel extends CustomerDetailModel {

    public EventCustomModel(CustomerDetailModel customer) {
        setId(customer.getId());
        setQymc(customer.getQymc());
        setKhxz(customer.getKhxz());
        setSh(customer.getSh());
        setGsdz(customer.getGsdz());
        setKpdh(customer.getKpdh());
        setKhh(customer.getKhh());
        setKhzh(customer.getKhzh());
    }
}
