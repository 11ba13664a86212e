/*
 * Shows the logged-in user's medicine purchase reminders in a list and offers a button to add a
 * new one. Once the view exists, initView looks up the list and the add button. findReminder then
 * posts the user id to the server, and on a success response the JSON is parsed into
 * remindListBean and a new mAdapter is set on the list. mAdapter reads remindListBean on every
 * call, so it is only attached after the bean has been filled. Tapping the add button opens
 * AddBuyRemindActivity.
 */
package com.elvitro.yidiantong.view.homepage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.bean.RemindListBean;
import com.elvitro.yidiantong.utils.SharedPreferencesUtils;
import com.elvitro.yidiantong.view.homepage.activity.AddBuyRemindActivity;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 买药提醒的Fragment
 */
public class BuyMedicineRemindFragment extends Fragment implements View.OnClickListener {

    /**
     * Root view inflated in onCreateView; initView searches inside it for the list and the button.
     */
    private View fragment_buy_medicine;
    private ListView lv_buy_medicine;
    private TextView add_buy_remind;
    /**
     * Filled only by a successful findReminder response and read by mAdapter on every call.
     */
    private RemindListBean remindListBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragment_buy_medicine = inflater.inflate(R.layout.fragment_buy_medicine_remind, container, false);//获取布局文件
        return fragment_buy_medicine;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e("onViewCreated", "onViewCreated");
        // initView must run before findReminder, because the request callback sets the adapter on
        // lv_buy_medicine.
        initView();
        //获取数据
        findReminder();
    }

    private void initView() {
        lv_buy_medicine = (ListView) fragment_buy_medicine.findViewById(R.id.lv_buy_medicine);
        add_buy_remind = (TextView) fragment_buy_medicine.findViewById(R.id.add_buy_remind);
        //点击事件
        add_buy_remind.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_buy_remind:

                // Opening the add screen does not reload this list; findReminder is called only
                // from onViewCreated.
                Intent intent = new Intent(getActivity(), AddBuyRemindActivity.class);
                startActivity(intent);
                break;
        }
    }


    private void findReminder() {
        Log.e("fragment", "findReminder");
        HttpUtils httpUtils = new HttpUtils();
        //传入登录用户和提醒事件
        RequestParams requestParams = new RequestParams();
        // Sends the user id stored under "id" in shared preferences, or an empty string when none
        // is stored, together with a fixed remindersEvents value.
        requestParams.addBodyParameter("createUserId", SharedPreferencesUtils.getStringData(getActivity(), "id", ""));
        requestParams.addBodyParameter("remindersEvents", "0");
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.clinic-portal.example/m/health/findReminder"
                , requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The response can arrive after the fragment has left its activity; without this
                // check getActivity() would be null for the Toast calls and the adapter setup.
                if (getActivity() == null) return;//页面已关闭
                String result = responseInfo.result;
                // Status is found by substring match on the raw JSON before any parsing. A result
                // of 200 means reminders came back, 402 is reported as no reminders added yet, and
                // anything else as server maintenance.
                if (result.contains("result\":\"200")) {
                    remindListBean = JSON.parseObject(result, RemindListBean.class);
                    // Each successful response attaches a fresh adapter, so the list shows the
                    // most recently parsed bean.
                    lv_buy_medicine.setAdapter(new mAdapter());
                    Toast.makeText(getActivity(), "更新成功", Toast.LENGTH_LONG).show();
                } else if (result.contains("result\":\"402")) {
                    Toast.makeText(getActivity(), "您还没有添加提醒", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), "服务器正在维护，请稍候再试!!", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络连接错误", Toast.LENGTH_LONG).show();
            }
        });
    }



    class mAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return remindListBean.getReminder().size();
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
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(getActivity(), R.layout.buy_remind_item, null);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The three TextViews are looked up again on every bind, for recycled rows as well as
            // new ones, and are then filled from the reminder at this position.
            holder.medicine_name = (TextView) convertView.findViewById(R.id.medicine_name);
            holder.tv_next_buy_time = (TextView) convertView.findViewById(R.id.tv_next_buy_time);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.medicine_name.setText(remindListBean.getReminder().get(position).getDrugName());
            holder.tv_next_buy_time.setText(remindListBean.getReminder().get(position).getNextBuyTime());
            RemindListBean.ReminderEntity.JosUsersEntity user = remindListBean.getReminder().get(position).getJosUsers();
            // Shows the user's name, falling back to the username when the name is null or empty.
            holder.tv_name.setText(TextUtils.isEmpty(user.getName()) ? user.getUsername() : user.getName());
            return convertView;
        }

        class ViewHolder {
            TextView medicine_name;
            TextView tv_next_buy_time;
            TextView tv_name;
        }
    }


}
