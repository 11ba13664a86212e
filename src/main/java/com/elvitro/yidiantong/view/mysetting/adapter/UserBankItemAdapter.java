/*
 * Fills the bank-card list from three parallel string lists (icon URLs, names and ids) read at the
 * same index. The row count comes from the name list, so the id list needs at least as many
 * entries, and getItem returns the name. Each row's views are injected once into a static
 * ViewHolder by xUtils ViewUtils from the ViewInject annotations, and the holder is stored as the
 * view's tag.
 */
package com.elvitro.yidiantong.view.mysetting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.helper.BitmapHelper;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * @ClassName: UserBankItemAdapter
 * @Description: 我的银行卡列表适配器
 */
public class UserBankItemAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> bankIconList;
    private ArrayList<String> bankNameList;
    private ArrayList<String> bankIdList;
	/**
	 * Overwritten on every getView call, so it only refers to the row currently being bound.
	 */
	private ViewHolder holder;

    public UserBankItemAdapter(Context context, ArrayList<String> bankIconList,
                               ArrayList<String> bankNameList,ArrayList<String> bankIdList) {
        this.context = context;
        this.bankIconList = bankIconList;
		this.bankNameList = bankNameList;
		this.bankIdList = bankIdList;
    }

    @Override
    public int getCount() {
        return bankNameList.size();
    }

    @Override
    public Object getItem(int position) {
        return bankNameList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_userbank, parent, false);
            // The holder is attached only when a view is first inflated; recycled views already
            // carry it, and the next line reads it either way.
            convertView.setTag(new ViewHolder(convertView));
        }
        holder = (ViewHolder) convertView.getTag();
        // An empty icon list skips image loading for every row; a non-empty one must hold an entry
        // for each position.
        if(bankIconList.size()>0) {
            BitmapHelper.getUtils().display(holder.bank_icon,bankIconList.get(position));
            BitmapHelper.getUtils().configDefaultLoadFailedImage(R.mipmap.about_logo);

        }
        holder.bank_name.setText(bankNameList.get(position));
		holder.bank_id.setText(bankIdList.get(position));

        return convertView;
    }
    private static class  ViewHolder{
		public ViewHolder(View convertView) {
			super();
			ViewUtils.inject(this, convertView);
		}
		@ViewInject(R.id.bank_icon)
		private ImageView bank_icon;

		@ViewInject(R.id.bank_name)
		private TextView bank_name;

		@ViewInject(R.id.bank_id)
		private TextView bank_id;
	}
}
