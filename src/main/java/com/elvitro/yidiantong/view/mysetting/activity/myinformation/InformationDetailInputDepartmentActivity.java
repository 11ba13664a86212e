/*
 * Shows a fixed list of department names in a ListView and lets the user narrow it by typing in a
 * search box; tapping a row returns that name to the calling screen and closes this one. onCreate
 * inflates the layout and findinit binds the views; initView then fills mDataList from
 * spinnerData1, and onClick wires the handlers. mDataList is the one list behind the adapter. The
 * search watcher rebuilds it, and the item listener reads from it by position, so a tap always
 * matches the rows last rendered by toAdapter. The back button closes without returning a
 * department.
 */
package com.elvitro.yidiantong.view.mysetting.activity.myinformation;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.application.BaseActivity;
import com.elvitro.yidiantong.view.mysetting.activity.MyInformationDoctorActivity;
import com.elvitro.yidiantong.view.mysetting.activity.MyInformationPatientActivity;
import com.elvitro.yidiantong.view.mysetting.activity.MyInformationShopActivity;
import com.elvitro.yidiantong.view.mysetting.adapter.StoreListAdapter;

import java.util.ArrayList;

/**
 * 个人中心-个人信息-所属科室-搜索填写
 */
public class InformationDetailInputDepartmentActivity extends BaseActivity {
	private RelativeLayout toBack;
	private ListView list_choose;
	private EditText et_search;
	private TextView sure;
	private String mid, group;
	/**
	 * Master list of choices. Searches filter against it and never change it, so clearing the
	 * search box can always restore every entry.
	 */
	private String[] spinnerData1 = { "呼吸内科", "内分泌科", "神经内科", "肾内科", "消化内科", "血液科", "风湿免疫科", "消化科", "中医科", 
			"老年科", "心内科", "肝胆外科", "脊柱外科", "泌尿外科", "普外科", "神经外科", "胸外科", "骨科", "麻醉科", "头颈外科",
			"肛肠外科", "乳腺甲状腺外科", "整形美容科", "心外科", "血管外科", "产科", "儿科", "妇科", "计划生育与生殖医学科", 
			"眼科", "口腔科", "皮肤科", "耳鼻喉科", "病理科", "超声诊断室", "放射科", "放疗科", "检验科", "检验科", "电镜室", "核医学科", "输血科",
			"药剂科", "急诊科", "康复科", "预防保健科", "肿瘤科", "男科", "其它科室" };
	/**
	 * Rows currently shown. The list is rebuilt on every text change and read directly by the
	 * list's click position.
	 */
	private ArrayList<String> mDataList = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_information_item_spinner);
		findinit();
	}

	private void findinit() {
		toBack = (RelativeLayout) findViewById(R.id.my_back);
		sure = (TextView) findViewById(R.id.sure);
		list_choose = (ListView) findViewById(R.id.list_choose);
		et_search = (EditText) findViewById(R.id.et_search);
		initView();
		onClick();
	}

	/**
	 * 初始化信息
	 */
	private void initView() {
		mid = getSharedPreferences("config", MODE_PRIVATE).getString("id", "");
		group = getSharedPreferences("config", MODE_PRIVATE).getString("role",
				"");
		// Cleared first so that refilling does not append a second copy of the choices.
		mDataList.clear();
		for (int i = 0; i < spinnerData1.length; i++) {
			mDataList.add(spinnerData1[i]);
		}
		toAdapter();

	}

	/**
	 * 点击事件
	 */
	private void onClick() {
		toBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				String group = getSharedPreferences("config", MODE_PRIVATE)
						.getString("role", "");

				// Roles "ys" and "zj" map to the doctor profile and "dy" to the shop profile.
				// Every other value, including the empty default, maps to the patient profile.
				if (group.equals("ys") | group.equals("zj")) {
					intent.setClass(InformationDetailInputDepartmentActivity.this,
							MyInformationDoctorActivity.class);
				} else if (group.equals("dy")) {
					intent.setClass(InformationDetailInputDepartmentActivity.this,
							MyInformationShopActivity.class);
				} else {
					intent.setClass(InformationDetailInputDepartmentActivity.this,
							MyInformationPatientActivity.class);
				}

				// No setResult call comes before this, so the activity ends with the default
				// canceled result and no department extra.
				InformationDetailInputDepartmentActivity.this.finish();
			}
		});
		/**
		 * 搜索监听
		 */
		et_search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				try {
					// Trimmed so that input made only of spaces counts as empty and restores the
					// full list instead of searching for spaces.
					String serarchName = s.toString().trim();
					if (TextUtils.isEmpty(serarchName)) {
						mDataList.clear();
						for (int i = 0; i < spinnerData1.length; i++) {
							mDataList.add(spinnerData1[i]);
						}
						toAdapter();
					} else {
						// For example, typing "外科" keeps every entry that contains it, such as
						// "肝胆外科" and "脊柱外科", in their array order.
						SearchContent(serarchName);
					}
				} catch (Exception e) {
					// Exceptions are printed and swallowed, so a failing refresh does not stop
					// further typing from being handled.
					e.printStackTrace();
				}
			}
		});
		list_choose.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes mDataList, the same list given to the adapter. After
				// filtering, it picks the visible row, not the entry at that index in
				// spinnerData1.
				String mStore = mDataList.get(position);
				postInformationData(mStore);
			}
		});
	}

	/**
	 * 刷新listview
	 */
	private void toAdapter() {
		// A new adapter is built on each refresh instead of notifying an existing one; the notify
		// call after setAdapter only signals the new adapter.
		StoreListAdapter storeListAdapter = new StoreListAdapter(
				InformationDetailInputDepartmentActivity.this, mDataList);
		list_choose.setAdapter(storeListAdapter);
		storeListAdapter.notifyDataSetChanged();
	}

	/**
	 * 添加数据
	 */
	protected void postInformationData(String data) {
		Intent intent = new Intent();
		String group = getSharedPreferences("config", MODE_PRIVATE).getString(
				"role", "");
		if (group.equals("ys") | group.equals("zj")) {
			intent.setClass(InformationDetailInputDepartmentActivity.this,
					MyInformationDoctorActivity.class);
		} else if (group.equals("dy")) {
			intent.setClass(InformationDetailInputDepartmentActivity.this,
					MyInformationShopActivity.class);
		} else {
			intent.setClass(InformationDetailInputDepartmentActivity.this,
					MyInformationPatientActivity.class);
		}
		// The chosen name travels under the "department" extra with result code 1004. The class
		// set above does not choose the receiver, because setResult returns the intent to
		// whichever activity started this one for a result.
		intent.putExtra("department", data);
		InformationDetailInputDepartmentActivity.this.setResult(1004, intent);
		InformationDetailInputDepartmentActivity.this.finish();

	}

	/**
	 * 搜索一个
	 * 
	 * @param text 刚填入的
	 */
	@SuppressWarnings("unused")
	public void SearchContent(String text) {
		// Cleared first so that the matches replace the previous results rather than extend them.
		// Matching uses String.contains, so it is a case-sensitive substring test with no ranking.
		mDataList.clear();
		ArrayList<String> dataList = new ArrayList<String>();
		for (int i = 0; i < spinnerData1.length; i++) {
			if (spinnerData1[i].contains(text)) {
				mDataList.add(spinnerData1[i]);
			}
		}
		if (mDataList.size() > 0) {
			toAdapter();
		} else if (mDataList.size() == 0) {
			 // An empty list is still pushed to the adapter so stale rows disappear; the toast
			 // then tells the user that nothing matched.
			 toAdapter();
			Toast.makeText(InformationDetailInputDepartmentActivity.this,
					"没有您所搜索的数据", Toast.LENGTH_SHORT).show();
		}
	}
}
