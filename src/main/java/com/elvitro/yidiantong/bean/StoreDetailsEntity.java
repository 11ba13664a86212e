package com.elvitro.yidiantong.bean;

import java.util.List;

/**
 * 门店(/m/login/getStoreList)、公司(/m/login/getCompanyByLocation)列表解析
 */
public class StoreDetailsEntity {

    private List<DataEntity> data;

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        private String id;
        private String storeName;
        private String companyName;

        public void setId(String id) {
            this.id = id;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getId() {
            return id;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getCompanyName() {
            return companyName;
        }
    }
}
