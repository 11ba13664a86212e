/*
 * Shows exchange records as rows with three texts (name, time and count) taken from three parallel
 * lists at the same index. Each row view is inflated once with a ViewHolder injected by xUtils
 * ViewUtils and stored as its tag. Recycled rows reuse that holder and only get new text.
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
 * 换购记录集合
 */
public class JiFenDetails1Adapter extends BaseAdapter{

    private ArrayList<String> name;
    private ArrayList<String> time;
    private ArrayList<String> count;
    private Context context;
    private ViewHolder holder;

    public JiFenDetails1Adapter(ArrayList<String> name, ArrayList<String> time, ArrayList<String> count, Context context) {
        this.name = name;
        this.time = time;
        this.count = count;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Only the name list sets the row count, so time and count must hold at least as many
        // entries or a bind throws IndexOutOfBoundsException.
        return name.size();
    }

    @Override
    public Object getItem(int position) {
        // Only the name string is returned as the item; time and count are not included.
        return name.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // 创建item
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_jifen_detail_list, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        // 打开item
        holder = (ViewHolder) convertView.getTag();
        holder.tv_jifen_name.setText(name.get(position));
        holder.tv_jifen_time.setText(time.get(position));
        holder.tv_jifen_count.setText(count.get(position));
        return convertView;
    }


    /**
     * Each field is injected by ViewUtils.inject from the annotation id when the row is first
     * inflated.
     */
    private static class ViewHolder {
        @ViewInject(R.id.tv_jifen_name)
        private TextView tv_jifen_name;
        @ViewInject(R.id.tv_jifen_time)
        private TextView tv_jifen_time;
        @ViewInject(R.id.tv_jifen_count)
        private TextView tv_jifen_count;

        public ViewHolder(View view) {
            ViewUtils.inject(this, view);
        }
    }
}
