package com.renmetra.yzf.publicmodel.login.dao;

import com.renmetra.yzf.publicmodel.enterprise.dao.EnterpriseItemDao;

import java.util.List;
import java.util.Map;

/**
 * The answer of CompanyListHandler (operate 203): the sub-companies of the signed-in account,
 * shown like the companies of the company list, and the companies still to be activated (cpvos),
 * which are only stored.
 */
public class CompanyListDao {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<Map<String, String>> cpvos;
        private List<EnterpriseItemDao> subcorpvos;

        public List<Map<String, String>> getCpvos() {
            return cpvos;
        }

        public List<EnterpriseItemDao> getSubcorpvos() {
            return subcorpvos;
        }
    }
}
