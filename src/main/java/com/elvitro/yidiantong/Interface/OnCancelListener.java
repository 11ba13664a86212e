package com.elvitro.yidiantong.Interface;

public interface OnCancelListener {
    public void setTag(int position);
}
