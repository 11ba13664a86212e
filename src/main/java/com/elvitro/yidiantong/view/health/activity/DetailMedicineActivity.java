/*
 * Shows a searchable list of drugs or instruments, chosen by the classify extra ("1" for drugs,
 * "0" for instruments), and hands the chosen entry to a registered listener. getMedicineName posts
 * to the server and parses the reply on a worker thread. That thread gives each entry a display
 * tag and fills both a list and a tag-to-entry map, then signals mHandler, which builds the
 * adapter on the main thread and closes the progress dialog. The text watcher filters the full
 * parsed list into the shown list by tag. A tap looks the entry up by its tag, then closes this
 * screen and two earlier ones.
 */
package com.elvitro.yidiantong.view.health.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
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
import com.elvitro.yidiantong.Interface.AddBuyMedicineListener;
import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.application.BaseActivity;
import com.elvitro.yidiantong.bean.InstrumentListBean;
import com.elvitro.yidiantong.utils.ChatInterfaceManager;
import com.elvitro.yidiantong.utils.FastJsonUtil;
import com.elvitro.yidiantong.view.health.MedicalEntity.DetailNamsBeans;
import com.elvitro.yidiantong.view.health.MedicalEntity.DrugEnttys;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DetailMedicineActivity extends BaseActivity {
    /**
     * Intent extras sent as the type and tym body parameters of the drug request; the instrument
     * request does not use them.
     */
    private String tym, type;
    /**
     * Sets the mode for the whole screen: every branch in this class compares it with DRUG or
     * INSTRUMENT to pick the request, parser, list and lookup map.
     */
    private String classify;
    private ListView lv_detail_medicine;
    private mAdapter adapter;
    /**
     * Backing list of the drug adapter: the loader sets it to a new list, and search clears and
     * refills it from detailNameBean, so it holds the shown subset of the last parse.
     */
    private List<DrugEnttys> drugTym;
    private List<InstrumentListBean.InstrumentsEntity> instruments;
    private final static String DRUG = "1";
    private final static String INSTRUMENT = "0";
    private RelativeLayout my_back;
    private ProgressDialog progressDialog;
    /**
     * Full parsed reply; its list keeps every entry and is what each search filters from, while
     * drugTym holds only the rows on screen.
     */
    private DetailNamsBeans detailNameBean;
    private InstrumentListBean instrumentListBean;
    /**
     * Maps each tag to its entry and is filled while tagging; entries with the same tag overwrite
     * one another, so a tap on either row yields the later one.
     */
    private HashMap<String, DrugEnttys> drugMap = null;
    private HashMap<String, InstrumentListBean.InstrumentsEntity> instrumentMap = null;
    @ViewInject(R.id.et_search_name)
    private EditText et_search_name;
    private CharSequence tap;
    // 0: instrument list ready, 1: drug list ready
    private Handler mHandler = new Handler() {
        // Runs on the thread that created the activity, so the background loaders and searches
        // send what here to rebuild the adapter on the UI thread. A new adapter is made each time,
        // even when the list object is the same. The dialog check relies on getMedicineName having
        // created progressDialog before any message, which initView ensures.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        adapter = new mAdapter(drugTym);
                        lv_detail_medicine.setAdapter(adapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 0:
                    adapter = new mAdapter(instruments);
                    lv_detail_medicine.setAdapter(adapter);
                    break;
            }
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detai_medicine);
        // All three extras are read before initView, because the request built there depends on
        // them.
        Intent intent = getIntent();
        classify = intent.getStringExtra("classify");
        type = intent.getStringExtra("type");
        tym = intent.getStringExtra("tym");
        findView();
        initView();
    }

    private void findView() {
        my_back = (RelativeLayout) findViewById(R.id.my_back);
        lv_detail_medicine = (ListView) findViewById(R.id.lv_detail_medicine);
    }

    private void initView() {
        // Binds et_search_name through its ViewInject annotation; findView has already set the
        // other views by hand.
        ViewUtils.inject(this);
        my_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Starts the load before the listeners are attached; the list has no adapter until the
        // worker thread's message is handled.
        getMedicineName();
        lv_detail_medicine.setFastScrollEnabled(true);
        lv_detail_medicine.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if (DRUG.equals(classify)) {
                        SearchId(drugTym.get(position).getTag());
                    } else if (INSTRUMENT.equals(classify)) {
                        SearchId(instruments.get(position).getTag());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        if (INSTRUMENT.equals(classify)) {
        }
        et_search_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                tap = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // adapter stays null until the first load message is handled, which also means the
                // full lists do not exist yet.
                if (adapter == null) {
                    // 列表还没加载好, 没有可搜的
                } else if (tap.length() > 0) {
                    // When the text before the change was non-empty, the filter runs on the
                    // current trimmed text. An empty query matches every tag because contains("")
                    // is true, so deleting all the text still shows the full list.
                    SearchContent(et_search_name.getText().toString().trim());
                } else {
                    // Restores the shown list in place from the full parsed list; the current
                    // adapter holds this same list object, so notifying it redraws the rows
                    // without a new adapter.
                    if (INSTRUMENT.equals(classify)) {
                        instruments.clear();
                        instruments.addAll(instrumentListBean.getInstruments());
                        adapter.notifyDataSetChanged();
                    } else if (DRUG.equals(classify)) {
                        drugTym.clear();
                        drugTym.addAll(detailNameBean.getDrug());
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Keeps every entry of the full parsed list whose tag contains s (case-sensitive), replaces
     * the shown list with them and sends the same message as a load. Example: tags "A    10mg\nX"
     * and "B    5mg\nY" with s "5mg" leave only the second. If the full list is empty, nothing
     * changes and no message is sent.
     */
    public void SearchContent(String s) {
        if (INSTRUMENT.equals(classify)) {
            List<InstrumentListBean.InstrumentsEntity> all = instrumentListBean.getInstruments();
            if (all.size() > 0) {
                List<InstrumentListBean.InstrumentsEntity> list = new ArrayList<>();
                for (int i = 0; i < all.size(); i++) {
                    if (all.get(i).getTag().contains(s)) {
                        list.add(all.get(i));
                    }
                }
                try {
                    instruments.clear();
                    instruments.addAll(list);
                    mHandler.sendEmptyMessage(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (DRUG.equals(classify)) {
            List<DrugEnttys> all = detailNameBean.getDrug();
            if (all.size() > 0) {
                List<DrugEnttys> list = new ArrayList<>();
                for (int i = 0; i < all.size(); i++) {
                    if (all.get(i).getTag().contains(s)) {
                        list.add(all.get(i));
                    }
                }
                try {
                    drugTym.clear();
                    drugTym.addAll(list);
                    mHandler.sendEmptyMessage(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Shows a progress dialog and posts the form for the current classify. A reply whose body
     * contains the text 200 is parsed on a new thread; any other reply, and any network failure,
     * closes the dialog and shows a toast instead.
     */
    private void getMedicineName() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("加载中...");
        progressDialog.show();
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        String url = null;
        if (!TextUtils.isEmpty(classify)) {
            if (INSTRUMENT.equals(classify)) {
                url = "https://www.medapp.example/m/alteration/findAppInstrument";
                // The instrument request sends an empty name; the drug request sends the intent
                // extras plus a fixed classify of 1.
                params.addBodyParameter("name", "");
            } else if (DRUG.equals(classify)) {
                url = "https://www.medapp.example/m/health/getDrug";
                params.addBodyParameter("type", type);
                params.addBodyParameter("tym", tym);
                params.addBodyParameter("classify", "1");
            }
        }
        utils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                final String result = responseInfo.result;
                Log.e("debug", result);
                if (result.contains("200")) {
                    if (INSTRUMENT.equals(classify)) {
                        // Parsing and tagging run off the main thread; the handler and search read
                        // the fields set here only after message 0 arrives.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                // A fresh list replaces the field, so an adapter from an earlier
                                // load keeps its old list until the handler makes a new one.
                                instruments = new ArrayList<>();
                                Log.e("detailName", "开始解析");
                                instrumentListBean = FastJsonUtil.json2Bean(result, InstrumentListBean.class);
                                Log.e("detailName", "解析完毕");
                                if (instrumentListBean == null || instrumentListBean.getInstruments() == null) {
                                    // 解析不出器械列表时当作没有记录
                                    instrumentListBean = new InstrumentListBean();
                                    instrumentListBean.setInstruments(new ArrayList<InstrumentListBean.InstrumentsEntity>());
                                }
                                instrumentMap = new HashMap<String, InstrumentListBean.InstrumentsEntity>();
                                if (instrumentListBean != null && instrumentListBean.getInstruments().size() > 0) {
                                    List<InstrumentListBean.InstrumentsEntity> list = instrumentListBean.getInstruments();
                                    for (int i = 0; i < list.size(); i++) {
                                        Log.e("debug", "添加条目" + i);
                                        InstrumentListBean.InstrumentsEntity instrumentsEntity = list.get(i);
                                        // The tag is the name, four spaces, the specification, a
                                        // line break, then the maker, e.g. "P    S\nU". It is at
                                        // once the row text, the search text and the lookup key.
                                        String key = instrumentsEntity.getPm() + "    "
                                                + instrumentsEntity.getSpecifications() + "\n"
                                                + instrumentsEntity.getProductionUnit();
                                        list.get(i).setTag(key);
                                        instrumentMap.put(key, instrumentsEntity);
                                    }
                                } else {
                                    Log.e("detailName", "没有记录");
                                }
                                // Runs even when there are no records, so message 0 still arrives,
                                // the empty list is shown and the dialog closes.
                                instruments.addAll(instrumentListBean.getInstruments());
                                mHandler.sendEmptyMessage(0);
                            }
                        }.start();
                    } else if (DRUG.equals(classify)) {
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                drugTym = new ArrayList<>();
                                // Drugs are parsed directly with fastjson; a null bean or null
                                // drug list becomes an empty one, so the code below can assume a
                                // list.
                                detailNameBean = JSON.parseObject(result, DetailNamsBeans.class);
                                if (detailNameBean == null || detailNameBean.getDrug() == null) {
                                    // 解析不出药品列表时当作没有记录
                                    detailNameBean = new DetailNamsBeans();
                                    detailNameBean.setDrug(new ArrayList<DrugEnttys>());
                                }
                                drugMap = new HashMap<String, DrugEnttys>();
                                if (detailNameBean != null && detailNameBean.getDrug().size() > 0) {
                                    for (int i = 0; i < detailNameBean.getDrug().size(); i++) {
                                        // Same tag layout as instruments, built from the drug's
                                        // name, specification and maker fields.
                                        String key = detailNameBean.getDrug().get(i).getSpm()
                                                + "    " + detailNameBean.getDrug().get(i).getGg() +
                                                "\n" + detailNameBean.getDrug().get(i).getCj();
                                        detailNameBean.getDrug().get(i).setTag(key);
                                        drugMap.put(key, detailNameBean.getDrug().get(i));
                                    }
                                }
                                drugTym.addAll(detailNameBean.getDrug());
                                mHandler.sendEmptyMessage(1);
                            }
                        }.start();
                    }
                } else {
                    // The dialog is closed here because no message reaches the handler on this
                    // path.
                    progressDialog.dismiss();
                    Toast.makeText(DetailMedicineActivity.this, "服务器正在维护，请稍候再试.....", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                progressDialog.dismiss();
                Toast.makeText(DetailMedicineActivity.this, "网络连接错误，请稍候连接....", Toast.LENGTH_LONG).show();
            }
        });
    }



    /**
     * Finds the entry whose tag equals id and, when a listener is registered, hands it the name,
     * maker, entry id and classify. The screen chain is closed afterward even if no listener
     * exists. A tag not in the map yields a null entry, and the exception this causes propagates
     * to the caller.
     */
    public void SearchId(String id) throws Exception {
        if (DRUG.equals(classify)) {
            DrugEnttys bean = drugMap.get(id);
            final AddBuyMedicineListener Listener = ChatInterfaceManager.getAddBuyMedicineListener();
            if (Listener != null) {
                Listener.put(bean.getSpm(), bean.getCj(), bean.getId(), classify);
            }

        } else if (INSTRUMENT.equals(classify)) {
            InstrumentListBean.InstrumentsEntity instrumentsEntity = instrumentMap.get(id);
            final AddBuyMedicineListener Listener = ChatInterfaceManager.getAddBuyMedicineListener();
            if (Listener != null) {
                Listener.put(instrumentsEntity.getPm(), instrumentsEntity.getProductionUnit(), instrumentsEntity.getId(), classify);
            }
        }
        ClearActivity();
    }

    /**
     * Finishes this activity and, through their static act fields, the two activities that led
     * here if those fields are set.
     */
    public void ClearActivity() throws Exception {
        finish();
        if (MedicineNameActivity.act != null) {
            MedicineNameActivity.act.finish();
        }
        if (MedicineSelectActivity.act != null) {
            MedicineSelectActivity.act.finish();
        }
    }

    /**
     * Shows each entry's tag in one TextView per row. The list is held by reference, so in-place
     * changes appear after notifyDataSetChanged.
     */
    class mAdapter extends BaseAdapter {
        List list;

        public mAdapter(List list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // The cast follows classify, so the list must hold only the type that mode loads.
            if (DRUG.equals(classify)) {
                DrugEnttys drugEnttys = (DrugEnttys) list.get(position);
                return drugEnttys;
            } else if (INSTRUMENT.equals(classify)) {
                InstrumentListBean.InstrumentsEntity instrumentsEntity = (InstrumentListBean.InstrumentsEntity) list.get(position);
                return instrumentsEntity;
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the item click uses the position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // Inflates only when there is no recycled row; a recycled row is refilled below.
            if (convertView == null) {
                view = View.inflate(DetailMedicineActivity.this, R.layout.medicine_type_item, null);
            }
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            if (DRUG.equals(classify)) {
                DrugEnttys drugEnttys = (DrugEnttys) getItem(position);
                tv_name.setText(drugEnttys.getTag());
            } else if (INSTRUMENT.equals(classify)) {
                InstrumentListBean.InstrumentsEntity instrumentsEntity = (InstrumentListBean.InstrumentsEntity) getItem(position);
                tv_name.setText(instrumentsEntity.getTag());
            }
            return view;
        }
    }

    class MyTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {
            instruments = new ArrayList<>();
            instrumentListBean = JSON.parseObject(params[0], InstrumentListBean.class);
            Log.e("detailName", params[0]);
            instrumentMap = new HashMap<String, InstrumentListBean.InstrumentsEntity>();
            if (instrumentListBean != null && instrumentListBean.getInstruments().size() > 0) {
                List<InstrumentListBean.InstrumentsEntity> list = instrumentListBean.getInstruments();
                for (int i = 0; i < list.size(); i++) {
                    InstrumentListBean.InstrumentsEntity instrumentsEntity = list.get(i);
                    String key = instrumentsEntity.getPm() + "    "
                            + instrumentsEntity.getSpecifications() + "\n"
                            + instrumentsEntity.getProductionUnit();
                    list.get(i).setTag(key);
                    instrumentMap.put(key, instrumentsEntity);
                }
                instruments.addAll(list);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void bean) {
            adapter = new mAdapter(instruments);
            lv_detail_medicine.setAdapter(adapter);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}
