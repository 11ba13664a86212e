/*
 * Lazily created singleton that builds a dialog from the dialog_dector_qua layout, stores its
 * views in fields, makes the back button dismiss it, shows it and returns it.
 */
package com.elvitro.yidiantong.extra;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvitro.yidiantong.R;

public class DialogUtil {
	private static DialogUtil instance;
	
	private ImageView img;
	
	private TextView queName;
	
	private TextView queOrg;
	
	private TextView queNum;
	
	private Button backBtn;
	
	/**
	 * Creates the instance on the first call and hands back that same one afterwards.
	 */
	public static DialogUtil getInstance(){
		if(instance == null){
			instance = new DialogUtil();
		}
		return instance;
	}
	
	public Dialog showDectorQuaDialog(Context context){
		final Dialog dialog = new Dialog(context, R.style.commonDialogTheme);
		dialog.setContentView(R.layout.dialog_dector_qua);
		
		// Every call repoints these fields to the newest dialog's views; an older dialog stays
		// reachable only through the reference its caller kept.
		img = (ImageView)dialog.findViewById(R.id.dialog_img);
		queName = (TextView)dialog.findViewById(R.id.dialog_que_name);
		queOrg = (TextView)dialog.findViewById(R.id.dialog_que_org);
		queNum = (TextView)dialog.findViewById(R.id.dialog_number);
		backBtn = (Button)dialog.findViewById(R.id.dialog_backup);
		
		backBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		dialog.show();
		
		// Returned already showing, so a caller can dismiss it later, as
		// HealthDectorDetailActivity does.
		return dialog;
	}
	

}
