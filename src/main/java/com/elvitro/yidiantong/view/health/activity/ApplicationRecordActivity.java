/*
 * Shows the signed-in user's list of requests to view their medical record and lets them grant or
 * refuse each one. On create it posts the stored user id and role to the list endpoint, parses a
 * success body with fastjson into an ApplyListBean, and hands it to the inner adapter, which
 * renders one row per entry. Row buttons call clickAuthorise or clickConcelAuthorise with that
 * entry's id. Each of those, on a success body, calls getApplicationListRequest again, so the rows
 * show the server's new status through a freshly built adapter.
 */
package com.elvitro.yidiantong.view.health.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.application.BaseActivity;
import com.elvitro.yidiantong.bean.ApplyListBean;
import com.elvitro.yidiantong.helper.ToastHelper;
import com.elvitro.yidiantong.utils.SharedPreferencesUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * 类描述：授权申请记录
 */
public class ApplicationRecordActivity extends BaseActivity implements
                                                           View.OnClickListener {
    private static final String TAG = "Appli";
    @ViewInject(R.id.lv_application)
    private ListView lv_application;//授权申请记录
    @ViewInject(R.id.my_back)
    private RelativeLayout my_back;
    @ViewInject(R.id.layout_nodata)
    private View layout_nodata;

    /**
     * Replaced on every list response that has entries; the old adapter and its bean are dropped,
     * not updated.
     */
    private ApplicationListAdapter applicationListAdapte = null;
    private ApplyListBean applyListBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_record);
        ViewUtils.inject(this);
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // The request is asynchronous, so until its callback runs neither the list nor the no-data
        // layout has been toggled. Both keep whatever visibility the layout file gives them.
        getApplicationListRequest();
        my_back.setOnClickListener(this);
    }

    /**
     * 请求授权申请记录的数据
     */
    private void getApplicationListRequest() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams requestParams = new RequestParams();
        // When the preferences hold no value, userid falls back to an empty string and group to
        // "hy"; both are sent as form body fields of the POST.
        requestParams.addBodyParameter("userid", SharedPreferencesUtils.getStringData(this, "id", ""));
        requestParams.addBodyParameter("group", SharedPreferencesUtils.getStringData(this, "role", "hy"));
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.health-service.example/m/health/getAuthorizedList", requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.e("lgh", "==============result==========" + result);
                // The branch comes from a substring search of the raw body, not from a parsed
                // status field. Text containing "200" anywhere takes the parse path, otherwise
                // text containing "402" takes the no-records path, and any other body leaves the
                // screen as it was.
                if (result.contains("200")){
                    applyListBean = JSON.parseObject(result, ApplyListBean.class);
                    // Zero entries hides the list and shows the no-data layout rather than showing
                    // an empty ListView.
                    if (applyListBean != null && applyListBean.getAuthorize().size()>0){
                        applicationListAdapte = new ApplicationListAdapter(ApplicationRecordActivity.this,applyListBean);
                        lv_application.setVisibility(View.VISIBLE);
                        layout_nodata.setVisibility(View.GONE);
                        lv_application.setAdapter(applicationListAdapte);
                    }else {
                        lv_application.setVisibility(View.GONE);
                        layout_nodata.setVisibility(View.VISIBLE);
                    }
                }else if (result.contains("402")){
                    Toast.makeText(ApplicationRecordActivity.this, "没有授权记录", Toast.LENGTH_LONG).show();
                    lv_application.setVisibility(View.GONE);
                    layout_nodata.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // On a transport failure only a toast appears; the list or empty state from any
                // earlier load stays on screen.
                ToastHelper.showToast(ApplicationRecordActivity.this, "网络未连接，请连接网络! 亲!");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back control is wired to this listener, so any other id falls through with no
        // effect.
        switch (v.getId()){
            case R.id.my_back:
                finish();
                break;
        }
    }

    /**
     * 自定义一个adapter
     */
    public class ApplicationListAdapter extends BaseAdapter implements View.OnClickListener {
        /**
         * Index i of docNames and times matches index i of applyListBean.getAuthorize(); both are
         * filled once, from the constructor.
         */
        private ArrayList<String> docNames = new ArrayList<>();
        private ArrayList<String> times = new ArrayList<>();
        private Context context;
        private ApplyListBean applyListBean;
        private ViewHold holder;
        /**
         * Overwritten in getView with the id of the row bound most recently. The anonymous row
         * listeners capture their own position and do not read this field.
         */
        private String mId;

        public ApplicationListAdapter(Context context, ApplyListBean applyListBean) {
            this.applyListBean = applyListBean;
            this.context = context;
            processData(applyListBean);
        }

        /**
         * Walks the entries in order so the two lists line up with adapter positions.
         * getJosUsers() is dereferenced for each entry, so every entry needs a non-null user.
         */
        private void processData(ApplyListBean applyListBean) {

            for (ApplyListBean.AuthorizeEntity authorizeEntiy : applyListBean.getAuthorize()){
                docNames.add(authorizeEntiy.getJosUsers().getName());
                times.add(authorizeEntiy.getApplyTime());
            }
        }

        @Override
        public int getCount() {
            // Count comes from the bean's list, which has the same size as docNames and times, so
            // the get(position) calls in getView stay in range.
            return applyListBean.getAuthorize().size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the boxed position itself, not the entry at that position.
            return position;
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Only a newly inflated row looks up its child views; a recycled row already carries
            // its holder in its tag.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.application_item, null);
                holder = new ViewHold();
                convertView.setTag(holder);

                holder.no = (TextView) convertView.findViewById(R.id.no);
                holder.apply_title = (TextView) convertView.findViewById(R.id.apply_title);
                holder.apply_time = (TextView) convertView.findViewById(R.id.apply_time);
                holder.agree = (Button) convertView.findViewById(R.id.btn_agree);
                holder.disagree = (Button) convertView.findViewById(R.id.btn_disagree);
                holder.status = (RelativeLayout)convertView.findViewById(R.id.status);
                holder.tv_app_qx = (TextView)convertView.findViewById(R.id.tv_app_qx);
                holder.tv_status = (TextView)convertView.findViewById(R.id.tv_status);
                holder.rl_agree = (RelativeLayout) convertView.findViewById(R.id.rl_agree);
                holder.rl_layout_qx = (RelativeLayout) convertView.findViewById(R.id.rl_layout_qx);
            }
            // Reading the tag back gives the right holder for both new and recycled rows.
            holder = (ViewHold) convertView.getTag();
            //申请人的身份
            String group = applyListBean.getAuthorize().get(position).getJosJsnUsers().getGroup();
            // The label comes from the requester's group (getJosJsnUsers), while the name below
            // comes from getJosUsers. "ys" gives 医生 (doctor), "dy" gives 店员 (clerk), "zj" gives 专家
            // (expert), and any other value leaves the label empty, so the title starts with the
            // quoted name.
            String users = "";
            if ("ys".equals(group)){
                users = "医生";
            }else if ("dy".equals(group)){
                users = "店员";
            }else if ("zj".equals(group)){
                users = "专家";
            }
            String status = applyListBean.getAuthorize().get(position).getStatus();
            // Each branch sets all three containers because a recycled row may have shown another
            // state. Status "1" shows only the agree/refuse row, "3" shows only the cancel link,
            // and any other value shows only the status layout.
            if (!"1".equals(status)){
                holder.rl_agree.setVisibility(View.GONE);
                holder.rl_layout_qx.setVisibility(View.GONE);
                holder.status.setVisibility(View.VISIBLE);
                if ("3".equals(status)){
                    holder.rl_layout_qx.setVisibility(View.VISIBLE);
                    holder.tv_app_qx.setVisibility(View.VISIBLE);

                    holder.rl_agree.setVisibility(View.GONE);
                    holder.status.setVisibility(View.GONE);
                }
            } else {
                holder.rl_agree.setVisibility(View.VISIBLE);
                holder.rl_layout_qx.setVisibility(View.GONE);
                holder.status.setVisibility(View.GONE);
            }
            // Positions are zero-based, so row 0 is numbered "1".
            holder.no.setText(String.valueOf(position + 1));
            // Falls back to the username when the display name is null or empty. For example, name
            // "", username "abc" and group "ys" give 医生“abc”申请查看你的病例！
            if (docNames.get(position)!=null&&!docNames.get(position).equals("")){
                holder.apply_title.setText(users+"“" + docNames.get(position) + "”申请查看你的病例！");
            }else {
                holder.apply_title.setText(users+"“" + applyListBean.getAuthorize().get(position).getJosUsers().getUsername() + "”申请查看你的病例！");
            }
            holder.apply_time.setText(times.get(position));

            mId = applyListBean.getAuthorize().get(position).getId();
            // Listeners are replaced on every bind, so a recycled row's buttons act on the entry
            // now at this position, not the entry it showed before.
            holder.agree.setOnClickListener(new View.OnClickListener() {
                //同意授权
                @Override
                public void onClick(View v) {
                    clickAuthorise(applyListBean.getAuthorize().get(position).getId());
                }
            });

            holder.disagree.setOnClickListener(new View.OnClickListener() {
                //拒绝授权
                @Override
                public void onClick(View v) {
                    clickConcelAuthorise(applyListBean.getAuthorize().get(position).getId());
                }
            });
            // The cancel link sends the same cancel request as the refuse button, for this row's
            // entry id.
            holder.tv_app_qx.setOnClickListener(new View.OnClickListener() {
                //拒绝授权
                @Override
                public void onClick(View v) {
                    clickConcelAuthorise(applyListBean.getAuthorize().get(position).getId());
                }
            });

            return convertView;
        }

        @Override
        public void onClick(View v) {
            // Dispatches by view id to the same two requests, but uses mId, the id of the last row
            // bound, rather than a captured position.
            switch (v.getId()){
                //同意授权
                case R.id.btn_agree:
                    clickAuthorise(mId);
                    break;
                //拒绝授权
                case R.id.btn_disagree:
                    clickConcelAuthorise(mId);
                    break;
                //取消
                case R.id.tv_app_qx:
                    clickConcelAuthorise(mId);
                    break;
            }
        }

        /**
         * Caches a row's child views so findViewById runs once per inflated row instead of on
         * every bind.
         */
        class ViewHold {
            private TextView no;
            private TextView apply_title;
            private TextView apply_time;
            private Button agree;
            private Button disagree;
            private RelativeLayout status;
            private TextView tv_status;
            private RelativeLayout rl_agree;
            private TextView tv_app_qx;
            private RelativeLayout rl_layout_qx;
        }

    }

    /**
     * 点击同意授权的回调
     * @param mId 点击的借口id
     */
    private void clickAuthorise(String mId) {
        // The 1000 passed here is xUtils' connection timeout in milliseconds; the list and cancel
        // requests use the default constructor.
        HttpUtils httpUtils = new HttpUtils(1000);
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("userid", SharedPreferencesUtils.getStringData(getApplicationContext(), "id", ""));
        Log.e("=============",mId);
        // authorizeid is the entry id captured from the tapped row.
        requestParams.addBodyParameter("authorizeid", mId);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.health-service.example/m/health/authorise", requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.e("AppliAd授权",result);
                // Same substring test as the list request. On success the list is fetched again,
                // and that response later replaces the adapter; the toast shows at once, before
                // the new list arrives.
                if (result.contains("200")){
                    getApplicationListRequest();
                    ToastHelper.showToast(ApplicationRecordActivity.this,"已授权");
                }else {
                    // Any body without "200", including an error status, is reported as server
                    // maintenance.
                    ToastHelper.showToast(ApplicationRecordActivity.this,"服务器正在维护请稍候再试");
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastHelper.showToast(ApplicationRecordActivity.this, "网络未连接，请稍候连接！亲！");
            }
        });
    }

    /**
     * 点击拒绝授权的回调
     * @param mId 点击的借口id
     */
    public void clickConcelAuthorise(String mId) {
        // Public, unlike clickAuthorise; the adapter calls it for both the refuse button and the
        // cancel link.
        HttpUtils httpUtils = new HttpUtils();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("userid", SharedPreferencesUtils.getStringData(getApplicationContext(), "id", ""));
        requestParams.addBodyParameter("authorizeid", mId);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.health-service.example/m/health/cancelAuthorise", requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.e("AppliAdapter取消",result);
                // On success the list is reloaded so the entry's new status replaces the old row;
                // otherwise the maintenance toast is shown.
                if (result.contains("200")){
                    getApplicationListRequest();
                    ToastHelper.showToast(ApplicationRecordActivity.this,"已取消授权");
                }else {
                    ToastHelper.showToast(ApplicationRecordActivity.this,"服务器正在维护请稍候再试");
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastHelper.showToast(ApplicationRecordActivity.this, "网络未连接，请稍候连接！亲！");
            }
        });
    }
}
