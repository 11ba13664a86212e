/*
 * Lets the user pick one entry from a server dictionary, chosen by the type extra, and returns it
 * to the caller through setResult using the resultCode extra it was started with. A default result
 * with content " " is set at start. The back key, the back button and the confirm button each
 * overwrite content and type in that result before the screen closes. getDictionary fills
 * dictionaryBean, which the adapter reads directly on every call.
 */
package com.elvitro.yidiantong.view.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.application.BaseActivity;
import com.elvitro.yidiantong.bean.DictionaryBean;
import com.elvitro.yidiantong.view.health.view.ChoiceView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

public class DicActivity extends BaseActivity implements
        View.OnClickListener{

    /**
     * Accumulates the chosen values, each followed by a space, across saveContent calls.
     */
    private StringBuilder sb = new StringBuilder();
    private mAdapter adapter;
    private DictionaryBean dictionaryBean;
    private Intent intent;
    private int resultCode;
    /**
     * Last checked row found by saveContent; -1 means nothing is checked, and the screen then
     * stays open.
     */
    private int position = -1;
    private TextView mTv_title;
    private String data = "";

    @ViewInject(R.id.my_back)
    private RelativeLayout my_back;

    @ViewInject(R.id.lv_dic)
    private ListView lv_dic;

    @ViewInject(R.id.sure)
    private TextView sure;

    @ViewInject(R.id.tv_name)
    private TextView tv_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dic);
        mTv_title = (TextView) findViewById(R.id.tv_title);
        ViewUtils.inject(this);

        // The result is set right away, so the caller receives content " " with this code even if
        // the activity ends some other way.
        resultCode = this.getIntent().getIntExtra("resultCode",0);
        intent = new Intent();
        intent.putExtra("content"," ");
        setResult(resultCode, intent);

        initTitleView();
        initView();
    }

    /**
     * Sets the title from the type extra; a type other than the three listed leaves the title as
     * it was.
     */
    public void initTitleView() {
        String title = getIntent().getStringExtra("type");
        data = getIntent().getStringExtra("data");

        if (title.equals("previous")) {
            mTv_title.setText("疾病类型");
        } else if (title.equals("therapy")) {
            mTv_title.setText("治疗方式");
        } else if (title.equals("medicine")) {
            mTv_title.setText("药物种类");
        }

    }

    private void initView() {
        int choiceMode = getIntent().getIntExtra("choiceMode", ListView.CHOICE_MODE_MULTIPLE);
        // In single-choice mode at most one position is checked, so saveContent returns at most
        // one value per call.
        lv_dic.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        getDictionary(getIntent().getStringExtra("type"));
        my_back.setOnClickListener(this);
        sure.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Reports the marker backPress in both extras, so the caller can tell the back key from
        // the back button, which reports empty strings.
        intent.putExtra("content", "backPress");
        intent.putExtra("type", "backPress");
        setResult(resultCode, intent);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_back:
                intent.putExtra("content", "");
                intent.putExtra("type", "");
                setResult(resultCode, intent);
                finish();
                break;
            case R.id.sure:
                saveContent();
                break;
        }
    }

    /**
     * Walks the checked positions; for each true one it appends that dictionary value and a space
     * and records the position, whose entry then supplies the type extra. Example: checked {3:
     * true} with value V gives content "V " and the type of entry 3.
     */
    private void saveContent() {
        SparseBooleanArray checked = lv_dic.getCheckedItemPositions();
        Log.e("DicActivity",checked.toString());

        for (int i = 0; i < checked.size(); i++) {
            if (checked.valueAt(i)) {
                position = checked.keyAt(i);
                sb.append(dictionaryBean.getDict().get(checked.keyAt(i)).getValue() + " ");
            }
        }

        if (position != -1) {
            intent.putExtra("content", sb.toString());
            intent.putExtra("type", adapter.getItem(position).getType());
            setResult(resultCode, intent);
            finish();
        }
    }

    /**
     * Posts the type; on a reply containing the text 200 it parses the reply with fastjson and
     * shows it. Other replies and failures leave the list as it was.
     */
    private void getDictionary(final String type) {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("type",type);
        httpUtils.send(HttpRequest.HttpMethod.POST,
                "https://www.medapp.example/m/health/getDict",
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        if (result.contains("200")) {
                            dictionaryBean = JSON.parseObject(result, DictionaryBean.class);
                            Log.e("DicActivity",result);
                            setAdapterOrNotify();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        error.printStackTrace();
                    }
                });
    }

    /**
     * Creates the adapter when the first data arrives and afterwards only notifies it, since the
     * adapter reads dictionaryBean on each call.
     */
    private void setAdapterOrNotify() {
        if(adapter==null){
            adapter = new mAdapter();
            lv_dic.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    class mAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // dictionaryBean must be set before the adapter is attached, which setAdapterOrNotify
            // ensures by running only after parsing.
            return dictionaryBean.getDict().size();
        }

        @Override
        public DictionaryBean.DictEntity getItem(int position) {
            return dictionaryBean.getDict().get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ChoiceView view;
            // Reuses a recycled ChoiceView when one is given and only resets its text.
            if (convertView == null) {
                view = new ChoiceView(DicActivity.this);
            } else {
                view = (ChoiceView) convertView;
            }
            String name = getItem(position).getValue();
            view.setText(name);
            return view;
        }
    }

    /**
     * Runs for every key and sets content to an empty string in the pending result before the
     * default key handling.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event){
        intent.putExtra("content", "");
        setResult(resultCode, intent);
        return super.onKeyDown(keyCode, event);
    }
}
