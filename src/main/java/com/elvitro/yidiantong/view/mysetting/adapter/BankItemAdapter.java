/*
 * Builds the rows of a bank list. Each row shows a bank name and, when any icons were supplied, an
 * image that xUtils BitmapUtils loads from the icon string at the same index. A row view is
 * inflated once, and its ViewHolder is stored as the view's tag. Recycled rows read that holder
 * back instead of looking up their child views again.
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
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/*
 * 添加银行卡item
 */
public class BankItemAdapter extends BaseAdapter {
	private ArrayList<String> bankIconList = new ArrayList<>();
	private ArrayList<String> bankNameList = new ArrayList<>();
	private Context context;
	private ViewHolder holder;

	public BankItemAdapter(Context context, ArrayList<String> bankIconList, ArrayList<String> bankNameList) {
		this.context = context;
		this.bankIconList = bankIconList;
		this.bankNameList = bankNameList;
	}

	@Override
	public int getCount() {
		// The row count comes only from bankNameList. A non-empty bankIconList must have at least
		// as many entries, or get(position) throws IndexOutOfBoundsException.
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// 创建item
			convertView = LayoutInflater.from(context).inflate(R.layout.item_bank,parent, false);
			convertView.setTag(new ViewHolder(convertView));
		}
		// 打开item
		holder = (ViewHolder) convertView.getTag();
		// An empty icon list skips image loading entirely, so each row just gets its name text.
		if(bankIconList.size()>0){
			// 初始化XUTILS中的类
			BitmapUtils mBitmap = new BitmapUtils(context);
			//显示bitmap
			mBitmap.display(holder.bank_icon, bankIconList.get(position));
		}
		holder.bank_name.setText(bankNameList.get(position));
		return convertView;
	}

	private static  class ViewHolder {
		/**
		 * Both fields are filled by ViewUtils.inject in the constructor, which matches each
		 * annotation id against the inflated row.
		 */
		@ViewInject(R.id.bank_icon)
		private ImageView bank_icon;
		@ViewInject(R.id.bank_name)
		private TextView bank_name;

		public ViewHolder(View view) {
			ViewUtils.inject(this, view);
		}
	}
}
