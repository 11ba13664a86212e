/*
 * Detail screen that fills its views, turns a fixed list of tags into buttons wrapped into rows by
 * AutoWrapLinearLayout, and routes four clicks through one onClick. onCreate's order matters:
 * views are found, then tags are built, then buttons are added, then listeners are attached. The
 * qualification link shows the DialogUtil dialog, online ask opens HealthLoginActivity, and phone
 * starts a direct call.
 */
package com.elvitro.yidiantong.extra;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.custom.AutoWrapLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class HealthDectorDetailActivity extends Activity implements View.OnClickListener{
	
	private ImageView headImg;
	
	private TextView dectorName;
	
	private TextView dectorTechTitle;
	
	private TextView dectorCategory;
	
	private TextView dectorSeeQua;
	
	private TextView dectorComment;
	
	private RelativeLayout onlineAsk;
	
	private RelativeLayout phoneAsk;
	
	private TextView workDate;
	
	private TextView detailTime;
	
	private TextView strongPoint;
	
	private TextView commnetCount;
	
	private AutoWrapLinearLayout commentContent;
	
	private RadioButton commentButton;
	
	/**
	 * Tag texts; each entry, duplicates included, becomes its own button in initData.
	 */
	private ArrayList<String> commentData;
	
	private Dialog showDectorQuaDialog;
	
	private RelativeLayout writeComment;
	
	private ListView commentListView;
	
	/**
	 * Handed to the comment adapter in initView while still empty.
	 */
	private List<CommentContent> mCommentList = new ArrayList<CommentContent>();
	
	private HealthDectorCommentAdapter healthDectorCommentAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activtity_doctor_detail);
		
		// Must come before initData, which adds buttons to commentContent found here.
		initView();
		// Must come before initData, whose loop would throw NullPointerException on a null
		// commentData.
		initCommentData();
		
		initData();
		addListener();
	}
	
	/**
	 * Six entries with one text repeated, so six buttons are shown and two read the same.
	 */
	private void initCommentData(){
		commentData = new ArrayList<String>();
		commentData.add("复古");
		commentData.add("IT民工");
		commentData.add("文艺");
		commentData.add("贾静雯迷");
		commentData.add("恋爱ING");
		commentData.add("文艺");
	}
	private void initView(){
		headImg = (ImageView)findViewById(R.id.dector_head_img);
		dectorName = (TextView)findViewById(R.id.doctor_name);
		dectorTechTitle = (TextView)findViewById(R.id.decotor_tech_title);
		dectorCategory = (TextView)findViewById(R.id.decotor_category);
		dectorSeeQua = (TextView)findViewById(R.id.decotor_see_qualification);
		dectorComment = (TextView)findViewById(R.id.dector_comment);
		onlineAsk = (RelativeLayout)findViewById(R.id.dector_online_ask);
		phoneAsk = (RelativeLayout)findViewById(R.id.dector_phone);
		writeComment = (RelativeLayout)findViewById(R.id.dector_write_comment);
		
		workDate = (TextView)findViewById(R.id.doctor_work_date);
		detailTime = (TextView)findViewById(R.id.doctor_work_detail_time);
		strongPoint = (TextView)findViewById(R.id.dector_stong_point);
		commnetCount = (TextView)findViewById(R.id.doctor_comment_count);
		commentContent = (AutoWrapLinearLayout)findViewById(R.id.dector_comment_content);
		commentListView = (ListView) findViewById(R.id.comment_list_view);
		
		healthDectorCommentAdapter = new HealthDectorCommentAdapter(this, mCommentList);
		commentListView.setAdapter(healthDectorCommentAdapter);
		healthDectorCommentAdapter.notifyDataSetChanged();
		
	}
	
	private void initData(){
		for(String data : commentData){
			// Reassigned every pass, so after the loop it holds only the last button. With a null
			// root the XML's layout_ attributes are not applied; addView gives default
			// LinearLayout params, so the wrapping layout sees zero margins.
			commentButton = (RadioButton)(View.inflate(this, R.layout.comment_text, null));
			commentButton.setText(data);
			commentContent.addView(commentButton);
		}
	}
	
	private void addListener(){
		dectorSeeQua.setOnClickListener(this);
		onlineAsk.setOnClickListener(this);
		phoneAsk.setOnClickListener(this);
		writeComment.setOnClickListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.decotor_see_qualification:
			// DialogUtil builds a new Dialog on every call, so any one still showing is dismissed
			// first to keep two from stacking.
			if(showDectorQuaDialog != null && showDectorQuaDialog.isShowing()){
				showDectorQuaDialog.dismiss();
			}
			showDectorQuaDialog = DialogUtil.getInstance().showDectorQuaDialog(this);
			break;
		case R.id.dector_online_ask:
			Intent intent = new Intent(HealthDectorDetailActivity.this, HealthLoginActivity.class);
			startActivity(intent);
			break;
		case R.id.dector_phone:
			// ACTION_CALL dials at once and needs the CALL_PHONE permission; without it
			// startActivity throws SecurityException.
			Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "133"));
			startActivity(callIntent);
			break;
		// No action is taken for this view.
		case R.id.dector_write_comment:
			break;
		}
	}

}
