/*
 * An activity that lets the user either open one of two item-type screens or search items of a
 * selected type by name and hand the chosen result back through a listener. Tapping the empty area
 * shows the search panel with a scale-in animation, and cancel plays a scale-out whose end
 * callback restores the choosers. Each text change sends a POST with the trimmed text to the
 * endpoint chosen by the type toggle. The response fills four parallel lists (pm, cj, gg, id) that
 * back the list adapter. Tapping a row passes that row's values and strFlag to the listener from
 * ChatInterfaceManager, then closes the screen.
 */
package com.elvitro.yidiantong.view.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.elvitro.yidiantong.Interface.AddBuyMedicineListener;
import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.application.BaseActivity;
import com.elvitro.yidiantong.bean.QiXieSelectEntity;
import com.elvitro.yidiantong.bean.YaoPinSelectEntity;
import com.elvitro.yidiantong.utils.ChatInterfaceManager;
import com.elvitro.yidiantong.view.health.adapter.YaoPinNameAdapter;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class MedicalNewSelectActivity extends BaseActivity {

    private RelativeLayout my_back;
    private TextView med_typename;
    private TextView med_cancel;
    private EditText et_search_name;

    // 药品
    private RelativeLayout med_choose1;
    // 器械
    private RelativeLayout med_choose2;

    private RelativeLayout rl_search_name;
    private ListView lv_drug;
    private ScaleAnimation scaleAnimationStart;
    private ScaleAnimation scaleAnimationEnd;
    private LinearLayout ll_empty;
    private LinearLayout ll_seach;

    /**
     * Tracks the selected type: false pairs with the first endpoint and strFlag "1", true with the
     * second endpoint and strFlag "0"; only the med_typename toggle changes all three together.
     */
    private Boolean tvFlag = false;
    private String str;
    /**
     * Chooses which entity class getYaopinList parses the reply into, and is passed to the
     * listener on selection.
     */
    private String strFlag = "1";
    private YaoPinNameAdapter yaoPinNameAdapter;

    /**
     * Parallel lists: index i in each list describes the same result row; the parse loops add to
     * all four and clearAllList clears all four, so one position is valid in every list.
     */
    private ArrayList<String> pmList = new ArrayList<>();
    private ArrayList<String> cjList = new ArrayList<>();
    private ArrayList<String> ggList = new ArrayList<>();
    private ArrayList<String> idList = new ArrayList<>();
    /**
     * The starting endpoint matches the starting tvFlag (false) and strFlag ("1").
     */
    private String url = "https://www.app-backend.example/m/alteration/findDrugMuHu";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_new_select);
        // findinit must run first, because datainit and onClick dereference the views it looks up.
        findinit();
        datainit();
        onClick();
    }

    private void findinit() {
        my_back = (RelativeLayout) findViewById(R.id.my_back);
        med_typename = (TextView) findViewById(R.id.med_typename);
        med_cancel = (TextView) findViewById(R.id.med_cancel);
        rl_search_name = (RelativeLayout) findViewById(R.id.rl_search_name);
        et_search_name = (EditText) findViewById(R.id.et_search_name);
        med_choose1 = (RelativeLayout) findViewById(R.id.med_choose1);
        med_choose2 = (RelativeLayout) findViewById(R.id.med_choose2);
        lv_drug = (ListView) findViewById(R.id.lv_drug);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        ll_seach = (LinearLayout) findViewById(R.id.ll_seach);
    }

    private void datainit() {
        // Scales from 0 to full size around the view's centre over 300 ms; fillAfter keeps the
        // final scale once the animation ends.
        scaleAnimationStart = new ScaleAnimation(0f,1f,0f,1f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        scaleAnimationStart.setFillAfter(true);
        scaleAnimationStart.setDuration(300);

        scaleAnimationEnd = new ScaleAnimation(1f,0f,1f,0f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        scaleAnimationEnd.setFillAfter(true);
        scaleAnimationEnd.setDuration(300);
        // The chooser is restored only when the shrink ends, so the search panel stays visible
        // while it scales down.
        scaleAnimationEnd.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ll_empty.setVisibility(View.VISIBLE);
                ll_seach.setVisibility(View.GONE);
                med_choose1.setVisibility(View.VISIBLE);
                med_choose2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ll_seach.setVisibility(View.GONE);
    }

    private void onClick() {
        my_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        med_choose1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MedicalNewSelectActivity.this, MedicineSelectActivity.class);
                startActivity(intent);
                // The selector closes itself, so going back from the opened screen skips it.
                finish();
            }
        });

        med_choose2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MedicalNewSelectActivity.this, DetailMedicineActivity.class);
                // Opens the detail screen with classify set to "0".
                intent.putExtra("classify","0");
                startActivity(intent);
                finish();
            }
        });

        med_typename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches label, endpoint and strFlag together but does not rerun the current
                // search, so the shown results stay until the text changes again.
                if(tvFlag){
                    med_typename.setText("药品");
                    url = "https://www.app-backend.example/m/alteration/findDrugMuHu";
                    tvFlag = false;
                    strFlag = "1";
                }else{
                    med_typename.setText("器械");
                    url = "https://www.app-backend.example/m/alteration/findAppInstrument";
                    tvFlag = true;
                    strFlag = "0";
                }
            }
        });

        // Hides the choosers and shows the search panel before animating it in from zero size.
        ll_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_empty.setVisibility(View.GONE);
                ll_seach.setVisibility(View.VISIBLE);
                med_choose1.setVisibility(View.GONE);
                med_choose2.setVisibility(View.GONE);
                ll_seach.startAnimation(scaleAnimationStart);
            }
        });

        med_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visibility changes for closing happen in scaleAnimationEnd's onAnimationEnd,
                // not here.
                ll_seach.startAnimation(scaleAnimationEnd);
            }
        });

        et_search_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Each edit with non-empty trimmed text sends its own request; typing "a" then
                    // "ab" sends two, and the reply for "a" is dropped by the term check in the
                    // callback.
                    str = s.toString().trim();
                    if (str.length() > 0) {
                        getYaopinList();
                    }else if(str.length() == 0){
                        clearAllList();
                        yaoPinNameAdapter = new YaoPinNameAdapter(MedicalNewSelectActivity.this, pmList, cjList, ggList);
                        lv_drug.setAdapter(yaoPinNameAdapter);
                        yaoPinNameAdapter.notifyDataSetChanged();
                        Log.d("namename",pmList.size()+"==="+cjList.size()+"==="+ggList.size());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        lv_drug.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener may be absent; the screen still finishes either way.
                AddBuyMedicineListener Listener = ChatInterfaceManager.getAddBuyMedicineListener();
                if (Listener != null) {
                    // All four lists are read at the same position, which relies on them being
                    // filled in step.
                    Listener.put(pmList.get(position), cjList.get(position), idList.get(position), strFlag);
                }
                finish();
            }
        });
    }

    private void getYaopinList() {
        // Snapshot of the term at request time, compared with the latest str when the reply
        // arrives.
        final String name = str;
        HttpUtils httpUtils = new HttpUtils();
        RequestParams requestParams = new RequestParams();
        Log.d("namename",str+"===="+url);
        requestParams.addBodyParameter("name", str);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    // A reply for an older term is ignored and leaves the lists as they are.
                    if (!name.equals(str)) {
                        return;//已经搜别的词了
                    }
                    // Clearing happens before the success check, so a reply judged unsuccessful
                    // empties the shown list.
                    clearAllList();
                    // Success is decided only by whether the raw reply text contains "200"
                    // anywhere.
                    if (result.contains("200")) {
                        // strFlag is read when the reply arrives, and the parsed class and field
                        // mapping follow its value at that time.
                        if (strFlag.equals("1")) {

                            YaoPinSelectEntity yaoPinSelectEntity = JSON.parseObject(result, YaoPinSelectEntity.class);
                            List<YaoPinSelectEntity.DrugEntity> drug = yaoPinSelectEntity.getDrug();
                            for (YaoPinSelectEntity.DrugEntity drugEntity : drug) {
                                pmList.add(drugEntity.getPm());
                                cjList.add(drugEntity.getCj());
                                ggList.add(drugEntity.getGg());
                                idList.add(drugEntity.getId());
                            }

                        } else if (strFlag.equals("0")) {

                            QiXieSelectEntity qiXieSelectEntity = JSON.parseObject(result, QiXieSelectEntity.class);
                            List<QiXieSelectEntity.InstrumentsEntity> instruments = qiXieSelectEntity.getInstruments();
                            for (QiXieSelectEntity.InstrumentsEntity instrumentsEntity : instruments) {
                                pmList.add(instrumentsEntity.getPm());
                                // Instruments store maker and specification in differently named
                                // fields; they go into cj and gg so the adapter shows both types
                                // alike.
                                cjList.add(instrumentsEntity.getProductionUnit());
                                ggList.add(instrumentsEntity.getSpecifications());
                                idList.add(instrumentsEntity.getId());
                            }
                        }
                        Log.d("namename",pmList.size()+"==="+cjList.size()+"==="+ggList.size());
                        // The new adapter wraps the same list instances that clearAllList and the
                        // loops modify.
                        yaoPinNameAdapter = new YaoPinNameAdapter(MedicalNewSelectActivity.this, pmList, cjList, ggList);
                        lv_drug.setAdapter(yaoPinNameAdapter);
                        yaoPinNameAdapter.notifyDataSetChanged();
                    } else {
                        Log.d("namename","没有数据");
                    }
                } catch (Exception e) {
                    // A parse error is printed and swallowed; the lists keep whatever rows were
                    // added before it.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // On network failure only a toast is shown; the previous results stay in place.
                Toast.makeText(MedicalNewSelectActivity.this, "网络连接错误，请稍候连接....", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Clears all four lists together to keep them parallel, and notifies the current adapter, if
     * any, so the list shows as empty.
     */
    private void clearAllList() {
        pmList.clear();
        cjList.clear();
        ggList.clear();
        idList.clear();
        if (yaoPinNameAdapter != null) {
            yaoPinNameAdapter.notifyDataSetChanged();
        }
    }
}
