/*
 * Screen with a title, a scan area and a grid of scanned results. Tapping the scan area opens
 * MipcaActivityCapture for a result; on success the "result" string extra is URL-decoded as UTF-8,
 * added to the end of numbers, and the list is given to the grid adapter. Every scan adds a new
 * entry, so the same value can appear more than once.
 */
package com.elvitro.yidiantong.extra;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvitro.yidiantong.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class ZhiLiangMainActivity extends Activity{
	
	private TextView titleName;
	private RelativeLayout qrscanLayout;
	private GridView mGridView;
	private List<String> numbers = new ArrayList<String>();
	private ZhiLiangGridViewAdapter adapter;
	/**
	 * Sent with the scan request and matched in onActivityResult to tell its reply apart.
	 */
	private final static int SCANNIN_GREQUEST_CODE = 99;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhiliang_main_activity);
		initView();
	}
	
	private void initView(){
		titleName = (TextView) findViewById(R.id.title_name);
		qrscanLayout = (RelativeLayout) findViewById(R.id.qrscan_layout);
		mGridView = (GridView) findViewById(R.id.qr_gridview);
		adapter = new ZhiLiangGridViewAdapter(this, numbers);
		mGridView.setAdapter(adapter);
		titleName.setText(getResources().getString(R.string.main_zhuizong));
		qrscanLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(ZhiLiangMainActivity.this, MipcaActivityCapture.class);
				startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		String string = "";
		switch (requestCode) {
		case SCANNIN_GREQUEST_CODE:
			// A cancelled or failed scan leaves the grid as it was.
			if (resultCode == RESULT_OK) {
				// On RESULT_OK the returned Intent is expected to carry extras; a null data or
				// bundle would throw here.
				Bundle bundle = data.getExtras();
				string = bundle.getString("result");
				Log.e("ZhiLiangMainActivity", "result : " + string);
				try {
					// Decodes escapes and plus signs: "a%2Bb+c" becomes "a+b c". UTF-8 is always
					// supported, but a broken escape such as "%zz" throws
					// IllegalArgumentException, which is not caught here.
					string = URLDecoder.decode(string, "UTF-8");
					refreshGridView(string);
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				
			}
			break;
		}
	}
	
	private void refreshGridView(String string){
		if(numbers == null){
			numbers = new ArrayList<String>();
		}
		numbers.add(string);
		// The same list object is handed over each time, holding every scan in order.
		adapter.setData(numbers);
	}
}
