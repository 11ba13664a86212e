/*
 * Holds the points response in two separate objects: data carries the total and userPointsDetails
 * carries the list of detail entries. Every value is a string, so callers must convert points
 * before doing any arithmetic.
 */
package com.elvitro.yidiantong.bean;

import java.util.List;

/**
 * 我的积分(/m/login/getUserPoints)解析：积分总数和积分明细
 */
public class MyJiFenEntity {

    /**
     * Either object can be null independently if its setter is never called.
     */
    private DataEntity data;
    private UserPointsDetailsEntity userPointsDetails;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setUserPointsDetails(UserPointsDetailsEntity userPointsDetails) {
        this.userPointsDetails = userPointsDetails;
    }

    public DataEntity getData() {
        return data;
    }

    public UserPointsDetailsEntity getUserPointsDetails() {
        return userPointsDetails;
    }

    public static class DataEntity {

        /**
         * The total is kept as text, not as a number.
         */
        private String points;

        public void setPoints(String points) {
            this.points = points;
        }

        public String getPoints() {
            return points;
        }
    }

    public static class UserPointsDetailsEntity {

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

        public static class ListEntity {

            /**
             * Each detail entry has a points amount, an insert date and a datareference value, all
             * as unparsed strings.
             */
            private String points;
            private String insertDate;
            /**
             * Stored and returned unchanged; this class gives it no meaning.
             */
            private String datareference;

            public void setPoints(String points) {
                this.points = points;
            }

            public void setInsertDate(String insertDate) {
                this.insertDate = insertDate;
            }

            public void setDatareference(String datareference) {
                this.datareference = datareference;
            }

            public String getPoints() {
                return points;
            }

            public String getInsertDate() {
                return insertDate;
            }

            public String getDatareference() {
                return datareference;
            }
        }
    }
}
