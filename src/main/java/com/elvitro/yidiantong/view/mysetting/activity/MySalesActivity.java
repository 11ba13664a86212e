/*
 * Shows the user's list of salespeople and lets them add one by phone number plus SMS code, or
 * remove one by long press, all through POST requests carrying the userId read from the "config"
 * preferences. onCreate binds views, loads the list, then wires listeners. Every successful add or
 * delete calls getListData again, which refills four parallel lists and rebuilds the adapter
 * through showListAdapter. One popupWindow field is reused for both the add dialog and the delete
 * dialog, each built fresh right before it is shown, and the activity window is dimmed to alpha
 * 0.5 while either is up. The add dialog's code button runs a 60-second countdown driven by a
 * Timer posting to a Handler.
 */
package com.elvitro.yidiantong.view.mysetting.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.application.BaseActivity;
import com.elvitro.yidiantong.bean.SalesListEntity;
import com.elvitro.yidiantong.helper.CheckHelper;
import com.elvitro.yidiantong.view.mysetting.adapter.SalesListAdapter;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MySalesActivity extends BaseActivity {

    private RelativeLayout sales_toback;
    private TextView sales_add;
    private PopupWindow popupWindow;
    private Button sales_sure_bt;//弹出框中的确定按钮
    private Button sales_yanzhengma_bt;//弹出框中的发送验证码按钮
    private EditText sales_tel_pup;//弹出框中使用人手机号
    private EditText sales_yanzhengma;//弹出框中使用人验证码
    private ListView saleslist;
    private SalesListAdapter salesListAdapter;
    /**
     * The four lists are filled in the same loop, so index i in each describes the same
     * salesperson. The adapter receives only the first three; deleteIdList supplies the server id
     * that deleteSale sends for a long-pressed row.
     */
    private ArrayList<String> nameList = new ArrayList<String>();
    private ArrayList<String> companyList = new ArrayList<String>();
    private ArrayList<String> telList = new ArrayList<String>();
    private ArrayList<String> deleteIdList = new ArrayList<String>();
    private View layout_nodata;
    /**
     * tel and yanzhengma hold the text last read from the add dialog's fields when a button in it
     * is tapped.
     */
    private String tel;
    private String yanzhengma;
    /**
     * sendCodeData replaces this with a new Timer before each countdown because a cancelled Timer
     * rejects further scheduling; the other paths only cancel it.
     */
    private Timer timer = new Timer();
    private Handler handler;
    /**
     * Seconds left on the countdown. Each tick shows the value and then decrements it: starting at
     * 60 the button reads 60秒 down to 1秒, and the 61st tick sees 0 and restores the button.
     */
    private int mtime;
    private TimerTask timerTask;
    /**
     * Set at the start of getListData, which onCreate runs, so addSalesData and sendCodeData can
     * read it before any dialog is opened.
     */
    private String userId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_sales);
        // Views must be bound first: viewinit leads to showListAdapter, and onclick attaches
        // listeners to these same views.
        findinit();
        viewinit();
        onclick();
    }

    private void findinit(){
        layout_nodata = findViewById(R.id.layout_nodata);
        sales_toback = (RelativeLayout) findViewById(R.id.my_back);
        sales_add = (TextView) findViewById(R.id.sales_add);
        saleslist = (ListView) findViewById(R.id.sales_detail_list);
    }

    private void viewinit(){

        getListData();
    }


    private void onclick(){
        sales_toback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sales_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilding the dialog on every tap re-points the EditText and Button fields at
                // the new dialog's views and assigns a new popupWindow.
                pupupwindowZhiZhiInit(); //弹出确定框
                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                backgroundAlpha(0.5f);
            }
        });

        // Returning true consumes the long press so no ordinary item click follows it.
        saleslist.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is later used as an index into deleteIdList, which matches list
                // order because both come from the same refresh.
                pupupwindowDeleteSale(position);
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                backgroundAlpha(0.5f);
                return true;
            }
        });
    }

    /**
     * 获取列表数据
     */
   private void getListData(){
       // A missing "id" yields "" and that empty userId is sent as is.
       SharedPreferences sp = getSharedPreferences("config",
               Context.MODE_PRIVATE);
       userId = sp.getString("id", "");
       RequestParams params = new RequestParams();
       params.addBodyParameter("userId", userId);
       HttpUtils httpUtils = new HttpUtils();
       httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.app-server.example/m/market/getMyMarketSaler", params, new RequestCallBack<String>() {
           @Override
           public void onSuccess(ResponseInfo<String> responseInfo) {
               String result = responseInfo.result;
               // The lists are cleared before the status check, so a response body that lacks
               // "200" leaves them empty and the no-data layout appears.
               nameList.clear();
               companyList.clear();
               telList.clear();
               deleteIdList.clear();
               // Success is detected by the substring "200" anywhere in the raw response text, not
               // by a parsed status field.
               if (result.contains("200")) {
                   SalesListEntity salesListEntity ;
                    // fastjson maps the whole body onto SalesListEntity; each saler's name,
                    // company name, mobile and id go into the parallel lists.
                    salesListEntity= JSON.parseObject(result, SalesListEntity.class);
                    List<SalesListEntity.SalersEntity> salers = salesListEntity.getSalers();
                    Log.d("salers", salers.size()+"---");
                   for (SalesListEntity.SalersEntity salersEntity:salers){
                       nameList.add(salersEntity.getName());
                       companyList.add(salersEntity.getCname());
                       telList.add(salersEntity.getMobile());
                       deleteIdList.add(salersEntity.getId());
                   }
               }
               // Runs on both branches, so the visible list always reflects the freshly cleared
               // lists.
               showListAdapter();
           }

           @Override
           public void onFailure(HttpException error, String msg) {
               // A network failure leaves the lists and the displayed adapter as they were.
               Toast.makeText(MySalesActivity.this,"服务器正在维护，请稍后再试",Toast.LENGTH_SHORT).show();
           }
       });
   }

    private  void addSalesData(String phone,String code){
        RequestParams params = new RequestParams();
        params.addBodyParameter("userId",userId);
        params.addBodyParameter("phone",phone);
        params.addBodyParameter("code",code);
        // This request uses a 10000 ms connection timeout; the other requests here use the library
        // default.
        HttpUtils httpUtils = new HttpUtils(10000);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.app-server.example/m/market/addMarketSaler", params, new RequestCallBack<String>() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                // On success the countdown is stopped and the code button restored before the list
                // is reloaded, so another salesperson can be added without waiting out the timer.
                if (result.contains("200")){
                    timer.cancel();
                    sales_yanzhengma_bt.setText("发送验证码");
                    sales_yanzhengma_bt.setClickable(true);
                    sales_yanzhengma_bt.setBackground(getResources().getDrawable(R.drawable.my_button_green));
                    getListData();
                    Toast.makeText(MySalesActivity.this,"添加成功",Toast.LENGTH_SHORT).show();
                } else{
                    // Any body without "200" is reported as a wrong verification code.
                    Toast.makeText(MySalesActivity.this,"你输入的的验证码有误，请重新输入",Toast.LENGTH_SHORT).show();
                }

            }
            @Override
            public void onFailure(HttpException error, String msg) {
                Toast.makeText(MySalesActivity.this,"服务器正在维护，请稍后再试",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asks the server to send a code to the phone. "200" starts the countdown, "402" means the
     * phone is not a platform user, "403" means already added, and any other body shows nothing.
     */
    private void sendCodeData(String phone){
        RequestParams params = new RequestParams();
        params.addBodyParameter("userId",userId);
        params.addBodyParameter("phone",phone);

        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.app-server.example/m/market/sendToSaler", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                if (result.contains("200")){
                    sales_yanzhengma_bt.setClickable(false);
                    mtime = 60;
                    // The TimerTask runs on the Timer's own thread, so it only posts message 1
                    // here, and the button text and state are changed in handleMessage.
                    handler = new Handler(){
                        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                        @Override
                        public void handleMessage(android.os.Message msg) {
                            switch (msg.what) {
                                case 1:
                                    // Reset branch: it runs once mtime has dropped to 0, cancels
                                    // the timer and makes the button sendable again with its green
                                    // background.
                                    if (mtime < 1) {
                                        timer.cancel();
                                        sales_yanzhengma_bt.setText("发送验证码");
                                        sales_yanzhengma_bt.setClickable(true);
                                        sales_yanzhengma_bt.setBackground(getResources().getDrawable(R.drawable.my_button_green));
                                        //恢复可以重新发送
                                    } else {
                                        sales_yanzhengma_bt.setText(""+mtime+"秒");
                                        mtime--;
                                        sales_yanzhengma_bt.setClickable(false);
                                    }
                                    break;
                                default:
                                    break;
                            }
                            super.handleMessage(msg);
                        }
                    };
                    // a cancelled Timer cannot be scheduled again
                    timer.cancel();
                    timer = new Timer();
                    // A delay of 0 and a period of 1000 ms make the first tick immediate, so "60秒"
                    // appears at once and the button resets about 60 seconds later.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessage(message);
                        }
                    }, 0, 1000);
                    Toast.makeText(MySalesActivity.this, "验证码发送成功，请查看信息", Toast.LENGTH_SHORT).show();
                } else if (result.contains("402")) {
                    Toast.makeText(MySalesActivity.this, "该用户不是平台用户", Toast.LENGTH_SHORT).show();
                } else if (result.contains("403")) {
                    Toast.makeText(MySalesActivity.this, "该用户已经添加过", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(HttpException error, String msg) {
                Toast.makeText(MySalesActivity.this,"服务器正在维护，请稍后再试",Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showListAdapter(){
        // The list and the no-data layout are toggled so that exactly one of them is visible.
        if (nameList.size()>0) {
            layout_nodata.setVisibility(View.GONE);
            saleslist.setVisibility(View.VISIBLE);
        } else {
            layout_nodata.setVisibility(View.VISIBLE);
            saleslist.setVisibility(View.GONE);
        }
        // A new adapter is built over the same list objects on every refresh rather than reusing
        // the old one.
        salesListAdapter = new SalesListAdapter(this, nameList,companyList,telList);
        saleslist.setAdapter(salesListAdapter);
        salesListAdapter.notifyDataSetChanged();
    }

    /**
     * 弹出添加使用人对话框
     */
    private void pupupwindowZhiZhiInit(){
        // Inflated without a parent because the view becomes the popup's content rather than part
        // of the activity layout.
        View pupupViewSales = getLayoutInflater().inflate(R.layout.sales_pupupwindow, null);
        sales_tel_pup = (EditText) pupupViewSales.findViewById(R.id.sales_tel);
        sales_yanzhengma = (EditText) pupupViewSales.findViewById(R.id.sales_yanzhengma);
        sales_sure_bt = (Button) pupupViewSales.findViewById(R.id.sales_sure_bt);
        sales_yanzhengma_bt= (Button) pupupViewSales.findViewById(R.id.sales_yanzhengma_bt);
        //点击确定，增加一个使用人

        sales_sure_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tel = sales_tel_pup.getText().toString();
                yanzhengma = sales_yanzhengma.getText().toString();
                // Only the phone format is checked through CheckHelper.isMobileNo; the code is
                // sent as typed, even if empty.
                if (CheckHelper.isMobileNo(tel)){
                    addSalesData(tel,yanzhengma);
                } else{
                    Toast.makeText(MySalesActivity.this, "请输入正确手机号格式", Toast.LENGTH_LONG).show();
                }

                // The dialog closes whether or not the request was sent; the outcome arrives later
                // as a toast.
                popupWindow.dismiss();
                backgroundAlpha(1f);

            }
        });

        //发送验证码
        sales_yanzhengma_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tel = sales_tel_pup.getText().toString();
                if (CheckHelper.isMobileNo(tel)){
                    sendCodeData(tel);
                } else{
                    Toast.makeText(MySalesActivity.this, "请输入正确手机号格式", Toast.LENGTH_LONG).show();
                }
            }
        });

        //在弹出框以外 点击关闭弹出框
        pupupViewSales.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch on the dialog's root closes it, nulls popupWindow, stops any countdown
                // and resets the button and mtime. Returning false lets the touch continue to
                // other handlers.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    backgroundAlpha(1f);
                    popupWindow =null;
                    timer.cancel();
                    sales_yanzhengma_bt.setText("发送验证码");
                    sales_yanzhengma_bt.setClickable(true);
                    mtime = 60;
                }
                return false;
            }
        });

        // setFocusable(true) lets the dialog's EditTexts take keyboard input.
        popupWindow=new PopupWindow(pupupViewSales, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.animation);
    }

    /**
     * 长按列表弹出删除对话框
     */
    private void  pupupwindowDeleteSale(final int position){
        // position is captured as final so the confirm handler deletes the row that was
        // long-pressed.
        View deleteView = getLayoutInflater().inflate(R.layout.delete_pupupwindow,null);
        TextView back = (TextView) deleteView.findViewById(R.id.back);
        TextView sure = (TextView) deleteView.findViewById(R.id.sure);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("sales",deleteIdList.get(position)+"===="+position+"====外部");
                // deleteSale reads deleteIdList at the captured position as the list stands when
                // confirm is tapped.
                deleteSale(position);
                popupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });

        // Any touch reaching this root dismisses the dialog. Unlike the add dialog, popupWindow is
        // left set.
        deleteView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                popupWindow.dismiss();
                backgroundAlpha(1f);
                return false;
            }
        });
        popupWindow=new PopupWindow(deleteView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.animation);
    }

    /**
     * Reads userId into a local variable from preferences rather than using the field.
     */
    private  void deleteSale(int position){
        SharedPreferences sp = getSharedPreferences("config",
                Context.MODE_PRIVATE);
        String userId = sp.getString("id", "");
        RequestParams params = new RequestParams();
        params.addBodyParameter("userId",userId);
        params.addBodyParameter("salerId",deleteIdList.get(position));
        Log.d("sales",deleteIdList.get(position)+"===="+position);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.app-server.example/m/market/deleteMySaler", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Only a body containing "200" gives a toast and a reload; other bodies change
                // nothing on screen.
                if (responseInfo.result.contains("200")) {
                    Toast.makeText(MySalesActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    getListData();
                }
            }
                @Override
                public void onFailure (HttpException error, String msg){
                        Toast.makeText(MySalesActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                    }
        });
    }

    //设置popupwindow弹出后背景色
    public void  backgroundAlpha(float bgAlpha)
    {
        // Alpha applies to the whole activity window. Callers pass 0.5 when a dialog opens and 1
        // on every dismiss path, so the dim is undone.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }
}
