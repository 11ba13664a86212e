/*
 * Shows the user's points history in a pull-to-refresh list loaded page by page. jifenDetails
 * posts the user id from the "config" preferences together with pageNum. fastjson parses the
 * reply, and getData appends each record to three parallel lists (description, time, signed
 * amount) and sets a fresh JiFenDetails1Adapter over them. Pull-down clears the lists and resets
 * to page 1, and pull-up moves to the next page. Both go through FinishRefresh, which waits one
 * second off the main thread before requesting.
 */
package com.elvitro.yidiantong.view.mysetting.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.bean.MyJiFenEntity;
import com.elvitro.yidiantong.view.mysetting.adapter.JiFenDetails1Adapter;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class FragmentJiFenList1 extends Fragment{

	private PullToRefreshListView mPullToRefreshListView;

	private View fragment_jifen1;
	/**
	 * Page sent with each request; getData treats page 1 as a reload and clears the lists first.
	 */
	private int pageNum = 1;
	private JiFenDetails1Adapter jifenlistAdapter;
	private List<MyJiFenEntity.UserPointsDetailsEntity.ListEntity>	list;


	/**
	 * Parallel lists: entry i of name, time and count describe the same record.
	 */
	private ArrayList<String	> name   	= new ArrayList<>();
	private ArrayList<String	> time	  = new ArrayList<>();
	private ArrayList<String	> count	  = new ArrayList<>();

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		fragment_jifen1 = inflater.inflate(R.layout.my_jifen_refreshlist, container, false);

		findinit();
		// datainit already requests page 1 and the next line requests it again. Because getData
		// clears on page 1, whichever reply lands last replaces the list rather than doubling it.
		datainit();
		onClick();
		jifenDetails();
		return fragment_jifen1;
	}

	private void findinit() {
		mPullToRefreshListView = (PullToRefreshListView) fragment_jifen1.findViewById(R.id.jifen_detail_list);
	}

	private void datainit() {

		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		ILoadingLayout startLabels = mPullToRefreshListView
				.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel("下拉刷新...");
		startLabels.setRefreshingLabel("正在载入...");
		startLabels.setReleaseLabel("放开刷新...");

		ILoadingLayout endLabels = mPullToRefreshListView
				.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel("上拉刷新...");
		endLabels.setRefreshingLabel("正在载入...");
		endLabels.setReleaseLabel("放开刷新...");

		pageNum = 1;
		jifenDetails();
	}

	private void onClick() {
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				clear();
				pageNum = 1;
				new FinishRefresh().execute();
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				pageNum++;
				new FinishRefresh().execute();
			}
		});

	}
	/**
	 * After a pull gesture it sleeps one second in the background, then on the main thread sends
	 * the request and closes the refresh indicator. The request is asynchronous, so the indicator
	 * closes before the new data arrives.
	 */
	private class FinishRefresh extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The fragment may have been detached during the wait, and jifenDetails needs the
			// activity to read preferences.
			if (getActivity() == null) return;
			jifenDetails();
			mPullToRefreshListView.onRefreshComplete();
		}
	}

	/**
	 * Passes 10,000 ms to HttpUtils as its timeout; if no id is stored, an empty string is sent.
	 */
	public void jifenDetails() {

		/**
		 *查询积分明细
		 */
		HttpUtils http = new HttpUtils(10*1000);
		RequestParams params = new RequestParams();
		SharedPreferences preferences = getActivity().getSharedPreferences(
				"config", Context.MODE_PRIVATE);
		String id = preferences.getString("id", "");
		params.addBodyParameter("id",id);
		params.addBodyParameter("pageNum",pageNum+"");
		http.send(HttpRequest.HttpMethod.POST,
				"https://www.app-backend.example/m/login/getUserPoints",
				params, new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result;
						Log.e("FragmentJifen",result);
						// Any reply whose text contains 200 anywhere is accepted and parsed.
						if(result.contains("200")) {
							MyJiFenEntity entity = JSON.parseObject(result, MyJiFenEntity.class);
							list = entity.getUserPointsDetails().getList();
							getData();
						}
					}

					@Override
					public void onFailure(HttpException e, String s) {

					}
				});
	}

	public void getData(){
		if(list!=null){
			if (pageNum == 1) clear();
			for(int i=0;i<list.size();i++){
				String points	 = list.get(i).getPoints();//积分
				// Points arrive as text: "5" becomes 5.0 and shows as "+5.0", "-3" shows as
				// "-3.0", and zero shows as "0.0" with no sign. Non-numeric text throws
				// NumberFormatException.
				Double aDouble = Double.parseDouble(points);

				if(aDouble > 0 ){
					count.add("+" + aDouble);
				}else{
					count.add("" + aDouble);
				}


				String pointsTime	 = list.get(i).getInsertDate();//积分产生时间
				time.add(pointsTime);
				String	dataReference	 = list.get(i).getDatareference();//积分说明
				name.add(dataReference);
			}
			jifenlistAdapter = new JiFenDetails1Adapter(	name		,	time	,count,getActivity());
			mPullToRefreshListView.setAdapter(jifenlistAdapter);
			jifenlistAdapter.notifyDataSetChanged();

		}

	}

	/**
	 * Empties all three lists together so their indexes stay matched.
	 */
	private void clear(){
		count.clear();
		time.clear();
		name.clear();
	}
}
