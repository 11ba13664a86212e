/*
 * Holds a saved-bank-card response: result and msg strings and a userbank list whose entries pair
 * card details with a nested AppBanksEntity describing the bank. Each class only stores and
 * returns what its setters receive, with no lookup or validation. The bankName string and the
 * nested appBanks object are set separately, and nothing keeps them consistent.
 */
package com.elvitro.yidiantong.bean;

import java.util.List;

/**
 * 功能：常用银行卡信息   解析    实体类
 */
public class CommonUseBankEntity {
    private String result;
    private String msg;
    /**
     * id : 40
     * user_id : 26
     * province_city : 1741
     * bankName : 10
     * kaihuhang : 1
     * creditName : 1
     * appBanks : {"id":10,"bankname":"中国邮政储蓄","banklogo":""}
     */

    private List<UserbankEntity> userbank;

    public void setResult(String result) {
        this.result = result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setUserbank(List<UserbankEntity> userbank) {
        this.userbank = userbank;
    }

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public List<UserbankEntity> getUserbank() {
        return userbank;
    }

    public static class UserbankEntity {
        /**
         * id and user_id are primitive ints, the only numeric fields in the entry, so an absent
         * value reads 0.
         */
        private int id;
        private int user_id;
        private String province_city;
        /**
         * A plain String set apart from appBanks; the sample above shows "10" here while
         * appBanks.id is 10, but the code never links the two values.
         */
        private String bankName;
        private String kaihuhang;
        private String creditName;
        /**
         * Kept as a String, so long card numbers and leading zeros survive where an int would
         * overflow or drop them.
         */
        private String bankCardNumber;
        /**
         * id : 10
         * bankname : 中国邮政储蓄
         * banklogo :
         */

        private AppBanksEntity appBanks;

        public void setId(int id) {
            this.id = id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setProvince_city(String province_city) {
            this.province_city = province_city;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setKaihuhang(String kaihuhang) {
            this.kaihuhang = kaihuhang;
        }

        public void setCreditName(String creditName) {
            this.creditName = creditName;
        }

        public void setBankCardNumber(String bankCardNumber) {
            this.bankCardNumber = bankCardNumber;
        }

        public int getId() {
            return id;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getProvince_city() {
            return province_city;
        }

        public String getBankName() {
            return bankName;
        }

        public String getKaihuhang() {
            return kaihuhang;
        }

        public String getCreditName() {
            return creditName;
        }

        public String getBankCardNumber() {
            return bankCardNumber;
        }

        public void setAppBanks(AppBanksEntity appBanks) {
            this.appBanks = appBanks;
        }

        /**
         * Returns null when no nested bank was set, so calling getBankname through it needs a null
         * check.
         */
        public AppBanksEntity getAppBanks() {
            return appBanks;
        }

        /**
         * Has the same three fields as BankEntity.BanksEntity but is a separate class, so values
         * can only move between the two by copying field by field.
         */
        public static class AppBanksEntity {
            private int id;
            private String bankname;
            private String banklogo;

            public void setId(int id) {
                this.id = id;
            }

            public void setBankname(String bankname) {
                this.bankname = bankname;
            }

            public void setBanklogo(String banklogo) {
                this.banklogo = banklogo;
            }

            public int getId() {
                return id;
            }

            public String getBankname() {
                return bankname;
            }

            public String getBanklogo() {
                // An empty logo, as in the sample above, comes back as an empty string, not null.
                return banklogo;
            }
        }
    }
}
