/*
 * Lets the user turn loyalty points into money paid to one of their saved bank cards. On creation
 * it sends separate requests for the minimum exchangeable points, the points-per-unit ratio and
 * the user's saved cards, and it shows the shared total from MyjifenActivity.pointsAll_int.
 * Tapping a card opens a popup that checks the entered amount against the minimum and the ratio
 * before saveData submits it. A successful submission calls getAllPoints, which refreshes the
 * total and the money figure. Returning from AddBankActivity under request code 600 repeats all of
 * these requests, because the asynchronous callbacks write the ratio, the minimum and the card
 * lists as shared fields that the popup reads.
 */
package com.elvitro.yidiantong.view.mysetting.activity.toexchangejifen;

import android.app.ActionBar;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.application.BaseActivity;
import com.elvitro.yidiantong.bean.CommonUseBankEntity;
import com.elvitro.yidiantong.bean.MyJiFenEntity;
import com.elvitro.yidiantong.bean.jifenMinPointEntity;
import com.elvitro.yidiantong.bean.jifenlimitEntity;
import com.elvitro.yidiantong.view.homepage.customview.ListViewForScrollView;
import com.elvitro.yidiantong.view.mysetting.activity.MyjifenActivity;
import com.elvitro.yidiantong.view.mysetting.adapter.UserBankItemAdapter;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class EmptyBankJifenActivity extends BaseActivity {
    private RelativeLayout my_back;
    private LinearLayout add_banks;
    private TextView jifen_point_tv, money_tv;
    private TextView tomoney_tv;  //积分抵扣金额
    private PopupWindow popupWindow;

    private EditText jifenpointsofexchange_et;
    private Button sure_toexchangemoney_bt;
    /**
     * Latest amount typed into the popup field, set by its TextWatcher; empty or non-numeric text
     * gives 0.
     */
    private int jifen_points_int;
    /**
     * pointsLimit is the number of points per unit of money and mimPointsLimit is the minimum
     * number of points per exchange. Both come from server dictionary entries and stay 0 until
     * their responses have been parsed.
     */
    private double pointsLimit,mimPointsLimit;
    private ListViewForScrollView my_user_bank_list;
    private UserBankItemAdapter userBankItemAdapter;
    /**
     * Index of the tapped card, used on confirmation to pick the same entry from each of the
     * parallel card lists.
     */
    private int mListPosition;
    private ArrayList<String> provinceCityList = new ArrayList<>();   //获取用户省市自治区信息list
    /**
     * userBankNameList, creditNameList, userBankNumberList and userBankImgList are filled together
     * in getUserBanks, one element per saved card, so a single index selects the same card in all
     * four.
     */
    private ArrayList<String> userBankNameList = new ArrayList<>();   //获取用户银行名称
    private ArrayList<String> kaihuhangList = new ArrayList<>();  //获取用户开户行信息
    private ArrayList<String> creditNameList = new ArrayList<>();  //获取用户信用卡名称
    private ArrayList<String> userBankNumberList = new ArrayList<>();    //获取用户银行卡号
    private ArrayList<String> userBankImgList = new ArrayList<>();    //获取用户银行logo
    /**
     * User id read from the config preferences; it is an empty string when none is stored, and it
     * is sent as is.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty_bank_jifen);
        findinit();
        viewinit();
        onClick();
    }

    private void findinit() {
        my_back = (RelativeLayout) findViewById(R.id.my_back);
        jifen_point_tv = (TextView) findViewById(R.id.jifen_point_tv);
        money_tv = (TextView) findViewById(R.id.money_tv);
        add_banks = (LinearLayout) findViewById(R.id.add_banks);
        my_user_bank_list = (ListViewForScrollView) findViewById(R.id.my_user_bank_list);
    }

    private void viewinit() {
        SharedPreferences config = getSharedPreferences("config", MODE_PRIVATE);
        id = config.getString("id", "");
        minPointsLimit();
        getPointProportion();     //获取积分抵扣比例
        // Resets the static fields that AddBankActivity shares with this screen, so values left
        // from an earlier use of that screen are gone before the next one.
        AddBankActivity.creditName = null;
        AddBankActivity.bankCardNumber = null;
        AddBankActivity.bankName = null;
        AddBankActivity.points = null;
        // Shows the static total set elsewhere. The value is a double, so the text reads like
        // 2500.0.
        jifen_point_tv.setText("" + MyjifenActivity.pointsAll_int);
        userBankNameList.clear();
        userBankNumberList.clear();
        userBankImgList.clear();
        getUserBanks();       //获取用户的所有银行信息
    }

    private void onClick() {
        //        返回
        my_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //添加银行
        add_banks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EmptyBankJifenActivity.this, AddBankActivity.class);
                // Request code 600 is what onActivityResult matches to reload everything, whatever
                // result code AddBankActivity returns.
                startActivityForResult(intent, 600);
            }
        });
        //        点击某个银行账号进行积分兑现
        my_user_bank_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A fresh popup is built on every tap, so popupWindow is not null when it is shown
                // here, even after the touch handler has cleared it.
                pupupwindowInit();
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                mListPosition = position;
                //设置背景半透明
                backgroundAlpha(0.5f);
            }
        });
    }

    //获取积分抵扣比例
    private void getPointProportion() {
        RequestParams params = new RequestParams();
        HttpUtils utils = new HttpUtils();
        params.addBodyParameter("type", "jos_user_points");
        utils.send(HttpRequest.HttpMethod.POST, "https://www.app-server.example/m/health/getDict", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    if (result.contains("200")) {
                        jifenlimitEntity jifenlimitEntity = JSON.parseObject(result, jifenlimitEntity.class);
                        List<jifenlimitEntity.DictEntity> dict = jifenlimitEntity.getDict();
                        // When the dictionary holds several entries, the last parsed value wins.
                        // An empty list leaves pointsLimit as it was.
                        for (jifenlimitEntity.DictEntity dictEntity : dict) {
                                String value = dictEntity.getValue();
                            pointsLimit = Double.parseDouble(value);
                            Log.d("limitPoint",value+"==="+pointsLimit);
                        }
                        // Money available is the total divided by the ratio, rounded down: 2500
                        // points at 100 per unit gives 25.0, shown as 25, and 2550 gives 25.5,
                        // also shown as 25. While pointsLimit is still 0 the division yields
                        // Infinity, or NaN for a zero total, and the int cast turns these into
                        // Integer.MAX_VALUE or 0.
                        double limit = MyjifenActivity.pointsAll_int / pointsLimit;
                        int limit_int = (int) Math.floor(limit);  //向下取整
                        money_tv.setText("" + limit_int);
                        Log.d("limitPoint",pointsLimit+"==="+limit);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }

    //获取最小积分兑换限制
    private void minPointsLimit() {
        RequestParams params = new RequestParams();
        HttpUtils utils = new HttpUtils();
        params.addBodyParameter("type", "pointLimit");
        utils.send(HttpRequest.HttpMethod.POST, "https://www.app-server.example/m/health/getDict", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                if (result.contains("200")) {
                    jifenMinPointEntity jifenMinPointEntity = JSON.parseObject(result, jifenMinPointEntity.class);
                    List<jifenMinPointEntity.DictEntity> dict = jifenMinPointEntity.getDict();
                    // As with the ratio, the value of the last entry is kept.
                    for (jifenMinPointEntity.DictEntity dictEntity : dict) {
                        String value = dictEntity.getValue();
                        mimPointsLimit = Double.parseDouble(value);
                    }
                    Log.d("mimPointsLimit",""+mimPointsLimit);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }

    /**
     * Builds a new popup, with its own field, button and listeners, each time it is called. It
     * must run before popupWindow is shown.
     */
    private void pupupwindowInit() {
        View contentView = getLayoutInflater().inflate(R.layout.popwindow_jifentomoney, null);
        jifenpointsofexchange_et = (EditText) contentView.findViewById(R.id.jifenpointsofexchange);   //输入的积分点
        tomoney_tv = (TextView) contentView.findViewById(R.id.tomoney); //积分抵扣金额
        sure_toexchangemoney_bt = (Button) contentView.findViewById(R.id.sure_toexchangemoney);   //确认抵扣按钮
        // Starts out showing the total points, not an amount derived from the ratio.
        tomoney_tv.setText("" + MyjifenActivity.pointsAll_int);
        jifenpointsofexchange_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so the field always holds the amount currently typed.
                try {
                    jifen_points_int = Integer.parseInt(s.toString());
                } catch (NumberFormatException e) {
                    jifen_points_int = 0;
                }
            }

        });
        sure_toexchangemoney_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("mimPointsLimit",""+mimPointsLimit);
                // Checks run in order: first whether the amount is below the minimum, then whether
                // it is not a whole multiple of the ratio. With a minimum of 1000 and a ratio of
                // 100, 950 gets the first message, 1050 gets the second (1050 % 100 = 50), and
                // 1200 is submitted. While pointsLimit is still 0 the remainder is NaN, which
                // never equals 0, so every amount at or above the minimum gets the second message.
                if (jifen_points_int < mimPointsLimit) {
                    Toast.makeText(EmptyBankJifenActivity.this, "请输入大于"+mimPointsLimit+"的积分数进行兑换", Toast.LENGTH_SHORT).show();
                } else if (jifen_points_int % pointsLimit != 0d) {
                    Toast.makeText(EmptyBankJifenActivity.this, "请兑换" + pointsLimit + "的整数倍", Toast.LENGTH_SHORT).show();
                }
                else if (jifen_points_int >=mimPointsLimit){
                    // The popup closes and the background is restored at once, before the server
                    // answers.
                    saveData(jifen_points_int, userBankNameList.get(mListPosition), creditNameList.get(mListPosition), userBankNumberList.get((mListPosition)));
                    popupWindow.dismiss();
                    backgroundAlpha(1);
                }
            }
        });
        // Only touches not taken by the field or the button reach this listener. It closes the
        // popup and drops the reference, and returning false leaves the touch to normal handling.
        contentView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    backgroundAlpha(1);
                    popupWindow = null;
                }
                return false;
            }
        });
        popupWindow = new PopupWindow(contentView, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        // Focusable so that the EditText inside the popup can receive keyboard input.
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.animation);
    }

    //获取用户所有银行卡的信息
    private void getUserBanks() {
        // Clearing first keeps repeated calls from onActivityResult from appending duplicates. The
        // lists stay empty until the response arrives.
        userBankNameList.clear();
        creditNameList.clear();
        userBankNumberList.clear();
        userBankImgList.clear();
        RequestParams params = new RequestParams();
        HttpUtils utils = new HttpUtils();
        params.addBodyParameter("userid", id);
        utils.send(HttpRequest.HttpMethod.POST, "https://www.app-server.example/m/login/getUserBanks", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.d("result", id+"====="+result);
                if (result.contains("200")) {
                    CommonUseBankEntity bankEntity = JSON.parseObject(result, CommonUseBankEntity.class);
                    List<CommonUseBankEntity.UserbankEntity> userbank = bankEntity.getUserbank();
                    // When the card list is missing, an adapter is still built below over the
                    // empty lists.
                    if (userbank != null) {
                        for (CommonUseBankEntity.UserbankEntity banksEntity : userbank) {
                            userBankNameList.add(banksEntity.getBankName());
                            creditNameList.add(banksEntity.getCreditName());
                            userBankNumberList.add(banksEntity.getBankCardNumber());
                            userBankImgList.add(banksEntity.getAppBanks().getBanklogo());
                        }
                    }
                    // The adapter receives logos, names and numbers; credit names are kept only
                    // for submission.
                    userBankItemAdapter = new UserBankItemAdapter(EmptyBankJifenActivity.this, userBankImgList, userBankNameList, userBankNumberList);
                    userBankItemAdapter.notifyDataSetChanged();
                    my_user_bank_list.setAdapter(userBankItemAdapter);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(EmptyBankJifenActivity.this, "数据正在维护", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //设置背景透明度的方法
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);

    }

    //提交积分兑现，成功后刷新页面（积分，金额）
    private void saveData(int points, String bankName, String creditName, String bankCardNumber) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userid", id);  //    用户id
        params.addBodyParameter("points", points + "");   //      兑换的积分
        params.addBodyParameter("bankName", bankName);  //   用户银行名称
        params.addBodyParameter("creditName", creditName);   //  信用卡名称
        params.addBodyParameter("bankCardNumber", bankCardNumber);   //  银行卡卡号
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, "https://www.app-server.example/m/login/exchangePoints", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                if (result.contains("200")) {
                    getAllPoints();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    //获取更新之后的总积分
    private void getAllPoints() {
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        SharedPreferences config = getSharedPreferences("config", MODE_PRIVATE);
        // Reads the id from preferences again into a local variable that shadows the field; both
        // come from the same key.
        String id = config.getString("id", "");
        params.addBodyParameter("id", id);  //   用户id
        params.addBodyParameter("pageNum", 1 + "");  //      页数
        utils.send(HttpRequest.HttpMethod.POST, "https://www.app-server.example/m/login/getUserPoints", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                if (result.contains("200")) {
                    MyJiFenEntity myJiFenEntity = JSON.parseObject(result, MyJiFenEntity.class);
                    String points = myJiFenEntity.getData().getPoints();
                    Log.d("points", points + "重新获取的积分数");
                    // Writes the shared static total, so any code that reads
                    // MyjifenActivity.pointsAll_int sees the new value.
                    MyjifenActivity.pointsAll_int = Double.valueOf(points);
                    // Uses the same rounding as getPointProportion, with whatever ratio has been
                    // parsed so far.
                    double limit = MyjifenActivity.pointsAll_int / pointsLimit;
                    int limit_int = (int) Math.floor(limit);  //向下取整
                    money_tv.setText("" + limit_int);
                    jifen_point_tv.setText(""+MyjifenActivity.pointsAll_int);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    //    返回银行信息并更新
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The four requests run in parallel and may finish in any order, so the money figure from
        // getAllPoints can use the ratio from before this reload.
        if (requestCode == 600) {
            minPointsLimit();
            getPointProportion();
            getUserBanks();
            getAllPoints();    //重新获取总积分
        }
    }
}
