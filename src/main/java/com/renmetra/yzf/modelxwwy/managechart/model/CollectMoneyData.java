package com.renmetra.yzf.modelxwwy.managechart.model;

import java.util.List;

/**
 * Body of the arrears chart response: the period shown ("yyyy-MM"), the total arrears and the
 * arrears of each customer.
 */
public class CollectMoneyData {

    private String title;
    private float qktotalmny;
    private List<Arrears> items;

    public String getTitle() {
        return title;
    }

    public float getQktotalmny() {
        return qktotalmny;
    }

    public List<Arrears> getItems() {
        return items;
    }

    public static class Arrears {

        private String corpkna;
        private float qktotalmny;

        public String getCorpkna() {
            return corpkna;
        }

        public float getQktotalmny() {
            return qktotalmny;
        }
    }
}
