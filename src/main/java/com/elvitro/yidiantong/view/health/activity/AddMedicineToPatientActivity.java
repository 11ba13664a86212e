/*
 * Lets the user pick a patient from a list loaded from the server and hands that patient's name
 * and id back to the caller with result code 39. onCreate sends the POST request, finds the views
 * and keeps the launching Intent. The response handler fills names with display entries and map
 * with those entries keyed by username, then calls initData. initData posts message 1, so mHandler
 * binds a PinyinAdapter over names and expands every group, and it wires the letter index, the
 * search box and list clicks. A child click splits the display text back into real name and
 * username, looks up the id and finishes.
 */
package com.elvitro.yidiantong.view.health.activity;

import android.annotation.TargetApi;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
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
import com.elvitro.yidiantong.view.health.view.AddPatientsDialog;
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
 * 选择患者
 */
public class AddMedicineToPatientActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Display entries for the list, each named real name, four spaces, then username; the search
     * filter and the adapter both read from here.
     */
    private ArrayList<StringBena> names = new ArrayList<StringBena>();
    private ArrayList<String> nameData = new ArrayList<String>();
    /**
     * Keyed by username, not by the display text; null until the first successful response, and a
     * repeated username keeps only the last entry, so that entry's id is returned.
     */
    private HashMap<String, StringBena> map = null;
    private ExpandableListView expandableListView;
    private AssortView assortView;
    private View layout_nodata;
    private RelativeLayout rl_search;
    private EditText et_search;
    private PatientListBean patientList;
    private ImageButton add_patient;
    /**
     * The launching Intent, reused as the result that carries the chosen name and userid extras.
     */
    private Intent intent;
    private int resultCode;
    private RelativeLayout my_back;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_patient);
        // The request goes out before init() and getIntent() run; the response callback touches
        // the views and SearchId writes to intent, so both must be set by the time the response is
        // handled.
        requestForPatientList();
        init();
        intent = getIntent();
    }

    private void init() {
        layout_nodata = findViewById(R.id.layout_nodata);
        expandableListView = (ExpandableListView) findViewById(R.id.chat_groupmaillist_list);
        assortView = (AssortView) findViewById(R.id.chat_groupmaillist_assortview);
        my_back = (RelativeLayout) findViewById(R.id.my_back);
        rl_search = (RelativeLayout) findViewById(R.id.rl_search);
        et_search = (EditText) findViewById(R.id.et_search);
        add_patient = (ImageButton) findViewById(R.id.add_patient);
        my_back.setOnClickListener(this);
        add_patient.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Result code 39 is the same one used for a real selection, so the caller tells a cancel
        // apart only by the empty name and userid extras.
        Intent intent = new Intent();
        intent.putExtra("name", "");
        intent.putExtra("userid", "");
        setResult(39, intent);
        finish();
    }

    public void initData() {
        //用患者列表刷新适配器
        mHandler.sendEmptyMessage(1);
        // The popup layout is inflated once per listener and reused; popupWindow is created on the
        // first touch and cleared on release.
        assortView.setOnTouchAssortListener(new AssortView.OnTouchAssortListener() {
            View layoutView = LayoutInflater.from(AddMedicineToPatientActivity.this).inflate(R.layout.chat_groupmaillist_group_alertmenu, null);
            PopupWindow popupWindow;
            TextView text = (TextView) layoutView.findViewById(R.id.chat_groupmaillist_group_alertmenu_content);

            @Override
            public void onTouchAssortListener(String str) {
                // indexOfKey gives the group position for the touched letter, or -1 when no group
                // has that key, in which case the list does not scroll.
                int index = pinyinAdapter.getAssort().getHashList().indexOfKey(str);
                if (index != -1) {
                    expandableListView.setSelectedGroup(index);
                }

                if (popupWindow != null) {
                    text.setText(str);
                } else {
                    // Shown as an 80 dp square centred on the window; the text is set right after,
                    // so the first letter touched appears as well.
                    popupWindow = new PopupWindow(layoutView, Util.dip2px(AddMedicineToPatientActivity.this, 80), Util.dip2px(AddMedicineToPatientActivity.this, 80), false);
                    popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                }
                text.setText(str);
            }

            @Override
            public void onTouchAssortUP() {
                if (popupWindow != null)
                    popupWindow.dismiss();
                // Nulling it makes the next touch build and show a fresh popup.
                popupWindow = null;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // tap is the text captured in beforeTextChanged, so this branch tests the length
                // before the edit; SearchContent with an empty string keeps every entry, since
                // contains("") is true.
                if (tap.length() > 0) {
                    SearchContent(et_search.getText().toString().trim());
                } else {
                    mHandler.sendEmptyMessage(1);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                tap = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes group clicks, so the groups expanded during adapter
                // setup cannot be collapsed by tapping.
                return true;
            }
        });
        //点击列表时执行此方法
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                //获取患者的名字
                String name = pinyinAdapter.getChild(groupPosition, childPosition);
                Log.e("AddMedicineToPatient", name);
                //根据名字获取id
                try {
                    // SearchId throws when the text has no four-space separator or the username is
                    // not in map; the exception is printed and the activity stays open.
                    SearchId(name);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
    }


    private CharSequence tap;
    private PinyinAdapter pinyinAdapter;


    @Override
    public void onClick(View v) {
        // The my_back branch returns the same empty result as onBackPressed.
        switch (v.getId()) {
            case R.id.my_back:
                Intent intent = new Intent();
                intent.putExtra("name", "");
                intent.putExtra("userid", "");
                setResult(39, intent);
                finish();
                break;
            //添加患者
            case R.id.add_patient:
                try {
                    Log.e("lgh", "===========赵1=========");
                    // The add button shows the MyDialogView dialog built in
                    // showDialogExitActivity.
                    showDialogExitActivity();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 展示添加患者对话框
     */
    @TargetApi(11)
    private void showMyDialog() {

        new AddPatientsDialog();

        DialogFragment newFragment = AddPatientsDialog.newInstance(0);

        FragmentTransaction ft = getFragmentManager().beginTransaction();

        Fragment prev = getFragmentManager().findFragmentByTag("dialog");

        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        newFragment.show(ft, "dialog");

    }


    public void showDialogExitActivity() throws Exception {
        MyDialogView.Builder builder = new MyDialogView.Builder(this);

        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        final MyDialogView dialog = builder.create();
        dialog.setAnimation(R.style.ActionSheetDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public void requestForPatientList() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams requestParams = new RequestParams();
        // The stored user id is read under "id", defaulting to an empty string, and sent as the
        // userid body parameter.
        requestParams.addBodyParameter("userid", SharedPreferencesUtils.getStringData(this, "id", ""));
        Log.e("MyPatientAct", SharedPreferencesUtils.getStringData(this, "id", ""));
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.health-app.example/m/health/getHyList", requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.e("MyPatient", result);
                // Status is found by a substring test on the raw JSON text rather than a parsed
                // field; 402 means no authorized patients, and any other value shows a maintenance
                // toast.
                if (result.contains("result\":\"200")) {
                    // Clears the cached MyPatientList preference on each successful load.
                    SharedPreferencesUtils.saveStringData(AddMedicineToPatientActivity.this, "MyPatientList", "");
                    patientList = JSON.parseObject(result, PatientListBean.class);
                    Log.e("MypatientActivity", result);
                    names.clear();
                    nameData.clear();
                    // A fresh map is built for each response and names is cleared in place, so
                    // only this response's entries are listed or looked up.
                    map = new HashMap<>();
                    for (PatientListBean.DataEntity dataEntity : patientList.getData()) {
                        // A null entry adds a blank item keyed by "" and hides the search bar,
                        // while a real entry shows it, so the last entry decides; for [patient,
                        // null] the bar ends up hidden.
                        if (dataEntity == null) {
                            StringBena bena = new StringBena();
                            bena.setId("");
                            bena.setName("");
                            map.put(bena.getName(), bena);
                            names.add(bena);
                            rl_search.setVisibility(View.GONE);
                        } else {
                            StringBena bena = new StringBena();
                            bena.setId(dataEntity.getId());
                            // These four spaces are the separator SearchId splits on; "X    x01"
                            // splits back into "X" and "x01".
                            bena.setName(dataEntity.getName() + "    " + dataEntity.getUsername());
                            names.add(bena);
                            map.put(dataEntity.getUsername(), bena);
                            rl_search.setVisibility(View.VISIBLE);
                        }
                    }
                    layout_nodata.setVisibility(View.GONE);
                    // initData runs only once data has arrived; it posts message 1 to build the
                    // adapter, then registers listeners that read pinyinAdapter.
                    initData();
                } else if(result.contains("result\":\"402")){
                    layout_nodata.setVisibility(View.VISIBLE);
                    ToastHelper.showToast(AddMedicineToPatientActivity.this, "没有授权患者");
                } else{
                    layout_nodata.setVisibility(View.VISIBLE);
                    ToastHelper.showToast(AddMedicineToPatientActivity.this, "服务器正在维护，请稍候再试");
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A network failure only shows a toast; layout_nodata keeps its current
                // visibility.
                ToastHelper.showToast(AddMedicineToPatientActivity.this, "网络未连接，请开启网络连接！");
            }
        });
    }


    /**
     * 此方法用于输入模糊匹配
     */
    public void SearchContent(String str) {
        // Does nothing while names is empty. The match is a case-sensitive substring test on the
        // display text, so it hits either the real name or the username part; for example, "x0"
        // matches "X    x01".
        if (names.size() > 0) {
            List<StringBena> arrayList = new ArrayList<StringBena>();
            for (StringBena name : names) {
                if (name.getName().contains(str)) {
                    arrayList.add(name);
                }
            }
            try {
                // A new adapter per keystroke replaces pinyinAdapter, so child clicks resolve
                // against the filtered list.
                pinyinAdapter = new PinyinAdapter(this, arrayList);
                expandableListView.setAdapter(pinyinAdapter);
                int groupCount = pinyinAdapter.getGroupCount();
                for (int i = 0; i < groupCount; i++) {
                    expandableListView.expandGroup(i);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //分割字符串 分开患者姓名名字和昵称
    public String[] splitString(String str, String word) {
        String[] strings = null;
        // Returns null for null or empty input; limit -1 keeps trailing empty parts, so "X    "
        // gives ["X", ""] instead of ["X"].
        if (str != null && !str.equals("")) {
            strings = str.split(word, -1);
        }
        return strings;
    }

    //根据名字查找患者id并返回给调用方
    public void SearchId(String name) throws Exception {
        //分割字符串 分开患者姓名名字和昵称
        String[] array = splitString(name, "    ");
        // array is null for an empty display text and has one element when the separator is
        // missing; either case throws here and is caught by the child-click handler.
        String realName = array[0].trim();
        String username = array[1].trim();
        StringBena bena = map.get(username);
        // The real name is preferred; a blank real name falls back to the username, and when both
        // are blank no name extra is written.
        if (!TextUtils.isEmpty(realName)) {
            intent.putExtra("name", realName);
        } else if (!TextUtils.isEmpty(username)) {
            intent.putExtra("name", username);
        }
        // bena is null when username is not a key in map, which throws before the result is set.
        intent.putExtra("userid", bena.getId());
        //关闭activity，将患者id返回给上一个activity
        setResult(39, intent);
        finish();
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        // Message 1 always rebuilds from the full names list; it is sent after
                        // loading and from the text watcher.
                        pinyinAdapter = new PinyinAdapter(AddMedicineToPatientActivity.this, names);
                        expandableListView.setAdapter(pinyinAdapter);
                        int groupCount = pinyinAdapter.getGroupCount();
                        for (int i = 0; i < groupCount; i++) {
                            expandableListView.expandGroup(i);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
