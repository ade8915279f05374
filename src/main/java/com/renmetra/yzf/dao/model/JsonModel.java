package com.renmetra.yzf.dao.model;

import java.util.List;

/**
 * The content of a menu asset: {"funList":[ ...ModelItemDao... ]}.
 */
public class JsonModel {

    private List<ModelItemDao> funList;

    public List<ModelItemDao> getFunList() {
        return funList;
    }
}
