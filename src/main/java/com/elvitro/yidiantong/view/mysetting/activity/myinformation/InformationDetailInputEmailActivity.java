/*
 * Edits the user's email address. On confirm, the field's text is checked with
 * CheckHelper.isEmail. Only an accepted value is sent back to the calling screen, under the
 * "email" extra with result code 1002; a rejected value shows a long toast and keeps the screen
 * open for correction. The back button finishes without setting any result. The role stored under
 * "role" in the "config" preferences picks which profile activity class the returned intent names.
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
import com.elvitro.yidiantong.helper.CheckHelper;
import com.elvitro.yidiantong.view.mysetting.activity.MyInformationDoctorActivity;
import com.elvitro.yidiantong.view.mysetting.activity.MyInformationPatientActivity;
import com.elvitro.yidiantong.view.mysetting.activity.MyInformationShopActivity;

/**
 * 个人中心-个人信息-邮箱编辑
 */
public class InformationDetailInputEmailActivity extends BaseActivity {
	private EditText editName;
	private RelativeLayout toBack;
	private TextView sure;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_information_item_email_edit);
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

				// Same role mapping as the confirm path: "ys" or "zj" go to doctor, "dy" goes to
				// shop, and anything else goes to patient.
				if (group.equals("ys") | group.equals("zj")) {
					intent.setClass(
							InformationDetailInputEmailActivity.this,
							MyInformationDoctorActivity.class);
				} else if (group.equals("dy")) {
					intent.setClass(
							InformationDetailInputEmailActivity.this,
							MyInformationShopActivity.class);
				} else {
					intent.setClass(
							InformationDetailInputEmailActivity.this,
							MyInformationPatientActivity.class);
				}
				
				// Finishing without setResult leaves the default canceled result, so no email is
				// handed back.
				InformationDetailInputEmailActivity.this.finish();
			}
		});
		sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String id = getSharedPreferences("config", MODE_PRIVATE)
						.getString("id", "");
				// The text is passed on untrimmed. Whether surrounding spaces are accepted is up
				// to CheckHelper.isEmail.
				String data = editName.getText().toString();
				if (CheckHelper.isEmail(data)) {
					String group = getSharedPreferences("config",
							MODE_PRIVATE).getString("role", "");
					postInformationData(id,data,group);
				}else{
					Toast.makeText(InformationDetailInputEmailActivity.this, "请输入正确邮箱格式", Toast.LENGTH_LONG).show();
				}
			}
		});
	}
	/**
	 * 添加数据
	 */
	protected void postInformationData(String id,
			String data,String group) {
		Intent intent = new Intent();

		// An empty or unknown role falls through to the patient profile class.
		if (group.equals("ys") | group.equals("zj")) {
			intent.setClass(
					InformationDetailInputEmailActivity.this,
					MyInformationDoctorActivity.class);
		} else if (group.equals("dy")) {
			intent.setClass(
					InformationDetailInputEmailActivity.this,
					MyInformationShopActivity.class);
		} else {
			intent.setClass(
					InformationDetailInputEmailActivity.this,
					MyInformationPatientActivity.class);
		}
		intent.putExtra("email", data);
		// Result code 1002 carries the "email" extra. setResult delivers the intent to the
		// activity that started this one for a result, whatever class was set above.
		InformationDetailInputEmailActivity.this.setResult(1002, intent);
		InformationDetailInputEmailActivity.this.finish();

	}
}
