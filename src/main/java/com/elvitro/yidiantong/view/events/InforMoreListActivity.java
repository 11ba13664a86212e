/*
 * Shows a news screen made of an auto-rotating image carousel, a row of category tabs and a
 * pull-to-refresh article list, all filled from POST requests to one server endpoint using the
 * saved role and phone number. onCreate binds the views, sends the category request, sends the
 * carousel request and starts a thread that posts a page-advance message every three seconds, then
 * attaches the listeners. The category response builds one radio button per category and loads the
 * first category's articles. Tab clicks and pulls refill four parallel article lists (image,
 * title, time, link) by page number, and the list adapter is rebuilt from them. The volatile flag
 * isloop, shared with the timer thread, ends the rotation.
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
import com.elvitro.yidiantong.bean.GetActivityEntity;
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

public class InforMoreListActivity extends BaseActivity {

    private RelativeLayout my_back, rl_nav;
    private TextView my_tital;
    private ImageView iv_nav_indicator, horizontal_line;
    private SyncHorizontalScrollView horizontalScrollView_events;
    private RadioGroup horizontal_radiogroup;
    private RadioButton rb;
    /**
     * mcheckedId is the checked tab's index; each tab button's id is set to its position, so this
     * value also indexes tabTitalList2 when a tab's articles are loaded.
     */
    private int indicatorWidth, mcheckedId;
    /**
     * X offset where the next indicator slide starts; after each slide it is set to the checked
     * tab's left edge.
     */
    private int currentIndicatorLeft = 0;
    /**
     * Category names kept from the category response, in tab order; a non-empty list also stops
     * the callback from adding the tabs a second time.
     */
    private ArrayList<String> tabTitalList2 = new ArrayList<>();
    private PullToRefreshListView event_detail_list;
    private EventListAdapter eventListAdapter;
    /**
     * detailImgList, TatalList, TimeList and UrlList are parallel: entry i of each describes the
     * same article, so they are filled and cleared together.
     */
    private ArrayList<String> detailImgList = new ArrayList<>();
    private ArrayList<String> TatalList = new ArrayList<>();
    private ArrayList<String> TimeList = new ArrayList<>();
    private ArrayList<String> UrlList = new ArrayList<>();
    /**
     * Page of articles to request; set to 1 on a tab click or pull-down, incremented on pull-up so
     * the new page is appended.
     */
    private int pageNum = 1;
    private ArrayList<String> viewpagerImgUrlDetails = new ArrayList<>();
    /**
     * One radio button per category tab, in the same order as tabTitalList2.
     */
    private ArrayList<RadioButton> rbList = new ArrayList<RadioButton>();
    private String type_intent, typeName, tel, isType;
    private ProgressBar m_progressBar;
    private LayoutInflater mInflater;
    private View layout_nodata;
    private ImageView empty_iv;

    private ViewPager head_viewpager;
    private LinearLayout ll_points;
    private List<ImageView> mList;
    /**
     * Carousel image URLs; imageRes, viewpagerUrlList and viewpagerTatal are filled in step, one
     * entry per carousel slide.
     */
    private List<String> imageRes = new ArrayList<>();
    /**
     * Read by the timer thread and written on the main thread, hence volatile; once the thread
     * sees false, its loop ends.
     */
    private volatile boolean isloop = true;
    private RelativeLayout ll_viewpager;
    /**
     * Index of the dot last highlighted, already reduced modulo the image count.
     */
    private int preposition = 0;
    private DisplayMetrics dm;
    private ArrayList<String> res = new ArrayList<>();
    private ViewGroup.LayoutParams img_params;
    private List<String> viewpagerTatal = new ArrayList<>();
    private ArrayList<String> viewpagerUrlList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.infor_or_activity_more);
        // Views must be bound before initView and the request callbacks use them.
        findViewId();
        initView();
        viewpagerinit();
        onClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer thread exits only after its current 3-second sleep; the handler checks the
        // flag too, so a message posted in that window does not move the pager.
        isloop = false;//停止轮播线程
    }

    /**
     * Sends the carousel request, then starts the timer thread. The thread only posts messages;
     * the pager itself is moved by the handler on the main thread, because Android views may only
     * be changed from that thread.
     */
    private void viewpagerinit() {
        //加载布局 ViewPager
        viewpager();
        //多线程加载图片无缝切换思路：有一个线程一直在话一直在画
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isloop) {
                    // The sleep comes before the first message, so the first page change happens
                    // three seconds after start.
                    SystemClock.sleep(3000);
                    handler.sendEmptyMessage(1);
                }
            }
        }).start();
    }

    /**
     * 准备数据
     */
    private void initData() {
        //填充数据到集合
        mList = setData(imageRes);
    }

    /**
     * Message 1 advances the pager by one page. The page index keeps growing and is mapped back to
     * a real image by modulo in onPageSelected, e.g. with 3 images page 7 lights dot 1.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (isloop) {
                        int currentItem = head_viewpager.getCurrentItem();
                        head_viewpager.setCurrentItem(currentItem + 1);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds one full-size image view per URL, with the image loaded through BitmapHelper's
     * utility, and adds a matching 25x25 dot with a 30-pixel left margin to ll_points, so there
     * are as many dots as URLs.
     */
    private List<ImageView> setData(List<String> imageRes) {

        List<ImageView> mList = new ArrayList<>();
        for (int i = 0; i < imageRes.size(); i++) {
            ImageView iv = new ImageView(this);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            BitmapHelper.getUtils().display(iv, imageRes.get(i));
            mList.add(iv);

            ///创建点

            ImageView view = new ImageView(this);
            view.setImageResource(R.drawable.dot_normal);//设置默认图片
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(25, 25);
            params.leftMargin = 30;
            view.setLayoutParams(params);
            ll_points.addView(view);
        }

        //给轮播图供viewpager使用的数据
        if (mList.size() == 2) {
            // With exactly two images the views are built a second time, e.g. URLs A, B become
            // views A, B, A, B. The pager then has four separate views to cycle through, while the
            // dots stay at two and are chosen by position % 2.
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
        m_progressBar = (ProgressBar) findViewById(R.id.m_progressbar);
        layout_nodata = findViewById(R.id.layout_nodata);
        empty_iv = (ImageView) findViewById(R.id.empty_iv);
        ll_viewpager = (RelativeLayout) findViewById(R.id.ll_viewpager);
    }

    /**
     * Reads the intent's type extra, sizes the tab indicator, hooks the scroll view to the nav
     * layout, sends the category request and sets the pull labels for both ends of the list.
     */
    private void initView() {
        type_intent = getIntent().getStringExtra("type");
        my_tital.setText("资讯");
        img_params = iv_nav_indicator.getLayoutParams();
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // A quarter of the screen width, e.g. 1080 px gives 270 px, is the width for four or more
        // tabs; the category callback widens it when only one to three tabs exist.
        indicatorWidth = dm.widthPixels / 4;
        ViewGroup.LayoutParams cursor_Params = iv_nav_indicator.getLayoutParams();
        cursor_Params.width = indicatorWidth;//设置游标宽度
        iv_nav_indicator.setLayoutParams(cursor_Params);
        horizontalScrollView_events.setSomeParam(rl_nav, null, null, InforMoreListActivity.this);
        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //标题内容请求角色接口
        tabTitalList2.clear();
        getTitalActivityInfor();
        detailImgList.clear();
        TatalList.clear();
        TimeList.clear();
        // BOTH enables pull-down, which reloads page 1, and pull-up, which fetches the next page;
        // both are handled by the refresh listener set in onClick.
        event_detail_list.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout startLabels = event_detail_list.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在载入...");// 刷新时
        startLabels.setReleaseLabel("放开刷新...");// 下来达到一定距离时，显示的提示

        ILoadingLayout endLabels = event_detail_list.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉刷新...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在载入...");// 刷新时
        endLabels.setReleaseLabel("放开刷新...");// 上拉达到一定距离时，显示的提示
    }

    private void onClick() {
        my_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        head_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Highlights the dot for the real image (position modulo image count), resets the dot
            // highlighted before, and stores the new index; e.g. with 2 images, moving from page 2
            // to page 3 focuses dot 1 and resets dot 0.
            @Override
            public void onPageSelected(int position) {
                //获取大圆点，当前高亮显示，其他默认. 根据索引值获取对应的线性布局的孩子的对象setBackgroundResource();
                ll_points.getChildAt(position % imageRes.size()).setBackgroundResource(R.drawable.dot_focused);
                ll_points.getChildAt(preposition).setBackgroundResource(R.drawable.dot_normal);
                preposition = position % imageRes.size();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // checkedId doubles as the child index because each tab's id was set to its position when
        // it was inflated; a null child means the id matches no tab, and then nothing happens.
        horizontal_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                mcheckedId = checkedId;
                if (horizontal_radiogroup.getChildAt(checkedId) != null) {
                    // Slides the indicator from its last left edge to the checked tab's left edge
                    // over 100 ms; setFillAfter keeps it at the end point, because the view's
                    // layout position itself is never changed.
                    TranslateAnimation animation = new TranslateAnimation(currentIndicatorLeft, ((RadioButton) horizontal_radiogroup.getChildAt(checkedId)).getLeft(), 0f, 0f);
                    animation.setInterpolator(new LinearInterpolator());
                    animation.setDuration(100);
                    animation.setFillAfter(true);
                    // 执行位移动画
                    iv_nav_indicator.startAnimation(animation);
                    currentIndicatorLeft = ((RadioButton) horizontal_radiogroup.getChildAt(checkedId)).getLeft();// 更新当前蓝色条的横坐标

                    // With more than two tabs, scrolls so the checked tab lands where the third
                    // tab begins: with 270-pixel tabs, checking tab 3 (left 810) scrolls to 810 -
                    // 540 = 270, while tabs 0 and 1 give 0 - 540, a target before the start.
                    if (rbList.size() > 2) {

                        horizontalScrollView_events.smoothScrollTo((checkedId > 1 ? ((RadioButton) horizontal_radiogroup.getChildAt(checkedId)).getLeft() : 0) - ((RadioButton) horizontal_radiogroup.getChildAt(2)).getLeft(), 0);
                    }
                    // A click on the checked tab reloads page 1 of that category; the lists are
                    // cleared first so the new rows do not follow the old tab's rows. The listener
                    // is set again each time the tab becomes checked, replacing the earlier one.
                    horizontal_radiogroup.getChildAt(checkedId).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearAll();
                            pageNum = 1;
                            typeName = tabTitalList2.get(mcheckedId);
                            getListActivityInfor(typeName);
                            new FinishRefresh().execute();
                        }
                    });
                }
            }
        });

        // 设置下拉刷新和上拉加载更多及其事件监听器
        event_detail_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            // Pull-down clears the lists and requests page 1 of the checked tab, and FinishRefresh
            // closes the refresh header after a second. Nothing happens before any tabs exist,
            // because mcheckedId would then index an empty list.
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (tabTitalList2.size() != 0) {
                    clearAll();
                    pageNum = 1;
                    String typeName = tabTitalList2.get(mcheckedId);
                    getListActivityInfor(typeName);
                    new FinishRefresh().execute();
                }

            }

            // Pull-up keeps the current rows and requests the next page; getListActivityInfor
            // appends, so page 2 rows follow page 1 rows.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (tabTitalList2.size() != 0) {
                    pageNum++;
                    String typeName = tabTitalList2.get(mcheckedId);
                    getListActivityInfor(typeName);
                    new FinishRefresh().execute();
                }
            }
        });

        event_detail_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions are one ahead of the data lists, so row 1 opens entry 0. The saved
                // user id is added to the stored link as "&userId=" plus the id.
                Intent intent = new Intent(InforMoreListActivity.this, InforWebActivity.class);
                SharedPreferences pref = getSharedPreferences("config", Context.MODE_PRIVATE);
                String userId = pref.getString("id", "");
                intent.putExtra("URL", UrlList.get(position - 1) + "&userId=" + userId);
                intent.putExtra("TYPE", "1");
                intent.putExtra("IMGURL", detailImgList.get(position - 1));
                intent.putExtra("TATAL", TatalList.get(position - 1));
                startActivity(intent);
            }
        });
    }

    //标题内容请求角色接口
    private void getTitalActivityInfor() {
        // Sends username (the saved phone number), group (the saved role) and pageNum; a failed
        // request leaves the tab row empty.
        RequestParams params = new RequestParams();
        SharedPreferences pref = getSharedPreferences("config", Context.MODE_PRIVATE);
        String group = pref.getString("role", "");
        String tel = pref.getString("phoneNo", "");
        params.addBodyParameter("username", tel);
        params.addBodyParameter("group", group);
        params.addBodyParameter("pageNum", pageNum + "");
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST,
                "https://www.sample-host.example/m/login/getInforPage",
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException e, String s) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        // A response counts as a success when its body contains "200" anywhere.
                        if (result.contains("200")) {
                            GetActivityEntity getActivityEntity = JSON.parseObject(result, GetActivityEntity.class);
                            List<GetActivityEntity.CategoryEntity> category = getActivityEntity.getCategory();
                            // Tabs are built only once: if they already exist or the response has
                            // no categories, the indicator is hidden instead.
                            if (tabTitalList2.size() == 0 && category != null) {
                                for (GetActivityEntity.CategoryEntity categoryEntity : category) {
                                    // Only categories whose isType is "0" become tabs; all other
                                    // types are skipped.
                                    String isType = categoryEntity.getIsType();
                                    if (isType.equals("0")) {//过滤滚动活动
                                        tabTitalList2.add(categoryEntity.getCname());
                                        Log.d("======", "+++" + categoryEntity.getCname() + "+++");
                                    }
                                }
                                // One to three tabs split the full screen width evenly, e.g. 1080
                                // px and 3 tabs gives 360 px each; four or more keep the quarter
                                // width from initView, so the row scrolls.
                                if (tabTitalList2.size() == 1) {
                                    indicatorWidth = dm.widthPixels;
                                    img_params.width = dm.widthPixels;
                                    iv_nav_indicator.setLayoutParams(img_params);
                                }
                                if (tabTitalList2.size() == 2) {
                                    indicatorWidth = dm.widthPixels / 2;
                                    img_params.width = dm.widthPixels / 2;
                                    iv_nav_indicator.setLayoutParams(img_params);
                                }
                                if (tabTitalList2.size() == 3) {
                                    indicatorWidth = dm.widthPixels / 3;
                                    img_params.width = dm.widthPixels / 3;
                                    iv_nav_indicator.setLayoutParams(img_params);
                                }
                                // Each tab button gets its index as its id, which the check
                                // listener uses with getChildAt to find it again.
                                for (int i = 0; i < tabTitalList2.size(); i++) {
                                    rb = (RadioButton) mInflater.inflate(R.layout.horizontalscrollview_radiogroup_item, null);
                                    rbList.add(rb);
                                    rb.setId(i);
                                    String s = tabTitalList2.get(i);
                                    rb.setText(s);
                                    rb.setLayoutParams(new ViewGroup.LayoutParams(indicatorWidth, ViewGroup.LayoutParams.FILL_PARENT));
                                    horizontal_radiogroup.addView(rb);
                                }
                                if (rbList.isEmpty()) {
                                    return;//没有资讯分类
                                }
                                // Checking the first tab fires the check listener with id 0, which
                                // slides the indicator there and sets mcheckedId to 0 before the
                                // first article request below.
                                rbList.get(0).setChecked(true);
                                horizontal_line.setVisibility(View.VISIBLE);
                                iv_nav_indicator.setVisibility(View.VISIBLE);
                                String typeName = tabTitalList2.get(mcheckedId);
                                Log.e("typeName", typeName);
                                getListActivityInfor(typeName);
                            } else {
                                iv_nav_indicator.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    //轮播图请求接口
    private void viewpager() {
        // Marks any tabs that already exist as unclickable while this request runs.
        for (int i = 0; i < tabTitalList2.size(); i++) {
            horizontal_radiogroup.getChildAt(i).setClickable(false);
        }
        // Same endpoint and parameters as the category request, but the body is parsed as
        // GetOnlyActivityEntity to read its carousel entries.
        RequestParams params = new RequestParams();
        SharedPreferences pref = getSharedPreferences("config", Context.MODE_PRIVATE);
        String group = pref.getString("role", "");
        // Stores the phone number in the field tel, which getListActivityInfor later sends as
        // username.
        tel = pref.getString("phoneNo", "");
        params.addBodyParameter("username", tel);
        params.addBodyParameter("group", group);
        params.addBodyParameter("pageNum", pageNum + "");
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST,
                "https://www.sample-host.example/m/login/getInforPage",
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException e, String s) {
                        // On failure, on an empty carousel and on a non-200 body, the placeholder
                        // image takes the place of the carousel area.
                        empty_iv.setVisibility(View.VISIBLE);
                        ll_viewpager.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        if (result.contains("200")) {
                            GetOnlyActivityEntity getActivityEntity = JSON.parseObject(result, GetOnlyActivityEntity.class);
                            List<GetOnlyActivityEntity.CarouselEntity> carousel = getActivityEntity.getCarousel();
                            if (carousel != null && carousel.size() > 0) {
                                for (GetOnlyActivityEntity.CarouselEntity carouselEntity : carousel) {
                                    // Entry i of imageRes, viewpagerUrlList and viewpagerTatal
                                    // belong to the same slide; viewpagerTatal receives the image
                                    // URL as well.
                                    imageRes.add(carouselEntity.getCarouselImgurl());//获取imageRes
                                    viewpagerUrlList.add(carouselEntity.getCarouselUrl());//获取imageRes对应的链接
                                    viewpagerTatal.add(carouselEntity.getCarouselImgurl());
                                    Log.d("CarouselImgurl", carouselEntity.getCarouselImgurl() + "    资讯");
                                }
                                // Rotation runs only with two or more images; with one or none the
                                // flag turns false, which also ends the timer thread's loop.
                                if (imageRes.size() > 1 && isloop != true) {
                                    isloop = true;
                                } else if (imageRes.size() <= 1) {
                                    isloop = false;
                                }
                                // initData has to run before the adapter is built, because it
                                // fills mList and adds the dots that getChildAt(0) reads below.
                                initData();
                                HeadViewPagerAdapter myNewViewPagerAdapter = new HeadViewPagerAdapter(InforMoreListActivity.this, mList,
                                        viewpagerUrlList, viewpagerTatal, imageRes);
                                head_viewpager.setAdapter(myNewViewPagerAdapter);
                                empty_iv.setVisibility(View.GONE);
                                ll_viewpager.setVisibility(View.VISIBLE);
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
                });
    }

    /**
     * Requests one page of articles for the named category and appends them to the four parallel
     * lists; callers clear the lists first when they want page 1 alone. The progress bar shows and
     * the tabs are unclickable while the request runs.
     */
    private void getListActivityInfor(String typeName) {
        m_progressBar.setVisibility(View.VISIBLE);
        for (int i = 0; i < tabTitalList2.size(); i++) {
            horizontal_radiogroup.getChildAt(i).setClickable(false);
        }
        SharedPreferences pref = getSharedPreferences("config", Context.MODE_PRIVATE);
        String group = pref.getString("role", "");
        RequestParams params = new RequestParams();
        isType = "0";
        params.addBodyParameter("group", group);
        params.addBodyParameter("pageNum", pageNum + "");
        params.addBodyParameter("username", tel);
        params.addBodyParameter("typeName", typeName);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST,
                "https://www.sample-host.example/m/login/getInforPage",
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException e, String s) {
                        m_progressBar.setVisibility(View.GONE);
                        for (int i = 0; i < tabTitalList2.size(); i++) {
                            horizontal_radiogroup.getChildAt(i).setClickable(true);
                        }
                        Log.d("infor", "列表获取失败");
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        if (result.contains("200")) {
                            GetActivityEntity getActivityEntity = JSON.parseObject(result, GetActivityEntity.class);
                            GetActivityEntity.DataEntity data = getActivityEntity.getData();
                            // A missing data object or list appends nothing, but the adapter is
                            // still rebuilt, so the no-data layout shows if the lists are empty.
                            List<GetActivityEntity.DataEntity.ListEntity> list = data == null ? null : data.getList();
                            if (list != null) {
                                for (GetActivityEntity.DataEntity.ListEntity myListEntity : list) {
                                    detailImgList.add(myListEntity.getThumbnail());
                                    TatalList.add(myListEntity.getInformationName());
                                    Log.d("infor", TatalList.size() + "列表长度");
                                    // createTime is turned into a string so that all four lists
                                    // hold text.
                                    TimeList.add(myListEntity.getCreateTime() + "");
                                    UrlList.add(myListEntity.getUrl());
                                }
                            }
                            for (int i = 0; i < tabTitalList2.size(); i++) {
                                horizontal_radiogroup.getChildAt(i).setClickable(true);
                            }
                            m_progressBar.setVisibility(View.GONE);
                            addAdapter();
                        } else {
                            for (int i = 0; i < tabTitalList2.size(); i++) {
                                horizontal_radiogroup.getChildAt(i).setClickable(true);
                            }
                        }
                    }
                });
    }

    /**
     * Clears the four article lists together so their indices stay aligned; the carousel lists are
     * left as they are.
     */
    private void clearAll() {
        detailImgList.clear();
        TatalList.clear();
        TimeList.clear();
        UrlList.clear();
    }

    //暂停后finishrefresh，并加载adapter
    private class FinishRefresh extends AsyncTask<Void, Void, Void> {
        /**
         * Waits one second off the main thread; an interrupt just ends the wait early.
         */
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
            // Runs on the main thread: rebuilds the adapter from whatever the lists hold at this
            // moment, then ends the pull-to-refresh animation so the header leaves its loading
            // state.
            eventListAdapter = new EventListAdapter(detailImgList, TatalList, TimeList, InforMoreListActivity.this);
            // The no-data layout shows when the image, title or time list is empty; UrlList is not
            // checked.
            if (detailImgList.size() > 0 && TatalList.size() > 0 && TimeList.size() > 0) {
                layout_nodata.setVisibility(View.GONE);
                event_detail_list.setVisibility(View.VISIBLE);
            } else {
                layout_nodata.setVisibility(View.VISIBLE);
                event_detail_list.setVisibility(View.GONE);
            }
            event_detail_list.setAdapter(eventListAdapter);
            eventListAdapter.notifyDataSetChanged();
            event_detail_list.onRefreshComplete();
        }
    }

    //没刷新功能时的adapter
    private void addAdapter() {
        // Called when an article response arrives; it swaps in a new adapter in the same way as
        // FinishRefresh but leaves the refresh header alone.
        eventListAdapter = new EventListAdapter(detailImgList, TatalList, TimeList, InforMoreListActivity.this);
        if (detailImgList.size() > 0 && TatalList.size() > 0 && TimeList.size() > 0) {
            layout_nodata.setVisibility(View.GONE);
            event_detail_list.setVisibility(View.VISIBLE);
        } else {
            layout_nodata.setVisibility(View.VISIBLE);
            event_detail_list.setVisibility(View.GONE);
        }
        event_detail_list.setAdapter(eventListAdapter);
        eventListAdapter.notifyDataSetChanged();
    }
}
