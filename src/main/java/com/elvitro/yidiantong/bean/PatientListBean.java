/*
 * Holds a response made of a result string, a message and a list of user records, each record a
 * flat set of account fields with no logic. Values go in through setters and come out unchanged
 * through getters. Nothing is validated, converted or defaulted, so every String starts as null
 * and isNewRecord as false until set.
 */
package com.elvitro.yidiantong.bean;

import java.util.List;

public class PatientListBean {
    private String msg;
    private String result;
    /**
     * Null until setData is called; getData then returns that same list instance, so elements
     * added or removed through either reference are seen by both.
     */
    private List<DataEntity> data;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Static nested, so a DataEntity can be built without an enclosing PatientListBean instance;
     * each element of data is one such record.
     */
    public static class DataEntity {
        private String id;
        private boolean isNewRecord;
        private String username;
        private String password;
        private String name;
        /**
         * registerdate and lastvisitdate are kept as raw Strings; no date format is checked or
         * parsed here.
         */
        private String registerdate;
        private String lastvisitdate;
        private String activation;
        private String params;
        private String usersource;
        private String block;
        private String sendemail;
        private String requirereset;
        /**
         * resetcount is a String, not a number, so a caller that counts resets must parse it and
         * cope with null or non-numeric text.
         */
        private String resetcount;
        private String email;
        private String otpkey;
        private String otep;

        public void setId(String id) {
            this.id = id;
        }

        public void setIsNewRecord(boolean isNewRecord) {
            this.isNewRecord = isNewRecord;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRegisterdate(String registerdate) {
            this.registerdate = registerdate;
        }

        public void setLastvisitdate(String lastvisitdate) {
            this.lastvisitdate = lastvisitdate;
        }

        public void setActivation(String activation) {
            this.activation = activation;
        }

        public void setParams(String params) {
            this.params = params;
        }

        public void setUsersource(String usersource) {
            this.usersource = usersource;
        }

        public void setBlock(String block) {
            this.block = block;
        }

        public void setSendemail(String sendemail) {
            this.sendemail = sendemail;
        }

        public void setRequirereset(String requirereset) {
            this.requirereset = requirereset;
        }

        public void setResetcount(String resetcount) {
            this.resetcount = resetcount;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setOtpkey(String otpkey) {
            this.otpkey = otpkey;
        }

        public void setOtep(String otep) {
            this.otep = otep;
        }

        public String getId() {
            return id;
        }

        /**
         * Named with get rather than is, yet JavaBeans rules still map it to the property
         * isNewRecord, the same name the field and setter use.
         */
        public boolean getIsNewRecord() {
            return isNewRecord;
        }

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }

        public String getName() {
            return name;
        }

        public String getRegisterdate() {
            return registerdate;
        }

        public String getLastvisitdate() {
            return lastvisitdate;
        }

        public String getActivation() {
            return activation;
        }

        public String getParams() {
            return params;
        }

        public String getUsersource() {
            return usersource;
        }

        public String getBlock() {
            return block;
        }

        public String getSendemail() {
            return sendemail;
        }

        public String getRequirereset() {
            return requirereset;
        }

        public String getResetcount() {
            return resetcount;
        }

        public String getEmail() {
            return email;
        }

        public String getOtpkey() {
            return otpkey;
        }

        public String getOtep() {
            return otep;
        }
    }
}
