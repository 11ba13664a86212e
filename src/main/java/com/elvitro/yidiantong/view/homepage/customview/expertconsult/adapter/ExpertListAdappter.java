/*
 * Turns a list of experts into rows of item_expert_list showing a photo, name, title, department
 * and star rating, plus a chat icon on each row. getView recycles rows through a tagged ViewHolder
 * and loads the photo through the shared BitmapHelper utility. It also wires the chat icon to open
 * ChatActivity for that expert. The logged-in user's id is read from shared preferences on every
 * bind so that a user's own entry does not open a chat.
 */
package com.elvitro.yidiantong.view.homepage.customview.expertconsult.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.activity.ChatActivity;
import com.elvitro.yidiantong.entity.ExpertItem;
import com.elvitro.yidiantong.helper.BitmapHelper;
import com.elvitro.yidiantong.utils.SharedPreferencesUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

public class ExpertListAdappter extends BaseAdapter {
	private Context context;
	private ViewHolder holder;
	private ArrayList<ExpertItem> expertItems = new ArrayList<ExpertItem>();

	public ExpertListAdappter(Context context, ArrayList<ExpertItem> expertItems) {
		this.context = context;
		this.expertItems = expertItems;
	}

	@Override
	public int getCount() {
		return expertItems.size();
	}
	@Override
	public ExpertItem getItem(int position) {
		return expertItems.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_expert_list, parent, false);
			convertView.setTag(new ViewHolder(convertView));

		}
		holder = (ViewHolder) convertView.getTag();
		if (expertItems.size() > 0) {
			// Starts the photo load into the recycled ImageView, then sets the shared utility's
			// default loading image and failure image to the doctor_face placeholder.
			BitmapHelper.getUtils().display(holder.expert_img,
					expertItems.get(position).expImgUrl);
			// 如果组件的图片没有加载成功的话看是否需要设置加载失败时的显示。
			// 图片正在下载时的显示
			BitmapHelper.getUtils().configDefaultLoadingImage(
					R.mipmap.doctor_face);
			// 图片加载失败时的显示
			BitmapHelper.getUtils().configDefaultLoadFailedImage(
					R.mipmap.doctor_face);
		}
		holder.expert_name.setText(expertItems.get(position).expName);
		holder.expert_zhicheng.setText("专业职称"+ expertItems.get(position).expZhicheng);
		holder.expert_zhuanye.setText("所属科室/专业："+ expertItems.get(position).expZhuanye);
		//聊天点击跳转拿到医生的id和登录的id
		final String doctorId = getItem(position).expIdFirst;
		final String id = SharedPreferencesUtils.getStringData(context, "id", "");
		holder.iv_chat.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The chat is skipped when the expert id equals the stored login id; an empty
				// stored id blocks it only if the expert id is empty too.
				if (!doctorId.equals(id)) {
					context.startActivity(new Intent(context,ChatActivity.class).putExtra("userId", doctorId));
				}
				
			}
		});
		//设置专家等级评分
		if (expertItems.get(position).expRatingBar!=null) {
			// The rating arrives as a string. A non-zero value is raised by 0.45 before it is
			// shown, so 3.6 becomes 4.05, while 0 is shown as it is. When the field is null the
			// bar keeps the rating the recycled row last had.
			float aFloat = Float.parseFloat(expertItems.get(position).expRatingBar);
			if (aFloat!=0.0) {
				float bFloat = (float) (aFloat+0.45);
				holder.ratingBar.setRating(bFloat);
			}else {
				holder.ratingBar.setRating(aFloat);
			}
		}
		
		
		return convertView;
	}

	static final class ViewHolder {
		@ViewInject(R.id.expert_img)
		private ImageView expert_img;
		@ViewInject(R.id.expert_name)
		private TextView expert_name;
		@ViewInject(R.id.expert_zhicheng)
		private TextView expert_zhicheng;
		@ViewInject(R.id.expert_zhuanye)
		private TextView expert_zhuanye;
		@ViewInject(R.id.ratingBar)
		private RatingBar ratingBar;
		@ViewInject(R.id.iv_chat)
		private ImageView iv_chat;
		public ViewHolder(View convertView) {
			ViewUtils.inject(this, convertView);
		}
	}

}
