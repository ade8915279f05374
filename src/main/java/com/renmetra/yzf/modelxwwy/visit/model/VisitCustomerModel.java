/*
 * Holds the data for one customer that can be picked for a visit. Each field is read and written
 * only through its paired accessor, with no checks or defaults beyond Java's own, so a field
 * nobody sets stays null, or 0 for the int type.
 */
package com.renmetra.yzf.modelxwwy.visit.model;

import java.util.ArrayList;

/**
 * A customer to visit (operate 1806): its id and type (1 customer, 2 prospect, whose visit is
 * filed under one of categoryList), name, contact, phone and address.
 */
public class VisitCustomerModel {

    private String customerId;
    /**
     * A primitive int, so a value nobody set reads as 0, which is neither of the two listed types.
     */
    private int customerType;
    private String customerName;
    private String contact;
    private String phone;
    private String address;
    /**
     * The list is stored and returned as the same ArrayList object, and changes made through the
     * getter change this model; the status of an entry marks the picked category.
     */
    private ArrayList<CustomerCategoryModel> categoryList;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public int getCustomerType() {
        return customerType;
    }

    public void setCustomerType(int customerType) {
        this.customerType = customerType;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public ArrayList<CustomerCategoryModel> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(ArrayList<CustomerCategoryModel> categoryList) {
        this.categoryList = categoryList;
    }
}
