/*
 * List adapter that builds each new row from item_dector_list and wires it up inside the
 * convertView == null branch; a recycled row is returned untouched. getCount reports ten rows and
 * never reads mDectorList, and getItem returns null. Each new row gets five star images where
 * clicking star n shows stars 1 to n as focused and the rest as default, the six tags inflated
 * into an AutoWrapLinearLayout, a qualification link that opens the DialogUtil dialog, and an
 * image that opens HealthDectorDetailActivity. Because setup is only done for new rows, star
 * states set by clicks stay with a view when the ListView reuses it for another position.
 */
package com.elvitro.yidiantong.extra;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.custom.AutoWrapLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class HealthDectorListAdapter extends BaseAdapter {
	
	/**
	 * Overwritten by every inflate in getView, so it only refers to the most recently built tag.
	 */
	private TextView commentText;
	
	private ArrayList<String> commentData;
	
	private Context context;
	
	private List<Dector> mDectorList = new ArrayList<Dector>();
	
	/**
	 * A null or empty list keeps the default empty ArrayList; any other list is stored by
	 * reference, so later changes by the caller show through.
	 */
	public HealthDectorListAdapter(Context context, List<Dector> dectorList) {
		this.context = context;
		if(dectorList != null && !dectorList.isEmpty()){
			mDectorList = dectorList;
		}
		initData();
	}
	private void initData(){
		commentData = new ArrayList<String>();
		commentData.add("复古");
		commentData.add("IT民工");
		commentData.add("文艺");
		commentData.add("贾静雯迷");
		commentData.add("恋爱ING");
		commentData.add("文艺");
	}
	@Override
	public int getCount() {
		// Always ten rows, whatever mDectorList holds.
		return 10;
	}

	@Override
	public Object getItem(int position) {
		// No row exposes a data object; every position gives null.
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Item ids are the positions themselves: 0 through 9.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	
		// Views, listeners and tags are only set up here; a reused convertView keeps everything
		// from its first setup.
		if (convertView == null ) {
			
			convertView = View.inflate(context, R.layout.item_dector_list, null);
			TextView dectorName = (TextView)convertView.findViewById(R.id.doctor_name);
			TextView dectorSeeQua = (TextView)convertView.findViewById(R.id.decotor_see_qualification);
			TextView dectorTechTitle = (TextView)convertView.findViewById(R.id.decotor_tech_title);
			TextView dectorCategory = (TextView)convertView.findViewById(R.id.decotor_category);
			ImageView dectorImg = (ImageView)convertView.findViewById(R.id.doctor_img);
			// final so the anonymous listeners below can capture them; every listener sets all
			// five backgrounds, so any earlier state is fully replaced.
			final ImageView star01 = (ImageView)convertView.findViewById(R.id.star_01);
			final ImageView star02 = (ImageView)convertView.findViewById(R.id.star_02);
			final ImageView star03 = (ImageView)convertView.findViewById(R.id.star_03);
			final ImageView star04 = (ImageView)convertView.findViewById(R.id.star_04);
			final ImageView star05 = (ImageView)convertView.findViewById(R.id.star_05);
			star01.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					star01.setBackgroundResource(R.drawable.collect_doctor_focus);
					star02.setBackgroundResource(R.drawable.collect_doctor_default);
					star03.setBackgroundResource(R.drawable.collect_doctor_default);
					star04.setBackgroundResource(R.drawable.collect_doctor_default);
					star05.setBackgroundResource(R.drawable.collect_doctor_default);
				}
			});
			star02.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					star01.setBackgroundResource(R.drawable.collect_doctor_focus);
					star02.setBackgroundResource(R.drawable.collect_doctor_focus);
					star03.setBackgroundResource(R.drawable.collect_doctor_default);
					star04.setBackgroundResource(R.drawable.collect_doctor_default);
					star05.setBackgroundResource(R.drawable.collect_doctor_default);
				}
			});
			star03.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Example: tapping star03 leaves stars 1 to 3 focused and 4 to 5 default.
					star01.setBackgroundResource(R.drawable.collect_doctor_focus);
					star02.setBackgroundResource(R.drawable.collect_doctor_focus);
					star03.setBackgroundResource(R.drawable.collect_doctor_focus);
					star04.setBackgroundResource(R.drawable.collect_doctor_default);
					star05.setBackgroundResource(R.drawable.collect_doctor_default);
				}
			});
			star04.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					star01.setBackgroundResource(R.drawable.collect_doctor_focus);
					star02.setBackgroundResource(R.drawable.collect_doctor_focus);
					star03.setBackgroundResource(R.drawable.collect_doctor_focus);
					star04.setBackgroundResource(R.drawable.collect_doctor_focus);
					star05.setBackgroundResource(R.drawable.collect_doctor_default);
				}
			});
			star05.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					star01.setBackgroundResource(R.drawable.collect_doctor_focus);
					star02.setBackgroundResource(R.drawable.collect_doctor_focus);
					star03.setBackgroundResource(R.drawable.collect_doctor_focus);
					star04.setBackgroundResource(R.drawable.collect_doctor_focus);
					star05.setBackgroundResource(R.drawable.collect_doctor_focus);
				}
			});
			TextView dectorComment = (TextView)convertView.findViewById(R.id.dector_comment);
			ImageButton chatButton = (ImageButton)convertView.findViewById(R.id.dector_chat);
			ImageButton phoneButton = (ImageButton)convertView.findViewById(R.id.dector_phone);
			AutoWrapLinearLayout dectorCommentContent = (AutoWrapLinearLayout)convertView.findViewById(R.id.dector_comment_content);
			// Adds six TextViews per new row; since this only runs for new rows, a reused row does
			// not get its tags a second time.
			for(String data : commentData){
				commentText = (TextView)View.inflate(context, R.layout.comment_text, null);
				commentText.setText(data);
				dectorCommentContent.addView(commentText);
			}
			dectorSeeQua.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Each tap builds and shows a new dialog; a Dialog needs an Activity context,
					// so with any other context showing it throws BadTokenException.
					DialogUtil.getInstance().showDectorQuaDialog(context);
				}
			});
			
			dectorImg.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Starting an activity from a non-Activity context needs
					// FLAG_ACTIVITY_NEW_TASK, which is not set here.
					Intent intent = new Intent(context, HealthDectorDetailActivity.class);
					context.startActivity(intent);
				}
			});
			
		}
		
		return convertView;
	}

	public class ViewHolder{
		
		
	}
}
