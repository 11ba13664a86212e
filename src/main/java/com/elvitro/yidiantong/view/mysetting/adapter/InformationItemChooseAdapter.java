/*
 * Lists disease names, one text view per row, taken from diseaseName by position. Each row view is
 * inflated once and carries a ViewHolder tag filled by xUtils ViewUtils injection. Recycled rows
 * reuse that holder and only have their text replaced.
 */
package com.elvitro.yidiantong.view.mysetting.adapter;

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

/*
 * 个人信息 item 病症选择 多选
 */
public class InformationItemChooseAdapter extends BaseAdapter {

    private ArrayList<String> diseaseName;// 病症
    private Context context;
    private ViewHolder holder;

    public InformationItemChooseAdapter(ArrayList<String> diseaseName, Context context) {
        this.diseaseName = diseaseName;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list is kept by reference, not copied, so changes the caller makes appear after
        // notifyDataSetChanged.
        return diseaseName.size();
    }

    @Override
    public Object getItem(int position) {
        return diseaseName.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // 创建item
            convertView = LayoutInflater.from(context).inflate(R.layout.my_information_item_choose_type1, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        // 打开item
        holder = (ViewHolder) convertView.getTag();
        holder.disease_tv.setText(diseaseName.get(position));
        return convertView;
    }

    private static class ViewHolder {
        /**
         * Filled by ViewUtils.inject in the constructor from the matching id in the row layout.
         */
        @ViewInject(R.id.disease_tv)
        private TextView disease_tv;

        public ViewHolder(View view) {
            ViewUtils.inject(this, view);
        }
    }

}
