/*
 * Holds the collection-list response: a list of items, each with an id, name, thumbnail, collect
 * time and url, all kept as strings with plain setters and getters.
 */
package com.elvitro.yidiantong.bean;

import java.util.List;

/**
 * 我的收藏列表(/m/alteration/myCollect)解析
 */
public class DeleteCollectEntity {

    /**
     * Null until setData is called; the list object is stored as given.
     */
    private List<DataEntity> data;

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * A single collected item. collectTime is kept as the received text and is not parsed into a
     * date here.
     */
    public static class DataEntity {

        private String cid;
        private String name;
        private String thumbnail;
        private String collectTime;
        private String url;

        /**
         * Each setter stores its value unchanged, and the matching getter returns it.
         */
        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setCollectTime(String collectTime) {
            this.collectTime = collectTime;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getCid() {
            return cid;
        }

        public String getName() {
            return name;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getCollectTime() {
            return collectTime;
        }

        public String getUrl() {
            return url;
        }
    }
}
