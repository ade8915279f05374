/*
 * Plain data holder that MenuStore fills from JSON through JsonUtil: a list of tabs, each with a
 * name and its function items, with getters and setters for the mapping.
 */
package com.renmetra.yzf.util.menu;

import com.renmetra.yzf.publicmodel.login.dao.ChooseAccountDao;

import java.util.List;

class MenuData {

    private List<MenuTab> tabs;

    public List<MenuTab> getTabs() {
        return tabs;
    }

    public void setTabs(List<MenuTab> tabs) {
        this.tabs = tabs;
    }

    public static class MenuTab {

        private String tabName;
        /**
         * Items are typed as ChooseAccountDao, so each parsed entry is mapped to that class rather
         * than to MenuItem2.
         */
        private List<ChooseAccountDao> functionItems;

        public String getTabName() {
            return tabName;
        }

        public void setTabName(String tabName) {
            this.tabName = tabName;
        }

        public List<ChooseAccountDao> getFunctionItems() {
            return functionItems;
        }

        public void setFunctionItems(List<ChooseAccountDao> functionItems) {
            this.functionItems = functionItems;
        }

        /**
         * Holds a name and an integer type, the same keys as the function item objects in
         * MenuStore's built-in JSON.
         */
        public static class MenuItem2 {
            private String name;
            private int type;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
