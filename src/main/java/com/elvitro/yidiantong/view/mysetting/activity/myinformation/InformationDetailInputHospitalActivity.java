/*
 * Edits the user's hospital as free text. When the confirm button is pressed, the text goes back
 * to the caller under the "hospital" extra with result code 1003. Unlike the name and email
 * editors, it is sent without any emptiness or format check, so an empty string is passed through
 * as is. The back button finishes without a result. The role in the "config" preferences picks the
 * profile class named on the returned intent.
 */
package com.elvitro.yidiantong.view.mysetting.activity.myinformation;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.application.BaseActivity;
import com.elvitro.yidiantong.view.mysetting.activity.MyInformationDoctorActivity;
import com.elvitro.yidiantong.view.mysetting.activity.MyInformationPatientActivity;
import com.elvitro.yidiantong.view.mysetting.activity.MyInformationShopActivity;

/**
 * 个人中心-个人信息-医院编辑
 */
public class InformationDetailInputHospitalActivity extends BaseActivity {
	private EditText editName;
	private RelativeLayout toBack;
	private TextView sure;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Shares the my_information_item_edit layout with the name editor; only the extra key and
		// the result code differ.
		setContentView(R.layout.my_information_item_edit);
		editName =(EditText)findViewById(R.id.editText_name);
		toBack =(RelativeLayout)findViewById(R.id.my_back);
		sure =(TextView)findViewById(R.id.sure);
		onClick();
	}
	/**
	 * 点击事件
	 */
	private void onClick(){
		toBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				String group = getSharedPreferences("config",
						MODE_PRIVATE).getString("role", "");
				if (group.equals("ys") | group.equals("zj")) {
					intent.setClass(InformationDetailInputHospitalActivity.this,
							MyInformationDoctorActivity.class);
				} else if (group.equals("dy")) {
					intent.setClass(InformationDetailInputHospitalActivity.this,
							MyInformationShopActivity.class);
				} else {
					intent.setClass(InformationDetailInputHospitalActivity.this,
							MyInformationPatientActivity.class);
				}
				
				// No setResult call comes before finishing, so the caller gets the default
				// canceled result.
				InformationDetailInputHospitalActivity.this.finish();
			}
		});
		sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String id = getSharedPreferences("config", MODE_PRIVATE)
						.getString("id", "");
				// Read untrimmed and unchecked; whatever is in the field is returned.
				String data = editName.getText().toString();
				String group = getSharedPreferences("config",
						MODE_PRIVATE).getString("role", "");
				Log.d("======", id);
				Log.d("======", group);
				postInformationData(id, data,group);
			}
		});
		
	}
	/**
	 *输入后传递数据
	 */
	protected void postInformationData(String id, String data, String group) {
		Intent intent = new Intent();
		// "ys" or "zj" map to doctor and "dy" to shop; every other role, including empty, maps to
		// patient.
		if (group.equals("ys") | group.equals("zj")) {
			intent.setClass(InformationDetailInputHospitalActivity.this,
					MyInformationDoctorActivity.class);
		}else if (group.equals("dy")) {
			intent.setClass(InformationDetailInputHospitalActivity.this,
					MyInformationShopActivity.class);
		}else{
			intent.setClass(InformationDetailInputHospitalActivity.this,
					MyInformationPatientActivity.class);
		}
		intent.putExtra("hospital", data);
		// Result code 1003 carries the "hospital" extra. setResult returns the intent to the
		// activity that started this one, regardless of the class set above.
		InformationDetailInputHospitalActivity.this.setResult(1003, intent);
		InformationDetailInputHospitalActivity.this.finish();
		
	}

}
