/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.elvitro.yidiantong.bean;

public class MedicalListBean {
}
