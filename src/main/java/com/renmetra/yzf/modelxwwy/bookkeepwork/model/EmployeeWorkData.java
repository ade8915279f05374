/*
 * Holds the response of the work summary request: a title and one WorkStat per employee. Each
 * WorkStat has that employee's counts, avatar path, and the year and month the row belongs to.
 * EmployeeWorkLoader feeds the items to the list and the whole object to the fragment's summary.
 * EmpWorkItem shows each WorkStat, and a click on a row reads its year, month, kjid and name to
 * open the detail screen.
 */
package com.renmetra.yzf.modelxwwy.bookkeepwork.model;

import java.util.List;

public class EmployeeWorkData {

    /**
     * Passed on in event 102 by EmployeeWorkFragment.showSummary, but only while no month has been
     * picked.
     */
    private String title;
    /**
     * Handed as it is to EmployeeWorkFragment.onDataLoaded.
     */
    private List<WorkStat> items;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<WorkStat> getItems() {
        return items;
    }

    public void setItems(List<WorkStat> items) {
        this.items = items;
    }

    /**
     * Holds one employee's figures for one month, and the fragment casts list items back to this
     * type when a row is clicked.
     */
    public static class WorkStat {


        /**
         * Sent as the kjid parameter of the detail request after a click.
         */
        private String kjid;
        private String name;
        /**
         * khCount, pzCount and flCount are shown as text in three columns of the row.
         */
        private int khCount;
        private int pzCount;
        private int sheetCount;
        private int flCount;
        private int sortOrder;
        private int status;
        private int sequence;
        private String remark;
        /**
         * Passed through ImageUrlUtil.getImageUrl before the avatar loads.
         */
        private String iconUrl;
        /**
         * Stored as strings but parsed with Integer.parseInt on a row click, so they must hold
         * plain integers or the click throws NumberFormatException.
         */
        private String year ;
        private String month;

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public int getFlCount() {
            return flCount;
        }

        public void setFlCount(int flCount) {
            this.flCount = flCount;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public int getKhCount() {
            return khCount;
        }

        public void setKhCount(int khCount) {
            this.khCount = khCount;
        }

        public int getSheetCount() {
            return sheetCount;
        }

        public void setSheetCount(int sheetCount) {
            this.sheetCount = sheetCount;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getPzCount() {
            return pzCount;
        }

        public void setPzCount(int pzCount) {
            this.pzCount = pzCount;
        }

        public int getSortOrder() {
            return sortOrder;
        }

        public void setSortOrder(int sortOrder) {
            this.sortOrder = sortOrder;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getKjid() {
            return kjid;
        }

        public void setKjid(String kjid) {
            this.kjid = kjid;
        }

        public int getSequence() {
            return sequence;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }
    }
}
