package com.elvitro.yidiantong.extra;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elvitro.yidiantong.R;

import java.util.List;

/**
 * 医生详情的评论列表，每条评论一行。CommentContent 没有内容字段，行只显示固定的文字。
 */
public class HealthDectorCommentAdapter extends BaseAdapter {
	
	private Context context;
	
	private List<CommentContent> mCommentList;
	
	public HealthDectorCommentAdapter(Context context, List<CommentContent> commentList) {
		this.context = context;
		this.mCommentList = commentList;
	}

	@Override
	public int getCount() {
		return mCommentList.size();
	}

	@Override
	public Object getItem(int position) {
		return mCommentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.extra_comment_item, null);
		}
		return convertView;
	}

}
