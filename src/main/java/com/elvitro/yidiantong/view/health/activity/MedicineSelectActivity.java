/*
 * Lets the user pick a drug category from a list loaded from the server, narrow it while typing,
 * and open MedicineNameActivity for the tapped category. getDictionary posts type=drug_type,
 * parses the reply into dictionaryBean and copies its entries into listData, which MyAdapter
 * renders. Typing either filters dictionaryBean's entries into listData through searchContent or
 * restores the full list. Row clicks read listData at the tapped position, so the click matches
 * what is on screen. dictionaryBean and mAdapter exist only after a successful load, and both
 * text-change paths check dictionaryBean before using them.
 */
package com.elvitro.yidiantong.view.health.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.application.BaseActivity;
import com.elvitro.yidiantong.bean.DictionaryBean;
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

/**
 * 描述处方选择药品界面
 */
public class MedicineSelectActivity extends BaseActivity {
    @ViewInject(R.id.my_back)
    private RelativeLayout my_back;
    @ViewInject(R.id.lv_drug)
    private ListView lv_drug;
    private ProgressDialog progressDialog;
    private MyAdapter mAdapter;
    @ViewInject(R.id.et_search_name)
    private EditText et_search_name;
    /**
     * Receives the CharSequence passed to beforeTextChanged; onTextChanged tests its length to
     * choose between filtering and restoring the full list.
     */
    private CharSequence tap;
    /**
     * Backing list shared by MyAdapter and the row click listener; it is cleared and refilled in
     * place, never reassigned, so the adapter always sees the current contents.
     */
    private List<DictionaryBean.DictEntity> listData = new ArrayList<>();
    /**
     * Parsed server reply kept as the unfiltered source of entries; null until getDictionary
     * succeeds.
     */
    private DictionaryBean dictionaryBean;

    /**
     * Assigned the current instance in initView.
     */
    public static MedicineSelectActivity act = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medicine_select);
        initView();
    }

    private void initView() {
        // Injection must run before any listener is attached, because my_back, lv_drug and
        // et_search_name are only set by the @ViewInject fields it fills.
        ViewUtils.inject(this);
        act = this;
        my_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The request is asynchronous, so the list stays empty and mAdapter stays null until
        // onSuccess runs.
        getDictionary();
        /**
         * 处方药品单项点击进入详情
         */
        lv_drug.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MedicineSelectActivity.this, MedicineNameActivity.class);
                // The category text itself, not an id, is passed as the "type" extra.
                intent.putExtra("type",listData.get(position).getValue());
                Log.e("MediName",listData.get(position).getValue());
                startActivity(intent);
            }
        });
        /**
         * 实时搜索药品的代码
         */
        et_search_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                tap = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text filters by the trimmed field contents; empty text restores every
                // entry, but only once the dictionary has loaded, since mAdapter is created
                // together with it.
                if (tap.length() > 0) {
                    searchContent(et_search_name.getText().toString().trim());
                } else if (dictionaryBean != null) {
                    listData.clear();
                    listData.addAll(dictionaryBean.getDict());
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 根据药品类别的名称过滤出药品的内容数据
     */
    public void searchContent(String s) {
        // Before the dictionary loads the call does nothing. Matching is a case-sensitive
        // substring test on each entry's value, e.g. s = "vit" keeps "vitamins" but not
        // "Vitamins", and an empty s keeps every entry.
        if (dictionaryBean != null) {
            List<DictionaryBean.DictEntity> data = new ArrayList<>();
            data.clear();
            for (int i = 0; i < dictionaryBean.getDict().size(); i++) {
                DictionaryBean.DictEntity dictEntity = dictionaryBean.getDict().get(i);
                String value = dictEntity.getValue();
                if (value.contains(s)) {
                    data.add(dictEntity);
                }
            }
            try {
                // listData is refilled rather than replaced because MyAdapter reads the field
                // directly.
                listData.clear();
                listData.addAll(data);
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private void getDictionary() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("加载中...");
        progressDialog.show();
        final HttpUtils httpUtils = new HttpUtils();
        final RequestParams params = new RequestParams();
        params.addBodyParameter("type", "drug_type");
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.service.example/m/health/getDict", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                // Success is a plain substring test for "200" on the raw body, not a parsed status
                // field.
                if (result.contains("200")) {
                    dictionaryBean = JSON.parseObject(result, DictionaryBean.class);
                    Log.e("MedicSelect",result);
                    // The adapter is created only here, after listData is filled, so its first
                    // layout already shows every entry.
                    listData.addAll(dictionaryBean.getDict());
                    mAdapter = new MyAdapter();
                    lv_drug.setAdapter(mAdapter);
                } else {
                    Toast.makeText(MedicineSelectActivity.this, "服务器正在维护，请稍候再试.....", Toast.LENGTH_LONG).show();
                }
                // The loading dialog is closed on both the success and the server-error branch.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                progressDialog.dismiss();
                Toast.makeText(MedicineSelectActivity.this, "网络连接错误，请稍候连接....", Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Renders listData rows as plain text using medicine_type_item; getItem returns the entry's
     * value string and getItemId is 0 for every row, so callers rely on position.
     */
    class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return listData.size();
        }

        @Override
        public String getItem(int position) {
            return listData.get(position).getValue();
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused as they come, and the TextView is looked up again on each
            // call.
            if (convertView == null) {
                convertView = View.inflate(MedicineSelectActivity.this, R.layout.medicine_type_item, null);
            }
            TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            String value = getItem(position);
            tv_name.setText(value);
            return convertView;
        }
    }
}
