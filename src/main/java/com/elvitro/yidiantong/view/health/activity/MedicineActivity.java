/*
 * Shows the signed-in user's medication records, lets them open or add a record, and lets them set
 * a reminder on a record. onCreate wires the views and fetches the user's avatar, and onResume
 * reloads the record list, so the list refreshes each time the screen comes back. Both requests
 * use the user id stored in preferences. The list response is kept in two forms: the raw JSON text
 * in result, which is handed to AddMedicineActivity, and the parsed bean. A reminder request that
 * succeeds triggers the same list reload, so the row's label is redrawn from the server's data.
 */
package com.elvitro.yidiantong.view.health.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.application.BaseActivity;
import com.elvitro.yidiantong.application.ConstantValues;
import com.elvitro.yidiantong.bean.MedicineListBean;
import com.elvitro.yidiantong.helper.ToastHelper;
import com.elvitro.yidiantong.utils.SharedPreferencesUtils;
import com.elvitro.yidiantong.view.health.MedicalEntity.AvatarBean;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

// 用药记录
public class MedicineActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.my_back)
    private RelativeLayout my_back;// 返回键
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.add_record)
    private TextView add_record;

    @ViewInject(R.id.today_records)
    private ListView today_records;

    /**
     * Set by getUidAverag and "" until that request succeeds; passed as the "avatar" extra on both
     * paths into AddMedicineActivity.
     */
    private String Aver = "";//用户头像
    private String Name = "";// 用户名称

    private String id;
    /**
     * Parsed body of the latest successful list response; item clicks index its data list by row
     * position.
     */
    private MedicineListBean medicineListBean;
    private ProgressDialog progressDialog;
    private String role;// 用户角色
    /**
     * Raw text of the latest list response, overwritten on every reload; forwarded whole, with the
     * clicked position, to AddMedicineActivity.
     */
    private String result;//返回值

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medicine);
        ViewUtils.inject(this);

        // Falls back to PATIENT when no role is stored, so the add button then sends isSelf true.
        role = SharedPreferencesUtils.getStringData(this, "role", ConstantValues.PATIENT);
        try {
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Runs on the first show and on every return from AddMedicineActivity, so new or
            // edited records appear without a manual refresh.
            getPharmacyRecord();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() throws Exception {
        my_back.setOnClickListener(this);
        add_record.setOnClickListener(this);
        today_records.setDividerHeight(0);

        getUidAverag();

        today_records.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MedicineActivity.this, AddMedicineActivity.class);
                // The receiving screen gets the whole response and picks the entry itself;
                // position 2 means the third element of getData().
                intent.putExtra("result", result);
                intent.putExtra("position", position);
                intent.putExtra("avatar", Aver);
                intent.putExtra("createUserId", medicineListBean.getData().get(position).getCreateUserId() + "");
                intent.putExtra("isSetReminder", medicineListBean.getData().get(position).getIsSetReminder());
                // Only this path sets flag to true, which marks the opening of an existing record;
                // the add button never sends flag.
                intent.putExtra("flag", true);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_back:
                finish();
                break;
            case R.id.add_record:
                Intent intent = new Intent(this, AddMedicineActivity.class);
                intent.putExtra("avatar", Aver);
                // isSelf is true only when the stored role equals PATIENT.
                if (role.equals(ConstantValues.PATIENT)) {
                    intent.putExtra("isSelf", true);
                } else {
                    intent.putExtra("isSelf", false);
                }
                startActivity(intent);
                break;
        }
    }

    private void getUidAverag() {
        // The add button stays disabled until the avatar request ends in success or failure, so
        // Aver is settled before AddMedicineActivity opens; after a failure it is still "".
        add_record.setClickable(false);
        HttpUtils httpUtils = new HttpUtils();
        RequestParams requestParams = new RequestParams();

        requestParams.addBodyParameter("userId", SharedPreferencesUtils.getStringData(this, "id", ""));
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.app-server.example/m/login/getAvatar", requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                // Success is a substring test on the raw text: {"result":"200",...} matches, while
                // {"result":"500"} does not and leaves Aver unchanged.
                if (result.contains("result\":\"200")) {
                    AvatarBean avatarbean = JSON.parseObject(result, AvatarBean.class);
                    Aver = avatarbean.getAvatar();
                }

                add_record.setClickable(true);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastHelper.showToast(MedicineActivity.this, "网络请求错误，请连接网络！亲！");
                e.printStackTrace();
                add_record.setClickable(true);
            }
        });
    }

    private void getPharmacyRecord() throws Exception {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("userId", SharedPreferencesUtils.getStringData(this, "id", ""));
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.app-server.example/m/health/getAppMar", requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The field is assigned before the success check, so it always holds the newest
                // response text.
                result = responseInfo.result;
                Log.e("lgh",result);
                if (result.contains("result\":\"200")) {
                    try {
                        medicineListBean = JSON.parseObject(result, MedicineListBean.class);
                        // The list is made visible only when there is at least one entry. A null
                        // data list throws here, and the catch below only logs it. Each success
                        // builds a new adapter instead of updating the old one.
                        if (medicineListBean != null && medicineListBean.getData().size() > 0) {
                            today_records.setVisibility(View.VISIBLE);
                            today_records.setAdapter(new MedicineListAdapter(medicineListBean));
                        }
                    } catch (NullPointerException e1) {
                        e1.printStackTrace();
                    }

                } else {
                    // Any response without the 200 marker is treated as having no records, and a
                    // toast says so.
                    ToastHelper.showMyToast(MedicineActivity.this, "没有用药记录");
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastHelper.showMyToast(MedicineActivity.this, "未连接网络，请连接网络！");
            }
        });
    }

    /**
     * Binds rows from one MedicineListBean snapshot; a reload replaces the whole adapter.
     */
    class MedicineListAdapter extends BaseAdapter {

        /**
         * Shadows the activity field, so rows keep the snapshot given to the constructor even
         * after the activity field is reassigned.
         */
        private MedicineListBean medicineListBean;
        private ViewHold holder;

        public MedicineListAdapter(MedicineListBean medicineListBean) {
            this.medicineListBean = medicineListBean;
        }

        @Override
        public int getCount() {
            return medicineListBean.getData().size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // New rows get a fresh ViewHold tag and recycled rows reuse theirs, but the child
            // views are still looked up again on every call.
            if (convertView == null) {
                convertView = View.inflate(MedicineActivity.this, R.layout.medicine_records_item, null);
                convertView.setTag(new ViewHold());
            }
            holder = (ViewHold) convertView.getTag();
            holder.medicine_name = (TextView) convertView.findViewById(R.id.medicine_name);
            holder.dosages = (TextView) convertView.findViewById(R.id.dosages);
            holder.patient = (TextView) convertView.findViewById(R.id.patient);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.next_time = (TextView) convertView.findViewById(R.id.next_time);
            holder.set_remind = (TextView) convertView.findViewById(R.id.set_remind);
            // Shows spm and gg separated by two spaces.
            holder.medicine_name.setText(medicineListBean.getData().get(position).getDrug().getSpm() + "  " + medicineListBean.getData().get(position).getDrug().getGg());
            // With getOneDayTime() 3 and getDosage() "1片", this reads "用法:  每日3次 每次1片".
            holder.dosages.setText("用法:  每日" + medicineListBean.getData().get(position).getOneDayTime() + "次 每次" + medicineListBean.getData().get(position).getDosage());


            // Name is preferred, with username as the fallback when name is empty.
            if (!TextUtils.isEmpty(medicineListBean.getData().get(position).getJosUsers().getName())) {
                holder.patient.setText("患者：  " + medicineListBean.getData().get(position).getJosUsers().getName());
            } else if (!TextUtils.isEmpty(medicineListBean.getData().get(position).getJosUsers().getUsername())) {
                holder.patient.setText("患者：  " + medicineListBean.getData().get(position).getJosUsers().getUsername());
            }

            holder.time.setText("购药时间:  " + medicineListBean.getData().get(position).getBuyTime());
            holder.next_time.setText("下次购买时间：  " + medicineListBean.getData().get(position).getNextBuyTime());

            // Captured as finals so this row's click listener uses the values of the row it was
            // bound to.
            final String id = medicineListBean.getData().get(position).getId();
            final String isSetRemind = medicineListBean.getData().get(position).getIsSetReminder();
            // Only "1" counts as already set; any other value, including null, shows 设置提醒 and
            // leaves the row able to send the reminder request.
            if (!"1".equals(isSetRemind)) {
                holder.set_remind.setText("设置提醒");
            } else {
                holder.set_remind.setText("已设置提醒");
            }
            // The listener is replaced on every bind, so a recycled view never keeps the previous
            // row's handler.
            holder.set_remind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!"1".equals(isSetRemind)) {
                        // v is this row's set_remind view
                        v.setClickable(false);
                        // Disabling the view blocks repeated taps until one of setReminder's
                        // callbacks re-enables it. The call passes this entry's times, remarks and
                        // ids.
                        setReminder((TextView) v, id,
                                medicineListBean.getData().get(position).getBuyTime(), medicineListBean.getData().get(position).getNextBuyTime(),
                                medicineListBean.getData().get(position).getRemarks(), medicineListBean.getData().get(position).getCreateTime(), medicineListBean.getData().get(position).getCreateUserId() + "",
                                medicineListBean.getData().get(position).getUserId(), medicineListBean.getData().get(position).getDrug().getSpm());
                    }
                }
            });

            return convertView;
        }

        class ViewHold {
            private TextView medicine_name;
            private TextView dosages;
            private TextView patient;
            private TextView time, next_time;
            private TextView set_remind;
        }
    }

    /**
     * 设置用药提醒
     */
    private void setReminder(final TextView set_remind, String marid, String BuyTime, String nextBuyTime, String remarks, String createTime,
                             String createUserId, String userId, String drugName) {
        // Every call replaces the shared progressDialog field with a new dialog.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("加载中...");
        progressDialog.show();

        HttpUtils httpUtils = new HttpUtils();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("marId", marid);
        // The values isReminder "1" and remindersEvents "0" are sent as fixed values on every
        // request.
        requestParams.addBodyParameter("isReminder", "1");
        requestParams.addBodyParameter("remindersEvents", "0");
        requestParams.addBodyParameter("BuyTime", BuyTime);
        requestParams.addBodyParameter("nextBuyTime", nextBuyTime);
        requestParams.addBodyParameter("remarks", remarks);
        requestParams.addBodyParameter("createTime", createTime);
        requestParams.addBodyParameter("createUseId", createUserId);
        requestParams.addBodyParameter("userId", userId);
        requestParams.addBodyParameter("drugName", drugName);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.app-server.example/m/health/setReminder", requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.e("MedicineAct", result);
                // On success the list is reloaded, so this row is rebuilt with the server's
                // isSetReminder. Otherwise only the button and the dialog are reset.
                if (result.contains("result\":\"200")) {
                    try {
                        getPharmacyRecord();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                // The label is re-enabled in both callbacks, so a failed request can be retried.
                set_remind.setClickable(true);
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                progressDialog.dismiss();
                set_remind.setClickable(true);
                ToastHelper.showMyToast(MedicineActivity.this, "未连接网络，请连接网络！");
            }
        });
    }
}
