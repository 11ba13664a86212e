/*
 * Edits the user's name and, on confirm, returns it under the "name" extra with result code 1001.
 * Confirmation is refused with a short toast when the field is blank after trimming. Otherwise the
 * untrimmed text is sent, so " abc " comes back with its spaces. The back button closes without a
 * result, and the role in the "config" preferences selects the profile class named on the returned
 * intent.
 */
package com.elvitro.yidiantong.view.mysetting.activity.myinformation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.application.BaseActivity;
import com.elvitro.yidiantong.view.mysetting.activity.MyInformationDoctorActivity;
import com.elvitro.yidiantong.view.mysetting.activity.MyInformationPatientActivity;
import com.elvitro.yidiantong.view.mysetting.activity.MyInformationShopActivity;

/**
 * 个人中心-个人信息-姓名编辑
 */
public class InformationDetailInputNameActivity extends BaseActivity {
	private EditText editName;
	private RelativeLayout toBack;
	private TextView sure;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the same layout as the hospital editor, so the only differences are the extra key
		// and the result code.
		setContentView(R.layout.my_information_item_edit);
		editName = (EditText) findViewById(R.id.editText_name);
		toBack = (RelativeLayout) findViewById(R.id.my_back);
		sure = (TextView) findViewById(R.id.sure);
		onClick();
	}
	/**
	 * 点击监听
	 */
	private void onClick() {
		toBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				String group = getSharedPreferences("config", MODE_PRIVATE).getString("role", "");
				if (group.equals("ys") | group.equals("zj")) {
					intent.setClass(InformationDetailInputNameActivity.this,
							MyInformationDoctorActivity.class);
				} else if (group.equals("dy")) {
					intent.setClass(InformationDetailInputNameActivity.this,
							MyInformationShopActivity.class);
				} else {
					intent.setClass(InformationDetailInputNameActivity.this,
							MyInformationPatientActivity.class);
				}
				
				// Ends with the default canceled result because no setResult call is made on this
				// path.
				InformationDetailInputNameActivity.this.finish();
			}
		});
		sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String id = getSharedPreferences("config", MODE_PRIVATE)
						.getString("id", "");
				// Trim is used only for this check. Input made only of spaces is rejected, but
				// accepted input keeps its original spacing.
				if (!editName.getText().toString().trim().equals("")) {
					String data = editName.getText().toString();
					String group = getSharedPreferences("config",
							MODE_PRIVATE).getString("role", "");
					postInformationData(id, data, group);
				}else{
					Toast.makeText(InformationDetailInputNameActivity.this, "请输入后再保存", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	/**
	 * 添加姓名
	 */
	protected void postInformationData(String id, String data, String group) {
		Intent intent = new Intent();
		// "ys" or "zj" map to doctor and "dy" to shop; any other role, including the empty
		// default, maps to patient.
		if (group.equals("ys") | group.equals("zj")) {
			intent.setClass(InformationDetailInputNameActivity.this,
					MyInformationDoctorActivity.class);
		} else if (group.equals("dy")) {
			intent.setClass(InformationDetailInputNameActivity.this,
					MyInformationShopActivity.class);
		} else {
			intent.setClass(InformationDetailInputNameActivity.this,
					MyInformationPatientActivity.class);
		}
		intent.putExtra("name", data);
		// Result code 1001 carries the "name" extra. setResult delivers the intent to the activity
		// that started this one for a result, not to the class set above.
		InformationDetailInputNameActivity.this.setResult(1001, intent);
		InformationDetailInputNameActivity.this.finish();
	}
}
