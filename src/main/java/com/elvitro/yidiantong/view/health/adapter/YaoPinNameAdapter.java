/*
 * Shows medicine rows built from three parallel string lists, taking the text for position i from
 * index i of pmList, cjList and ggList. Rows are recycled through a ViewHolder stored in each
 * view's tag.
 */
package com.elvitro.yidiantong.view.health.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvitro.yidiantong.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

public class YaoPinNameAdapter extends BaseAdapter {

    private Context mcontext;
    private ViewHolder holder;
    private ArrayList<String> pmList = new ArrayList<>();
    private ArrayList<String> cjList = new ArrayList<>();
    private ArrayList<String> ggList = new ArrayList<>();

    public YaoPinNameAdapter(Context mcontext, ArrayList<String> pmList, ArrayList<String> cjList, ArrayList<String> ggList) {
        this.mcontext = mcontext;
        // The lists are kept by reference. pmList sets the row count, so cjList and ggList must
        // each be at least as long, or binding a row throws IndexOutOfBoundsException.
        this.pmList = pmList;
        this.cjList = cjList;
        this.ggList = ggList;
    }

    @Override
    public int getCount() {
        return pmList.size();
    }

    @Override
    public Object getItem(int position) {
        // The item is the pmList entry only.
        return pmList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.yaopinname_select_item, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        // A recycled row reuses its holder, and all three fields are set again on each bind.
        holder = (ViewHolder) convertView.getTag();

        holder.medname_mp.setText(pmList.get(position));
        holder.medname_cj.setText(cjList.get(position));
        holder.medname_gg.setText(ggList.get(position));

        return convertView;
    }

    // ViewHolder静态类
    private static class ViewHolder {
        @ViewInject(R.id.medname_mp)
        private TextView medname_mp;
        @ViewInject(R.id.medname_cj)
        private TextView medname_cj;
        @ViewInject(R.id.medname_gg)
        private TextView medname_gg;

        public ViewHolder(View view) {
            ViewUtils.inject(this, view);
        }
    }
}
