/*
 * Lists the doctor's authorised patients grouped by pinyin initial, with a letter sidebar, live
 * search and a phone-number request for adding patients. requestForPatientList turns each reply
 * entry into a StringBena named "name    phone", fills names and the phone-keyed map, then
 * initData has mHandler build a PinyinAdapter and expand every group. Search rebuilds the adapter
 * from a filtered copy of names, and a child click splits the row text back into name and phone to
 * look up the patient id before opening PatientInfoActivity. popupWindow is shared by the sidebar
 * letter popup and the add-patient phone popup.
 */
package com.elvitro.yidiantong.view.health.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.application.BaseActivity;
import com.elvitro.yidiantong.bean.PatientListBean;
import com.elvitro.yidiantong.custom.AssortView;
import com.elvitro.yidiantong.helper.ToastHelper;
import com.elvitro.yidiantong.utils.SharedPreferencesUtils;
import com.elvitro.yidiantong.view.health.MedicalEntity.StringBena;
import com.elvitro.yidiantong.view.health.adapter.PinyinAdapter;
import com.elvitro.yidiantong.view.health.util.Util;
import com.elvitro.yidiantong.view.health.view.MyDialogView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述医生个人中心我的病患
 */
public class MyPatientActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout my_back;
    private ExpandableListView expandableListView;
    private AssortView assortView;
    private EditText et_search;
    private PopupWindow popupWindow;
    /**
     * Every loaded patient as a StringBena whose name is the display name and phone joined by four
     * spaces; the full source for the adapter and for search.
     */
    private ArrayList<StringBena> names = new ArrayList<StringBena>();
    private ArrayList<String> nameData = new ArrayList<>();
    /**
     * Holds the CharSequence from beforeTextChanged; an empty one makes onTextChanged rebuild the
     * full list instead of filtering.
     */
    private CharSequence tap;
    /**
     * Last parsed list reply; mHandler reads its data size to decide whether the no-data layout is
     * shown.
     */
    private PatientListBean patientList;
    private ImageButton add_patient;
    private ProgressDialog progressDialog;
    private EditText et_phone;
    private LinearLayout layout_nodata;
    /**
     * Trimmed phone typed into the add-patient popup, read later by addPatientRequest as a request
     * body parameter.
     */
    private String phone;
    /**
     * Replaced on every rebuild; the sidebar and child-click listeners read whichever adapter is
     * current.
     */
    private PinyinAdapter pinyinAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_patient);
        // The request is sent before init binds the views; its callback arrives on the main thread
        // only after onCreate returns, so the views are set by the time it touches them.
        requestForPatientList();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void init() {
        layout_nodata = (LinearLayout) findViewById(R.id.layout_nodata);
        expandableListView = (ExpandableListView) findViewById(R.id.chat_groupmaillist_list);
        assortView = (AssortView) findViewById(R.id.chat_groupmaillist_assortview);
        my_back = (RelativeLayout) findViewById(R.id.my_back);
        et_search = (EditText) findViewById(R.id.et_search);
        add_patient = (ImageButton) findViewById(R.id.add_patient);
        my_back.setOnClickListener(this);
        add_patient.setOnClickListener(this);

    }

    /**
     * Username (phone) to patient bean; a repeated phone keeps only the last entry, and a null
     * reply entry is stored under the empty key. Null until the first successful load, so SearchId
     * depends on a load having completed.
     */
    private HashMap<String, StringBena> map = null;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 1 is handled: it rebuilds the adapter over the full names list, expands
            // all groups, shows the no-data layout when the reply had no patients, and closes the
            // loading dialog even if the rebuild throws.
            switch (msg.what) {
                case 1:
                    try {
                        pinyinAdapter = new PinyinAdapter(
                                MyPatientActivity.this, names);
                        expandableListView.setAdapter(pinyinAdapter);
                        int length = pinyinAdapter.getGroupCount();
                        for (int i = 0; i < length; i++) {
                            expandableListView.expandGroup(i);
                        }
                        if(patientList.getData().size()>0){
                            layout_nodata.setVisibility(View.GONE);
                        }else{
                            layout_nodata.setVisibility(View.VISIBLE);
                        }
                        progressDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public void initData() {
        mHandler.sendEmptyMessage(1);
        assortView.setOnTouchAssortListener(new AssortView.OnTouchAssortListener() {

            // The letter popup's view and label are inflated once per listener and reused for
            // every touch.
            View layoutView = LayoutInflater.from(MyPatientActivity.this)
                    .inflate(R.layout.chat_groupmaillist_group_alertmenu, null);
            TextView text = (TextView) layoutView
                    .findViewById(R.id.chat_groupmaillist_group_alertmenu_content);

            @Override
            public void onTouchAssortUP() {
                // Lifting the finger closes the letter popup and clears the field, so the next
                // touch builds a fresh one.
                if (popupWindow != null)
                    popupWindow.dismiss();
                popupWindow = null;
            }

            @Override
            public void onTouchAssortListener(String str) {
                // A result of -1 leaves the list where it is; the letter popup is still shown.
                int index = pinyinAdapter.getAssort().getHashList().indexOfKey(str);
                if (index != -1) {
                    expandableListView.setSelectedGroup(index);
                }
                // Created lazily as an 80dp square, non-focusable popup centred on the window;
                // later moves along the sidebar only change its text.
                if (popupWindow == null) {
                    popupWindow = new PopupWindow(layoutView,
                            Util.dip2px(MyPatientActivity.this, 80),
                            Util.dip2px(MyPatientActivity.this, 80), false);
                    popupWindow.showAtLocation(
                            MyPatientActivity.this.getWindow().getDecorView(),
                            Gravity.CENTER, 0, 0);
                }
                text.setText(str);
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                tap = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // An empty field restores the full grouped list through mHandler; anything else
                // filters by the trimmed text.
                if (tap.length() > 0) {
                    SearchContent(et_search.getText().toString().trim());
                } else {
                    mHandler.sendEmptyMessage(1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        expandableListView
                .setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    @Override
                    public boolean onGroupClick(ExpandableListView parent,
                                                View v, int groupPosition, long id) {
                        // Returning true consumes group clicks, so groups are never collapsed and
                        // stay expanded.
                        return true;
                    }
                });
        expandableListView
                .setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                    @Override
                    public boolean onChildClick(ExpandableListView parent,
                                                View v, int groupPosition, int childPosition, long id) {
                        // The child string is the "name    phone" display text that SearchId
                        // splits apart.
                        String name = pinyinAdapter.getChild(groupPosition, childPosition);
                        // Any failure in SearchId, such as text without the separator or a phone
                        // absent from map, is caught and logged here, so the tap opens nothing.
                        try {
                            SearchId(name);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                });
    }

    public void SearchId(String name) throws Exception {
        // For "Chen    13900000000" parts is ["Chen", "13900000000"]; the trimmed phone is the map
        // key and both halves go into the intent.
        String[] parts = splitString(name, "    ");
        StringBena bean = map.get(parts[1].trim());
        Intent intent = new Intent(this, PatientInfoActivity.class);
        intent.putExtra("name", parts[0].trim());
        // The logged-in doctor's id comes from shared preferences, defaulting to an empty string.
        intent.putExtra("userid", SharedPreferencesUtils.getStringData(this, "id", ""));
        intent.putExtra("personid", bean.getId());
        intent.putExtra("telephone", parts[1].trim());
        intent.putExtra("flag", true);
        Log.e("lgh", "==============id============" + bean.getId() + SharedPreferencesUtils.getStringData(this, "id", "80"));
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_back:
                finish();
                break;
            case R.id.add_patient:
                try {
                    Log.e("lgh", "===========走1=========");
                    // The add button opens MyDialogView through showDialogExitActivity; any
                    // exception is caught and only logged.
                    showDialogExitActivity();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * Makes sure a phone popup exists through getPopupWindow, then shows popupWindow centred over
     * the decor view.
     */
    private void showPopwindow() {
        // 获取需要在其上方显示的控件的位置信息
        View view = getWindow().getDecorView();
        getPopupWindow();
        // 获取窗口区域
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels; // 宽度（PX）
        int height = metric.heightPixels; // 高度（PX）
        //设置窗口居中
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * 获取PopupWindow实例
     */
    private void getPopupWindow() {
        // An existing popup is only dismissed and kept; otherwise a new one is built and the
        // screen behind it dimmed to half opacity.
        if (null != popupWindow) {
            popupWindow.dismiss();
        } else {
            initPopuptWindow();
            backgroundAlpha(0.5f);
        }
    }

    /**
     * 创建PopupWindow
     */
    private void initPopuptWindow() {
        // 获取自定义布局文件addpatientdialog.xml的视图
        View customView = getLayoutInflater().inflate(R.layout.addpatientdialog, null, false);
        // The add button checks only that the trimmed phone is non-empty before sending; an empty
        // field shows a toast instead.
        Button btn_add = (Button) customView.findViewById(R.id.btn_add);
        et_phone = (EditText) customView.findViewById(R.id.et_phone);
        btn_add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                phone = et_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastHelper.showToast(MyPatientActivity.this, "手机号不能为空");
                } else {
                    addPatientRequest();
                }
            }
        });
        // 创建PopupWindow实例，宽高自适应内容
        popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // 触摸弹窗视图时关闭PopupWindow并恢复背景透明度
        customView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the popup's root closes it, restores full opacity and clears the field;
                // returning false leaves the touch unconsumed.
                if (null != popupWindow && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    backgroundAlpha(1f);
                    popupWindow = null;
                }
                return false;
            }
        });

    }

    //请求患者列表
    public void requestForPatientList() {
        // A new loading dialog is created for each request, including the reload after a
        // successful add.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("加载中...");
        progressDialog.show();
        final HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("userid", SharedPreferencesUtils.getStringData(this, "id", ""));
        Log.e("MyPatientAct", SharedPreferencesUtils.getStringData(MyPatientActivity.this, "id", "80"));
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.service.example/m/health/getHyList",
                params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        Log.e("lgh", "=============拼音=========" + result);
                        // Status is read by substring: result":"200 means success, result":"402
                        // means no authorised patients, anything else is treated as server
                        // maintenance.
                        if (result.contains("result\":\"200")) {
                            // The cached "MyPatientList" preference is reset to an empty string on
                            // every successful load.
                            SharedPreferencesUtils.saveStringData(MyPatientActivity.this,"MyPatientList","");
                            patientList = JSON.parseObject(result, PatientListBean.class);
                            Log.e("MypatientActivity",result);
                            // names and map are rebuilt from scratch so a reload keeps no rows
                            // from the previous reply.
                            names.clear();
                            nameData.clear();
                            map = new HashMap<String, StringBena>();
                            for (PatientListBean.DataEntity dataEntity : patientList.getData()) {
                                // A null entry still yields a row, with empty id and name, kept
                                // under the empty key in map.
                                if (dataEntity == null) {
                                    StringBena sb = new StringBena();
                                    sb.setId("");
                                    sb.setName("");
                                    map.put(sb.getName(), sb);
                                    names.add(sb);
                                } else {
                                    StringBena sb = new StringBena();
                                    sb.setId(dataEntity.getId());
                                    // Four spaces join name and username; SearchId and search both
                                    // depend on this exact layout.
                                    sb.setName(dataEntity.getName() + "    " + dataEntity.getUsername());
                                    names.add(sb);
                                    map.put(dataEntity.getUsername(), sb);
                                }
                            }

                            // initData both posts the adapter rebuild and wires the sidebar,
                            // search and click listeners.
                            initData();
                        } else if(result.contains("result\":\"402")) {
                            progressDialog.dismiss();
                            ToastHelper.showToast(MyPatientActivity.this, "没有授权患者");
                            return;
                        }else {
                            progressDialog.dismiss();
                            ToastHelper.showToast(MyPatientActivity.this, "服务器正在维护，请稍候再试");
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        progressDialog.dismiss();
                        ToastHelper.showToast(MyPatientActivity.this, "网络未连接，请开启网络连接！");
                    }
                });
    }

    private void addPatientRequest() {
        final HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("userid", SharedPreferencesUtils.getStringData(this, "id", ""));
        Log.e("AddPatients", SharedPreferencesUtils.getStringData(this, "id", "80"));
        params.addBodyParameter("phone", phone);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.service.example/m/health/applyAuthorise", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.e("MypatientAct",result);
                // Same substring status check: 200 means added, 210 means the phone has no
                // account, 406 means already added, 405 means already requested and awaiting
                // authorisation.
                if (result.contains("result\":\"200")) {
                    ToastHelper.showToast(MyPatientActivity.this, "添加患者成功");
                    // On success the popup is closed and the full list reloaded so the new patient
                    // appears.
                    popupWindow.dismiss();
                    requestForPatientList();
                } else if (result.contains("result\":\"210")) {
                    ToastHelper.showToast(MyPatientActivity.this, "该账号还不是医店通的用户");
                } else if (result.contains("result\":\"406")) {
                    ToastHelper.showToast(MyPatientActivity.this, "您已经添加过该患者，请查看患者列表！");
                } else if (result.contains("result\":\"405")) {
                    ToastHelper.showToast(MyPatientActivity.this, "您已经添加过该患者，请耐心等待授权！");
                }else {
                    ToastHelper.showToast(MyPatientActivity.this, "添加患者失败!");
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastHelper.showToast(MyPatientActivity.this, "连接网络不成功");
            }
        });
    }


    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // 程序主界面透明
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Window alpha 0.5 dims the activity behind a popup; 1 restores it.
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    public void showDialogExitActivity() throws Exception {
        MyDialogView.Builder builder = new MyDialogView.Builder(this);
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        // The dialog uses the action-sheet animation style and closes when touched outside.
        MyDialogView dialog = builder.create();
        dialog.setAnimation(R.style.ActionSheetDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public void SearchContent(String s) {
        // Before any load, or with no patients, search does nothing. Matching is a substring test
        // on "name    phone", so typing "139" keeps every patient whose name or phone contains
        // 139.
        if (names.size() > 0) {
            List<StringBena> str = new ArrayList<StringBena>();
            for (StringBena name : names) {
                if (name.getName().contains(s)) {
                    str.add(name);
                }
            }
            try {
                // A fresh adapter is built over the filtered list and every group is expanded
                // again.
                pinyinAdapter = new PinyinAdapter(this, str);
                expandableListView.setAdapter(pinyinAdapter);
                int length = pinyinAdapter.getGroupCount();
                for (int i = 0; i < length; i++) {
                    expandableListView.expandGroup(i);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String[] splitString(String str, String sign) {
        String[] strString = null;
        // Null or empty input yields null, not an empty array. The limit -1 keeps trailing empty
        // strings, so "Chen    " splits into ["Chen", ""].
        if (str != null && !str.equals("")) {
            strString = str.split(sign, -1);
        }
        return strString;
    }
}
