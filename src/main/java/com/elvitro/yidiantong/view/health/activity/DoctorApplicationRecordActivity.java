/*
 * Shows the current user's record-viewing authorization requests and lets rows be approved or
 * cancelled. onCreate injects the views, wires the back button, then posts the stored user id and
 * role to the authorized-list endpoint. When the reply contains "200" and a non-empty list, the
 * parsed ApplyListBean goes into a field and DocApplisAdapter renders it from there; otherwise the
 * empty-state layout is shown. DocApplisAdapter and the outer ViewHold share the activity's holder
 * field. ApplicationListAdapter builds rows with agree and disagree buttons, tags each button with
 * its row's authorization id, posts that id to the authorise or cancel endpoint, and then fetches
 * the list again.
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
import com.elvitro.yidiantong.application.MyApplication;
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
 * 医生授权申请记录
 */
public class DoctorApplicationRecordActivity extends BaseActivity {

    /**
     * Holds one row per authorization entry; it is hidden whenever the request yields no entries.
     */
    @ViewInject(R.id.lv_doc_applies)
    private ListView lv_doc_applies;

    /**
     * Empty-state view, shown in place of the list when the reply has no entries or lacks "200".
     */
    @ViewInject(R.id.layout_nodata)
    private View layout_nodata;


    /**
     * 返回
     */
    @ViewInject(R.id.my_back)
    private RelativeLayout my_back;

    private ArrayList<String> docNames = new ArrayList<>();
    private ArrayList<String> times = new ArrayList<>();
    /**
     * Reassigned on every getView call of DocApplisAdapter; the real holder for a row is always
     * the one stored in that row's tag.
     */
    private ViewHold holder;
    /**
     * Set only in the success callback, and DocApplisAdapter reads it live for both count and
     * rows, so the adapter is attached only after this is assigned.
     */
    private ApplyListBean applyListBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_application_record);
        // Must run before the request because the callback touches the injected list and
        // empty-state views.
        initView();
        //获取授权记录
        getApplicationListRequest();
    }


    private void initView() {
        // Fills every @ViewInject field; until this runs my_back is null, so the listener can only
        // be set afterwards.
        ViewUtils.inject(this);
        my_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    /**
     * 请求授权记录
     */
    private void getApplicationListRequest() {
        HttpUtils httputils = new HttpUtils();
        RequestParams params = new RequestParams();
        // Missing preferences fall back to an empty user id and to role "hy".
        String userid = SharedPreferencesUtils.getStringData(getApplicationContext(), "id", "");
        params.addBodyParameter("userid", userid);
        String role = SharedPreferencesUtils.getStringData(DoctorApplicationRecordActivity.this, "role", "hy");
        params.addBodyParameter("group", role);
        httputils.send(HttpRequest.HttpMethod.POST, "https://www.clinic-portal.example/m/health/getAuthorizedList", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.e("appli", result);
                // Success is decided by a substring test on the raw reply text, not by a parsed
                // status field.
                if (result.contains("200")) {
                    applyListBean = JSON.parseObject(result, ApplyListBean.class);
                    // A null bean or a zero-length authorize list leads to the empty state with no
                    // toast, while a missing "200" also shows a toast.
                    if (applyListBean != null && applyListBean.getAuthorize().size() > 0) {
                        lv_doc_applies.setVisibility(View.VISIBLE);
                        layout_nodata.setVisibility(View.GONE);
                        // A fresh adapter is attached on each successful reply, and it reads
                        // whatever applyListBean currently holds.
                        DocApplisAdapter docApplisAdapter = new DocApplisAdapter();
                        lv_doc_applies.setAdapter(docApplisAdapter);
                    } else {
                        lv_doc_applies.setVisibility(View.GONE);
                        layout_nodata.setVisibility(View.VISIBLE);
                    }
                } else {
                    lv_doc_applies.setVisibility(View.GONE);
                    layout_nodata.setVisibility(View.VISIBLE);
                    Toast.makeText(DoctorApplicationRecordActivity.this, "没有授权记录", Toast.LENGTH_LONG).show();
                }
            }

            // On network failure nothing is changed, so the views keep their layout-defined
            // visibility.
            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }


    /**
     * 授权记录的适配器
     */
    public class ApplicationListAdapter extends BaseAdapter implements View.OnClickListener {
        private ViewHold holder;
        private ArrayList<String> docNames = new ArrayList<>();
        private ArrayList<String> times = new ArrayList<>();
        private ApplyListBean applyListBean;
        private Context context;
        /**
         * Authorization id of the last bound row; onClick overwrites it from the clicked button's
         * tag before any request reads it.
         */
        private String id;

        /**
         * Copies names and apply times into docNames and times at build time, so later changes to
         * the bean's list are not reflected in those two lists.
         */
        public ApplicationListAdapter(Context context, ApplyListBean applyListBean) {
            this.applyListBean = applyListBean;
            this.context = context;
            processData(applyListBean);
        }

        /**
         * 处理数据
         *
         * @param applyListBean
         */
        private void processData(ApplyListBean applyListBean) {
            // Each entry appends exactly one name and one time, so index i in both lists matches
            // getAuthorize().get(i), which getView relies on.
            for (ApplyListBean.AuthorizeEntity authorizeEntity : applyListBean.getAuthorize()) {
                docNames.add(authorizeEntity.getJosUsers().getName());
                Log.e("Appli", "--------------------" + authorizeEntity.getJosUsers().getName());
                times.add(authorizeEntity.getApplyTime());
                Log.e("Appli", "--------------------" + authorizeEntity.getApplyTime());
            }
        }

        @Override
        public int getCount() {
            return applyListBean.getAuthorize().size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // Only a new row is inflated and bound to a holder; recycled rows reuse the holder
            // stored in their tag.
            if (view == null) {
                view = View.inflate(context, R.layout.application_item, null);
                holder = new ViewHold();
                view.setTag(holder);

                holder.no = (TextView) view.findViewById(R.id.no);
                holder.apply_title = (TextView) view.findViewById(R.id.apply_title);
                holder.apply_time = (TextView) view.findViewById(R.id.apply_time);

                //同意、拒绝的按钮
                holder.agree = (Button) view.findViewById(R.id.btn_agree);
                holder.disagree = (Button) view.findViewById(R.id.btn_disagree);
            }
            holder = (ViewHold) view.getTag();
            // Known group codes are replaced by a Chinese label; any other code is shown as-is in
            // front of the name.
            String role = applyListBean.getAuthorize().get(position).getJosJsnUsers().getGroup();
            if ("ys".equals(role)) {
                role = "医生";
            } else if ("dy".equals(role)) {
                role = "店员";
            } else if ("zj".equals(role)) {
                role = "专家";
            }
            // Numbering is 1-based: position 0 shows "1", position 4 shows "5".
            holder.no.setText(String.valueOf(position + 1));
            holder.apply_title.setText(role + docNames.get(position) + "向你申请查看病历");
            holder.apply_time.setText(times.get(position));
            //按钮对应的授权id
            id = applyListBean.getAuthorize().get(position).getId();
            holder.agree.setTag(id);
            holder.disagree.setTag(id);
            holder.agree.setOnClickListener(this);
            holder.disagree.setOnClickListener(this);
            return view;
        }

        @Override
        public void onClick(View view) {
            // Restores the id of the tapped row, because the field may hold the id of whichever
            // row was bound last.
            id = (String) view.getTag();
            switch (view.getId()) {
                case R.id.btn_disagree:
                    // 请求取消授权
                    clickConcelAuthorise();
                    break;
                case R.id.btn_agree:  //同意授权
                    clickAuthorise();
                    break;
            }
        }

        /**
         * 取消授权
         */
        private void clickConcelAuthorise() {
            HttpUtils httputils = new HttpUtils();
            RequestParams params = new RequestParams();
            String userid = SharedPreferencesUtils.getStringData(DoctorApplicationRecordActivity.this.getApplicationContext(), "id", "");
            params.addBodyParameter("userid", userid);
            // Sends the id restored in onClick; calling this without going through onClick would
            // send the last bound row's id.
            params.addBodyParameter("authorizeid", id);
            httputils.send(HttpRequest.HttpMethod.POST, "https://www.clinic-portal.example/m/health/cancelAuthorise", params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    String result = responseInfo.result;
                    Log.e("AppliAdapter取消", result);
                    // On success the activity's list request runs again, so its adapter is
                    // replaced with fresh data.
                    if (result.contains("200")) {
                        //取消授权后重新刷新一下授权记录列表
                        getApplicationListRequest();
                        ToastHelper.showToast(context, "已取消授权");
                        getApplicationListRequest();
                    } else {
                        ToastHelper.showToast(context, "服务器正在维护请稍候再试");
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    // Covers transport failures only; a reply without "200" is handled in
                    // onSuccess.
                    ToastHelper.showToast(context, "网络未连接，请稍候连接！亲！");
                }
            });
        }

        /**
         * 同意授权
         */
        private void clickAuthorise() {
            HttpUtils httputils = new HttpUtils();
            RequestParams params = new RequestParams();
            String userid = SharedPreferencesUtils.getStringData(DoctorApplicationRecordActivity.this.getApplicationContext(), "id", "");
            params.addBodyParameter("userid", userid);
            // Same id handling as the cancel request; only the endpoint and the toast text differ.
            params.addBodyParameter("authorizeid", id);
            httputils.send(HttpRequest.HttpMethod.POST, "https://www.clinic-portal.example/m/health/authorise", params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    String result = responseInfo.result;
                    Log.e("AppliAd授权", result);
                    if (result.contains("200")) {
                        //授权后重新刷新一下授权记录列表
                        getApplicationListRequest();
                        ToastHelper.showToast(context, "已授权");
                        getApplicationListRequest();
                    } else {
                        ToastHelper.showToast(context, "服务器正在维护请稍候再试");
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    ToastHelper.showToast(context, "网络未连接，请稍候连接！亲！");
                }
            });
        }


        /**
         * Row widgets for application_item, including the two action buttons.
         */
        class ViewHold {
            /**
             * 序号
             */
            private TextView no;

            /**
             * 标题
             */
            private TextView apply_title;

            /**
             * 申请时间
             */
            private TextView apply_time;

            /**
             * 同意按钮
             */
            private Button agree;

            /**
             * 拒绝按钮
             */
            private Button disagree;
        }
    }


    /**
     * 授权记录的适配器
     */
    class DocApplisAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Assumes applyListBean is already set, which holds because this adapter is only
            // attached after a successful parse.
            return applyListBean.getAuthorize().size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = View.inflate(DoctorApplicationRecordActivity.this, R.layout.doc_application_item, null);
                // Stores the holder in the activity-level field shared with other code, then keeps
                // it on the row's tag.
                holder = new ViewHold();
                view.setTag(holder);

                holder.no = (TextView) view.findViewById(R.id.no);
                holder.apply_title = (TextView) view.findViewById(R.id.apply_title);
                holder.apply_time = (TextView) view.findViewById(R.id.apply_time);
                holder.permission_status = (TextView) view.findViewById(R.id.permission_status);
            }
            holder = (ViewHold) view.getTag();
            // Group codes map to labels, and "hy" is included here; any unknown code leaves the
            // label empty.
            String role = applyListBean.getAuthorize().get(position).getJosJsnUsers().getGroup();
            String apply = "";
            if ("ys".equals(role)) {
                apply = "医生";

            } else if ("dy".equals(role)) {
                apply = "店员";
            } else if ("zj".equals(role)) {
                apply = "专家";
            } else if ("hy".equals(role)) {
                apply = "患者";
            }
            holder.no.setText(String.valueOf(position + 1));
            // The title uses the applicant's username, while ApplicationListAdapter shows the
            // name.
            holder.apply_title.setText("您申请查看" + apply + "“" + applyListBean.getAuthorize().get(position).getJosUsers().getUsername() + "”的病例！");
            holder.apply_time.setText(applyListBean.getAuthorize().get(position).getApplyTime());
            // The status text is parsed as an int and used as an index into
            // MyApplication.permissions; status "1" shows permissions[1]. A non-numeric status
            // throws NumberFormatException and an out-of-range one throws
            // ArrayIndexOutOfBoundsException.
            holder.permission_status.setText(MyApplication.permissions[Integer.parseInt(applyListBean.getAuthorize().get(position).getStatus())]);
            holder.permission_status.setTextColor(getResources().getColor(R.color.my_code));
            return view;
        }
    }

    /**
     * Row widgets for doc_application_item, including the permission status text.
     */
    class ViewHold {
        /**
         * 序号
         */
        private TextView no;

        /**
         * 标题
         */
        private TextView apply_title;

        /**
         * 申请时间
         */
        private TextView apply_time;

        /**
         * 权限
         */
        private TextView permission_status;
    }

}
