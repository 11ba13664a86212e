/*
 * Shows the user's points-exchange history in a pull-to-refresh list loaded page by page.
 * jifenDetails posts the stored user id and pageNum, and fastjson parses the reply into
 * MyJiFenEntity2. getData then appends an amount, a time and a status text per record to three
 * parallel lists and sets a new JiFenDetails1Adapter over them. Pull-down clears and returns to
 * page 1, and pull-up advances the page, each after FinishRefresh's one-second background wait. A
 * failed request shows a maintenance toast.
 */
package com.elvitro.yidiantong.view.mysetting.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.bean.MyJiFenEntity2;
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

public class FragmentJiFenList2 extends Fragment {

	private PullToRefreshListView mPullToRefreshListView;
	private View fragment_jifen2;
	private int pageNum = 1;
	private JiFenDetails1Adapter jifenlistAdapter;
	private List<MyJiFenEntity2.DataEntity.ListEntity> list;

	/**
	 * Parallel lists: index i of status, time and points belongs to one record, and the adapter
	 * receives them in that order.
	 */
	private ArrayList<String> status = new ArrayList<>();//积分说明
	private ArrayList<String> time = new ArrayList<>();//时间
	private ArrayList<String> points = new ArrayList<>();//积分


	/**
	 * Display texts for the status codes noted beside each.
	 */
	private static final String SUCCESS = "处理成功";//status=2
	private static final String FAILED = "处理失败";//status=3
	private static final String WAITING = "待处理";//status=1


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		fragment_jifen2 = inflater.inflate(R.layout.my_jifen_refreshlist, container, false);
		findinit();
		datainit();
		onClick();
		// datainit has already requested page 1, so this sends a second page-1 request. The page-1
		// clear in getData keeps the two replies from stacking.
		jifenDetails();
		return fragment_jifen2;
	}

	private void findinit() {
		mPullToRefreshListView = (PullToRefreshListView) fragment_jifen2.findViewById(R.id.jifen_detail_list);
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
	 * Sleeps one second off the main thread, then requests the current page and closes the refresh
	 * indicator at once, before the asynchronous reply arrives.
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
			// Skips the request if the fragment was detached during the wait, since jifenDetails
			// needs the activity.
			if (getActivity() == null) return;
			jifenDetails();

			mPullToRefreshListView.onRefreshComplete();
		}
	}

	/**
	 * No timeout is given here, so HttpUtils uses its own default; an empty id is sent if none is
	 * stored.
	 */
	public void jifenDetails() {

		/**
		 *查询积分兑换明细
		 */
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		SharedPreferences preferences = getActivity().getSharedPreferences(
				"config", Context.MODE_PRIVATE);
		String id = preferences.getString("id", "");
		params.addBodyParameter("id", id);
		params.addBodyParameter("pageNum", pageNum + "");
		http.send(HttpRequest.HttpMethod.POST,
				"https://www.app-backend.example/m/login/getExchangeDetails",
				params, new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result;
						// Accepts any reply whose text contains 200 anywhere.
						if (result.contains("200")) {
							MyJiFenEntity2 entity = JSON.parseObject(result, MyJiFenEntity2.class);
							list = entity.getData().getList();
							getData();
						}

					}

					@Override
					public void onFailure(HttpException e, String s) {

						// The null check avoids building a toast once the fragment has lost its
						// activity.
						if (getActivity() != null) Toast.makeText(getActivity(), "正在维护请稍后再试", Toast.LENGTH_SHORT).show();

					}
				});
	}

	public void getData(){
		if(list!=null){
			// On page 1 the lists are emptied first, so a reload replaces the list; later pages
			// append to it.
			if (pageNum == 1) clear();
			for(int i=0;i<list.size();i++){
				String	pointsString	 = list.get(i).getPoints();//积分值
				// A minus sign is prefixed to the raw text, so "50" is shown as "-50".
				points.add("-" + pointsString);
				String pointsTime	 = list.get(i).getInsert_date();//积分产生时间
				time.add(pointsTime);

				// Status 3 appends the failure cause after a comma. A status outside 1 to 3 adds
				// no text, leaving status shorter than time and points from that record on. A null
				// status throws NullPointerException.
				if(list.get(i).getStatus().equals("1")){
					status.add("待处理");
				}
				else if(list.get(i).getStatus().equals("2")){
					status.add("处理成功");
				}
				else if(list.get(i).getStatus().equals("3")){
					status.add("处理失败," + list.get(i).getFailureCause());
				}

			}
			jifenlistAdapter = new JiFenDetails1Adapter(	status		,	time	,points,getActivity());
			mPullToRefreshListView.setAdapter(jifenlistAdapter);
			jifenlistAdapter.notifyDataSetChanged();

		}

	}

	/**
	 * Clears the three lists together so their indexes stay matched for the adapter.
	 */
	private void clear(){
		points.clear();
		time.clear();
		status.clear();

	}
}
