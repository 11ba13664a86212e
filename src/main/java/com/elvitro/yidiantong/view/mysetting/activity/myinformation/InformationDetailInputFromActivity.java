/*
 * Lets the user pick how they heard of the app from three fixed options and returns the choice to
 * the caller. initView loads the options once into mDataList and the adapter, and tapping a row
 * passes that text to postInformationData. Both the back handler and the returned result depend on
 * the role read from the "config" preferences. Unlike the sibling editors, the patient branch
 * requires the role "hy" explicitly and uses result code 302, while doctor and shop roles use
 * 1009.
 */
package com.elvitro.yidiantong.view.mysetting.activity.myinformation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.application.BaseActivity;
import com.elvitro.yidiantong.view.mysetting.activity.MyInformationDoctorActivity;
import com.elvitro.yidiantong.view.mysetting.activity.MyInformationPatientActivity;
import com.elvitro.yidiantong.view.mysetting.activity.MyInformationShopActivity;
import com.elvitro.yidiantong.view.mysetting.adapter.StoreListAdapter;

import java.util.ArrayList;

/**
 * 个人中心-个人信息-从哪知道-选项
 */
public class InformationDetailInputFromActivity extends BaseActivity {
	private RelativeLayout toBack;
	private ListView list_choose;
	private String mid, group;
	private String[] spinnerData1 = { "微信分享", "QQ分享", "好友推荐" };
	private ArrayList<String> mDataList = new ArrayList<String>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_information_item_from);
		findinit();
	}

	private void findinit() {
		toBack = (RelativeLayout) findViewById(R.id.my_back);
		list_choose = (ListView) findViewById(R.id.list_choose);
		initView();
		onClick();
	}
	/**
	 * 填充数据到列表填写
	 */
	private void initView() {
		mid = getSharedPreferences("config", MODE_PRIVATE).getString("id", "");
		// This group field is read once here and used by the back handler, so that handler does
		// not see a role change made after onCreate. postInformationData reads the role again
		// itself.
		group = getSharedPreferences("config", MODE_PRIVATE).getString("role",
				"");
		// No clear is needed here: initView runs once per onCreate, and the list starts empty from
		// its field initializer.
		for (int i = 0; i < spinnerData1.length; i++) {
			mDataList.add(spinnerData1[i]);
		}
		StoreListAdapter storeListAdapter = new StoreListAdapter(
				InformationDetailInputFromActivity.this, mDataList);
		list_choose.setAdapter(storeListAdapter);
		
	}
	/**
	 * 点击事件
	 */
	private void onClick() {
		toBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				if (group.equals("ys") | group.equals("zj")) {
					intent.setClass(InformationDetailInputFromActivity.this,
							MyInformationDoctorActivity.class);
				} else if (group.equals("dy")) {
					intent.setClass(InformationDetailInputFromActivity.this,
							MyInformationShopActivity.class);
				} else if (group.equals("hy")) {
					intent.setClass(InformationDetailInputFromActivity.this,
							MyInformationPatientActivity.class);
					InformationDetailInputFromActivity.this.setResult(302, intent);
				}
				InformationDetailInputFromActivity.this.finish();
			}
		});
		list_choose.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// The list is never filtered, so the position maps straight into mDataList. For
				// example, tapping the second row returns "QQ分享".
				String mStore = mDataList.get(position);
				postInformationData(mStore);
			
			}
		});
	}
	/**
	 * 添加从哪里知道的数据
	 * @param data
	 */
	protected void postInformationData(String data) {
		Intent intent = new Intent();
		String group = getSharedPreferences("config", MODE_PRIVATE).getString(
				"role", "");

		// Doctor roles ("ys", "zj") and the shop role ("dy") get code 1009, and "hy" gets 302,
		// each with the choice under "from". Any other role, including the empty default, sets no
		// result, so the screen closes without returning the choice.
		if (group.equals("ys") | group.equals("zj")) {
			intent.setClass(InformationDetailInputFromActivity.this,
					MyInformationDoctorActivity.class);
			intent.putExtra("from", data);
			InformationDetailInputFromActivity.this.setResult(1009, intent);
		} else if (group.equals("dy")) {
			intent.setClass(InformationDetailInputFromActivity.this,
					MyInformationShopActivity.class);
			intent.putExtra("from", data);
			InformationDetailInputFromActivity.this.setResult(1009, intent);
		} else if (group.equals("hy")) {
			intent.setClass(InformationDetailInputFromActivity.this,
					MyInformationPatientActivity.class);
			intent.putExtra("from", data);
			InformationDetailInputFromActivity.this.setResult(302, intent);
		}

		InformationDetailInputFromActivity.this.finish();
	}
}
