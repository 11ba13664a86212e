/*
 * Receives a city in the "city" extra, posts it to the server and lists the returned chain company
 * names in a ListView. Tapping a company opens InformationDetailInputshopStore2Activity with that
 * name and the city under request code 1011. When that screen returns, onActivityResult passes its
 * store extras back to this screen's caller with result code 1010 and closes, so this activity is
 * the first step of a two-step store picker. The network callback fills companyListName and the
 * item click listener reads it by position, so the list and the adapter rows must stay in the same
 * order.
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
 * 所属门店的信息编辑界面，通过ListView显示数据
 */
public class InformationDetailInputshopStoreActivity extends BaseActivity {
    /**
     * 用来显示所属门店列表的
     */
    private ListView store_list;
    /**
     * Shown when the request starts and hidden again on success, on a non-200 reply and on
     * failure.
     */
    private ProgressBar progressBar_store;
    private String mcity;
    /**
     * Company names in the order the server returns them; the adapter is built from this same
     * list, so a row position is also an index into it.
     */
    private ArrayList<String> companyListName = new ArrayList<String>();
    private ArrayList<String> storeslistId = new ArrayList<String>();
    private RelativeLayout toBack;
    private String  mcompany=null;
    /**
     * Empty-state view: hidden when a request starts, shown on a non-200 reply or a network
     * failure.
     */
    private View layout_nodata;
    /**
     * Hint shown only when no city was passed in, in which case no request is made.
     */
    private TextView tishi_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_information_item_edit_select);
        // initfind must run first because initView and onClick use the views it looks up.
        initfind();
        initView();
        onClick();
    }

    private void initfind() {
        toBack=(RelativeLayout)findViewById(R.id.my_back);
        store_list = (ListView) findViewById(R.id.stores_detail_list);
        progressBar_store=(ProgressBar)findViewById(R.id.store_progressbar);
        tishi_tv=(TextView)findViewById(R.id.tishi_tv) ;
        layout_nodata=findViewById(R.id.layout_nodata);
    }
    private void initView() {
        //获取由城市名字点选结果传递来的数据工作地点对应的城市
        mcity = getIntent().getStringExtra("city");
        Log.d("====", mcity + "获取的城市信息");
        // Without a city the list is never loaded and stays empty, so only the hint is visible.
        if (mcity != null) {

            getStoreList();
        }else{
            tishi_tv.setVisibility(View.VISIBLE);
        }

    }
    private void onClick() {
        toBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                SharedPreferences share_pre=getSharedPreferences("config",MODE_PRIVATE);
                String group=share_pre.getString("role","");
                // The role comes from the "config" preferences; a missing role defaults to "" and
                // falls through to the patient branch.
                if(group.equals("ys")|group.equals("zj")){
                    intent.setClass(InformationDetailInputshopStoreActivity.this,MyInformationDoctorActivity.class);
                }else if(group.equals("dy")){
                    intent.setClass(InformationDetailInputshopStoreActivity.this,MyInformationShopActivity.class);
                }else{
                    intent.setClass(InformationDetailInputshopStoreActivity.this,MyInformationPatientActivity.class);
                }
                // No setResult is called here, so the caller receives Android's default cancelled
                // result.
                finish();
            }
        });
        store_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position can be used directly because the adapter was built from
                // companyListName in the same order.
                String mComapnyName = companyListName.get(position);
                Log.d("mComapnyName", mComapnyName + "===连锁店名称");
                Intent intent = new Intent(InformationDetailInputshopStoreActivity.this, InformationDetailInputshopStore2Activity.class);
                intent.putExtra("comapnyName", mComapnyName);
                intent.putExtra("city",mcity);
                // Request code 1011 is the one checked in onActivityResult.
                startActivityForResult(intent, 1011);
            }
        });
    }

    /**
     * 提交城市，返回对应城市的连锁药店
     */
    private void getStoreList() {
        progressBar_store.setVisibility(View.VISIBLE);
        layout_nodata.setVisibility(View.GONE);
        RequestParams params = new RequestParams();
        params.addBodyParameter("city", mcity);
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, "https://www.app-service.example/m/login/getCompanyByLocation", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                // Success is decided by the raw text containing "200" anywhere; no status field is
                // parsed before that check.
                if(result.contains("200")){
                    StoreDetailsEntity storesEntity = JSON.parseObject(result, StoreDetailsEntity.class);
                    List<StoreDetailsEntity.DataEntity> data = storesEntity.getData();
                    // Clearing first stops a repeated load from appending the same names twice.
                    if(companyListName!=null){
                        companyListName.clear();
                    }
                    for (StoreDetailsEntity.DataEntity listEntity : data) {
                        String companyName = listEntity.getCompanyName();
                        companyListName.add(companyName);
                    }
                    progressBar_store.setVisibility(View.GONE);
                    StoreListAdapter storeListAdapter = new StoreListAdapter(InformationDetailInputshopStoreActivity.this, companyListName);
                    store_list.setAdapter(storeListAdapter);
                }else{
                    layout_nodata.setVisibility(View.VISIBLE);
                    progressBar_store.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                layout_nodata.setVisibility(View.VISIBLE);
                progressBar_store.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Any resultCode is accepted for 1011; if the child returns no Intent, data is null,
            // the getStringExtra calls throw, and the catch below swallows it, leaving this screen
            // open.
            if (requestCode==1011) {
                Intent intent = new Intent();
                SharedPreferences share_pre=getSharedPreferences("config",MODE_PRIVATE);
                String group=share_pre.getString("role","");
                if(group.equals("ys")|group.equals("zj")){
                    intent.setClass(this,MyInformationDoctorActivity.class);
                }else if(group.equals("dy")){
                    intent.setClass(this,MyInformationShopActivity.class);
                }else{
                    intent.setClass(this,MyInformationPatientActivity.class);
                }
                intent.putExtra("storeId",data.getStringExtra("storeId"));
                intent.putExtra("store2",data.getStringExtra("store2"));
                // The child's "storeCompnyName" extra is passed on to the caller under the key
                // "store1".
                intent.putExtra("store1",data.getStringExtra("storeCompnyName"));
                // The caller tells this reply apart by result code 1010.
                setResult(1010, intent);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
