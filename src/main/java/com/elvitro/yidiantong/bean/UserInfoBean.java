package com.elvitro.yidiantong.bean;

import java.util.List;

/**
 * 环信用户昵称和头像(/m/login/getAvatarAndroid)解析
 */
public class UserInfoBean {

    private String result;
    private List<NameavatarEntity> nameavatar;

    public void setResult(String result) {
        this.result = result;
    }

    public void setNameavatar(List<NameavatarEntity> nameavatar) {
        this.nameavatar = nameavatar;
    }

    public String getResult() {
        return result;
    }

    public List<NameavatarEntity> getNameavatar() {
        return nameavatar;
    }

    public static class NameavatarEntity {

        private String username;
        private String name;
        private String avatar;

        public void setUsername(String username) {
            this.username = username;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUsername() {
            return username;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
