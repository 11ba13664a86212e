/*
 * Binds a list of expert discussion entries to rows of item_expert_detail_list. getCount and
 * getItem read straight from the list passed to the constructor, and getView fills three text
 * fields per row from the entry at that position. Rows are recycled through convertView, with a
 * ViewHolder kept as the view tag so the xUtils view injection runs only when a row is first
 * inflated.
 */
package com.elvitro.yidiantong.view.homepage.customview.expertconsult.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.entity.ExpertDetailItem;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

public class ExpertDiscussListAdapter extends BaseAdapter {
	private Context context;
	private ViewHolder holder;
	private ArrayList<ExpertDetailItem> expertDetailItems;

	/**
	 * The list is assigned, not copied, so later changes to it show up once the owner calls
	 * notifyDataSetChanged.
	 */
	public ExpertDiscussListAdapter(Context context,ArrayList<ExpertDetailItem> expertDetailItems) {
		this.context = context;
		this.expertDetailItems = expertDetailItems;
	}

	@Override
	public int getCount() {
		return expertDetailItems.size();
	}
	@Override
	public Object getItem(int position) {
		return expertDetailItems.get(position);

	}

	@Override
	public long getItemId(int position) {
		return position;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_expert_detail_list, parent, false);
			convertView.setTag(new ViewHolder(convertView));

		}
		// Fresh and recycled rows both reach this point with a holder in their tag, so the three
		// setText calls overwrite whatever an earlier position left in the row.
		holder = (ViewHolder) convertView.getTag();
		holder.dis_xingji.setText(expertDetailItems.get(position).mXing);
		holder.dis_Details.setText(expertDetailItems.get(position).disDetial);
		holder.dis_time.setText(expertDetailItems.get(position).mtime);
		return convertView;
	}

	static final class ViewHolder {
		@ViewInject(R.id.dis_xingji)
		private TextView dis_xingji;
		@ViewInject(R.id.dis_Details)
		private TextView dis_Details;
		@ViewInject(R.id.dis_time)
		private TextView dis_time;
		public ViewHolder(View convertView) {
			ViewUtils.inject(this, convertView);
		}
	}

}
