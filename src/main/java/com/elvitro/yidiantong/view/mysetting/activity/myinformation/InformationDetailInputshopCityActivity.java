/*
 * A city picker that shows the city passed in as "nowCity", requests the city list from the
 * server, flattens its A to Z letter groups into one list of names and hands it to
 * CityPinyinAdapter for an expandable list with a side letter bar. A city can be picked from four
 * fixed text views or from any child row. Either way the pick is written into city_now_tv and
 * sureToBack is called, which reads the user id and role from the "config" preferences and passes
 * them to saveInformationData. That method returns the city as a result keyed by role and
 * finishes. The letter bar listener reads pinyinAdapter, which exists only after the network
 * callback has built it.
 */
package com.elvitro.yidiantong.view.mysetting.activity.myinformation;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.application.BaseActivity;
import com.elvitro.yidiantong.bean.CityEntity;
import com.elvitro.yidiantong.custom.NewAssortView;
import com.elvitro.yidiantong.view.health.util.Util;
import com.elvitro.yidiantong.view.mysetting.activity.MyInformationDoctorActivity;
import com.elvitro.yidiantong.view.mysetting.activity.MyInformationPatientActivity;
import com.elvitro.yidiantong.view.mysetting.activity.MyInformationShopActivity;
import com.elvitro.yidiantong.view.mysetting.adapter.CityPinyinAdapter;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * @purpose 地区选择(修改信息-药店)
 */
public class InformationDetailInputshopCityActivity extends BaseActivity {

	private RelativeLayout toBack;
	private EditText editName;
	private TextView city_now_tv;
	private ExpandableListView Expand_group_list;
	private NewAssortView letterButton;
	/**
	 * Filled once by getInformationData in A to Z group order, then handed to the adapter as its
	 * only data.
	 */
	private ArrayList<String> citys = new ArrayList<String>();// 城市名称
	private CityPinyinAdapter pinyinAdapter;
	private TextView tv_bj;
	private TextView tv_tj;
	private TextView tv_sh;
	private TextView tv_cq;
	/**
	 * Hidden only when a successful response has been turned into the list.
	 */
	private ProgressBar m_progressbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initfind must run first, because initView writes city_now_tv and starts the load whose
		// callback uses the list view, progress bar and letter bar.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_information_item_edit_selectletter);
		initfind();
		initView();
		onClick();
	}

	private void initfind() {
		editName = (EditText) findViewById(R.id.editText_name);
		toBack = (RelativeLayout) findViewById(R.id.my_back);
		Expand_group_list = (ExpandableListView) findViewById(R.id.chat_groupmaillist_list);
		letterButton = (NewAssortView) findViewById(R.id.chat_groupmaillist_assortview);
		city_now_tv = (TextView) findViewById(R.id.city_now);
		tv_bj = (TextView) findViewById(R.id.tv_bj);
		tv_tj = (TextView) findViewById(R.id.tv_tj);
		tv_sh = (TextView) findViewById(R.id.tv_sh);
		tv_cq = (TextView) findViewById(R.id.tv_cq);
		m_progressbar = (ProgressBar) findViewById(R.id.m_progressbar);
	}
	//显示传入的当前城市并获取城市列表
	private void initView() {
		String nowCity = getIntent().getStringExtra("nowCity");
		city_now_tv.setText(nowCity);
		getInformationData();
	}

	private void onClick() {
		// 返回
		toBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				SharedPreferences sp2 = getSharedPreferences(
						"config", MODE_PRIVATE);
				String group = sp2.getString("role", "");
				if (group.equals("ys")|group.equals("zj")) {
					intent.setClass(InformationDetailInputshopCityActivity.this,
							MyInformationDoctorActivity.class);
				} else if (group.equals("dy")) {
					intent.setClass(InformationDetailInputshopCityActivity.this,
							MyInformationShopActivity.class);
				} else if (group.equals("hy")) {
					intent.setClass(InformationDetailInputshopCityActivity.this,
							MyInformationPatientActivity.class);
				}
				// No setResult is called here, so the caller gets the default canceled result and
				// no city.
				finish();
			}
		});
		//北京
		tv_bj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The returned city is whatever text the layout shows on this view, not a fixed
				// value.
				String tv_bjText = tv_bj.getText().toString();
				city_now_tv.setText(tv_bjText);
				sureToBack();
			}
		});
		//天津
		tv_tj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String tv_tjText = tv_tj.getText().toString();
				city_now_tv.setText(tv_tjText);
				sureToBack();
			}
		});
		//上海
		tv_sh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String tv_shText = tv_sh.getText().toString();
				city_now_tv.setText(tv_shText);
				sureToBack();
			}
		});
		//重庆
		tv_cq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String tv_cqtext = tv_cq.getText().toString();
				city_now_tv.setText(tv_cqtext);
				sureToBack();
			}
		});
		//右边导航
		letterButton.setOnTouchAssortListener(new NewAssortView.OnTouchAssortListener() {
					// The bubble view is inflated once per listener and reused; only the
					// PopupWindow around it is created and dropped per touch.
					View layoutView = LayoutInflater.from(InformationDetailInputshopCityActivity.this)
							.inflate(R.layout.chat_groupmaillist_group_alertmenu, null);
					TextView text = (TextView) layoutView.findViewById(R.id.chat_groupmaillist_group_alertmenu_content);
					PopupWindow popupWindow;

					@Override
					public void onTouchAssortListener(String str) {
						// The key is looked up in the adapter's hash list; -1 means no group has
						// that letter, and the list is then left where it is.
						int index = pinyinAdapter.getAssort().getHashList().indexOfKey(str);
						if (index != -1) {
							Expand_group_list.setSelectedGroup(index);
						}
						// While a finger stays on the bar the window already exists and only its
						// text changes; the first touch builds an 80 x 80 dp window centered on
						// the decor view.
						if (popupWindow != null) {
							text.setText(str);
						} else {// 这里我们创建一个窗体，当然内容可以随便你，可以是一个ListView也可以采用SurfaceView
							popupWindow = new PopupWindow(layoutView,
									Util.dip2px(InformationDetailInputshopCityActivity.this, 80),
									Util.dip2px(InformationDetailInputshopCityActivity.this, 80), false);
							popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER,
									0, 0);
						}
						text.setText(str);
					}

					@Override
					public void onTouchAssortUP() {
						if (popupWindow != null) {
							popupWindow.dismiss();
						}
						// Resetting to null makes the next touch build and show a fresh window.
						popupWindow = null;
					}
				});
		//列表子目录点击
		Expand_group_list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
					@Override
					public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
						// The child object's toString is taken as the city name shown and
						// returned.
						String s = pinyinAdapter.getChild(groupPosition,childPosition).toString();
						city_now_tv.setText(s);
						sureToBack();
						// Returning true marks the click as handled.
						return true;
					}
				});

	}

	/**
	 * 确定所选城市并返回
	 */
	private void sureToBack() {
		// The city comes from city_now_tv, so every caller sets that text first; the id and role
		// are read from the same "config" preferences.
		SharedPreferences sp_id = getSharedPreferences("config",
				MODE_PRIVATE);
		String mid = sp_id.getString("id","");
		String data = city_now_tv.getText().toString();
		SharedPreferences sp2 = getSharedPreferences("config", MODE_PRIVATE);
		String group = sp2.getString("role","");
		saveInformationData(mid,data,group);

	}

	/**
	 * 封装保存的数据
	 */
	protected void saveInformationData(String id, String data, String group) {
		// The result code depends on the role: "ys", "zj" and "dy" get 1008 and "hy" gets 303,
		// each with the city under "city". For example, role "hy" and city "上海" give result 303
		// with city=上海. Any other role, including the empty default when none is saved, sets no
		// result but still finishes.
		Intent intent = new Intent();
		//保存信息
		if (group.equals("ys")|group.equals("zj")) {
			intent.setClass(InformationDetailInputshopCityActivity.this,
					MyInformationDoctorActivity.class);
			intent.putExtra("city", data);
			setResult(1008, intent);
		} else if (group.equals("dy")) {
			intent.setClass(InformationDetailInputshopCityActivity.this,
					MyInformationShopActivity.class);
			intent.putExtra("city", data);
			setResult(1008, intent);
		} else if (group.equals("hy")) {
			intent.setClass(InformationDetailInputshopCityActivity.this,
					MyInformationPatientActivity.class);
			intent.putExtra("city", data);
			setResult(303, intent);
		}
		finish();
	}

	/**
	 * 获取城市列表
	 */
	private void getInformationData() {
		RequestParams params = new RequestParams();
		HttpUtils httpUtils = new HttpUtils(10000);
		// The POST has no body parameters; HttpUtils is given a 10000 ms timeout.
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.clinic-portal.example/m/collect/mycity",
				params, new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result;
						// A response counts as a success when its text contains "200" anywhere.
						// Otherwise the callback does nothing, so the progress bar stays up and
						// the list stays empty.
						if(result.contains("200")){
                            // CityEntity has one getter per letter A to Z; any of these lists may
                            // be null, which is why each is checked before use.
                            CityEntity cityEntity = JSON.parseObject(result, CityEntity.class);
                            List<CityEntity.DataEntity.AEntity> a = cityEntity.getData().getA();
                            List<CityEntity.DataEntity.BEntity> b = cityEntity.getData().getB();
                            List<CityEntity.DataEntity.CEntity> c = cityEntity.getData().getC();
                            List<CityEntity.DataEntity.DEntity> d = cityEntity.getData().getD();
                            List<CityEntity.DataEntity.EEntity> e = cityEntity.getData().getE();
                            List<CityEntity.DataEntity.FEntity> f = cityEntity.getData().getF();
                            List<CityEntity.DataEntity.GEntity> g = cityEntity.getData().getG();
                            List<CityEntity.DataEntity.HEntity> h = cityEntity.getData().getH();
                            List<CityEntity.DataEntity.IEntity> i = cityEntity.getData().getI();
                            List<CityEntity.DataEntity.JEntity> j = cityEntity.getData().getJ();
                            List<CityEntity.DataEntity.KEntity> k = cityEntity.getData().getK();
                            List<CityEntity.DataEntity.LEntity> l = cityEntity.getData().getL();
                            List<CityEntity.DataEntity.MEntity> m = cityEntity.getData().getM();
                            List<CityEntity.DataEntity.NEntity> n = cityEntity.getData().getN();
                            List<CityEntity.DataEntity.OEntity> o = cityEntity.getData().getO();
                            List<CityEntity.DataEntity.PEntity> p = cityEntity.getData().getP();
                            List<CityEntity.DataEntity.QEntity> q = cityEntity.getData().getQ();
                            List<CityEntity.DataEntity.REntity> r = cityEntity.getData().getR();
                            List<CityEntity.DataEntity.SEntity> s = cityEntity.getData().getS();
                            List<CityEntity.DataEntity.TEntity> t = cityEntity.getData().getT();
                            List<CityEntity.DataEntity.UEntity> u = cityEntity.getData().getU();
                            List<CityEntity.DataEntity.VEntity> v = cityEntity.getData().getV();
                            List<CityEntity.DataEntity.WEntity> w = cityEntity.getData().getW();
                            List<CityEntity.DataEntity.XEntity> x = cityEntity.getData().getX();
                            List<CityEntity.DataEntity.YEntity> y = cityEntity.getData().getY();
                            List<CityEntity.DataEntity.ZEntity> z = cityEntity.getData().getZ();
							// The letters are appended in order and null letters are skipped. For
							// example, A with 2 names, B null and C with 1 name leaves citys
							// holding 3 names, the A names first.
							if(a!=null){
								for (int cityA=0;cityA<a.size();cityA++){
									citys.add(a.get(cityA).getName());
								}
							}
							if(b!=null){
								for (int cityB=0;cityB<b.size();cityB++){
									citys.add(b.get(cityB).getName());
								}
							}
							if(c!=null){
								for (int cityC=0;cityC<c.size();cityC++){
									citys.add(c.get(cityC).getName());
								}
							}
							if(d!=null){
								for (int cityD=0;cityD<d.size();cityD++){
									citys.add(d.get(cityD).getName());
								}
							}
							if(e!=null){
								for (int cityE=0;cityE<e.size();cityE++){
									citys.add(e.get(cityE).getName());
								}
							}
							if(f!=null){
								for (int cityF=0;cityF<f.size();cityF++){
									citys.add(f.get(cityF).getName());
								}
							}
							if(g!=null){
								for (int cityG=0;cityG<g.size();cityG++){
									citys.add(g.get(cityG).getName());
								}
							}
							if(h!=null){
								for (int cityH=0;cityH<h.size();cityH++){
									citys.add(h.get(cityH).getName());
								}
							}
							if(i!=null){
								for (int cityI=0;cityI<i.size();cityI++){
									citys.add(i.get(cityI).getName());
								}
							}
							if(j!=null){
								for (int cityJ=0;cityJ<j.size();cityJ++){
									citys.add(j.get(cityJ).getName());
								}
							}
							if(k!=null){
								for (int cityK=0;cityK<k.size();cityK++){
									citys.add(k.get(cityK).getName());
								}
							}
							if(l!=null){
								for (int cityL=0;cityL<l.size();cityL++){
									citys.add(l.get(cityL).getName());
								}
							}
							if(m!=null){
								for (int cityM=0;cityM<m.size();cityM++){
									citys.add(m.get(cityM).getName());
								}
							}
							if(n!=null){
								for (int cityN=0;cityN<n.size();cityN++){
									citys.add(n.get(cityN).getName());
								}
							}
							if(o!=null){
								for (int cityO=0;cityO<o.size();cityO++){
									citys.add(o.get(cityO).getName());
								}
							}
							if(p!=null){
								for (int cityP=0;cityP<p.size();cityP++){
									citys.add(p.get(cityP).getName());
								}
							}
							if(q!=null){
								for (int cityQ=0;cityQ<q.size();cityQ++){
									citys.add(q.get(cityQ).getName());
								}
							}
							if(r!=null){
								for (int cityR=0;cityR<r.size();cityR++){
									citys.add(r.get(cityR).getName());
								}
							}
							if(s!=null){
								for (int cityS=0;cityS<s.size();cityS++){
									citys.add(s.get(cityS).getName());
								}
							}
							if(t!=null){
								for (int cityT=0;cityT<t.size();cityT++){
									citys.add(t.get(cityT).getName());
								}
							}
							if(u!=null){
								for (int cityU=0;cityU<u.size();cityU++){
									citys.add(u.get(cityU).getName());
								}
							}
							if(v!=null){
								for (int cityV=0;cityV<v.size();cityV++){
									citys.add(v.get(cityV).getName());
								}
							}
							if(w!=null){
								for (int cityW=0;cityW<w.size();cityW++){
									citys.add(w.get(cityW).getName());
								}
							}
							if(x!=null){
								for (int cityX=0;cityX<x.size();cityX++){
									citys.add(x.get(cityX).getName());
								}
							}
							if(y!=null){
								for (int cityY=0;cityY<y.size();cityY++){
									citys.add(y.get(cityY).getName());
								}
							}
							if(z!=null){
								for (int cityZ=0;cityZ<z.size();cityZ++){
									citys.add(z.get(cityZ).getName());
								}
							}

                            Log.e("******",citys.size()+"");
							// The adapter does the grouping of the flat list, and its group count
							// drives the expansion loop below.
							pinyinAdapter = new CityPinyinAdapter(InformationDetailInputshopCityActivity.this, citys);
							Expand_group_list.setAdapter(pinyinAdapter);
							int groupCount = pinyinAdapter.getGroupCount();
							// Expanding every group shows all cities without the user opening each
							// header.
							for (int groupIndex = 0; groupIndex < groupCount; groupIndex++) {
								Expand_group_list.expandGroup(groupIndex);
							}
							// The letter bar is shown only now, once pinyinAdapter exists for its
							// touch listener to read.
							m_progressbar.setVisibility(View.GONE);
							letterButton.setVisibility(View.VISIBLE);
						}
					}

					@Override
					public void onFailure(HttpException e, String s) {
						// A failure is only logged; the progress bar stays and no list is shown.
						Log.e("====","城市列表请求失败");
					}
				});
	}

}
