/*
 * Fetches the drug names for the type given in the launching intent, lists them, and narrows the
 * list to names containing the text typed in the search box. The full server list stays in
 * drugTymBean, while drugTym holds what is currently shown. Filtering rewrites drugTym in place,
 * and the adapter reads that same list. After the network callback fills drugTym, a Handler
 * message builds the adapter. Tapping a row opens DetailMedicineActivity with the type, classify
 * "1" and the tapped name.
 */
package com.elvitro.yidiantong.view.health.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.elvitro.yidiantong.bean.DrugTymBean;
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

//药品名称
public class MedicineNameActivity extends BaseActivity {
    @ViewInject(R.id.my_back)
    private RelativeLayout my_back;
    @ViewInject(R.id.et_search_name)
    private EditText et_search_name;
    @ViewInject(R.id.lv_medicine_name)
    private ListView lv_medicine_name;
    /**
     * Holds the most recently initialised instance; nothing in this class clears it.
     */
    public static MedicineNameActivity act = null;
    private ProgressDialog progressDialog;
    /**
     * Shown entries, which are either the full list or the current filter result; row positions
     * index this list.
     */
    private List<String> drugTym;
    private DrugTymBean drugTymBean;
    private String type;
    /**
     * Keeps the sequence passed to beforeTextChanged; its length decides between filtering and
     * restoring the full list.
     */
    private CharSequence tap;
    private mAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medicine_name);
        // Sent as the request's type parameter and forwarded to the detail screen.
        type = getIntent().getStringExtra("type");
        drugTym = new ArrayList<>();
        initView();
    }

    private void initView() {
        ViewUtils.inject(this);
        act=this;
        my_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getMedicineTym();
        lv_medicine_name.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(MedicineNameActivity.this,DetailMedicineActivity.class);
                intent.putExtra("type",type);
                intent.putExtra("classify","1");
                // The position indexes the filtered list, so the name passed on is the one shown
                // in the tapped row.
                intent.putExtra("tym",drugTym.get(position));
                startActivity(intent);
            }
        });
        et_search_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                tap = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text filters the list. Empty text restores all names, but only once
                // both the data and the adapter exist.
                if (tap.length() > 0) {
                    // 从list界面进行检索
                    SearchContent(et_search_name.getText().toString().trim());
                } else if (drugTymBean != null && adapter != null) {
                    // 输入框为空时显示全部药品名称
                    drugTym.clear();
                    drugTym.addAll(drugTymBean.getDrugTym());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    /**
     * Filters by case-sensitive substring over the full list, not the shown list, so deleting
     * characters widens the results again. With ["阿莫西林","阿司匹林"] and "阿司", only "阿司匹林" remains. An
     * all-space query trims to "", which every name contains.
     */
    public void SearchContent(String s) {
        // filter the full list so that shortening the query brings entries back
        if (drugTymBean != null && drugTymBean.getDrugTym() != null) {
            List<String> all = drugTymBean.getDrugTym();
            List<String> str = new ArrayList<String>();
            str.clear();
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).contains(s)) {
                    str.add(all.get(i));
                }
            }
            // The try covers a keystroke that arrives after drugTymBean is set but before the
            // handler has created the adapter.
            try {
                drugTym.clear();
                drugTym.addAll(str);
                adapter.notifyDataSetChanged();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    private void getMedicineTym() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("加载中...");
        progressDialog.show();
        // Builds the HTTP client with a 10000 ms timeout.
        HttpUtils httpUtils = new HttpUtils(10000);
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("type", type);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.app-server.example/m/health/getDrugTym", requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;

                // The response counts as successful if "200" appears anywhere in the raw text.
                if (result.contains("200")) {
                    drugTymBean = JSON.parseObject(result, DrugTymBean.class);
                    if (drugTymBean != null && drugTymBean.getDrugTym() != null && drugTymBean.getDrugTym().size() > 0) {
                        Log.e("MediName", result);
                        // Appended rather than replaced; drugTym is still empty here because this
                        // request runs once, from initView.
                        drugTym.addAll(drugTymBean.getDrugTym());
                        // The adapter is not created here; that is handed to mHandler as message
                        // 1.
                        mHandler.sendEmptyMessage(1);
                    }
                } else {
                    Toast.makeText(MedicineNameActivity.this, "服务器正在维护，请稍候再试.....", Toast.LENGTH_LONG).show();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                progressDialog.dismiss();
                Toast.makeText(MedicineNameActivity.this, "网络连接错误，请稍候连接....", Toast.LENGTH_LONG).show();

            }
        });
    }


    /**
     * Message 1 creates the adapter over drugTym and attaches it. Every message also closes the
     * loading dialog if it is still open.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        adapter = new mAdapter(drugTym);
                        lv_medicine_name.setAdapter(adapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
            // The isShowing check keeps this from acting on a dialog that onSuccess may already
            // have dismissed.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            super.handleMessage(msg);
        }
    };
    /**
     * getCount and getView read the activity's drugTym field, so clear and addAll there appear
     * after notifyDataSetChanged.
     */
    class mAdapter extends BaseAdapter {
        private List<String> list = null;

        public mAdapter(List<String> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return drugTym.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, and only the text is reset for the new position.
            if (convertView == null) {
                convertView = View.inflate(MedicineNameActivity.this, R.layout.medicine_type_item, null);
            }
            TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            String value =  drugTym.get(position);
            tv_name.setText(value);
            return convertView;
        }

    }
}
