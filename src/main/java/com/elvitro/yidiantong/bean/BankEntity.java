/*
 * Holds a bank-list response: result and msg strings plus a list of BanksEntity items, each with
 * an id, a name and a logo string. Setters store references as given and getters return them, so
 * unset fields stay null.
 */
package com.elvitro.yidiantong.bean;

import java.util.List;

/**
 * 功能：  药联  银行卡信息 解析 实体类
 */
public class BankEntity {
    private String result;
    private String msg;
    /**
     * id : 60
     * bankname : 交通银行
     * banklogo : 333
     */

    private List<BanksEntity> banks;

    public void setResult(String result) {
        this.result = result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setBanks(List<BanksEntity> banks) {
        this.banks = banks;
    }

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public List<BanksEntity> getBanks() {
        return banks;
    }

    public static class BanksEntity {
        /**
         * A primitive int, so a missing id reads 0 and cannot be told apart from a real id of 0.
         */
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
            return banklogo;
        }
    }
}
