/*
 * Lists assigned salespeople, one row each with a name, a company and a phone number read from
 * three parallel lists at the row index. A row view is inflated once and given a ViewHolder, which
 * ViewUtils fills by annotation and which is stored as the view's tag. Recycled rows reuse it and
 * only have their text replaced.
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

/**
 * 专属销售列表
 */
public class SalesListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> salesNameList;// 销售名字
    private ArrayList<String> salesCompanyList;// 公司
    private ArrayList<String> salesTelList;// 电话
    private ViewHolder holder;

    public SalesListAdapter(Context context, ArrayList<String> salesNameList, ArrayList<String> salesCompanyList, ArrayList<String> salesTelList) {
        this.context = context;
        this.salesNameList = salesNameList;
        this.salesCompanyList = salesCompanyList;
        this.salesTelList = salesTelList;
    }

    @Override
    public int getCount() {
        // The row count comes from the name list. The company and phone lists are read at the same
        // index, so they must be at least as long.
        return salesNameList.size();
    }

    @Override
    public Object getItem(int position) {
        // The item for a position is just the salesperson's name string.
        return salesNameList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // 创建item
            convertView = LayoutInflater.from(context).inflate(R.layout.sales_item, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        // 打开item
        holder = (ViewHolder) convertView.getTag();
        holder.sales_name.setText(salesNameList.get(position));
        holder.sales_company.setText(salesCompanyList.get(position));
        holder.sales_tel.setText(salesTelList.get(position));
        return convertView;
    }


    /**
     * ViewUtils.inject in the constructor fills each field from its annotated id in the sales_item
     * row.
     */
    private static class ViewHolder {
        @ViewInject(R.id.sales_name)
        private TextView sales_name;
        @ViewInject(R.id.sales_tel)
        private TextView sales_tel;
        @ViewInject(R.id.sales_company)
        private TextView sales_company;

        public ViewHolder(View view) {
            ViewUtils.inject(this, view);
        }
    }
}
