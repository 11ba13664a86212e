/*
 * Shows a two-mode screen of events and news, where a radio pair switches between an activity feed
 * and an information feed, each fetched by POST with the user's stored phone number and role. For
 * the chosen mode, a title request fills a horizontal row of category radio buttons. Choosing the
 * first category triggers a list request whose items are appended to four parallel lists and shown
 * in a pull-to-refresh list. A separate carousel request fills an image ViewPager and its dots,
 * and a background thread advances it every three seconds by posting to a Handler. All state lives
 * in fields shared by these callbacks, and onCreateView must look up views before initView uses
 * them.
 */
package com.elvitro.yidiantong.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.adapter.EventListAdapter;
import com.elvitro.yidiantong.bean.GetActivityEntity;
import com.elvitro.yidiantong.bean.GetOnlyActivityEntity;
import com.elvitro.yidiantong.custom.SyncHorizontalScrollView;
import com.elvitro.yidiantong.helper.BitmapHelper;
import com.elvitro.yidiantong.view.events.InforWebActivity;
import com.elvitro.yidiantong.view.events.adapter.HeadViewPagerAdapter;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class FragmentEvents extends Fragment {
	private String TATALURL;
	private View fragment_events;
	/* 头部的ImgPager */
	private ViewPager head_viewpager;
	private LinearLayout ll_points;
	private ImageView iv_nav_indicator;// 底部指示线
	private SyncHorizontalScrollView horizontalScrollView_events;
	private RelativeLayout rl_nav;
	private RadioGroup horizontal_radiogroup, rg_actorinfor;// RadioGroup单选按钮的父容器
	private RadioButton rb, rb_act, rb_infor;// 字段，存储RadioButton
	private PullToRefreshListView event_detail_list;// 活动资讯详情中添加的
	private EventListAdapter eventListAdapter;

	private View layout_nodata;

	private ImageView horizontal_line, empty_iv;// RadioGroup底下的分割线，轮播为空时显示的图片
	private ProgressBar progressBar;
	private RelativeLayout ll_viewpager;

	/**
	 * tel is written only by getTitalActivity, while getTitalInfor and viewpager read the phone
	 * number into locals. So getListActivity and getListInfor send whichever value
	 * getTitalActivity last stored.
	 */
	private String url_viewpager, group, tel;
	private ArrayList<String> viewpagerUrlList = new ArrayList<String>();
	private ArrayList<String> viewpagerTatal = new ArrayList<String>();
	private ArrayList<String> viewpagerImg = new ArrayList<String>();

	private String titalUrl, typeName;

	/**
	 * currentIndicatorLeft is the x the indicator animation last ended at, and it is where the
	 * next slide starts. mcheckedId mirrors the category group's checked id, which equals the
	 * child index because each button gets setId(i).
	 */
	private int currentIndicatorLeft = 0, mcheckedId;// 计算radioButton的移动距离
	/**
	 * Width of one category button and of the indicator line, recomputed from the screen width
	 * whenever a title list arrives.
	 */
	private int indicatorWidth;

	/* 活动资讯Item的Details的URL链接 */
	private ArrayList<String> UrlDetails = new ArrayList<String>();

	/* 活动资讯Item的所有的typeType */
	private ArrayList<String> TypeList = new ArrayList<String>();

	/* 所有的详情图标 */
	private ArrayList<String> detailImgList = new ArrayList<String>();

	/* 标题 */
	private ArrayList<String> TatalList = new ArrayList<String>();

	/**
	 * TimeList, detailImgList, DetailsTatalList and UrlDetails are parallel. Each list response
	 * appends one entry per item to all four, clearAllList empties them together, and item clicks
	 * read them by the same index.
	 */
	private ArrayList<String> TimeList = new ArrayList<String>();// 时间

	/**
	 * Sent with every request. It is reset to 1 on a mode switch, a category tap or a pull-down,
	 * and incremented on pull-up so the next page is appended rather than replacing the rows.
	 */
	private int pageNum = 1;// 翻页

	private ArrayList<String> viewpagerImgDetails = new ArrayList<String>();

	/* 底部标题RadioButton集合 */
	private ArrayList<RadioButton> rbList = new ArrayList<RadioButton>();

	/**
	 * true selects the activity endpoints and the isType filter "1"; false selects the information
	 * endpoints and the filter "0". Only the mode radio pair changes it.
	 */
	private Boolean tagFlag = true;

	/**
	 * Inflates one category button per title; set in initView before the first title response can
	 * arrive.
	 */
	private LayoutInflater mInflater;// RadioButton的LayoutInflater

	/* 获取本地屏幕的尺寸 */
	private DisplayMetrics dm;
	/**
	 * The indicator's own LayoutParams object; the title callbacks change its width and then
	 * reapply it.
	 */
	private ViewGroup.LayoutParams img_params;// 底部的指示线

	// ----------------------viewpager----------------------

	/** 轮播图片加载初始化配置 */
	private BitmapDisplayConfig displayConfig;
	/** 图片轮播条目数据 */
	private List<String> imageRes;
	/**
	 * Read by the Handler on every tick. viewpager() sets it false when the carousel has exactly
	 * one image, so a single banner stays put, and true when there are two or more.
	 */
	private boolean isloop = true;// 判断是否是轮播,是true，否false
	private List<ImageView> mList;
	/**
	 * Index of the dot currently marked focused, kept within the dot count by the modulo in
	 * onPageSelected.
	 */
	private int preposition = 0;
	/**
	 * Started once per view in viewpagerinit and interrupted in onDestroyView.
	 */
	private Thread loopThread;// 轮播线程，视图销毁时停止

	private ArrayList<String> res = new ArrayList<String>();

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * The order matters. findViewId fills the view fields that initView reads, and initView sets
	 * dm and mInflater before calling getTitalActivity, whose callback uses them. viewpagerinit
	 * then starts the carousel request and timer, and onClick attaches the listeners.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragment_events = inflater.inflate(R.layout.fragment_fragment_events,
				container, false);
		findViewId();
		initView();
		viewpagerinit();
		onClick();
		return fragment_events;
	}

	/**
	 * Only the URL list is emptied here. The carousel pages and dots already built stay on screen
	 * until the next viewpager() response rebuilds them.
	 */
	@Override
	public void onPause() {
		super.onPause();
		imageRes.clear();
		Log.d("-/-/-/", "onPause");
	}

	/**
	 * viewpager() runs before displayConfig is rebuilt below. setData reads displayConfig only
	 * later, in that request's response callback, by which time the config is set.
	 */
	private void viewpagerinit() {

		viewpager();
		displayConfig = new BitmapDisplayConfig();
		Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
		displayConfig.setBitmapConfig(bitmapConfig);
		AlphaAnimation animation = new AlphaAnimation(0.1f, 1.0f);
		animation.setDuration(500);
		displayConfig.setAnimation(animation);

		displayConfig.setLoadingDrawable(getActivity().getResources()
				.getDrawable(R.mipmap.banner_1));
		displayConfig.setLoadFailedDrawable(getActivity().getResources()
				.getDrawable(R.mipmap.banner_2));
		// 进行轮播操作
		timeGo();

	}

	/**
	 * Posts message 1 every three seconds until interrupted. SystemClock.sleep does not throw on
	 * interrupt but keeps the interrupt flag set, so Thread.interrupted() sees it after the sleep
	 * and the loop ends. The pager itself is only touched on the Handler.
	 */
	private void timeGo() {
		loopThread = new Thread(new Runnable() {
			public void run() {
				while (true) {
					SystemClock.sleep(3000);
					if (Thread.interrupted()) {
						return;// 视图已销毁
					}
					handler.sendEmptyMessage(1);
				}
			}

		});
		loopThread.start();

	}

	/**
	 * Rebuilds one 25x25 dot per carousel image, each with a 30 px left margin, then the pages.
	 * preposition is reset to 0 to match setData marking dot 0 as focused. If the fragment is no
	 * longer attached, the URLs are dropped and nothing is built.
	 */
	private void initData() {
		/* 创建小点 */
		ll_points.removeAllViews();
		FragmentActivity baseActivity = getActivity();
		if (baseActivity == null) {
			imageRes.clear();
		} else {
			for (int i = 0; i < imageRes.size(); i++) {
				ImageView point = new ImageView(getActivity());
				point.setImageResource(R.drawable.dot_normal);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						25, 25);
				layoutParams.leftMargin = 30;
				point.setLayoutParams(layoutParams);
				ll_points.addView(point);
			}
			preposition = 0;
			mList = setData();
		}
	}

	/**
	 * Builds one FIT_XY ImageView per URL, loaded through the shared BitmapHelper utils with
	 * displayConfig. It hands them, with the link and title lists, to a new HeadViewPagerAdapter.
	 * Any exception is printed and the list built so far is still returned; this includes a null
	 * first dot when there are no images.
	 */
	private List<ImageView> setData() {

		List<ImageView> mList = null;

		try {
			mList = new ArrayList<ImageView>();
			for (int i = 0; i < imageRes.size(); i++) {
				// 根据图片个数,初始化imageView,形成图片轮播
				FragmentActivity baseActivity = getActivity();
				if (baseActivity != null) {
					ImageView iv = new ImageView(getActivity());
					iv.setScaleType(ImageView.ScaleType.FIT_XY);

					// 使用应用程序全局的utils显示图片

					BitmapHelper.getUtils().display(iv, imageRes.get(i),
							displayConfig);
					BitmapHelper.getUtils().configDefaultLoadingImage(
							R.mipmap.banner_2);
					BitmapHelper.getUtils().configDefaultLoadFailedImage(
							R.mipmap.banner_2);
					mList.add(iv);
				}

			}

			// 只有两张图片时再添加一遍,填充ViewPager
			if (mList.size() == 2) {
				// With two images the views are built a second time, so the pager holds four pages
				// (A, B, A, B) over still only two dots. onPageSelected then maps page 3 to dot 3
				// % 2 = 1.
				for (int i = 0; i < imageRes.size(); i++) {
					// 根据图片个数,初始化imageView,形成图片轮播
					ImageView iv = new ImageView(getActivity());
					// 使用应用程序全局的utils显示图片
					BitmapHelper.getUtils().display(iv, imageRes.get(i),
							displayConfig);
					iv.setScaleType(ImageView.ScaleType.FIT_XY);
					mList.add(iv);
				}

			}

			HeadViewPagerAdapter myNewViewPagerAdapter = new HeadViewPagerAdapter(
					getActivity(), mList, viewpagerUrlList, viewpagerTatal,
					new ArrayList<String>(imageRes));// 副本：onPause/onStop 会清空 imageRes
			head_viewpager.setAdapter(myNewViewPagerAdapter);

			// 默认选中第0个点
			ll_points.getChildAt(0).setBackgroundResource(R.drawable.dot_focused);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mList;
	}

	/**
	 * Each message 1 moves the pager one page forward while isloop is true. Any exception is
	 * printed and that tick is skipped.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				if (isloop) {
					try {
						int ingItem = head_viewpager.getCurrentItem();
						head_viewpager.setCurrentItem(ingItem + 1);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			}
		};
	};

	private ArrayList<String> DetailsTatalList = new ArrayList<String>();// 详情Tatal

	public void onStop() {
		super.onStop();
		imageRes.clear();
	}

	/**
	 * The loop notices the interrupt only after its current three-second sleep ends, and then
	 * exits without posting again.
	 */
	public void onDestroyView() {
		super.onDestroyView();
		loopThread.interrupt();
	}

	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Only looks up views in the inflated layout; it must run before initView.
	 */
	private void findViewId() {

		layout_nodata = fragment_events.findViewById(R.id.layout_nodata);

		/* viewPager头部用控件 */
		head_viewpager = (ViewPager) fragment_events
				.findViewById(R.id.head_Pager);
		ll_points = (LinearLayout) fragment_events
				.findViewById(R.id.ll_points);
		iv_nav_indicator = (ImageView) fragment_events
				.findViewById(R.id.iv_nav_indicator);

		/* fragment_events用控件 */
		horizontalScrollView_events = (SyncHorizontalScrollView) fragment_events
				.findViewById(R.id.horizontalScrollView_events);
		rl_nav = (RelativeLayout) fragment_events.findViewById(R.id.rl_nav);
		horizontal_radiogroup = (RadioGroup) fragment_events
				.findViewById(R.id.horizontal_radiogroup);
		event_detail_list = (PullToRefreshListView) fragment_events
				.findViewById(R.id.event_detail_list);

		iv_nav_indicator = (ImageView) fragment_events
				.findViewById(R.id.iv_nav_indicator);// 底部指示线
		horizontal_line = (ImageView) fragment_events
				.findViewById(R.id.horizontal_line);
		progressBar = (ProgressBar) fragment_events
				.findViewById(R.id.m_progressbar);
		rg_actorinfor = (RadioGroup) fragment_events
				.findViewById(R.id.rg_actorinfor);
		rb_act = (RadioButton) fragment_events.findViewById(R.id.rb_act);
		rb_infor = (RadioButton) fragment_events.findViewById(R.id.rb_infor);
		empty_iv = (ImageView) fragment_events.findViewById(R.id.empty_iv);

		ll_viewpager = (RelativeLayout) fragment_events
				.findViewById(R.id.ll_viewpager);
	}

	/**
	 * Sets up the display config, screen metrics, the scroll view and the inflater, then clears
	 * the row lists. It requests activity titles because tagFlag starts true. The indicator starts
	 * at a quarter of the screen width, e.g. 270 px on a 1080 px screen, until titles arrive.
	 */
	private void initView() {
		img_params = iv_nav_indicator.getLayoutParams();// 底部的指示线
		/** 创建图片配置 */
		displayConfig = new BitmapDisplayConfig();
		Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
		displayConfig.setBitmapConfig(bitmapConfig);
		AlphaAnimation animation = new AlphaAnimation(0.1f, 1.0f);
		animation.setDuration(500);
		displayConfig.setAnimation(animation);

		// 加载中默认显示图片
		displayConfig.setLoadingDrawable(getActivity().getResources()
				.getDrawable(R.mipmap.banner_1));
		displayConfig.setLoadFailedDrawable(getActivity().getResources()
				.getDrawable(R.mipmap.banner_2));

		dm = new DisplayMetrics();// 获取屏幕尺寸
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		indicatorWidth = dm.widthPixels / 4;// 单个标题的宽度

		ViewGroup.LayoutParams cursor_Params = iv_nav_indicator
				.getLayoutParams();
		cursor_Params.width = indicatorWidth;// 初始化滑动下标的宽
		iv_nav_indicator.setLayoutParams(cursor_Params);

		horizontalScrollView_events.setSomeParam(rl_nav, null, null,
				getActivity());
		mInflater = (LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		TatalList.clear();
		TypeList.clear();
		detailImgList.clear();
		TatalList.clear();
		TimeList.clear();// 存储时间
		DetailsTatalList.clear();

		getTitalActivity();

		event_detail_list.setMode(PullToRefreshBase.Mode.BOTH);// 下拉刷新，上拉加载
		ILoadingLayout startLabels = event_detail_list.getLoadingLayoutProxy(
				true, false);
		startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
		startLabels.setRefreshingLabel("正在载入...");
		startLabels.setReleaseLabel("放开刷新...");
		ILoadingLayout endLabels = event_detail_list.getLoadingLayoutProxy(
				false, true);
		endLabels.setPullLabel("上拉刷新...");
		endLabels.setRefreshingLabel("正在载入...");
		endLabels.setReleaseLabel("放开刷新...");
	}

	/**
	 * Attaches all listeners: carousel dot tracking, the activity/information switch, category
	 * tabs, pull-to-refresh and item clicks.
	 */
	private void onClick() {
		// 滚动ViewPager监听
		head_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// 当某个页面被选中调用
				FragmentActivity baseActivity = getActivity();
				if (baseActivity != null) {
					try {
						// Pages beyond the dot count map back by modulo; for example, with 3 dots,
						// page 4 focuses dot 1.
						ll_points.getChildAt(position % ll_points.getChildCount())
								.setBackgroundResource(R.drawable.dot_focused);
						ll_points.getChildAt(preposition)
								.setBackgroundResource(R.drawable.dot_normal);
						// 记录上一个位置
						preposition = position % ll_points.getChildCount();

					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// 页面滚动调用

			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// 页面状态改变

			}
		});

		rg_actorinfor
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Switching mode restarts paging. Each branch restyles the pair and sets
						// tagFlag before calling viewpager(), which reads tagFlag to pick the
						// carousel endpoint.
						pageNum = 1;
						switch (checkedId) {
						case R.id.rb_act:
							rb_act.setTextColor(getActivity().getResources()
									.getColor(R.color.text_checked_color));
							rb_infor.setTextColor(getActivity().getResources()
									.getColor(R.color.main_backgroud));
							// 背景
							rb_act.setBackgroundDrawable(getActivity()
									.getResources().getDrawable(
											R.mipmap.left_tit_focus));
							rb_infor.setBackgroundDrawable(getActivity()
									.getResources().getDrawable(
											R.mipmap.right_tit));
							tagFlag = true;// 资讯活动：true为活动，false为资讯
							getTitalActivity();
							type = "1";
							viewpager();
							break;

						case R.id.rb_infor:
							rb_act.setTextColor(getActivity().getResources()
									.getColor(R.color.main_backgroud));
							rb_infor.setTextColor(getActivity().getResources()
									.getColor(R.color.text_checked_color));
							// 背景
							rb_act.setBackgroundDrawable(getActivity()
									.getResources().getDrawable(
											R.mipmap.left_tit));
							rb_infor.setBackgroundDrawable(getActivity()
									.getResources().getDrawable(
											R.mipmap.right_tit_focus));
							type = "1";
							tagFlag = false;// 资讯活动：true为活动，false为资讯
							getTitalInfor();
							viewpager();
						}

					}

				});
		horizontal_radiogroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Buttons were given their index as id, so checkedId doubles as the child
						// index. A cleared group reports -1, for which getChildAt returns null and
						// nothing happens.
						mcheckedId = checkedId;
						if (horizontal_radiogroup.getChildAt(checkedId) != null) {

							// Slides the indicator from its last left edge to the checked button's
							// left edge. fillAfter keeps it there, and currentIndicatorLeft
							// records that end point for the next slide.
							TranslateAnimation animation = new TranslateAnimation(
									currentIndicatorLeft,
									((RadioButton) horizontal_radiogroup
											.getChildAt(checkedId)).getLeft(),
									0f, 0f);
							animation.setInterpolator(new LinearInterpolator());
							animation.setDuration(100);
							animation.setFillAfter(true);

							// 执行位移动画
							iv_nav_indicator.startAnimation(animation);

							currentIndicatorLeft = ((RadioButton) horizontal_radiogroup
									.getChildAt(checkedId)).getLeft();// 更新当前指示线距离左边的距离

							// With more than two tabs, the row scrolls so the checked tab sits
							// where the third tab starts. With 270 px tabs, checking tab 4 scrolls
							// to 1080 - 540 = 540. For tabs 0 and 1 the target is -540, which
							// scrolls back to the start.
							if (rbList.size() > 2) {
								horizontalScrollView_events.smoothScrollTo(
										(checkedId > 1 ? ((RadioButton) horizontal_radiogroup
												.getChildAt(checkedId))
												.getLeft() : 0)
												- ((RadioButton) horizontal_radiogroup
														.getChildAt(2))
														.getLeft(), 0);
							}

							// RadioButton的点击响应事件
							horizontal_radiogroup.getChildAt(checkedId)
									.setOnClickListener(new View.OnClickListener() {
										// A category's list is loaded here on a tap, not in the
										// check change, so checking a button from code loads
										// nothing by itself. A tap drops the current rows,
										// restarts at page 1 and requests the tapped title from
										// the current mode's endpoint.
										public void onClick(View v) {
											clearAllList();
											pageNum = 1;// 重新从第一页开始
											typeName = TatalList.get(mcheckedId);
											if (tagFlag) {
												getListActivity(typeName);

											} else {
												getListInfor(typeName);

											}
										}
									});
						}
					}
				});

		event_detail_list
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					/* 下拉刷新加载数据 */
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> view) {
						// Pull-down clears the rows and reloads page 1 of the current category.
						pageNum = 1;// 下拉刷新的时候初始化数据
						clearAllList();

						if (tagFlag) {
							getListActivity(typeName);
						} else {
							getListInfor(typeName);
						}
						new FinishRefresh().execute();

					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Pull-up requests the next page, whose items are appended to the existing
						// rows.
						pageNum++;// 上拉刷新
						/* 上拉刷新加载数据 */
						if (tagFlag) {
							getListActivity(typeName);

						} else {
							getListInfor(typeName);

						}
						new FinishRefresh().execute();
					}
				});

		event_detail_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> myadapter, View v,
					int position, long id) {
				// Subtracting one from the row position gives the index into the parallel lists.
				// The detail screen receives the item URL with the stored user id appended as a
				// userId query parameter, plus the type string, thumbnail and title.
				Intent mintent = new Intent(getActivity(),
						InforWebActivity.class);

				SharedPreferences sp = getActivity().getSharedPreferences(
						"config", Context.MODE_PRIVATE);
				String userId = sp.getString("id", "");
				mintent.putExtra("URL", UrlDetails.get(position - 1)
						+ "&userId=" + userId);
				mintent.putExtra("TYPE", type);
				mintent.putExtra("IMGURL", detailImgList.get(position - 1));
				mintent.putExtra("TATAL", DetailsTatalList.get(position - 1));
				Log.d("======", UrlDetails.get(position - 1) + "&userId="
						+ userId);
				startActivity(mintent);

			}

		});

	}

	/**
	 * Ends the pull-to-refresh animation about one second after it starts, whether or not the list
	 * request has returned. It also re-enables every category button that getListActivity
	 * disabled.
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
			event_detail_list.onRefreshComplete();
			for (int i = 0; i < TatalList.size(); i++) {
				horizontal_radiogroup.getChildAt(i).setClickable(true);
			}
		}
	}

	/**
	 * Sent as TYPE to the detail screen; both mode branches set it to "1".
	 */
	private String type = "1";

	/* 获取HorizontalRadioButton的标题列表 */
	private void getTitalActivity() {
		// Resets the tab row and rows, then requests the activity page. Only categories whose
		// isType is "1" become tabs.
		TatalList.clear();
		horizontal_radiogroup.removeAllViews();
		rbList.clear();
		clearAllList();

		RequestParams params = new RequestParams();

		String group = getActivity().getSharedPreferences("config",
				Context.MODE_PRIVATE).getString("role", "");
		tel = getActivity()
				.getSharedPreferences("config", Context.MODE_PRIVATE).getString(
						"phoneNo", "");

		params.addBodyParameter("username", tel);
		params.addBodyParameter("group", group);
		params.addBodyParameter("pageNum", "" + pageNum);
		HttpUtils httpUtils = new HttpUtils();
		// Success means the response body contains the text 200 anywhere. On failure nothing is
		// redrawn, so the cleared tab row stays empty.
		httpUtils.send(HttpRequest.HttpMethod.POST,
				"https://www.service.example/m/login/getActivityPage", params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result;
						if (result.contains("200")) {// 获取200成功

							GetOnlyActivityEntity getActivityEntity = JSON
									.parseObject(result,
											GetOnlyActivityEntity.class);

							// 按钮的标题
							List<GetOnlyActivityEntity.ActivityTypeEntity> activityType = getActivityEntity
									.getActivityType();

							if (activityType != null) {
								/* 每页中RadioButton的标题 */
								for (GetOnlyActivityEntity.ActivityTypeEntity categoryEntity : activityType) {
									if (categoryEntity.getIsType().equals("1")) {
										TatalList.add(categoryEntity
												.getCategoryName());
									}
								}
								// Tab and indicator width divide the screen by the tab count, up
								// to four. On a 1080 px screen, 1 tab is 1080 px wide, 2 are 540
								// each, 3 are 360 each, and 4 or more are 270 each, so beyond four
								// the row scrolls.
								if (TatalList.size() == 1) {
									indicatorWidth = dm.widthPixels;
									img_params.width = dm.widthPixels;
									iv_nav_indicator
											.setLayoutParams(img_params);
								}

								if (TatalList.size() == 2) {
									indicatorWidth = dm.widthPixels / 2;
									img_params.width = dm.widthPixels / 2;
									iv_nav_indicator
											.setLayoutParams(img_params);
								}

								if (TatalList.size() == 3) {
									indicatorWidth = dm.widthPixels / 3;
									img_params.width = dm.widthPixels / 3;
									iv_nav_indicator
											.setLayoutParams(img_params);
								}

								if (TatalList.size() >= 4) {
									indicatorWidth = dm.widthPixels / 4;// 单个标题的宽度
									img_params.width = dm.widthPixels / 4;
									iv_nav_indicator
											.setLayoutParams(img_params);
								}

								for (int i = 0; i < TatalList.size(); i++) {

									rb = (RadioButton) mInflater.inflate(
											R.layout.horizontalscrollview_radiogroup_item,
											null);
									rbList.add(rb);
									// The id equals the index, which the tab listener relies on to
									// use checkedId with getChildAt and TatalList.
									rb.setId(i);
									String s = TatalList.get(i);

									// 根据标题显示RadioButton
									rb.setText(s);

									rb.setLayoutParams(new ViewGroup.LayoutParams(
											indicatorWidth, ViewGroup.LayoutParams.FILL_PARENT));
									iv_nav_indicator.setVisibility(View.VISIBLE);
									horizontal_radiogroup.addView(rb);

								}
								// addAdapter over the just-cleared lists shows the no-data layout.
								if (rbList.isEmpty()) {// 没有分类：列表清空
									addAdapter();
									return;
								}
								// Checking the first tab fires the group listener, which sets
								// mcheckedId to 0 and moves the indicator. The first category's
								// list is then loaded directly.
								rbList.get(0).setChecked(true);
								horizontal_line.setVisibility(View.VISIBLE);
								typeName = TatalList.get(0);
								getListActivity(typeName);
							} else {
								// A response without activityType hides the indicator but leaves
								// the cleared tabs and list as they are.
								iv_nav_indicator.setVisibility(View.GONE);

							}

						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {

					}
				});
	}

	// 获取某个标题下的所有详情图标
	private void getListActivity(final String typeName) {
		// Disables every tab while the request runs; addAdapter or FinishRefresh re-enables them.
		// Items are appended, so callers clear the lists first when they want a fresh page 1.
		progressBar.setVisibility(View.VISIBLE);
		for (int i = 0; i < TatalList.size(); i++) {
			horizontal_radiogroup.getChildAt(i).setClickable(false);
		}
		String group = getActivity().getSharedPreferences("config",
				Context.MODE_PRIVATE).getString("role", "");
		RequestParams params = new RequestParams();
		params.addBodyParameter("username", tel);
		params.addBodyParameter("group", group);
		params.addBodyParameter("pageNum", "" + pageNum);
		params.addBodyParameter("isType", "1");
		params.addBodyParameter("typeName", typeName);
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST,
				"https://www.service.example/m/login/getActivityPage", params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try{
							String result = responseInfo.result;
							if (result.contains("200")) {
							GetOnlyActivityEntity getOnlyActivityEntity = JSON
									.parseObject(result,
											GetOnlyActivityEntity.class);

							/* 每页中Details的imagesUrl */
							List<GetOnlyActivityEntity.ActivityEntity> activityEntities = getOnlyActivityEntity
									.getActivity();

                            if(activityEntities!=null){
                                for (GetOnlyActivityEntity.ActivityEntity activityEntity : activityEntities) {

                                    // 缩略图
                                    detailImgList.add(activityEntity.getThumbnail());
                                    // 标题
                                    DetailsTatalList.add(activityEntity.getActivityName());
                                    // 时间
                                    TimeList.add(activityEntity.getCreateTime() + "");
                                    UrlDetails.add(activityEntity.getUrl());
                                }
                            }

                            progressBar.setVisibility(View.GONE);
                            addAdapter();

							}
						}catch (Exception e){
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(HttpException error, String msg) {
						progressBar.setVisibility(View.GONE);
					}
				});
	}

	/**
	 * Empties the four parallel row lists together so their indices stay aligned. The tab titles
	 * in TatalList are left alone.
	 */
	private void clearAllList() {
		DetailsTatalList.clear();
		detailImgList.clear();
		TimeList.clear();
		UrlDetails.clear();
	}

	// 获取HorizontalRadioButton的标题列表

	private void getTitalInfor() {
		// Same flow as getTitalActivity but against the information endpoint. It keeps categories
		// whose isType is "0" and reads the phone number into a local.
		TatalList.clear();
		horizontal_radiogroup.removeAllViews();
		rbList.clear();
		clearAllList();

		RequestParams params = new RequestParams();

		String group = getActivity().getSharedPreferences("config",
				Context.MODE_PRIVATE).getString("role", "");
		String tel = getActivity()
				.getSharedPreferences("config", Context.MODE_PRIVATE).getString(
						"phoneNo", "");

		params.addBodyParameter("username", tel);
		params.addBodyParameter("group", group);
		params.addBodyParameter("pageNum", "" + pageNum);
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST,
				"https://www.service.example/m/login/getInforPage", params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result;
						if (result.contains("200")) {// 获取200成功
							GetActivityEntity getActivityEntity = JSON
									.parseObject(result,
											GetActivityEntity.class);
							// 按钮的标题

							List<GetActivityEntity.CategoryEntity> category = getActivityEntity
									.getCategory();

							if (category != null) {
								/* 每页中RadioButton的标题 */
								for (GetActivityEntity.CategoryEntity categoryEntity : category) {
									if (categoryEntity.getIsType().equals("0")) {
										TatalList.add(categoryEntity.getCname());
									}
								}

								if (TatalList.size() == 1) {
									indicatorWidth = dm.widthPixels;
									img_params.width = dm.widthPixels;
									iv_nav_indicator
											.setLayoutParams(img_params);
								}

								if (TatalList.size() == 2) {
									indicatorWidth = dm.widthPixels / 2;
									img_params.width = dm.widthPixels / 2;
									iv_nav_indicator
											.setLayoutParams(img_params);
								}

								if (TatalList.size() == 3) {
									indicatorWidth = dm.widthPixels / 3;
									img_params.width = dm.widthPixels / 3;
									iv_nav_indicator
											.setLayoutParams(img_params);
								}

								if (TatalList.size() >= 4) {
									indicatorWidth = dm.widthPixels / 4;// 单个标题的宽度
									img_params.width = dm.widthPixels / 4;
									iv_nav_indicator
											.setLayoutParams(img_params);
								}

								for (int i = 0; i < TatalList.size(); i++) {
									rb = (RadioButton) mInflater.inflate(
											R.layout.horizontalscrollview_radiogroup_item,
											null);
									rbList.add(rb);
									rb.setId(i);
									String s = TatalList.get(i);

									// 根据标题显示RadioButton
									rb.setText(s);

									rb.setLayoutParams(new ViewGroup.LayoutParams(
											indicatorWidth,
											ViewGroup.LayoutParams.FILL_PARENT));

									horizontal_radiogroup.addView(rb);
								}

								if (rbList.isEmpty()) {// 没有分类：列表清空
									addAdapter();
									return;
								}
								// 设置第一个标题选中，会触发RadioGroup的选中事件
								rbList.get(0).setChecked(true);
								horizontal_line.setVisibility(View.VISIBLE);
								iv_nav_indicator.setVisibility(View.VISIBLE);

								// mcheckedId was just set to 0 by the check above, so this picks
								// the first title.
								typeName = TatalList.get(mcheckedId);

								getListInfor(typeName);
							} else {
								iv_nav_indicator.setVisibility(View.GONE);

							}

						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});
	}

	// 获取某个标题下的所有详情图标

	private void getListInfor(final String typeName) {
		// Unlike getListActivity, it sends no isType and leaves the tabs enabled. Rows are
		// appended, and a response without data or list still refreshes the adapter.
		progressBar.setVisibility(View.VISIBLE);
		String group = getActivity().getSharedPreferences("config",
				Context.MODE_PRIVATE).getString("role", "");
		RequestParams params = new RequestParams();
		params.addBodyParameter("group", group);
		params.addBodyParameter("pageNum", "" + pageNum);
		params.addBodyParameter("username", tel);
		params.addBodyParameter("typeName", typeName);

		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST,
				"https://www.service.example/m/login/getInforPage", params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result;
						if (result.contains("200")) {
							GetActivityEntity getActivityEntity = JSON
									.parseObject(result,
											GetActivityEntity.class);

							/* 每页中Details的imagesUrl */
							List<GetActivityEntity.DataEntity.ListEntity> list = getActivityEntity
									.getData() == null ? null : getActivityEntity.getData().getList();
							if (list != null) {
								for (GetActivityEntity.DataEntity.ListEntity myListEntity : list) {

									// 缩略图
									detailImgList.add(myListEntity
											.getThumbnail());
									// 标题
									DetailsTatalList.add(myListEntity
											.getInformationName());
									// 时间
									TimeList.add(myListEntity.getCreateTime()
											+ "");
									UrlDetails.add(myListEntity.getUrl());

								}
							}

							progressBar.setVisibility(View.GONE);
							addAdapter();

						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						progressBar.setVisibility(View.GONE);
					}
				});
	}

	/**
	 * Reloads the carousel for the current mode. A new imageRes list replaces the old one, while
	 * the link and title lists are cleared in place. Both endpoints' responses are parsed as
	 * GetOnlyActivityEntity.
	 */
	private void viewpager() {
		imageRes = new ArrayList<String>();

		imageRes.clear();

		viewpagerUrlList.clear();
		viewpagerTatal.clear();

		if (tagFlag) {
			url_viewpager = "https://www.service.example/m/login/getActivityPage";

		} else {

			url_viewpager = "https://www.service.example/m/login/getInforPage";
		}
		RequestParams params = new RequestParams();

		String group = getActivity().getSharedPreferences("config",
				Context.MODE_PRIVATE).getString("role", "");
		String tel = getActivity()
				.getSharedPreferences("config", Context.MODE_PRIVATE).getString(
						"phoneNo", "");

		params.addBodyParameter("username", tel);
		params.addBodyParameter("group", group);
		params.addBodyParameter("pageNum", "" + pageNum);
		HttpUtils httpUtils = new HttpUtils();

		httpUtils.send(HttpRequest.HttpMethod.POST, url_viewpager, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result;
						if (result.contains("200")) {// 获取200成功

							GetOnlyActivityEntity getActivityEntity = JSON
									.parseObject(result,
											GetOnlyActivityEntity.class);

							// viewPager的图像
							List<GetOnlyActivityEntity.CarouselEntity> carousel = getActivityEntity
									.getCarousel();

							if (carousel != null && carousel.size() > 0) {

								/* 轮播图数据 */
								for (GetOnlyActivityEntity.CarouselEntity mcarouselEntity : carousel) {

									imageRes.add(mcarouselEntity
											.getCarouselImgurl());
									// 设置viewPager中的Url链接
									viewpagerUrlList.add(mcarouselEntity
											.getCarouselUrl());
									viewpagerTatal.add(mcarouselEntity
											.getCarouselImgurl());

									// 项目的标题ImgUrl链接
									Log.d("CarouselImgurl",
											mcarouselEntity.getCarouselImgurl()
													+ "     活动咨询");

									Log.d("viewpagerImg",
											mcarouselEntity.getCarouselImgurl());
								}

								// Two or more images turn looping on and exactly one turns it off,
								// so a single banner is never advanced. An empty carousel takes
								// the else branch and leaves isloop unchanged.
								if (imageRes.size() > 1 && isloop == false)
									isloop = true;// 判断是否是轮播,是true，否false
								else if (imageRes.size() <= 1)
									isloop = false;
								empty_iv.setVisibility(View.GONE);
								ll_viewpager.setVisibility(View.VISIBLE);

								initData();// viewpager初始化

							} else {
								// With no carousel items or a non-200 body, the pager area is
								// hidden and the placeholder image is shown instead.
								empty_iv.setVisibility(View.VISIBLE);
								ll_viewpager.setVisibility(View.GONE);
								Log.d("pppppp", "没有数据");
							}
						} else {
							empty_iv.setVisibility(View.VISIBLE);
							ll_viewpager.setVisibility(View.GONE);
						}

					}

					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});
	}

	/**
	 * Creates a new adapter over the same shared lists on every call. It shows the no-data layout
	 * unless images, titles and times each have at least one entry, then re-enables the tabs and
	 * hides the progress bar.
	 */
	private void addAdapter() {

		eventListAdapter = new EventListAdapter(detailImgList,
				DetailsTatalList, TimeList, getActivity());

		if (detailImgList.size() > 0 && DetailsTatalList.size() > 0
				&& TimeList.size() > 0) {
			layout_nodata.setVisibility(View.GONE);
			event_detail_list.setVisibility(View.VISIBLE);
		} else {
			layout_nodata.setVisibility(View.VISIBLE);
			event_detail_list.setVisibility(View.GONE);
		}

		event_detail_list.setAdapter(eventListAdapter);
		eventListAdapter.notifyDataSetChanged();
		for (int i = 0; i < TatalList.size(); i++) {
			horizontal_radiogroup.getChildAt(i).setClickable(true);
		}
		progressBar.setVisibility(View.GONE);
	}

}
