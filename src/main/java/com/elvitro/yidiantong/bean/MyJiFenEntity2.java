/*
 * Holds the exchange-detail response: data wraps a list of entries, each with points, an insert
 * date, a status and a failure cause, all strings.
 */
package com.elvitro.yidiantong.bean;

import java.util.List;

/**
 * 积分兑换明细(/m/login/getExchangeDetails)解析
 */
public class MyJiFenEntity2 {

    private DataEntity data;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private List<ListEntity> list;

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public static class ListEntity {

            private String points;
            /**
             * The underscored field and accessor names are used as they stand, unlike the
             * camel-case names elsewhere in this class.
             */
            private String insert_date;
            /**
             * status and failureCause are raw strings; this class neither maps status values nor
             * checks that a cause goes with them.
             */
            private String status;
            private String failureCause;

            public void setPoints(String points) {
                this.points = points;
            }

            public void setInsert_date(String insert_date) {
                this.insert_date = insert_date;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setFailureCause(String failureCause) {
                this.failureCause = failureCause;
            }

            public String getPoints() {
                return points;
            }

            public String getInsert_date() {
                return insert_date;
            }

            public String getStatus() {
                return status;
            }

            public String getFailureCause() {
                return failureCause;
            }
        }
    }
}
