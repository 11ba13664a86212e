/*
 * Holds the sales-representative response: a list of entries, each with id, name, cname and mobile
 * strings.
 */
package com.elvitro.yidiantong.bean;

import java.util.List;

/**
 * 我的销售代表(/m/market/getMyMarketSaler)解析
 */
public class SalesListEntity {

    private List<SalersEntity> salers;

    public void setSalers(List<SalersEntity> salers) {
        this.salers = salers;
    }

    public List<SalersEntity> getSalers() {
        return salers;
    }

    public static class SalersEntity {

        /**
         * Every field is stored and returned unchanged; mobile is kept as text with no format
         * checking.
         */
        private String id;
        private String name;
        private String cname;
        private String mobile;

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCname() {
            return cname;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
