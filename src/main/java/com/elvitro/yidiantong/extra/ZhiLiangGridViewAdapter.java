package com.elvitro.yidiantong.extra;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvitro.yidiantong.R;

import java.util.List;

/**
 * 质量追踪：每格显示一个扫描到的码
 */
public class ZhiLiangGridViewAdapter extends BaseAdapter {
	
	private Context context;
	
	private List<String> mNumbers;
	
	public ZhiLiangGridViewAdapter(Context context, List<String> numbers) {
		this.context = context;
		this.mNumbers = numbers;
	}
	
	public void setData(List<String> numbers) {
		this.mNumbers = numbers;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mNumbers.size();
	}

	@Override
	public Object getItem(int position) {
		return mNumbers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.zhiliang_grid_item, null);
		}
		((TextView) convertView).setText(mNumbers.get(position));
		return convertView;
	}

}
