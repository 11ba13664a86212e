/*
 * A chain store picker that reads "city" (北京 when absent) and "comapnyName" from the launching
 * intent and posts both to the server's store list. The response fills two parallel lists of store
 * ids and names, and the names are shown through StoreListAdapter. Tapping row n returns the id
 * and name at index n, plus the company name, as result 1011. The role saved in the "config"
 * preferences only picks the class set on the result intent.
 */
package com.elvitro.yidiantong.view.mysetting.activity.myinformation;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.application.BaseActivity;
import com.elvitro.yidiantong.bean.StoreDetailsEntity;
import com.elvitro.yidiantong.view.mysetting.activity.MyInformationDoctorActivity;
import com.elvitro.yidiantong.view.mysetting.activity.MyInformationPatientActivity;
import com.elvitro.yidiantong.view.mysetting.activity.MyInformationShopActivity;
import com.elvitro.yidiantong.view.mysetting.adapter.StoreListAdapter;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * @purpose 第二地址——连锁店列表(修改信息-药店)
 */
public class InformationDetailInputshopStore2Activity extends BaseActivity {

	private RelativeLayout toBack;
	private TextView sure;
	private ListView store_list;
	private String city;
	/**
	 * Kept parallel with companyNameList: index i of both lists describes the same store, and a
	 * row position indexes both.
	 */
	private ArrayList<String> companyIDList = new ArrayList<>();//连锁店Id
	private ArrayList<String> companyNameList = new ArrayList<>();//连锁店名称
	private ProgressBar progressBar_store;
	/**
	 * Sent as the "companyName" request parameter and returned unchanged under "storeCompnyName".
	 */
	private String mComapnyName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_information_item_edit_select);
		initfind();
		initView();
		onClick();
	}

	private void initfind() {
		toBack = (RelativeLayout) findViewById(R.id.my_back);
		sure = (TextView) findViewById(R.id.sure);
		store_list = (ListView) findViewById(R.id.stores_detail_list);
		progressBar_store = (ProgressBar) findViewById(R.id.store_progressbar);
	}

	private void initView() {
		//获取参数
		city = getIntent().getStringExtra("city");
		mComapnyName = getIntent().getStringExtra("comapnyName");
		Log.d("====",city+"获取的城市信息");
		// A missing extra would send a null city, so 北京 is used instead.
		if(city == null){
			//连锁店列表获取不到城市，则默认为北京市
			city = "北京";
		}
		getStoreList();
	}

	private void onClick() {
		//返回
		toBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		//连锁店列表点击事件
		store_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//连锁店id
				String storeId = companyIDList.get(position);
				//连锁店名称
				String storeName = companyNameList.get(position);
				// The row position indexes both lists, so it only matches the right store while
				// they stay in step with the adapter's rows.
				saveInformationData(storeId,storeName);
			}
		});
	}

	/**
	 * 获取连锁店列表
	 */
	private void getStoreList() {
		// Both success branches hide the spinner, but a failure only shows a toast and leaves it
		// visible.
		progressBar_store.setVisibility(View.VISIBLE);
		RequestParams params = new RequestParams();
		params.addBodyParameter("city",city);
		//连锁店公司名称
		params.addBodyParameter("companyName",mComapnyName);
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "https://www.clinic-portal.example/m/login/getStoreList", params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				// Success is any response text containing "200"; anything else shows the no-data
				// layout instead of a list.
				if(result.contains("200")){
					StoreDetailsEntity storesEntity = JSON.parseObject(result, StoreDetailsEntity.class);
					List<StoreDetailsEntity.DataEntity> data = storesEntity.getData();
					if(companyIDList!=null){
						companyIDList.clear();
					}
					// Each entry appends its id and store name at the same index of the two lists.
					for(StoreDetailsEntity.DataEntity listEntity:data){
						//公司ID
						String companyId = listEntity.getId();
						//连锁店名称
						String storeName = listEntity.getStoreName();
						companyIDList.add(companyId);
						companyNameList.add(storeName);
					}
					Log.d("====",companyIDList.size()+"获取的连锁店的个数");
					progressBar_store.setVisibility(View.GONE);
					//连锁店列表适配器
					StoreListAdapter storeListAdapter = new StoreListAdapter(InformationDetailInputshopStore2Activity.this, companyNameList);
					// The adapter receives names only; ids stay in the activity for the click
					// lookup.
					store_list.setAdapter(storeListAdapter);
				}else{
					findViewById(R.id.layout_nodata).setVisibility(View.VISIBLE);
					progressBar_store.setVisibility(View.GONE);
				}
			}

			@Override
			public void onFailure(HttpException e, String s) {
				Toast.makeText(InformationDetailInputshopStore2Activity.this, "服务器正在维护请稍后再试", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 保存连锁店数据
	 */
	protected void saveInformationData(String storeId, String storeName) {
		Intent intent = new Intent();
		//保存信息
		SharedPreferences sp2 = InformationDetailInputshopStore2Activity.this.getSharedPreferences(
				"config", MODE_PRIVATE);
		String group = sp2.getString("role", "");
		// "ys" or "zj" sets the doctor class, "dy" the shop class, and every other role, including
		// the empty default, the patient class.
		if (group.equals("ys")|group.equals("zj")) {
			intent.setClass(InformationDetailInputshopStore2Activity.this, MyInformationDoctorActivity.class);
		} else if (group.equals("dy")) {
			intent.setClass(InformationDetailInputshopStore2Activity.this, MyInformationShopActivity.class);
		} else {
			intent.setClass(InformationDetailInputshopStore2Activity.this, MyInformationPatientActivity.class);
		}

		intent.putExtra("store2", storeName);
		intent.putExtra("storeId", storeId);
		intent.putExtra("storeCompnyName",mComapnyName);
		// Unlike the city screen, every role gets result 1011, with the store name under "store2"
		// and the id under "storeId".
		setResult(1011, intent);
		finish();
	}
}
