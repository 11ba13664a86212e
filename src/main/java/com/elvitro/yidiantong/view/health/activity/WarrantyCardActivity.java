/*
 * Shows the signed-in user's warranty card records in a pull-to-refresh list and opens a detail
 * screen for a tapped record. onCreate binds the views, then getCardlist posts the user id and
 * page number, turns each returned record into a BaokaListItem in mListItems, and toAdapter binds
 * that list through a new BaokaListAdapter. A tap copies the chosen item's fields into intent
 * extras for AddWarrantyCardActivity. The add button starts InstrumentListActivity with request
 * code 100, and its return triggers a full reload. mListItems is the one list shared by loading,
 * the adapter and the click handler.
 */
package com.elvitro.yidiantong.view.health.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.application.BaseActivity;
import com.elvitro.yidiantong.bean.GuaranteeCardBean;
import com.elvitro.yidiantong.entity.BaokaListItem;
import com.elvitro.yidiantong.view.health.adapter.BaokaListAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class WarrantyCardActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.layout_nodata)
    private View layout_nodata;
    @ViewInject(R.id.add_card)
    private TextView add_card;
    @ViewInject(R.id.my_back)
    private RelativeLayout my_back;
    @ViewInject(R.id.today_cards)
    private PullToRefreshListView today_cards;
    @ViewInject(R.id.baokajilu)
    private TextView baokajilu;

    private BaokaListAdapter baokaListAdapter;

    /**
     * Page number posted as pageNum; this class never changes it, so every request asks for page
     * 1.
     */
    private int mPageNum = 1;
    /**
     * Single backing list: getCardlist refills it, BaokaListAdapter reads it by reference, and the
     * item click indexes into it, so all three see the same records.
     */
    private List<BaokaListItem> mListItems = new ArrayList<>();

    /**
     * Holds the last response body received in onSuccess.
     */
    private String result;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warranty_card);
        initView();
        // Loading runs after initView because the success path writes to the injected views in
        // toAdapter.
        getCardlist();
    }

    private void initView() {
        // Binds the @ViewInject fields; it must run before any listener is set, or those fields
        // are still null.
        ViewUtils.inject(this);
        add_card.setOnClickListener(this);
        my_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        today_cards.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(WarrantyCardActivity.this, AddWarrantyCardActivity.class);
                // The code treats list position 1 as the first entry of mListItems, so each lookup
                // uses position - 1. A status code other than 1, 2 or 3 adds no "status" extra,
                // and a null code throws in equals.
                String zhuagnTai = mListItems.get(position - 1).zhuagnTai;
                if (zhuagnTai.equals("1")) {
                    intent.putExtra("status", "待审核");
                } else if (zhuagnTai.equals("2")) {
                    intent.putExtra("status", "审核通过");
                } else if (zhuagnTai.equals("3")) {
                    intent.putExtra("status", "驳回");
                }
                intent.putExtra("bc_mname", mListItems.get(position - 1).machineName);
                intent.putExtra("bc_mcode", mListItems.get(position - 1).machineCode);
                intent.putExtra("bc_cardName", mListItems.get(position - 1).cardName);
                intent.putExtra("bc_buytime", mListItems.get(position - 1).buyTime);
                intent.putExtra("bc_place", mListItems.get(position - 1).place);
                intent.putExtra("bc_province", mListItems.get(position - 1).province);
                intent.putExtra("bc_detailsAdd", mListItems.get(position - 1).detailsAddress);
                intent.putExtra("bc_tel", mListItems.get(position - 1).tel);
                intent.putExtra("bc_postCode", mListItems.get(position - 1).postCode);
                intent.putExtra("bc_email", mListItems.get(position - 1).email);
                // Sex code "0" becomes male and "1" becomes female; any other value leaves bc_sex
                // out of the intent.
                if (mListItems.get(position - 1).sex.equals("0")) {
                    intent.putExtra("bc_sex", "男");
                } else if (mListItems.get(position - 1).sex.equals("1")) {
                    intent.putExtra("bc_sex", "女");
                }
                intent.putExtra("bc_birthday", mListItems.get(position - 1).birthday);
                intent.putExtra("bc_diafirst", mListItems.get(position - 1).diaFirst);
                intent.putExtra("bc_count", mListItems.get(position - 1).count);
                intent.putExtra("bc_diaType", mListItems.get(position - 1).diaTypes);
                intent.putExtra("bc_recommend", mListItems.get(position - 1).recommend);
                // firstBlood is already the yes/no text set in getCardlist, not the raw code.
                intent.putExtra("bc_firstBlood", mListItems.get(position - 1).firstBlood);
                intent.putExtra("bc_pastG", mListItems.get(position - 1).pastG);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_card:
                Intent addCardIntent = new Intent(this, InstrumentListActivity.class);
                // Request code 100 is the value onActivityResult checks to reload the list after
                // the add flow returns.
                startActivityForResult(addCardIntent, 100);
                break;
            default:
                break;
        }
    }

    private void getCardlist() {
        // Emptying the list and notifying the existing adapter clears the rows at once, because
        // that adapter holds this same list; the fresh data arrives later in onSuccess.
        mListItems.clear();
        if (baokaListAdapter != null) {
            baokaListAdapter.notifyDataSetChanged();
        }
        SharedPreferences preferences = getSharedPreferences("config", MODE_PRIVATE);
        // The user id comes from the private "config" preferences; if none is stored, an empty id
        // is posted.
        String usersId = preferences.getString("id", "");
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("usersId", usersId);
        params.addBodyParameter("pageNum", mPageNum + "");
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.cardservice.example/m/collect/cartList", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                result = responseInfo.result;
                // The body is parsed only when its text contains "200" anywhere; otherwise the
                // cleared list stays empty and toAdapter is not called.
                if (result.contains("200")) {
                    GuaranteeCardBean guaranteeCardBean = JSON.parseObject(result, GuaranteeCardBean.class);
                    List<GuaranteeCardBean.DataEntity> data = guaranteeCardBean.getData();
                    for (GuaranteeCardBean.DataEntity dataEntity : data) {
                        // Each server record maps one-to-one to a list item. getAppInstruments()
                        // and getFirstBlood() are dereferenced, so a record where either is null
                        // stops the loop with an exception.
                        BaokaListItem baokaListItem = new BaokaListItem();
                        baokaListItem.machineName = dataEntity.getAppInstruments().getPm();
                        baokaListItem.machineCode = dataEntity.getSerialNumber();
                        baokaListItem.cardName = dataEntity.getPurchaser();
                        baokaListItem.buyTime = dataEntity.getPurchaseDate();
                        baokaListItem.zhuagnTai = dataEntity.getStatus();
                        baokaListItem.place = dataEntity.getPurchasePlace();
                        baokaListItem.detailsAddress = dataEntity.getDetailedAddress();
                        baokaListItem.province = dataEntity.getProvince();
                        baokaListItem.tel = dataEntity.getMobile();
                        baokaListItem.postCode = dataEntity.getPostcode();
                        baokaListItem.email = dataEntity.getEmail();
                        baokaListItem.sex = dataEntity.getSex();
                        baokaListItem.birthday = dataEntity.getBirthdata();
                        baokaListItem.diaFirst = dataEntity.getDiabetesFirst();
                        baokaListItem.count = dataEntity.getMonitorBlood();
                        baokaListItem.diaTypes = dataEntity.getDiabetesTherapy();
                        baokaListItem.recommend = dataEntity.getRecommend();
                        // First-blood code "1" is stored as yes, and any other value, including an
                        // empty one, is stored as no.
                        if (dataEntity.getFirstBlood().equals("1")) {
                            baokaListItem.firstBlood = "是";
                        } else {
                            baokaListItem.firstBlood = "否";
                        }

                        baokaListItem.pastG = dataEntity.getPastGlucose();
                        mListItems.add(baokaListItem);
                    }
                    Log.d("kkkkkk", mListItems.size() + "---------");

                    toAdapter();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });

    }

    private void toAdapter() {
        // The records header shows only when there is at least one item.
        if (mListItems.size() > 0) {
            baokajilu.setVisibility(View.VISIBLE);
        } else {
            baokajilu.setVisibility(View.GONE);
        }
        // A new adapter is built on each load over the same mListItems. The list is shown and the
        // no-data layout hidden even when the result has zero records.
        baokaListAdapter = new BaokaListAdapter(this, mListItems);
        today_cards.setVisibility(View.VISIBLE);
        layout_nodata.setVisibility(View.GONE);
        today_cards.setAdapter(baokaListAdapter);
        baokaListAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, including a cancel, reloads when the request was 100. The try only
        // catches exceptions thrown synchronously by getCardlist, not ones raised later in its
        // response callback.
        if (requestCode == 100) {
            try {
                Log.d("kkkkkk", mListItems.size() + "====1111111");
                getCardlist();
                Log.d("kkkkkk", mListItems.size() + "====2222222");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
