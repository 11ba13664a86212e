/*
 * A dialog fragment where the user types a phone number and submits a request to be authorised for
 * that patient. The click handler trims and checks the input and stores it in the phone field.
 * addPatientRequest then posts it to the server with the stored user id and turns the reply into a
 * toast.
 */
package com.elvitro.yidiantong.view.health.view;

import android.annotation.TargetApi;
import android.app.DialogFragment;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.helper.ToastHelper;
import com.elvitro.yidiantong.utils.SharedPreferencesUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class AddPatientsDialog extends DialogFragment {
    /**
     * Factory that stores num in the arguments bundle under "num"; fragment arguments are kept by
     * the framework when the fragment is recreated.
     */
    public static AddPatientsDialog newInstance(int num) {
        AddPatientsDialog f = new AddPatientsDialog();
        Bundle args = new Bundle();
        args.putInt("num", num);
        f.setArguments(args);
        return f;
    }

    private View v;
    private Button btn_add;
    private String phone;
    private EditText et_phone;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = View.inflate(getActivity(), R.layout.addpatientdialog,container);
        initView();
        return v;
    }

    private void initView() {
        btn_add =(Button)v.findViewById(R.id.btn_add);
        et_phone =(EditText)v.findViewById(R.id.et_phone);
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input trims to empty and is rejected with a toast, so no request
                // is sent.
                phone = et_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastHelper.showToast(getActivity(), "手机号不能为空");
                } else {
                    addPatientRequest();
                }
            }
        });
    }

    private void addPatientRequest() {
        HttpUtils httpUtils = new HttpUtils(1000);
        RequestParams requestParams = new RequestParams();
        // A missing stored id is sent as an empty string.
        requestParams.addBodyParameter("userid", SharedPreferencesUtils.getStringData(getActivity(), "id",""));
        Log.e("AddPatients",SharedPreferencesUtils.getStringData(getActivity(), "id","80"));
        requestParams.addBodyParameter("phone", phone);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.health-service.example/m/health/applyAuthorise", requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The reply is matched as raw text, not parsed. A body containing "result":"200"
                // shows the success toast, "405" shows the already-applied toast, and anything
                // else shows the failure toast.
                if (responseInfo.result.contains("result\":\"200")) {
                    ToastHelper.showToast(getActivity(), "申请提交成功,请等待用户审核");
                } else if (responseInfo.result.contains("result\":\"405")) {
                    ToastHelper.showToast(getActivity(), "您已申请过了，请耐心等待授权");
                } else {
                    ToastHelper.showToast(getActivity(), "添加患者失败!");
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Reached when the request fails at the transport level. It only shows a toast and
                // does not retry.
                ToastHelper.showToast(getActivity(), "连接网络不成功");
            }
        });
    }
}
