/*
 * Shows a screen of activities: a carousel of banner images at the top, a row of category tabs,
 * and a pull-to-refresh list of the activities in the selected tab. onCreate binds the views and
 * sizes the tab indicator, then asks for the categories and for the carousel data. It also starts
 * a background thread that posts a message every 3 seconds to advance the carousel. All three
 * kinds of request POST to the same endpoint: the category reply builds radio buttons whose ids
 * equal their indexes, checks the first one and loads its list, and each list reply appends to
 * parallel lists that feed a fresh adapter. Tab clicks and pull-down reset paging to page 1,
 * pull-up asks for the next page, and an item click opens a web page built from the same index in
 * those lists.
 */
package com.elvitro.yidiantong.view.events;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.adapter.EventListAdapter;
import com.elvitro.yidiantong.application.BaseActivity;
import com.elvitro.yidiantong.bean.GetOnlyActivityEntity;
import com.elvitro.yidiantong.custom.SyncHorizontalScrollView;
import com.elvitro.yidiantong.helper.BitmapHelper;
import com.elvitro.yidiantong.view.events.adapter.HeadViewPagerAdapter;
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

public class ActMoreListActivity extends BaseActivity {

    private RelativeLayout my_back;
    private TextView my_tital;
    private ProgressBar m_progressbar;
    private ImageView empty_iv, iv_nav_indicator, horizontal_line;
    private RelativeLayout ll_viewpager, rl_nav;
    /**
     * Link URL for each carousel entry, index-aligned with imageRes and viewpagerTatal;
     * viewpager() fills these lists once and they only grow.
     */
    private ArrayList<String> viewpagerUrlList = new ArrayList<String>();
    /**
     * Receives the carousel image URL, the same value that goes into imageRes.
     */
    private ArrayList<String> viewpagerTatal = new ArrayList<String>();
    private ViewPager head_viewpager;
    private EventListAdapter eventListAdapter;
    /**
     * X offset where the indicator animation last ended, used as the start point of the next
     * TranslateAnimation.
     */
    private int currentIndicatorLeft = 0;
    /**
     * Category names whose isType is "1"; entry i is the title of the radio button with id i.
     * While it is empty, the refresh handlers send no list request.
     */
    private ArrayList<String> tabTitalList2 = new ArrayList<String>();
    /**
     * detailImgList, TatalList, TimeList and UrlDetails are parallel: entry k of each describes
     * list row k, and item clicks read them by the same index.
     */
    private ArrayList<String> detailImgList = new ArrayList<String>();
    private ArrayList<String> TatalList = new ArrayList<String>();
    private ArrayList<String> TimeList = new ArrayList<String>();
    private ArrayList<String> UrlList = new ArrayList<String>();
    private ArrayList<String> UrlDetails = new ArrayList<String>();
    /**
     * 1-based page number sent with every request; tab clicks and pull-down reset it to 1, and
     * pull-up increments it.
     */
    private int pageNum = 1;
    private String tel;
    private SyncHorizontalScrollView horizontalScrollView_events;
    private RadioGroup horizontal_radiogroup;
    private ArrayList<RadioButton> rbList = new ArrayList<RadioButton>();
    private RadioButton rb;
    private DisplayMetrics dm;
    /**
     * Width given to each tab button and to the indicator: a quarter of the screen by default,
     * changed when there are one to three categories.
     */
    private int indicatorWidth;
    private LayoutInflater mInflater;
    private PullToRefreshListView event_detail_list;
    private String typeName;
    private View layout_nodata;
    /**
     * Index of the checked tab, which is also its radio button id, so it indexes tabTitalList2
     * directly.
     */
    private int mcheckedId;
    private ViewGroup.LayoutParams img_params;

    /**
     * Carousel image URLs, one per dot in ll_points; its size is the modulus that maps pages back
     * to dots.
     */
    private List<String> imageRes = new ArrayList<String>();
    /**
     * Page views for the carousel, built by setData from imageRes.
     */
    private List<ImageView> mList;
    private LinearLayout ll_points;
    /**
     * Volatile because the timer thread reads it while the UI thread writes it in onDestroy and in
     * the carousel callback.
     */
    private volatile boolean isloop = true;//是否循环轮播
    /**
     * Index of the dot currently drawn as focused, always already reduced modulo imageRes.size().
     */
    private int preposition = 0;
    private String type_intent;
    private String isType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // findViewId must run before initView, because initView and the later steps use the bound
        // views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.infor_or_activity_more);
        findViewId();
        initView();
        viewpagerinit();
        onClick();
    }

    /**
     * The no-argument Handler binds to the thread that creates the activity, so handleMessage runs
     * on the UI thread, where setCurrentItem may be called. Message 1 advances the carousel by one
     * page; other codes are ignored.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // 向右滑动
                    if (isloop) {
                        int currentItem = head_viewpager.getCurrentItem();
                        //设置当前条目
                        head_viewpager.setCurrentItem(currentItem + 1);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the flag makes the timer thread leave its loop after its current sleep, and the
        // handler ignores any message already queued.
        isloop = false;//停止轮播线程
    }

    /**
     * Sends the carousel request and starts the timer thread right away; isloop starts true, so
     * ticks flow until the carousel reply decides whether looping is needed.
     */
    private void viewpagerinit() {
        viewpager();
        new Thread(new Runnable() {//实现无限轮播功能,使用handler 发送消息.在UI线程中处理

            @Override
            public void run() {
                // The flag is checked before each sleep, so the thread ends within about 3 seconds
                // of isloop turning false.
                while (true) {
                    if (!isloop) {
                        break;
                    }
                    SystemClock.sleep(3000);//设置轮播时间为3s
                    handler.sendEmptyMessage(1);
                }
            }
        }).start();
    }

    private void initData() {
        mList = setData(imageRes);
    }

    /**
     * Builds one full-size page view and one dot for each URL, loading the images through
     * BitmapHelper. Example: 3 URLs give 3 pages and 3 dots.
     */
    private List<ImageView> setData(List<String> imageRes) {
        List<ImageView> mList = new ArrayList<ImageView>();
        for (int i = 0; i < imageRes.size(); i++) {
            ImageView iv = new ImageView(this);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            BitmapHelper.getUtils().display(iv, imageRes.get(i));
            mList.add(iv);
            //设置小圆点
            ImageView view = new ImageView(this);
            view.setImageResource(R.drawable.dot_normal);
            //设置布局参数
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(25, 25);
            params.leftMargin = 30;
            view.setLayoutParams(params);
            ll_points.addView(view);
        }
        // With exactly two images, a second set of page views is added for the same URLs, giving
        // four pages but still two dots; onPageSelected maps pages back to dots with position % 2.
        if (mList.size() == 2) {
            for (int i = 0; i < imageRes.size(); i++) {
                ImageView iv = new ImageView(this);
                BitmapHelper.getUtils().display(iv, imageRes.get(i));
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                mList.add(iv);
            }
        }
        return mList;
    }


    private void findViewId() {
        head_viewpager = (ViewPager) findViewById(R.id.head_Pager);
        ll_points = (LinearLayout) findViewById(R.id.ll_points);
        iv_nav_indicator = (ImageView) findViewById(R.id.iv_nav_indicator);
        horizontalScrollView_events = (SyncHorizontalScrollView) findViewById(R.id.horizontalScrollView_events);
        rl_nav = (RelativeLayout) findViewById(R.id.rl_nav);
        horizontal_radiogroup = (RadioGroup) findViewById(R.id.horizontal_radiogroup);
        event_detail_list = (PullToRefreshListView) findViewById(R.id.event_detail_list);
        my_back = (RelativeLayout) findViewById(R.id.my_back);
        my_tital = (TextView) findViewById(R.id.my_tital);

        iv_nav_indicator = (ImageView) findViewById(R.id.iv_nav_indicator);
        horizontal_line = (ImageView) findViewById(R.id.horizontal_line);
        m_progressbar = (ProgressBar) findViewById(R.id.m_progressbar);
        layout_nodata = findViewById(R.id.layout_nodata);
        empty_iv = (ImageView) findViewById(R.id.empty_iv);
        ll_viewpager = (RelativeLayout) findViewById(R.id.ll_viewpager);
    }

    private void initView() {
        my_tital.setText("活动");
        // Holds the indicator's layout params so the category callback can resize the indicator
        // once it knows how many tabs there are.
        img_params = iv_nav_indicator.getLayoutParams();
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Default of four tabs per screen width; for example, 1080 pixels gives 270 per tab.
        indicatorWidth = dm.widthPixels / 4;
        ViewGroup.LayoutParams cursor_Params = iv_nav_indicator.getLayoutParams();
        cursor_Params.width = indicatorWidth;
        iv_nav_indicator.setLayoutParams(cursor_Params);
        horizontalScrollView_events.setSomeParam(rl_nav, null, null, this);
        mInflater = (LayoutInflater) ActMoreListActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Emptied before the request, because the category callback builds tabs only when this
        // list is empty.
        tabTitalList2.clear();
        getTitalActivityInfor();
        detailImgList.clear();
        TatalList.clear();
        TimeList.clear();
        // BOTH enables pull-down and pull-up, which the OnRefreshListener2 in onClick handles
        // separately.
        event_detail_list.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout startLabels = event_detail_list.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新...");
        startLabels.setRefreshingLabel("正在载入...");
        startLabels.setReleaseLabel("放开刷新...");
        ILoadingLayout endLabels = event_detail_list.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉刷新...");
        endLabels.setRefreshingLabel("正在载入...");
        endLabels.setReleaseLabel("放开刷新...");

    }

    private void onClick() {
        my_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        head_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // The carousel does not call this for its first page, which is why viewpager() focuses
            // dot 0 itself.
            @Override
            public void onPageSelected(int position) {
                // one dot per carousel image, even when the pages are duplicated
                ll_points.getChildAt(position % imageRes.size()).setBackgroundResource(R.drawable.dot_focused);
                // Unfocuses the previous dot. With two images, moving from page 2 to page 3
                // focuses dot 1, unfocuses dot 0 and stores 1.
                ll_points.getChildAt(preposition).setBackgroundResource(R.drawable.dot_normal);
                preposition = position % imageRes.size();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        horizontal_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            // getChildAt(checkedId) works as an index lookup only because each radio button's id
            // was set to its position in the group.
            public void onCheckedChanged(RadioGroup group, final int checkedId) {
                mcheckedId = checkedId;
                if (horizontal_radiogroup.getChildAt(checkedId) != null) {
                    // Slides the indicator from its last left edge to the new button's left edge
                    // in 100 ms. fillAfter keeps it drawn there, because the animation does not
                    // move the view itself.
                    TranslateAnimation animation = new TranslateAnimation(currentIndicatorLeft, ((RadioButton) horizontal_radiogroup.getChildAt(checkedId)).getLeft(), 0f,
                            0f);
                    animation.setInterpolator(new LinearInterpolator());
                    animation.setDuration(100);
                    animation.setFillAfter(true);
                    iv_nav_indicator.startAnimation(animation);
                    currentIndicatorLeft = ((RadioButton) horizontal_radiogroup.getChildAt(checkedId)).getLeft();
                    // Scrolls so that the checked button sits where button 2 sits. Example with
                    // 270-pixel tabs: checking tab 3 gives 810 - 540 = 270; tabs 0 and 1 give a
                    // target of 0 - 540.
                    if (rbList.size() > 2) {

                        horizontalScrollView_events.smoothScrollTo((checkedId > 1 ? ((RadioButton) horizontal_radiogroup.getChildAt(checkedId)).getLeft() : 0) - ((RadioButton) horizontal_radiogroup.getChildAt(2)).getLeft(), 0);
                    }
                    // The click handler goes on the checked button; a click on it clears the row
                    // lists and reloads page 1 of that tab.
                    horizontal_radiogroup.getChildAt(checkedId).setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {
                            clearAll();
                            pageNum = 1;
                            // Reads the title through mcheckedId, the index stored by the latest
                            // checked change.
                            typeName = tabTitalList2.get(mcheckedId);
                            Log.d("======", typeName + "标题");
                            getListActivityInfor(typeName);
                            // Ends the refresh spinner after a fixed one-second delay, whether or
                            // not the list request has finished.
                            new FinishRefresh().execute();
                        }
                    });
                }
            }
        });
        event_detail_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Skipped until categories exist, since tabTitalList2.get(mcheckedId) would fail
                // on an empty list.
                if (tabTitalList2.size() != 0) {
                    detailImgList.clear();
                    TatalList.clear();
                    TimeList.clear();
                    pageNum = 1;
                    // UrlDetails is not cleared here; the list callback clears it because pageNum
                    // is now 1.
                    String type = tabTitalList2.get(mcheckedId);
                    getListActivityInfor(type);
                    new FinishRefresh().execute();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (tabTitalList2.size() != 0) {
                    // Asks for the next page; its rows are appended after the rows already shown.
                    pageNum++;
                    getListActivityInfor(tabTitalList2.get(mcheckedId));
                }
                // Outside the check, so the pull-up spinner is dismissed even when there are no
                // categories.
                new FinishRefresh().execute();
            }
        });
        event_detail_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                Intent in = new Intent(ActMoreListActivity.this, InforWebActivity.class);
                SharedPreferences sharedPreferences = getSharedPreferences("config", Context.MODE_PRIVATE);
                String strid = sharedPreferences.getString("id", "");

                // Each parallel list is read at position - 1, so the row reported at position 1
                // maps to element 0. The stored user id, or an empty string if none is saved, is
                // appended as a query parameter.
                in.putExtra("URL", UrlDetails.get(position - 1) + "&userId=" + strid);//文章地址+用户id
                in.putExtra("TYPE", "1");
                in.putExtra("IMGURL", detailImgList.get(position - 1));
                in.putExtra("TATAL", TatalList.get(position - 1));
                startActivity(in);
            }
        });
    }

    //获取标题名称
    private void getTitalActivityInfor() {
        // Sends username, role group and pageNum with no typeName; only the activityType part of
        // the reply is used here.
        RequestParams params = new RequestParams();
        String group = getSharedPreferences("config", MODE_PRIVATE).getString("role", "");
        tel = getSharedPreferences("config", Context.MODE_PRIVATE).getString("phoneNo", "");
        params.addBodyParameter("username", tel);
        params.addBodyParameter("group", group);
        params.addBodyParameter("pageNum", "" + pageNum);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.portal.example/m/login/getActivityPage", params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                // Any reply body containing "200" is treated as success; other replies and
                // failures leave the tabs unbuilt.
                if (result.contains("200")) {
                    GetOnlyActivityEntity getActivityEntity = JSON.parseObject(result, GetOnlyActivityEntity.class);
                    List<GetOnlyActivityEntity.ActivityTypeEntity> activityType = getActivityEntity.getActivityType();
                    // Tabs are built only once, and only when the reply has an activityType list;
                    // otherwise the indicator is hidden.
                    if (tabTitalList2.size() == 0 && activityType != null) {
                        for (GetOnlyActivityEntity.ActivityTypeEntity activityTypeEntity : activityType) {
                            if (activityTypeEntity.getIsType().equals("1")) {
                                String Tital = activityTypeEntity.getCategoryName();
                                tabTitalList2.add(Tital);
                            }
                        }
                        // Example on a 1080-pixel screen: one tab is 1080 wide, two are 540 and
                        // three are 360; four or more keep the default 270 and can scroll.
                        if (tabTitalList2.size() == 1) {
                            indicatorWidth = dm.widthPixels;
                            img_params.width = dm.widthPixels;
                            iv_nav_indicator.setLayoutParams(img_params);
                        }
                        if (tabTitalList2.size() == 2) {         //滚动 指示器 判断
                            indicatorWidth = dm.widthPixels / 2;
                            img_params.width = (dm.widthPixels / 2);
                            iv_nav_indicator.setLayoutParams(img_params);
                        }
                        if (tabTitalList2.size() == 3) {
                            indicatorWidth = dm.widthPixels / 3;
                            img_params.width = (dm.widthPixels / 3);
                            iv_nav_indicator.setLayoutParams(img_params);
                        }
                        for (int i = 0; i < tabTitalList2.size(); i++) {
                            rb = (RadioButton) mInflater.inflate(R.layout.horizontalscrollview_radiogroup_item, null);
                            rbList.add(rb);
                            // The id equals the index, which the checked-change listener and
                            // mcheckedId rely on.
                            rb.setId(i);
                            String s = tabTitalList2.get(i);
                            rb.setText(s);
                            rb.setLayoutParams(new ViewGroup.LayoutParams(indicatorWidth, ViewGroup.LayoutParams.MATCH_PARENT));
                            iv_nav_indicator.setVisibility(View.VISIBLE);
                            horizontal_radiogroup.addView(rb);
                        }
                        // No category has isType "1", so no tab is checked and no list is
                        // requested.
                        if (rbList.isEmpty()) {
                            return;// 没有活动分类
                        }
                        // Checking the first button inside the group fires the group's
                        // checked-change listener, which moves the indicator and attaches the
                        // click handler to button 0.
                        rbList.get(0).setChecked(true);
                        horizontal_line.setVisibility(View.VISIBLE);
                        String type = tabTitalList2.get(0);
                        getListActivityInfor(type);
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

    //获取详细活动列表
    private void getListActivityInfor(String typeName) {
        // Tabs are made unclickable while a list request is pending; every callback path makes
        // them clickable again.
        m_progressbar.setVisibility(View.VISIBLE);
        for (int j = 0; j < tabTitalList2.size(); j++) {
            horizontal_radiogroup.getChildAt(j).setClickable(false);
        }
        String group = getSharedPreferences("config", MODE_PRIVATE).getString("role", "");
        RequestParams params = new RequestParams();
        // tel was read from preferences by getTitalActivityInfor, which runs before any list
        // request.
        params.addBodyParameter("username", tel);
        params.addBodyParameter("group", group);
        params.addBodyParameter("pageNum", "" + pageNum);
        // isType and typeName mark this as a list request for one category, unlike the category
        // and carousel requests, which send neither.
        params.addBodyParameter("isType", "1");
        params.addBodyParameter("typeName", typeName);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.portal.example/m/login/getActivityPage", params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                // On page 1 the detail URLs restart here; the other row lists were cleared by the
                // caller before the request.
                if (pageNum == 1) {
                    UrlDetails.clear();
                }
                if (result.contains("200")) {
                    GetOnlyActivityEntity getOnlyActivityEntity = JSON.parseObject(result, GetOnlyActivityEntity.class);
                    List<GetOnlyActivityEntity.ActivityEntity> activityEntities = getOnlyActivityEntity.getActivity();
                    if (activityEntities != null) {
                        // Appends one entry to each parallel list per activity, keeping their
                        // indexes aligned for item clicks.
                        for (GetOnlyActivityEntity.ActivityEntity activityEntity : activityEntities) {
                            detailImgList.add(activityEntity.getThumbnail());
                            Log.d("xiaotubiao", activityEntity.getThumbnail() + "===" + detailImgList.size());
                            TatalList.add(activityEntity.getActivityName());
                            TimeList.add(activityEntity.getCreateTime() + "");
                            UrlList.add(activityEntity.getImgUrl());
                            UrlDetails.add(activityEntity.getUrl());
                        }
                    }
                    m_progressbar.setVisibility(View.GONE);
                    for (int j = 0; j < tabTitalList2.size(); j++) {
                        horizontal_radiogroup.getChildAt(j).setClickable(true);
                    }
                    addAdapter();
                } else {
                    for (int j = 0; j < tabTitalList2.size(); j++) {
                        horizontal_radiogroup.getChildAt(j).setClickable(true);
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                m_progressbar.setVisibility(View.GONE);
                for (int j = 0; j < tabTitalList2.size(); j++) {
                    horizontal_radiogroup.getChildAt(j).setClickable(true);
                }
            }
        });
    }

    /**
     * Clears the row lists kept in step with the display; UrlDetails is reset in the list callback
     * instead.
     */
    private void clearAll() {
        detailImgList.clear();
        TatalList.clear();
        TimeList.clear();
        UrlList.clear();
    }

    private void addAdapter() {
        // A new adapter is built over the same lists each time, so appended pages show together
        // with earlier rows.
        eventListAdapter = new EventListAdapter(detailImgList, TatalList, TimeList, this);
        // The empty-state layout replaces the list when any of the three display lists is empty.
        if (detailImgList.size() > 0 && TatalList.size() > 0 && TimeList.size() > 0) {
            layout_nodata.setVisibility(View.GONE);
            event_detail_list.setVisibility(View.VISIBLE);
        } else {
            layout_nodata.setVisibility(View.VISIBLE);
            event_detail_list.setVisibility(View.GONE);
        }
        event_detail_list.setAdapter(eventListAdapter);
        eventListAdapter.notifyDataSetChanged();
        for (int j = 0; j < tabTitalList2.size(); j++) {
            horizontal_radiogroup.getChildAt(j).setClickable(true);
        }
    }

    //显示轮播图片
    private void viewpager() {
        // Sends the same parameters as the category request; only the carousel part of the reply
        // is used.
        RequestParams params = new RequestParams();
        String group = getSharedPreferences("config", MODE_PRIVATE).getString("role", "");
        tel = getSharedPreferences("config", Context.MODE_PRIVATE).getString("phoneNo", "");
        params.addBodyParameter("username", tel);
        params.addBodyParameter("group", group);
        params.addBodyParameter("pageNum", "" + pageNum);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.portal.example/m/login/getActivityPage", params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                if (result.contains("200")) {
                    GetOnlyActivityEntity getActivityEntity = JSON.parseObject(result, GetOnlyActivityEntity.class);
                    List<GetOnlyActivityEntity.CarouselEntity> carousel = getActivityEntity.getCarousel();
                    Log.d("====", (carousel == null ? 0 : carousel.size()) + "轮播图个数");
                    // A missing or empty carousel list, a reply without "200" and a network
                    // failure all hide the carousel and show empty_iv.
                    if (carousel != null && carousel.size() > 0) {
                        for (GetOnlyActivityEntity.CarouselEntity carouselEntity : carousel) {
                            imageRes.add(carouselEntity.getCarouselImgurl());
                            viewpagerUrlList.add(carouselEntity.getCarouselUrl());
                            viewpagerTatal.add(carouselEntity.getCarouselImgurl());
                            Log.d("CarouselImgurl", carouselEntity.getCarouselImgurl() + "    活动");
                        }
                        // Auto-advance is kept only when there are at least two images; with one
                        // image, isloop turns false and the timer thread exits.
                        if (imageRes.size() > 1 && !isloop) {
                            isloop = true;
                        } else if (imageRes.size() <= 1) {
                            isloop = false;
                        }
                        initData();
                        HeadViewPagerAdapter myNewViewPagerAdapter = new HeadViewPagerAdapter(ActMoreListActivity.this, mList, viewpagerUrlList, viewpagerTatal, imageRes);
                        head_viewpager.setAdapter(myNewViewPagerAdapter);
                        empty_iv.setVisibility(View.GONE);
                        ll_viewpager.setVisibility(View.VISIBLE);
                        // Dot 0 is focused here, because the page-change listener does not fire
                        // for the initial page.
                        ll_points.getChildAt(0).setBackgroundResource(R.drawable.dot_focused);
                    } else {
                        empty_iv.setVisibility(View.VISIBLE);
                        ll_viewpager.setVisibility(View.GONE);
                    }
                } else {
                    empty_iv.setVisibility(View.VISIBLE);
                    ll_viewpager.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                empty_iv.setVisibility(View.VISIBLE);
                ll_viewpager.setVisibility(View.GONE);
            }
        });
    }

    //刷新延迟
    private class FinishRefresh extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // An interrupt only shortens the wait; the refresh still completes in
                // onPostExecute.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            return null;
        }

        /**
         * 在doBackground之后被调用，结束刷新
         */
        @Override
        protected void onPostExecute(Void result) {
            // Returns the pull-to-refresh list from its refreshing state so the user can pull
            // again.
            event_detail_list.onRefreshComplete();//刷新结束
        }
    }
}
