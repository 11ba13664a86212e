/*
 * Holds the dictionary response as a list of entries, each a string value paired with a string
 * type.
 */
package com.elvitro.yidiantong.bean;

import java.util.List;

/**
 * 字典(/m/health/getDict)解析
 */
public class DictionaryBean {

    private List<DictEntity> dict;

    public void setDict(List<DictEntity> dict) {
        this.dict = dict;
    }

    public List<DictEntity> getDict() {
        return dict;
    }

    public static class DictEntity {

        /**
         * Both fields are plain strings with no checking or conversion; grouping entries by type
         * is left to callers.
         */
        private String value;
        private String type;

        public void setValue(String value) {
            this.value = value;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public String getType() {
            return type;
        }
    }
}
