/*
 * Holds the message-list response, nested as message, then list, then entries with id, content and
 * createTime strings.
 */
package com.elvitro.yidiantong.bean;

import java.util.List;

/**
 * 我的消息(/m/health/myMessageList)解析
 */
public class NoticeEntity {

    /**
     * Null until setMessage is called, so reaching the entries needs two null-safe steps.
     */
    private MessageEntity message;

    public void setMessage(MessageEntity message) {
        this.message = message;
    }

    public MessageEntity getMessage() {
        return message;
    }

    public static class MessageEntity {

        private List<ListEntity> list;

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public static class ListEntity {

            /**
             * All three fields are unparsed strings; createTime is not converted to a date here.
             */
            private String id;
            private String content;
            private String createTime;

            public void setId(String id) {
                this.id = id;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
