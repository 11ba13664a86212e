/*
 * Plain bean with one avatar string, set and read through its setter and getter.
 */
package com.elvitro.yidiantong.view.health.MedicalEntity;

/**
 * 用户头像(/m/login/getAvatar)解析
 */
public class AvatarBean {

    private String avatar;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }
}
