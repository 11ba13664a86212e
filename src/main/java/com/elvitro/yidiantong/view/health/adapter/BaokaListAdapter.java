/*
 * Binds BaokaListItem records to warranty record rows, showing the instrument name and code, the
 * labeled holder name and purchase time, and a status label. The list passed in is kept by
 * reference, so the caller's changes appear after notifyDataSetChanged. Rows are recycled through
 * a ViewHolder stored in each view's tag.
 */
package com.elvitro.yidiantong.view.health.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.entity.BaokaListItem;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class BaokaListAdapter extends BaseAdapter {

    private Context mcontext;
    private ViewHolder holder;
    private List<BaokaListItem> baokaListItems = new ArrayList<>();


    public BaokaListAdapter(Context mcontext, List<BaokaListItem> baokaListItems) {
        this.mcontext = mcontext;
        // Keeps the caller's list itself rather than a copy, replacing the empty default.
        this.baokaListItems = baokaListItems;

    }

    @Override
    public int getCount() {
        return baokaListItems.size();
    }

    @Override
    public Object getItem(int position) {
        return baokaListItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a new row is inflated and given a ViewHolder; a recycled row reuses the holder from
        // its tag, so every field below must be set on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.warranty_records_item, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        holder = (ViewHolder) convertView.getTag();
        holder.machine_name.setText(baokaListItems.get(position).machineName);
        holder.machine_code.setText(baokaListItems.get(position).machineCode);
        holder.card_name.setText("姓名：" + baokaListItems.get(position).cardName);
        holder.buy_time.setText("购买时间：" + baokaListItems.get(position).buyTime);
        // Status codes 1, 2 and 3 map to pending review, approved and rejected; any other code
        // leaves the label text unchanged.
        if (baokaListItems.get(position).zhuagnTai.equals("1")) {
            holder.condition.setText("待审核");
        } else if (baokaListItems.get(position).zhuagnTai.equals("2")) {
            holder.condition.setText("审核通过");
        } else if (baokaListItems.get(position).zhuagnTai.equals("3")) {
            holder.condition.setText("驳回");
        }

        return convertView;
    }

    // ViewHolder静态类
    private static class ViewHolder {
        @ViewInject(R.id.machine_name)
        private TextView machine_name;
        @ViewInject(R.id.machine_code)
        private TextView machine_code;
        @ViewInject(R.id.card_name)
        private TextView card_name;
        @ViewInject(R.id.buy_time)
        private TextView buy_time;
        @ViewInject(R.id.condition)
        private TextView condition;


        public ViewHolder(View view) {
            // Fills the annotated TextViews by looking them up in this row's view.
            ViewUtils.inject(this, view);
        }
    }
}
