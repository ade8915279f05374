/*
 * Empty row model with no fields; each instance stands for one row.
 */
package com.renmetra.yzf.publicmodel.sysaccount.bean;

public class AccountBean {
}
