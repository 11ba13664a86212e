/*
 * Shows one person's medical history records and lets the user open, create or edit them. onCreate
 * works out whose records to show: for a patient role it uses the saved login data, and for any
 * other role it uses the intent extras. It then fetches the avatar once, while onResume reloads
 * the full record list each time the screen comes back. That full load rebuilds the type tag
 * buttons, and tapping a tag repeats the request with a type filter, which replaces only the list.
 * The full load's raw JSON, the avatar URL and the read-only flag are shared through fields and
 * passed to the screens this one starts.
 */
package com.elvitro.yidiantong.view.health.activity;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.elvitro.yidiantong.Interface.OnCancelListener;
import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.adapter.LablePatientGridAdapter;
import com.elvitro.yidiantong.application.BaseActivity;
import com.elvitro.yidiantong.application.ConstantValues;
import com.elvitro.yidiantong.bean.PatientHistoryBean;
import com.elvitro.yidiantong.custom.RoundAllImageView;
import com.elvitro.yidiantong.helper.ToastHelper;
import com.elvitro.yidiantong.utils.ChatInterfaceManager;
import com.elvitro.yidiantong.utils.FastJsonUtil;
import com.elvitro.yidiantong.utils.SharedPreferencesUtils;
import com.elvitro.yidiantong.view.health.MedicalEntity.AvatarBean;
import com.elvitro.yidiantong.view.health.MedicalEntity.MedicalPool;
import com.lidroid.xutils.BitmapUtils;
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
 * 1.获取全部病历信息
 */
public class PatientInfoActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, OnCancelListener {
    private static final String TAG = "PatientInfo";
    private String username;
    @ViewInject(R.id.my_back)
    private RelativeLayout my_back;
    private LinearLayout ll_layout_type;
    @ViewInject(R.id.add_record)
    private TextView add_record;
    @ViewInject(R.id.edit)
    private LinearLayout edit;
    @ViewInject(R.id.phone)
    private TextView phone;
    private TextView patient_name;
    @ViewInject(R.id.history_list)
    private ListView history_list;
    private ProgressDialog progressDialog;
    /**
     * Raw JSON from the last unfiltered load, stored before its status is checked. It is forwarded
     * as the "result" extra to MedicalHistoryActivity.
     */
    private String result;
    private PatientHistoryBean patientHistoryBean;
    private List<PatientHistoryBean.MedicalEntity> medical;
    private ArrayList<String> types;
    /**
     * Trimmed text of the last tapped type button, sent as the filter by
     * getMedicineListTypeRequest.
     */
    private String type;
    private String recordId;
    private String name;
    private RadioButton typeText;
    private LablePatientGridAdapter mGridadapter;
    /**
     * True when the current login is neither the person being viewed nor the record's creator. It
     * is passed to the edit screen as "check".
     */
    private boolean check = false;
    private String phoneNum;
    private ViewGroup wrap1;
    /**
     * Set from whether the returned record has a non-empty name, and chooses where the add_record
     * button leads.
     */
    private boolean isRecordCompleted;
    private String userid;
    @ViewInject(R.id.history_headPicture)
    private RoundAllImageView history_headPicture;
    /**
     * Avatar URL, empty until the getAvatar request succeeds with a non-empty value. It is
     * forwarded as the "avatar" extra to every screen started here.
     */
    private String Aver = "";
    @ViewInject(R.id.tv_edit)
    private TextView tv_edit;
    private GridView select_clothing_gridview;
    private boolean flag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_info);
        try {
            ViewUtils.inject(this);
            final Intent intent = getIntent();
            // The role defaults to PATIENT, so with no saved role the user's own saved id, name
            // and phone are used.
            String role = SharedPreferencesUtils.getStringData(getApplicationContext(), "role", ConstantValues.PATIENT);
            if (role.equals(ConstantValues.PATIENT)) {
               userid = SharedPreferencesUtils.getStringData(getApplicationContext(), "id", "");
                username = SharedPreferencesUtils.getStringData(getApplicationContext(), "name", "");
                 phoneNum = SharedPreferencesUtils.getStringData(getApplicationContext(), "phoneNo", "");
            } else {
                 // For a non-patient role the subject comes from the caller's extras; the phone is
                 // read from "telephone", while other screens receive it as "phoneNo".
                 userid = intent.getStringExtra("personid");
                username = intent.getStringExtra("name");
                phoneNum = getIntent().getStringExtra("telephone");
            }

            Log.e("LoginActivity", userid);

            // initView must run first: it shows the progress dialog that the onResume request
            // dismisses, and it disables add_record, which the avatar callbacks re-enable.
            initView();
            getUidAverag();

        } catch (Exception e) {
            // Any exception here, including one from initView, is only printed, so the screen may
            // stay partly set up.
            e.printStackTrace();
        }
    }

    /**
     * -----------生命周期
     */
    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so this is the first load as well as the reload after
        // returning from the create or edit screens.
        getMedicineListRequest();
        Log.e(TAG, "onResume.................");
    }

    private void initView() throws Exception {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("加载中...");
        progressDialog.show();
        // The logo stays as the placeholder unless the avatar request returns a URL.
        history_headPicture.setImageResource(R.mipmap.logo);
        select_clothing_gridview = (GridView) findViewById(R.id.select_clothing_gridview);
        // The header shows the name if present, falls back to the phone number, and otherwise
        // keeps the layout's text.
        if (!TextUtils.isEmpty(username)) {
            phone.setText(username);
        } else {
            if (!TextUtils.isEmpty(phoneNum)) {
                phone.setText(phoneNum);
            }
        }
        wrap1 = (ViewGroup) findViewById(R.id.wrap1);
        flag = getIntent().getBooleanExtra("flag",false);

        my_back.setOnClickListener(this);
        add_record.setOnClickListener(this);
       // Kept unclickable until the avatar request finishes either way, so the avatar has had its
       // chance to load before it is forwarded.
       add_record.setClickable(false);
        edit.setOnClickListener(this);
        history_list.setOnItemClickListener(this);
        ChatInterfaceManager.getInstance();
        // Registers this activity so that the manager's setTag callback triggers a full reload.
        ChatInterfaceManager.setCancelListene(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_record:
//                判断是否添加档案
                    if (isRecordCompleted) {
                        Intent intent = new Intent(this, DetailMedicalHistoryActivity.class);
                        intent.putExtra("name", username);
                        intent.putExtra("avatar", Aver);
                        intent.putExtra("personid",userid);
                        intent.putExtra("phoneNo",phoneNum);
                        startActivity(intent);
                    } else {
                        Intent intents = new Intent(this, MedicalHistoryActivity.class);
                        intents.putExtra("name",username);
                        intents.putExtra("avatar",Aver);
                        intents.putExtra("personid",userid);
                        intents.putExtra("telephone",phoneNum);
                        intents.putExtra("result",result);
                        startActivity(intents);
                    }
                break;
            case R.id.my_back:
                finish();
                break;

            case R.id.edit:
                // Always opens MedicalHistoryActivity; the "check" extra lets that screen decide
                // between viewing and editing.
                Intent intent = new Intent(this, MedicalHistoryActivity.class);
                intent.putExtra("result", result);
                intent.putExtra("check", check);
                intent.putExtra("name", username);
                intent.putExtra("avatar", Aver);
                intent.putExtra("telephone",phoneNum);
                intent.putExtra("personid",userid);
                startActivity(intent);
                break;


        }
    }

    /**
     * 获取用户登录头像 UID
     */
    private void getUidAverag() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("userId", userid);
         httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.health-service.example/m/login/getAvatar", requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                // Success is a substring test for a status of "200" in the JSON rather than a full
                // parse. Any other status leaves Aver empty but still enables the button below.
                if (result.contains("result\":\"200")) {
                    AvatarBean avatarbean = FastJsonUtil.json2Bean(result, AvatarBean.class);
                    Aver = avatarbean.getAvatar();
                    if (!TextUtils.isEmpty(Aver)) {
                        BitmapUtils bitmapUtils = new BitmapUtils(getApplication());
                        bitmapUtils.display(history_headPicture, Aver);
                    }
                }
                add_record.setClickable(true);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Re-enabled on failure too, so the user can still proceed without an avatar.
                add_record.setClickable(true);
                ToastHelper.showToast(PatientInfoActivity.this,"网络请求错误，请连接网络！亲！");
                e.printStackTrace();

            }
        });
    }

    /**
     * 获取所有病历信息类型
     */
    private void getMedicineListRequest() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("userid", userid);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.health-service.example/m/health/getMedicalByUserId", requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The field is overwritten even when the status is not 200, so the edit screen may
                // receive a failure body.
                result = responseInfo.result;
                if (result.contains("result\":\"200")) {
                    try {
                        patientHistoryBean = JSON.parseObject(result, PatientHistoryBean.class);
                        // initTypes reads only patientHistoryBean, so it can run before medical is
                        // assigned.
                        initTypes();
                        medical = patientHistoryBean.getMedical();
                        recordId = patientHistoryBean.getRecord().getId();
                        name = patientHistoryBean.getRecord().getName();
                        // A record counts as created only when its name is non-empty; null and ""
                        // both count as missing.
                        if (!TextUtils.isEmpty(patientHistoryBean.getRecord().getName())) {
                            isRecordCompleted = true;
                        } else {
                            isRecordCompleted = false;
                        }
                        String currentUserId = SharedPreferencesUtils.getStringData(getApplicationContext(), "id", "");
                        //判断可编辑还是可查看
                        if (userid.equals(currentUserId)||patientHistoryBean.getRecord().getCreateUserId().equals(currentUserId)) {
                            check = false;
                        } else {
                            check = true;
                        }
                        initData();
                    } catch (JSONException e) {
                        // Only JSON parse errors are caught; the list and tags then keep their
                        // previous contents.
                        e.printStackTrace();
                    }
                } else {
                    // On a non-200 status the list is left as it was, but add_record now leads to
                    // the creation screen.
                    isRecordCompleted = false;
                }
                // Dismissed on both success paths and on failure, which closes the dialog opened
                // in initView.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                progressDialog.dismiss();
                ToastHelper.showToast(PatientInfoActivity.this,"网络请求错误，请连接网络！亲！");
                e.printStackTrace();
            }
        });
    }

    private void getMedicineListTypeRequest() {
        // The 10000 goes to the HttpUtils constructor, which xUtils takes as a timeout in
        // milliseconds; the unfiltered request uses the library default.
        HttpUtils httpUtils = new HttpUtils(10000);
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("userid", userid);
        // Same endpoint as the full load, with the tapped tag text added as a type filter.
        requestParams.addBodyParameter("type", type);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.health-service.example/m/health/getMedicalByUserId", requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // This local shadows the result field, so the edit screen keeps receiving the
                // unfiltered response.
                final String result = responseInfo.result;
                Log.e("lgh", "lgh" + result);
                // Unlike the full load, this path updates neither isRecordCompleted, check nor the
                // tag buttons; it only replaces the list.
                if (result.contains("result\":\"200")) {
                    patientHistoryBean = JSON.parseObject(result, PatientHistoryBean.class);
                    medical = patientHistoryBean.getMedical();
                    recordId = patientHistoryBean.getRecord().getId();
                    name = patientHistoryBean.getRecord().getName();
                    if (TextUtils.isEmpty(patientHistoryBean.getRecord().getName())) {
                        ToastHelper.showToast(PatientInfoActivity.this, "该用户还没有建立档案!请建立档案！");
                    }
                    initData();
                } else {
                    ToastHelper.showToast(PatientInfoActivity.this, "获取病历信息失败,请稍后重试");
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastHelper.showToast(PatientInfoActivity.this,"网络请求错误，请连接网络！亲！");

            }
        });
    }


    /**
     * 初始化数据列表
     */
    private void initData() {
        // A new adapter is built on each load because the adapter copies the entities' fields only
        // in its constructor.
        history_list.setAdapter(new HistoryListAdapter(this, medical));

    }

    /**
     * 初始化类型标签
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initTypes() {

        // Old buttons are cleared because this runs on every full reload, which would otherwise
        // duplicate them.
        wrap1.removeAllViews();
        final ArrayList<RadioButton> radioButtons = new ArrayList<RadioButton>();
        // With a null or empty type list no buttons are added, and wrap1 stays empty.
        if (patientHistoryBean.getDiabetesType() != null && patientHistoryBean.getDiabetesType().size() > 0) {
            Log.e("lgh", "" + patientHistoryBean.getDiabetesType());
            for (String tag : patientHistoryBean.getDiabetesType()) {
                View view = LayoutInflater.from(this).inflate(R.layout.patient_item_view, null);
                typeText = (RadioButton) view.findViewById(R.id.item_comment_tag);
                radioButtons.add(typeText);
                typeText.setText(tag);
                wrap1.addView(view);
                Log.e("lgh", "" + typeText);

            }
            // Listeners are attached only after every button exists, so each closure sees the
            // complete list.
            for (int i = 0; i < radioButtons.size(); i++) {
                final int finalI = i;
                radioButtons.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unchecks every button and resets the first one to the unselected style,
                        // then gives it the selected style again only if it was the one tapped.
                        // The first button is the only one styled by hand. For example, tapping
                        // the third button unchecks all, restyles the first, checks the third and
                        // filters by its text.
                        for (RadioButton typeText : radioButtons) {
                            if (typeText.isChecked()) {
                                typeText.setChecked(false);
                            }
                        }
                        radioButtons.get(0).setBackground(getResources().getDrawable(R.drawable.medicine_remind_groupbutton));
                        radioButtons.get(0).setTextColor(getResources().getColor(R.color.btn_green));
                        if (finalI == 0) {
                            radioButtons.get(0).setBackground(getResources().getDrawable(R.drawable.medicine_remind_shape));
                            radioButtons.get(0).setTextColor(getResources().getColor(R.color.text_color));
                        }
                        radioButtons.get(finalI).setChecked(true);
                        type = radioButtons.get(finalI).getText().toString().trim();
                        getMedicineListTypeRequest();
                    }
                });

            }
            // On first build the first button gets the selected look, though it is not checked.
            radioButtons.get(0).setBackground(getResources().getDrawable(R.drawable.medicine_remind_shape));
            radioButtons.get(0).setTextColor(getResources().getColor(R.color.text_color));
        }
    }


    /**
     * Flattens each entity into parallel lists at construction, so the same index in every list
     * refers to the same entity. The row count comes from those lists.
     */
    public class HistoryListAdapter extends BaseAdapter {
        private Context context;
        private final List<PatientHistoryBean.MedicalEntity> medical;
        private ArrayList<String> diabetes_types = new ArrayList<>();
        private ArrayList<String> therapys = new ArrayList<>();
        private ArrayList<String> medicines = new ArrayList<>();
        private ArrayList<String> updateDates = new ArrayList<>();
        private ArrayList<String> creaters = new ArrayList<>();
        private ArrayList<String> names;
        private static final String TAG = "HistoryListAdapter";


        public HistoryListAdapter(Context context, List<PatientHistoryBean.MedicalEntity> medical) {
            this.context = context;
            this.medical = medical;
            processData(medical);
        }

        /**
         * Maps a 1-based number string to an array element, for example "1" to contents[0]. An
         * empty string gives "".
         */
        public String getContent(String[] contents, String no) {
            String result = "";
            if (!"".equals(no)) {
                result = contents[Integer.valueOf(no) - 1];
            }
            return result;
        }

        /**
         * One entry per entity is appended to each list in the same order. The creator name is
         * read through getCreatePerson for every entity.
         */
        private void processData(List<PatientHistoryBean.MedicalEntity> medical) {
            for (PatientHistoryBean.MedicalEntity medicalEntity : medical) {
                String diabet_type = medicalEntity.getDiabetesType();
                diabetes_types.add(diabet_type);
                Log.e(TAG, "" + diabet_type);
                String therapy = medicalEntity.getTherapy();
                therapys.add(therapy);
                Log.e(TAG, "" + therapy);
                String medicine = medicalEntity.getMedicine();
                medicines.add(medicine);
                Log.e(TAG, "" + medicine);
                String creater = medicalEntity.getCreatePerson().getName();
                creaters.add(creater);
                Log.e(TAG, "" + creater);
                String updateDate = medicalEntity.getUpdateDate();
                updateDates.add(updateDate);
            }
        }

        @Override
        public int getCount() {
            // All five lists have the same length, so counting diabetes_types counts the entities.
            return diabetes_types.size();
        }

        @Override
        public Object getItem(int position) {
            // No item or id is exposed; onItemClick instead indexes
            // patientHistoryBean.getMedical() by position, which holds the same list the adapter
            // shows.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }


        /**
         * One holder field is shared across calls and reassigned on each getView.
         */
        private ViewHold holder;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows reuse their holder, but the child views are still looked up again on
            // every call.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.history_item, null);
                convertView.setTag(new ViewHold());
            }
            holder = (ViewHold) convertView.getTag();
            holder.disease = (TextView) convertView.findViewById(R.id.disease);
            holder.creater = (TextView) convertView.findViewById(R.id.creater);
            holder.use_medicine = (TextView) convertView.findViewById(R.id.use_medicine);
            holder.check_info = (TextView) convertView.findViewById(R.id.check_info);
            holder.create_time = (TextView) convertView.findViewById(R.id.create_time);
            holder.disease.setText(diabetes_types.get(position));
            // When the creator has no name, their username is shown instead.
            if (TextUtils.isEmpty(creaters.get(position))) {
                holder.creater.setText(medical.get(position).getCreatePerson().getUsername());
            } else {
                holder.creater.setText(creaters.get(position));
            }
            holder.use_medicine.setText(medicines.get(position));
            try {
                // The update date is split on a space and only the first part is shown, so "X Y"
                // displays "X". The emptiness check comes first because splitString returns null
                // for an empty string.
                if (!TextUtils.isEmpty(updateDates.get(position))) {
                    String[] createTime = splitString(updateDates.get(position), " ");
                    holder.create_time.setText(createTime[0]);
                }
            } catch (Exception e) {

                Log.e("lgh----------->>>>>>>", "病例出错");
            }
            // The static MedicalPool.medicalEntity ends up holding whichever entity was bound most
            // recently, which depends on scrolling.
            MedicalPool.medicalEntity = medical.get(position);

            return convertView;
        }

        class ViewHold {
            private TextView disease;
            private TextView creater;
            private TextView use_medicine;
            private TextView create_time;
            private TextView check_info;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, DetailMedicalHistoryActivity.class);
        // "userid" carries the logged-in id, while "personid" carries the person whose records are
        // shown.
        intent.putExtra("userid", SharedPreferencesUtils.getStringData(getApplicationContext(), "id", ""));
        intent.putExtra("personid", userid);
        intent.putExtra("name", username);
        intent.putExtra("recordId", patientHistoryBean.getMedical().get(position).getRecordId());
        intent.putExtra("compelet", true);
        // The entity taken from the current list, filtered or not, is passed whole, together with
        // flags set to true.
        intent.putExtra("medicalbean", patientHistoryBean.getMedical().get(position));
        intent.putExtra("avatar", Aver);
        intent.putExtra("phoneNo",phoneNum);
        intent.putExtra("flag", true);
        Log.e("lgh", patientHistoryBean.getMedical().get(position).toString());
        startActivity(intent);
    }

    @Override
    public void setTag(int name) {
        getMedicineListRequest();
    }


    public String[] splitString(String str, String sign) {
        String[] strString = null;
        // Returns null for a null or empty input. The sign is treated as a regular expression by
        // String.split, which is harmless for a single space.
        if (str != null && !str.equals("")) {
            strString = str.split(sign);
        }
        return strString;
    }
}
