/*
 * A themed dialog, plus a Builder that assembles the add-patient dialog: a phone entry field with
 * a confirm button. create() inflates the layout, wires the confirm button when a positive
 * listener was supplied, centres the window and sizes it to five sixths of the screen width. A
 * confirm click validates the phone and calls addPatientRequest. That method posts the number with
 * the stored user id and, on a success reply, dismisses the dialog the Builder last created.
 */
package com.elvitro.yidiantong.view.health.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.helper.ToastHelper;
import com.elvitro.yidiantong.utils.SharedPreferencesUtils;
import com.elvitro.yidiantong.view.health.util.Util;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class MyDialogView extends Dialog {

    public MyDialogView(Context context, boolean cancelable,
                              DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
    }

    public MyDialogView(Context context, int defStyle) {
        super(context, defStyle);
    }

    public MyDialogView(Context context) {
        super(context);
    }
    /**
     * Sets the window's enter and exit animation style. Dialog creates its window in its
     * constructor, so this can be called right after construction.
     */
    public void setAnimation(int resId){
        this.getWindow().setWindowAnimations(resId);
    }

    public static class Builder {
        private Context context;
        private String message;
        private String title;
        private View contentView;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        /**
         * Set by create() and used by the success callback to dismiss. Calling create() again
         * replaces it along with et_phone, so later replies act on the newest dialog.
         */
        private MyDialogView dialog;
        private EditText et_phone;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setPositiveButton(
                DialogInterface.OnClickListener listener) {
            this.positiveButtonClickListener = listener;
            return this;
        }

        public MyDialogView create() {
            LayoutInflater	inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            dialog = new MyDialogView(context,R.style.Dialog);
            // Inflated with no parent, so the LayoutParams passed below decide its size inside the
            // dialog.
            View layout = inflater.inflate(R.layout.dialog_view, null);
            et_phone =(EditText)layout.findViewById(R.id.et_phone);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the confirm button
            if (positiveButtonClickListener != null) {
                ((TextView) layout.findViewById(R.id.positiveButton)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This handler is attached only when a positive listener was supplied.
                        // Checks run in order, first for empty trimmed text and then with
                        // Util.checkPhone, and only input that passes both reaches the request.
                        if(et_phone.getText().toString().trim().equals("")){
                            ToastHelper.showToast(context,"输入不能为空");
                        }else if (!Util.checkPhone(et_phone.getText().toString().trim())){
                            ToastHelper.showToast(context,"您输入的手机号有误");
                        }else{
                            addPatientRequest();
                        }
                    }
                });
            }

            dialog.setContentView(layout);
            // Lets the back key cancel the dialog.
            dialog.setCancelable(true);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
                    //获得弹框对象的属性
            WindowManager.LayoutParams layoutParams = window.getAttributes();
                    //结果的到以像素作单位的值
            layoutParams.width = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth()*5/6;
            // The width computed above is in pixels: display width times 5, then divided by 6 in
            // integer math, so 1080 gives 900. It takes effect only once the attributes are
            // written back here. The cast above requires the Builder's context to be an Activity.
            window.setAttributes(layoutParams);

            return dialog;
        }
        /**
         * Reads the phone from et_phone again when sending, so it posts the text that is in the
         * field at that moment. A missing stored id is sent as an empty string.
         */
        private void addPatientRequest() {
            HttpUtils httpUtils = new HttpUtils(1000);
            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("userid", SharedPreferencesUtils.getStringData(context, "id", ""));
            Log.e("AddPatients",SharedPreferencesUtils.getStringData(context, "id","80")+"==============" +et_phone.getText().toString().trim());
            requestParams.addBodyParameter("phone", et_phone.getText().toString().trim());
            httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.health-service.example/m/health/applyAuthorise", requestParams, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    String result = responseInfo.result;
                    Log.e("MypatientAct",result);
                    // Matched as raw substrings. "200" dismisses the dialog and shows the success
                    // toast, "210" says the number is not yet a user of the app, and "406" says
                    // the patient was already added. Any other body only shows the failure toast
                    // and the dialog stays open.
                    if (result.contains("result\":\"200")) {
                        dialog.dismiss();
                        ToastHelper.showToast(context, "申请提交成功，请耐心等待用户审核!");
                    } else  if (result.contains("result\":\"210")) {
                        ToastHelper.showToast(context, "该账号还不是医店通的用户");
                    } else if (result.contains("result\":\"406")) {
                        ToastHelper.showToast(context, "您已经添加过该患者，请查看患者列表！");
                    } else {
                        ToastHelper.showToast(context, "添加患者失败!");
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    // A network failure leaves the dialog open with the entered number intact.
                    ToastHelper.showToast(context, "连接网络不成功");
                }
            });
        }
    }
}
