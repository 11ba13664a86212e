/*
 * Builds the home screen: a page carousel, shortcuts to medicine reminders and to the full
 * activity and information lists, and short activity, information and expert lists. onCreateView
 * binds the views and attaches adapters to field lists that start empty. It then sends two POST
 * requests, and their callbacks append the parsed rows to those lists and call
 * notifyDataSetChanged, so the adapters must exist before the requests go out. Activity and
 * information rows are held as four index-aligned string lists, and a tap on a row reads the same
 * position from each to open a web detail screen.
 */
package com.elvitro.yidiantong.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.activity.MainActivity;
import com.elvitro.yidiantong.adapter.EventListAdapter;
import com.elvitro.yidiantong.bean.ExpertDetailEntity;
import com.elvitro.yidiantong.bean.ExpertListEntity;
import com.elvitro.yidiantong.bean.MainInfoJson;
import com.elvitro.yidiantong.entity.ExpertItem;
import com.elvitro.yidiantong.helper.BitmapHelper;
import com.elvitro.yidiantong.helper.ToastHelper;
import com.elvitro.yidiantong.utils.SharedPreferencesUtils;
import com.elvitro.yidiantong.view.events.ActMoreListActivity;
import com.elvitro.yidiantong.view.events.InforMoreListActivity;
import com.elvitro.yidiantong.view.events.InforWebActivity;
import com.elvitro.yidiantong.view.homepage.activity.MedicineRemindActivity;
import com.elvitro.yidiantong.view.homepage.customview.ListViewForScrollView;
import com.elvitro.yidiantong.view.homepage.customview.expertconsult.activity.ExpertDetailsActivity;
import com.elvitro.yidiantong.view.homepage.customview.expertconsult.adapter.ExpertListAdappter;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;

/**
 * 首页：轮播图、用药提醒、活动、资讯、专家咨询
 */
public class FragmentHome extends Fragment implements View.OnClickListener {
    /**
     * Root view inflated in onCreateView; findView looks every child up from it, so it must be
     * assigned first.
     */
    private View fragment_home;
    private ViewPager home_viewpager;// 轮播图
    private RelativeLayout medicine_remind, more_activity, more_infor;
    private ListViewForScrollView activity_list, infor_list, expert_list;

    /**
     * Carousel pages in display order. The pager adapter reads this list directly, and each
     * image's index here is the position it reports to MainActivity on tap.
     */
    private ArrayList<ImageView> imageViews = new ArrayList<ImageView>();// 轮播图片

    /* 活动 */
    private ArrayList<String> actImgList = new ArrayList<String>();
    /**
     * These four lists stay index-aligned: entry i of each belongs to the i-th activity from the
     * server. The adapter reads the image, title and time lists, and the row click reads all four
     * at the same position.
     */
    private ArrayList<String> actTatalList = new ArrayList<String>();
    private ArrayList<String> actTimeList = new ArrayList<String>();
    private ArrayList<String> actUrlList = new ArrayList<String>();

    /* 资讯 */
    private ArrayList<String> inforImgList = new ArrayList<String>();
    /**
     * Index-aligned in the same way as the activity lists, one entry per information item.
     */
    private ArrayList<String> inforTatalList = new ArrayList<String>();
    private ArrayList<String> inforTimeList = new ArrayList<String>();
    private ArrayList<String> inforUrlList = new ArrayList<String>();

    /* 专家 */
    private ArrayList<ExpertItem> expertItems = new ArrayList<ExpertItem>();

    /**
     * Built once in initView over the lists above; the request callbacks only append to those
     * lists and then notify these adapters.
     */
    private EventListAdapter actAdapter, inforAdapter;
    private ExpertListAdappter expertListAdappter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragment_home = inflater.inflate(R.layout.fragment_home, container, false);
        // Views are looked up and adapters bound before the requests start, because both success
        // callbacks call notifyDataSetChanged on these adapters and on the pager's adapter.
        findView();
        initView();
        // The two requests run asynchronously and independently; either may finish first, and each
        // fills only its own sections.
        getMainInfo();
        getExpertList();
        return fragment_home;
    }

    private void findView() {
        home_viewpager = (ViewPager) fragment_home.findViewById(R.id.home_viewpager);
        medicine_remind = (RelativeLayout) fragment_home.findViewById(R.id.medicine_remind);
        more_activity = (RelativeLayout) fragment_home.findViewById(R.id.more_activity);
        more_infor = (RelativeLayout) fragment_home.findViewById(R.id.more_infor);
        activity_list = (ListViewForScrollView) fragment_home.findViewById(R.id.activity_list);
        infor_list = (ListViewForScrollView) fragment_home.findViewById(R.id.infor_list);
        expert_list = (ListViewForScrollView) fragment_home.findViewById(R.id.expert_list);
    }

    private void initView() {
        medicine_remind.setOnClickListener(this);
        more_activity.setOnClickListener(this);
        more_infor.setOnClickListener(this);

        // The pager uses the ImageView objects themselves as pages: instantiateItem adds the
        // stored view to the container and returns that same view as the page key, so
        // isViewFromObject can compare by identity.
        home_viewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Returns 0 until showCarousel fills imageViews and notifies this adapter.
                return imageViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(imageViews.get(position));
                return imageViews.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Only detaches the view; the ImageView stays in imageViews and is added again
                // when its page comes back.
                container.removeView((View) object);
            }
        });

        // The URL list is not given to the adapter; only the click handler below reads it.
        actAdapter = new EventListAdapter(actImgList, actTatalList, actTimeList, getActivity());
        activity_list.setAdapter(actAdapter);
        activity_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position picks the same row from all four activity lists, so the detail screen
                // gets that row's URL, image and title together.
                openDetail(actUrlList.get(position), actImgList.get(position), actTatalList.get(position));
            }
        });
        inforAdapter = new EventListAdapter(inforImgList, inforTatalList, inforTimeList, getActivity());
        infor_list.setAdapter(inforAdapter);
        infor_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openDetail(inforUrlList.get(position), inforImgList.get(position), inforTatalList.get(position));
            }
        });

        expertListAdappter = new ExpertListAdappter(getActivity(), expertItems);
        expert_list.setAdapter(expertListAdappter);
        // 点击专家进入专家详情
        expert_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every extra comes from the ExpertItem built in getExpertList. expIdFirst is the
                // doctor's user id and doctorId is the nested app doctor record's id, so both ids
                // are passed separately.
                ExpertItem item = expertItems.get(position);
                Intent intent = new Intent(getActivity(), ExpertDetailsActivity.class);
                intent.putExtra("docIdFirst", item.expIdFirst);
                intent.putExtra("docId", item.doctorId);
                intent.putExtra("docName", item.expName);
                intent.putExtra("docZhiCheng", item.expZhicheng);
                intent.putExtra("docZhuanYe", item.expZhuanye);
                intent.putExtra("docXingXing", item.expRatingBar);
                intent.putExtra("docNum", item.expZZNum);
                intent.putExtra("docWorkTel", item.expWorkTel);
                intent.putExtra("docHeadImg", item.expImgUrl);
                intent.putExtra("docZhuanChang", item.expZhuanChang);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each branch casts the host to MainActivity, so this fragment needs a MainActivity host;
        // any other host would throw ClassCastException.
        switch (v.getId()) {
            case R.id.medicine_remind:// 用药提醒
                ((MainActivity) getActivity()).jumpActivity(MedicineRemindActivity.class);
                break;
            case R.id.more_activity:// 更多活动
                ((MainActivity) getActivity()).jumpActivity(ActMoreListActivity.class);
                break;
            case R.id.more_infor:// 更多资讯
                ((MainActivity) getActivity()).jumpActivity(InforMoreListActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 打开活动/资讯详情
     */
    private void openDetail(String url, String img, String tatal) {
        Intent intent = new Intent(getActivity(), InforWebActivity.class);
        // The stored user id is appended after "&", so url is expected to carry a query string
        // already. For example, a url ending in ?aid=3 with stored id 7 becomes ?aid=3&userId=7.
        // With no stored id it ends in "&userId=" with an empty value.
        String userId = SharedPreferencesUtils.getStringData(getActivity(), "id", "");
        intent.putExtra("URL", url + "&userId=" + userId);
        intent.putExtra("TYPE", "1");
        intent.putExtra("IMGURL", img);
        intent.putExtra("TATAL", tatal);
        startActivity(intent);
    }

    /**
     * 得到用户的首页信息：轮播图、活动、资讯
     */
    private void getMainInfo() {
        // Sends the stored phone number, role and user id as POST form fields; each falls back to
        // an empty string when it is not stored.
        RequestParams params = new RequestParams();
        params.addBodyParameter("username", SharedPreferencesUtils.getStringData(getActivity(), "phoneNo", ""));
        params.addBodyParameter("group", SharedPreferencesUtils.getStringData(getActivity(), "role", ""));
        params.addBodyParameter("userId", SharedPreferencesUtils.getStringData(getActivity(), "id", ""));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.health-service.example/m/login/getIndex", params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        // Success is decided by a substring search of the raw body for a result
                        // field equal to "200", before any parsing. Any other body is dropped
                        // without a toast.
                        if (result.contains("result\":\"200")) {
                            MainInfoJson mainInfoJson = JSON.parseObject(result, MainInfoJson.class);
                            // The carousel is filled first, then the activities, then the
                            // information items; each section appends to its own lists and
                            // notifies only its own adapter.
                            showCarousel(mainInfoJson);

                            // Each entry adds one value to each of the four activity lists. A
                            // response with two activities adds two to each, which keeps them
                            // aligned.
                            for (MainInfoJson.ActivityEntity activity : mainInfoJson.getActivity()) {
                                actImgList.add(activity.getThumbnail());
                                actTatalList.add(activity.getActivityName());
                                actTimeList.add(activity.getCreateTime());
                                actUrlList.add(activity.getUrl());
                            }
                            actAdapter.notifyDataSetChanged();

                            for (MainInfoJson.InformationEntity information : mainInfoJson.getInformation()) {
                                inforImgList.add(information.getThumbnail());
                                inforTatalList.add(information.getInformationName());
                                inforTimeList.add(information.getCreateTime());
                                inforUrlList.add(information.getUrl());
                            }
                            inforAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // Only request failures reach this point. A response that lacks the 200
                        // marker never shows this toast.
                        ToastHelper.showToast(getActivity(), "服务器正在维护,请稍后再试");
                    }
                });
    }

    /**
     * 轮播图，点击交给MainActivity处理
     */
    private void showCarousel(MainInfoJson mainInfoJson) {
        // Each carousel entry becomes a stretched ImageView whose picture BitmapHelper loads from
        // the entry's image URL.
        for (MainInfoJson.CarouselEntity carousel : mainInfoJson.getCarousel()) {
            ImageView iv = new ImageView(getActivity());
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            BitmapHelper.getUtils().display(iv, carousel.getCarouselImgurl());
            // Read before the add, so it equals this image's index in imageViews: the first image
            // reports 0 and the second reports 1. It is final so the click listener can capture
            // it.
            final int position = imageViews.size();
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity) getActivity()).clickSlideShowImage(position);
                }
            });
            imageViews.add(iv);
        }
        // Without this call the pager keeps its earlier count of 0 and shows no pages.
        home_viewpager.getAdapter().notifyDataSetChanged();
    }

    /**
     * 专家列表
     */
    private void getExpertList() {
        RequestParams params = new RequestParams();
        // Only the stored user id is sent; it is empty when none is stored.
        params.addBodyParameter("userId", SharedPreferencesUtils.getStringData(getActivity(), "id", ""));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.app-backend.example/m/collect/doctorList", params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        // Same substring check as getMainInfo; a body without the marker leaves
                        // the expert list unchanged.
                        if (result.contains("result\":\"200")) {
                            ExpertListEntity expertListEntity = JSON.parseObject(result, ExpertListEntity.class);
                            for (ExpertDetailEntity.DataEntity doctor : expertListEntity.getData()) {
                                // Each server row splits its data between the outer user entry and
                                // the nested app doctor record. The item takes the user id, name
                                // and avatar (through getJosJsnUsers) from the first, and the
                                // title, department, speciality, phone and qualification fields
                                // from the second.
                                ExpertDetailEntity.DataEntity.AppDoctorEntity appDoctor = doctor.getAppDoctor();
                                ExpertItem item = new ExpertItem();
                                item.expIdFirst = doctor.getId();// 医生的用户id（环信id）
                                item.doctorId = appDoctor.getId();
                                item.expName = doctor.getName();
                                item.expImgUrl = doctor.getJosJsnUsers().getAvatar();
                                item.expZhicheng = appDoctor.getProfessionalTitle();
                                item.expZhuanye = appDoctor.getDepartment();
                                item.expZhuanChang = appDoctor.getSpeciality();
                                item.expWorkTel = appDoctor.getOfficePhoneNumber();
                                item.expZZName = appDoctor.getQualificationName();
                                item.expRZJiGou = appDoctor.getAuthenticationMechanism();
                                item.expZZNum = appDoctor.getPharmacistQualification();
                                // The rating is turned into text by string concatenation, because
                                // the detail intent passes it as a String extra.
                                item.expRatingBar = "" + appDoctor.getAppDoctorComment().getStarRaty();
                                expertItems.add(item);
                            }
                            // Notified once, after the whole batch has been added.
                            expertListAdappter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        ToastHelper.showToast(getActivity(), "服务器正在维护,请稍后再试");
                    }
                });
    }
}
