/*
 * Lists the current user's medicine-purchase reminders and opens AddBuyRemindActivity to add one.
 * Each onResume posts findReminder with the stored user id. A "200" reply is parsed into
 * remindListBean and shown through MyAdapter, and a "402" reply clears the list. MyAdapter reads
 * remindListBean on every call, so swapping the bean and notifying is enough to redraw.
 */
package com.elvitro.yidiantong.view.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.bean.RemindListBean;
import com.elvitro.yidiantong.utils.SharedPreferencesUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 购药提醒页面
 */
public class BuyMedicineRemindActivity extends Activity {
    /**
     * Replaced on each "200" reply; MyAdapter reads this field on every call rather than keeping
     * its own copy.
     */
    private RemindListBean remindListBean;
    private RelativeLayout my_back;
    private TextView add_buy_remind;
    private ListView lv_buy_medicine;
    private MyAdapter mAdapter;
    private View layout_nodata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_medicine_remind);

        initView();
        addClickListener();
    }

    private void initView() {
        my_back = (RelativeLayout) findViewById(R.id.my_back);
        add_buy_remind = (TextView) findViewById(R.id.add_buy_remind);
        lv_buy_medicine = (ListView) findViewById(R.id.lv_buy_medicine);
    }

    private void addClickListener() {
        my_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        add_buy_remind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BuyMedicineRemindActivity.this,AddBuyRemindActivity.class);
                // Only the logged-in user's id is passed, with no name extra, so the patient label
                // in AddBuyRemindActivity stays at its layout text and saving is refused until a
                // patient is picked.
                intent.putExtra("userid", SharedPreferencesUtils.getStringData(BuyMedicineRemindActivity.this, "id", ""));
                startActivity(intent);
            }
        });
    }

    /**
     * The adapter is built on the first successful load and only notified after that; because a
     * "402" reply resets mAdapter to null, the next success builds a fresh adapter.
     */
    private void setAdapterOrNotify() {
        if (mAdapter == null) {
            mAdapter = new MyAdapter();
            lv_buy_medicine.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes a reminder saved in AddBuyRemindActivity appear when the
        // user returns here.
        findReminder();
    }

    private void findReminder() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("createUserId", SharedPreferencesUtils.getStringData(this, "id", ""));
        // Event "0" selects purchase reminders, the same code AddBuyRemindActivity posts.
        requestParams.addBodyParameter("remindersEvents", "0");
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.health-service.example/m/health/findReminder", requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.e("lgh", "============result==========" + result);
                // The status is matched as a raw substring of the JSON text, not read from a
                // parsed field.
                if (result.contains("result\":\"200")) {
                    remindListBean = JSON.parseObject(result, RemindListBean.class);
                    setAdapterOrNotify();
                } else if (result.contains("result\":\"402")) {
                    // Detaching the adapter removes the rows from the previous load; without the
                    // reset, setAdapterOrNotify would only notify a detached adapter.
                    mAdapter = null;
                    lv_buy_medicine.setAdapter(null);
                    Toast.makeText(BuyMedicineRemindActivity.this, "您还没有添加提醒", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(BuyMedicineRemindActivity.this, "服务器正在维护，请稍候再试!!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(BuyMedicineRemindActivity.this, "网络连接错误", Toast.LENGTH_LONG).show();
            }
        });
    }

    class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The count comes straight from the bean; the adapter exists only after a bean has
            // been parsed, so the bean is set by the time this runs.
            return remindListBean.getReminder().size();
        }

        @Override
        public RemindListBean.ReminderEntity getItem(int i) {
            return remindListBean.getReminder().get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(BuyMedicineRemindActivity.this, R.layout.buy_remind_item, null);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The row's views are looked up and refilled on every call, so a recycled row always
            // shows the current position's data.
            holder.medicine_name = (TextView) convertView.findViewById(R.id.medicine_name);
            holder.tv_next_buy_time = (TextView) convertView.findViewById(R.id.tv_next_buy_time);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);

            holder.medicine_name.setText(remindListBean.getReminder().get(position).getDrugName());
            holder.tv_next_buy_time.setText(remindListBean.getReminder().get(position).getNextBuyTime());
            // The user's username is shown when the name is empty.
            if (TextUtils.isEmpty(remindListBean.getReminder().get(position).getJosUsers().getName())) {
                holder.tv_name.setText(remindListBean.getReminder().get(position).getJosUsers().getUsername());
            } else {
                holder.tv_name.setText(remindListBean.getReminder().get(position).getJosUsers().getName());
            }
            return convertView;
        }

        class ViewHolder {
            TextView medicine_name;
            TextView tv_next_buy_time;
            TextView tv_name;
        }
    }
}
