/*
 * Data beans that Gson fills by field name; the outer class has no fields of its own and only
 * scopes the nested beans. ResmsgBean holds the list of categories and the totals. Each category
 * nests its goods, and each good nests its movements, so a category's view walks three list
 * levels. All values, numbers included, are kept as text and are not parsed here. Any list or
 * value missing from the input stays null.
 */
package com.renmetra.yzf.activity.report.yeb.dao;

import java.util.List;

/**
 * The inventory in/out/balance summary ("resmsg", read with Gson): one page of goods categories
 * (fzmxvos1), each with its goods (fzmxvos2: name, quantity, unit price and amount left) and their
 * movements (fzmxvos3: date, direction, quantity, unit price, amount), plus the totals.
 */
public class ChDataDao_ {

    /**
     * The outer class has no fields, so data can only be read into ResmsgBean directly or into
     * some other holder.
     */
    public static class ResmsgBean {

        private List<Fzmxvos1Bean> fzmxvos1;
        /**
         * The totals come as strings; CH_Fragment.updateTotal shows an empty count for null and
         * passes the amount to formatAmount.
         */
        private String totalcount;
        private String totalmny;

        public List<Fzmxvos1Bean> getFzmxvos1() {
            return fzmxvos1;
        }

        public String getTotalcount() {
            return totalcount;
        }

        public String getTotalmny() {
            return totalmny;
        }

        /**
         * CH_Fragment keeps a list of these as its rows, one row per category.
         */
        public static class Fzmxvos1Bean {

            private String name;
            private List<Fzmxvos2Bean> fzmxvos2;

            public String getName() {
                return name;
            }

            public List<Fzmxvos2Bean> getFzmxvos2() {
                return fzmxvos2;
            }

        /**
         * Declared inside Fzmxvos1Bean, not beside it, so code refers to it as
         * Fzmxvos1Bean.Fzmxvos2Bean.
         */
        public static class Fzmxvos2Bean {

            private String name;
            private String sysl;
            private String sydj;
            private String syje;
            private List<Fzmxvos3Bean> fzmxvos3;

            public String getName() {
                return name;
            }

            public String getSysl() {
                return sysl;
            }

            public String getSydj() {
                return sydj;
            }

            public String getSyje() {
                return syje;
            }

            public List<Fzmxvos3Bean> getFzmxvos3() {
                return fzmxvos3;
            }

            /**
             * The innermost level, nested inside Fzmxvos2Bean; its getters return null for any key
             * the input lacks.
             */
            public static class Fzmxvos3Bean {

                private String rq;
                private String fx;
                private String sl;
                private String dj;
                private String je;

                public String getRq() {
                    return rq;
                }

                public String getFx() {
                    return fx;
                }

                public String getSl() {
                    return sl;
                }

                public String getDj() {
                    return dj;
                }

                public String getJe() {
                    return je;
                }
            }
        }
        }
    }
}
