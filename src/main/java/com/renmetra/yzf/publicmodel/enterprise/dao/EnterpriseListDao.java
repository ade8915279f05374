package com.renmetra.yzf.publicmodel.enterprise.dao;

import java.util.List;

/**
 * One page of EnterpriseListRequest: the companies, and the current company when one is set.
 */
public class EnterpriseListDao {

    private List<EnterpriseItemDao> data;
    private EnterpriseItemDao current;

    public List<EnterpriseItemDao> getData() {
        return data;
    }

    public EnterpriseItemDao getCurrent() {
        return current;
    }
}
