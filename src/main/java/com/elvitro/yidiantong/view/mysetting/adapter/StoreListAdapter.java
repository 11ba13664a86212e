/*
 * Hands its list and context to InformationItemChooseAdapter, whose constructor takes them in the
 * opposite order.
 */
package com.elvitro.yidiantong.view.mysetting.adapter;

import android.content.Context;

import java.util.ArrayList;

/*
 * 个人信息 item 单选列表(门店、公司、科室、职称等)，行布局与 InformationItemChooseAdapter 相同
 */
public class StoreListAdapter extends InformationItemChooseAdapter {

    public StoreListAdapter(Context context, ArrayList<String> list) {
        super(list, context);
    }

}
