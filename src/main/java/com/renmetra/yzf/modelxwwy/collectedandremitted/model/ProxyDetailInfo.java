/*
 * Holds one detail record: header values plus a list of rows, each row a ProxyDetailItem.
 * ProxyDetailTask hands a filled instance to ProxyDetailFragment.showDetail, which puts corpName,
 * type, iconUrl and allMoney into the header and turns each row's itemName and itemMoney into one
 * inflated line. Both classes are plain mutable holders with only the implicit no-argument
 * constructor, so whatever fills them does it through setters or fields, and nothing here checks
 * or defaults a value.
 */
package com.renmetra.yzf.modelxwwy.collectedandremitted.model;

public class ProxyDetailInfo {

    private String corpName;
    private String type;
    private String iconUrl;
    private int state;
    private String remark;
    /**
     * The int fields start at 0 and keep that value unless a setter runs, so a 0 read back cannot
     * be told apart from a value that was never set.
     */
    private int count;
    private int sort;
    /**
     * allMoney is kept as text and shown as is in the header, so whatever formatting the response
     * uses reaches the screen unchanged, and any sum would need parsing first.
     */
    private String allMoney;
    private int page;
    /**
     * showDetail calls size() on this list without a null check, so an instance passed there needs
     * a non-null list. An empty list leaves only the header filled.
     */
    private java.util.List<ProxyDetailItem> items;

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getAllMoney() {
        return allMoney;
    }

    public void setAllMoney(String allMoney) {
        this.allMoney = allMoney;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public java.util.List<ProxyDetailItem> getItems() {
        return items;
    }

    public void setItems(java.util.List<ProxyDetailItem> items) {
        this.items = items;
    }

    /**
     * One row of the detail list. Its fields match ProxyPayItem one for one, yet it is a separate
     * type, so a change to one class is not carried over to the other.
     */
    public static class ProxyDetailItem {

        private String itemCode;
        private String itemType;
        private String itemDate;
        private String itemRemark;
        private String itemStatus;
        /**
         * itemName and itemMoney are the only row fields that ProxyDetailFragment.addItemView puts
         * on screen.
         */
        private String itemName;
        private int itemSort;
        private String itemNote;
        private String itemSubject;
        private int itemCount;
        private int itemRank;
        private String itemMoney;
        private int itemLevel;
        /**
         * The wildcard type lets the setter take a list of any element type, while reads through
         * the getter only yield Object elements.
         */
        private java.util.List<?> itemTags;
        private java.util.List<String> itemLabels;

        public String getItemCode() {
            return itemCode;
        }

        public void setItemCode(String itemCode) {
            this.itemCode = itemCode;
        }

        public String getItemType() {
            return itemType;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public String getItemDate() {
            return itemDate;
        }

        public void setItemDate(String itemDate) {
            this.itemDate = itemDate;
        }

        public String getItemRemark() {
            return itemRemark;
        }

        public void setItemRemark(String itemRemark) {
            this.itemRemark = itemRemark;
        }

        public String getItemStatus() {
            return itemStatus;
        }

        public void setItemStatus(String itemStatus) {
            this.itemStatus = itemStatus;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public int getItemSort() {
            return itemSort;
        }

        public void setItemSort(int itemSort) {
            this.itemSort = itemSort;
        }

        public String getItemNote() {
            return itemNote;
        }

        public void setItemNote(String itemNote) {
            this.itemNote = itemNote;
        }

        public String getItemSubject() {
            return itemSubject;
        }

        public void setItemSubject(String itemSubject) {
            this.itemSubject = itemSubject;
        }

        public String getItemMoney() {
            return itemMoney;
        }

        public void setItemMoney(String itemMoney) {
            this.itemMoney = itemMoney;
        }

        public int getItemCount() {
            return itemCount;
        }

        public void setItemCount(int itemCount) {
            this.itemCount = itemCount;
        }

        public int getItemRank() {
            return itemRank;
        }

        public void setItemRank(int itemRank) {
            this.itemRank = itemRank;
        }

        public int getItemLevel() {
            return itemLevel;
        }

        public void setItemLevel(int itemLevel) {
            this.itemLevel = itemLevel;
        }

        public java.util.List<?> getItemTags() {
            return itemTags;
        }

        public void setItemTags(java.util.List<?> itemTags) {
            this.itemTags = itemTags;
        }

        public java.util.List<String> getItemLabels() {
            return itemLabels;
        }

        public void setItemLabels(java.util.List<String> itemLabels) {
            this.itemLabels = itemLabels;
        }
    }
}
