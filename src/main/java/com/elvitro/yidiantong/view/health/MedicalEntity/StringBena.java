/*
 * Plain bean pairing an id with a display name; both stay null until their setters are called.
 */
package com.elvitro.yidiantong.view.health.MedicalEntity;

/**
 * 患者列表中的一项：患者 id 和显示的名字
 */
public class StringBena {

    private String id;
    private String name;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
