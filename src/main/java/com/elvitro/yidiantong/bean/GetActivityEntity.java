/*
 * Holds the information-page response: a list of categories, each with an isType string and a
 * name, and a data object wrapping a list of information items.
 */
package com.elvitro.yidiantong.bean;

import java.util.List;

/**
 * 资讯页(/m/login/getInforPage)解析：分类和资讯列表
 */
public class GetActivityEntity {

    private List<CategoryEntity> category;
    /**
     * The item list sits one level down, inside data, not directly on this class.
     */
    private DataEntity data;

    public void setCategory(List<CategoryEntity> category) {
        this.category = category;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public List<CategoryEntity> getCategory() {
        return category;
    }

    public DataEntity getData() {
        return data;
    }

    public static class CategoryEntity {

        /**
         * Kept as a string; no meaning is assigned to its value here.
         */
        private String isType;
        private String cname;

        public void setIsType(String isType) {
            this.isType = isType;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public String getIsType() {
            return isType;
        }

        public String getCname() {
            return cname;
        }
    }

    public static class DataEntity {

        /**
         * Null until setList is called; the list object is stored as given.
         */
        private List<ListEntity> list;

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public List<ListEntity> getList() {
            return list;
        }

        // 一条资讯，与 MainInfoJson.InformationEntity 同一结构
        public static class ListEntity extends MainInfoJson.InformationEntity {
        }
    }
}
