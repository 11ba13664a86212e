/*
 * Collects bank-card details and a points amount so the user can exchange points for cash. On
 * start it sends three background requests: one for the exchange ratio (type jos_user_points), one
 * for the minimum points (type pointLimit), and one for the user's name to prefill the card-holder
 * field. Their results arrive later and fill pointsLimit, mimPointsLimit and bank_name. A text
 * watcher keeps jifen_points_int in step with the points field. The submit button checks the
 * minimum, the user's total in MyjifenActivity.pointsAll_int, the ratio multiple and the agreement
 * box, then getWorkPhoto confirms an ID photo exists before saveData posts the exchange. The bank
 * name comes back from ChooseBankActivity under request code 300.
 */
package com.elvitro.yidiantong.view.mysetting.activity.toexchangejifen;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.application.BaseActivity;
import com.elvitro.yidiantong.bean.MyInformationShopEntity;
import com.elvitro.yidiantong.bean.jifenMinPointEntity;
import com.elvitro.yidiantong.bean.jifenlimitEntity;
import com.elvitro.yidiantong.view.events.OnlyWebActivity;
import com.elvitro.yidiantong.view.mysetting.activity.MyjifenActivity;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

/**
 * 添加银行卡积分兑换
 */
public class AddBankActivity extends BaseActivity {

    /**
     * Last user profile parsed by getInformationData; it is used only to read the holder's name.
     */
    private MyInformationShopEntity myInformationDoctorEntitly;
    private EditText bank_name;
    private RelativeLayout my_back;
    private EditText bank_number;
    private LinearLayout my_bank_ll;
    private TextView my_bank_tv;
    private EditText points_et;
    private TextView to_money_tv;
    private Button save_to_exchange;
    private String name;
    /**
     * Its value at start is copied into my_bank_tv, which shows the chosen bank.
     */
    public static String addBank;
    public static String creditName;
    /**
     * These public statics hold the form values beyond a single instance: viewInit puts
     * bankCardNumber and points back into their fields, and the submit click overwrites all four
     * statics.
     */
    public static String bankCardNumber;
    public static String bankName;
    public static String points;
    private CheckBox cb_agree;
    private RelativeLayout rl_agree;
    /**
     * "1" means agreed and "2" means not agreed; it starts as "1", so the agreement check passes
     * unless the box is unchecked later.
     */
    private String cb_flag="1";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank);
        findinit();
        viewInit();
        onClick();
    }

    private void findinit() {
        my_back = (RelativeLayout) findViewById(R.id.my_back);
        bank_name = (EditText) findViewById(R.id.bank_name);
        bank_number = (EditText) findViewById(R.id.bank_number);
        my_bank_ll = (LinearLayout) findViewById(R.id.my_bank_ll);
        my_bank_tv = (TextView) findViewById(R.id.my_bank_tv);
        points_et = (EditText) findViewById(R.id.points_et);
        to_money_tv = (TextView) findViewById(R.id.to_money_tv);
        save_to_exchange = (Button) findViewById(R.id.save_to_exchange);
        cb_agree=(CheckBox)findViewById(R.id.cb_agree);
        rl_agree=(RelativeLayout)findViewById(R.id.rl_agree);
    }

    private void viewInit() {
        my_bank_tv.setText(addBank);
        // All three calls are asynchronous, so until their replies arrive pointsLimit and
        // mimPointsLimit stay at 0.0 and the name field stays as it is.
        getPointProportion();
        minPointsLimit();
        getInformationData();
        // Shows the user's total points taken from MyjifenActivity.pointsAll_int.
        to_money_tv.setText("" + MyjifenActivity.pointsAll_int);
        bank_number.setText(bankCardNumber);
        // This runs before the text watcher is added, so a restored points value does not update
        // jifen_points_int; it stays 0 until the user edits the field.
        points_et.setText(points);
        // Reading the fields back right after setting them keeps the statics equal to what is on
        // screen; bank_name is read before the name request replies.
        creditName = bank_name.getText().toString();
        bankCardNumber = bank_number.getText().toString();
        bankName = my_bank_tv.getText().toString();
        points = points_et.getText().toString();
    }

    private void onClick() {
        my_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(AddBankActivity.this,EmptyBankJifenActivity.class);
                // Result code 600 is also used after a successful exchange.
                setResult(600,intent);
                finish();
            }
        });
     //记录是否勾选同意积分兑换规定
        cb_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    // Only "1" lets the submit check pass.
                    cb_flag="1";
                }else{
                    cb_flag="2";
                }
                Log.d("checkbox", cb_flag + "");
            }
        });
        //积分兑换规定
        rl_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(AddBankActivity.this, OnlyWebActivity.class);
                intent.putExtra("URL", "https://www.app-service.example/static/userPointRule/scoreRule.jsp");
                startActivity(intent);
            }
        });
//选择银行卡的我的所在的线性布局
        my_bank_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击跳转到银行选择
                Intent intent = new Intent(AddBankActivity.this, ChooseBankActivity.class);
                // Request code 300 is the one handled in onActivityResult.
                startActivityForResult(intent, 300);
            }
        });
        //第三个框框，输入积分进行兑换
        points_et.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Empty or non-numeric text becomes 0; for example "abc" gives 0, which fails
                    // the minimum check whenever the minimum is above 0.
                    jifen_points_int = Integer.parseInt(s.toString());
                } catch (NumberFormatException e) {
                    jifen_points_int = 0;
                }
            }
        });
//确认兑换时进行校验：积分低于最小起兑积分、超出当前积分、不是兑换比例的整数倍或未同意积分兑换规则时弹出toast提示
        save_to_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                creditName = bank_name.getText().toString();
                bankCardNumber = bank_number.getText().toString();
                bankName = my_bank_tv.getText().toString();
                points = points_et.getText().toString();
                Log.d("duihuanjifen", points + "=" + bankName + "=" + creditName + "=" + bankCardNumber);
              // All four text values must be non-empty before any numeric check runs.
              if (creditName.length() > 0 && bankCardNumber.length() > 0 && bankName.length() > 0 && points.length() > 0) {
                    // Checks run in this order: minimum, total, ratio multiple, agreement. With a
                    // minimum of 1000, a ratio of 100 and a total of 5000, an entry of 1200 passes
                    // every check and goes on to getWorkPhoto, while 1250 fails the multiple check
                    // and shows "请兑换100.0的整数倍".
                    if (jifen_points_int >= mimPointsLimit) {
                        if (jifen_points_int > MyjifenActivity.pointsAll_int) {
                            Toast.makeText(AddBankActivity.this, "您输入的积分超出，请重新输入", Toast.LENGTH_SHORT).show();
                        } else if(jifen_points_int%pointsLimit!=0){
                            Toast.makeText(AddBankActivity.this,"请兑换"+pointsLimit+"的整数倍", Toast.LENGTH_SHORT).show();
                        } else if (!cb_flag.equals("1")) {
                            Toast.makeText(AddBankActivity.this, "请先阅读并同意《积分兑换规则》", Toast.LENGTH_SHORT).show();
                        } else {
                            //检查证件照后再提交兑换
                            getWorkPhoto();
                        }
                    } else {
                        Toast.makeText(AddBankActivity.this, "" + mimPointsLimit + "积分起兑，请重新输入", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(AddBankActivity.this, "请填写完整信息", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Points needed for 1 RMB, read from the server dictionary; it is 0.0 until getPointProportion
     * succeeds.
     */
    private double pointsLimit;

    private void getPointProportion() {
        RequestParams params = new RequestParams();
        HttpUtils httpUtils = new HttpUtils();
        params.addBodyParameter("type", "jos_user_points");
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.app-service.example/m/health/getDict", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    if (result.contains("200")) {
                        jifenlimitEntity jifenlimitEntity1 = JSON.parseObject(result, jifenlimitEntity.class);
                        List<jifenlimitEntity.DictEntity> dict = jifenlimitEntity1.getDict();
                        // Each entry overwrites pointsLimit, so the last entry wins; an empty dict
                        // leaves the earlier value unchanged.
                        for (jifenlimitEntity.DictEntity dictEntity : dict) {
                            String value1 = dictEntity.getValue();
                             pointsLimit = Double.parseDouble(value1);
                            Log.d("limitPoint", value1 + "===" + pointsLimit);
                        }
                        //获取剩余积分的总数，除以兑换比例就等于兑换的人民币数
                        double limit = MyjifenActivity.pointsAll_int / pointsLimit;
                        // The hint shows the ratio as a double, for example "100.0积分兑换1RMB".
                        points_et.setHint(pointsLimit + "积分兑换1RMB");
                        Log.d("limitPoint", pointsLimit + "===" + limit);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored, which leaves pointsLimit at its earlier value (0.0 on first
            // load).
            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }
    /**
     * Minimum points for one exchange, compared with jifen_points_int on submit; it is 0.0 until
     * the reply arrives.
     */
    private double mimPointsLimit;
    //获取最小积分兑换的值
    private void minPointsLimit() {
        RequestParams params = new RequestParams();
        HttpUtils httpUtils = new HttpUtils();
        params.addBodyParameter("type", "pointLimit");
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.app-service.example/m/health/getDict", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                if (result.contains("200")) {
                    jifenMinPointEntity jifenMinPointEntity1 = JSON.parseObject(result, jifenMinPointEntity.class);
                    List<jifenMinPointEntity.DictEntity> dict = jifenMinPointEntity1.getDict();
                    // As with the ratio, the last dict entry sets the minimum.
                    for (jifenMinPointEntity.DictEntity dictEntity : dict) {
                        String value = dictEntity.getValue();
                         mimPointsLimit = Double.parseDouble(value);
                    }
                    Log.d("mimPointsLimit", mimPointsLimit + "");
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }
    /**
     * Integer form of the points field, kept up to date by the text watcher and used by the submit
     * checks.
     */
    private int jifen_points_int;

//向后台提交数据，当条件符合的时候允许进行提交
    private void saveData() {
        RequestParams params = new RequestParams();
        SharedPreferences share_pre = getSharedPreferences("config", MODE_PRIVATE);
        // The user id comes from the "config" preferences and defaults to "".
        String id = share_pre.getString("id", "");
        params.addBodyParameter("userid", id);
        // The raw field text stored in points is sent, not the parsed jifen_points_int.
        params.addBodyParameter("points", points + "");
        params.addBodyParameter("bankName", "" + bankName+"");
        params.addBodyParameter("creditName", creditName + "");
        params.addBodyParameter("bankCardNumber", bankCardNumber + "");
        Log.d("duihuanjifen", points + "=" + bankName + "=" + creditName + "=" + bankCardNumber);
        // This request uses a 10000 ms timeout, unlike the other requests, which use HttpUtils
        // defaults.
        HttpUtils http = new HttpUtils(10000);
        http.send(HttpRequest.HttpMethod.POST, "https://www.app-service.example/m/login/exchangePoints", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                // Only a reply containing "200" closes the screen with result 600; any other reply
                // shows nothing to the user.
                if (result.contains("200")) {
                    Intent intent=new Intent(AddBankActivity.this,EmptyBankJifenActivity.class);
                    setResult(600, intent);
                    Toast.makeText(AddBankActivity.this, "兑换成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(AddBankActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
            }

        });
    }

    private void getInformationData() {
        SharedPreferences share_pre = getSharedPreferences("config", MODE_PRIVATE);
        String telephone = share_pre.getString("phoneNo", "");
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("username", telephone);
        // The group is fixed to "hy" here, while getWorkPhoto sends the stored role.
        requestParams.addBodyParameter("group", "hy");
        HttpUtils utils = new HttpUtils();
        utils.send(HttpRequest.HttpMethod.POST, "https://www.app-service.example/m/login/getUserInfor", requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                if (result.contains("200")) {
                    myInformationDoctorEntitly = JSON.parseObject(result, MyInformationShopEntity.class);
                    MyInformationShopEntity.DataEntity data = myInformationDoctorEntitly.getData();
                    name = data.getName();
                    // The field is filled only when a non-empty name comes back, so anything
                    // already typed is kept otherwise.
                    if (name != null && name.length() > 0) {
                        bank_name.setText(name);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }

    /**
     * Called from the submit handler once all checks pass; it runs saveData only when the fetched
     * profile has a non-blank ID photo.
     */
    private void getWorkPhoto() {
        SharedPreferences share_pre = getSharedPreferences("config", MODE_PRIVATE);
        String telephone = share_pre.getString("phoneNo", "");
        String role = share_pre.getString("role", "");
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("username", telephone);
        requestParams.addBodyParameter("group", role);
        HttpUtils utils = new HttpUtils();
        utils.send(HttpRequest.HttpMethod.POST, "https://www.app-service.example/m/login/getUserInfor", requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                if (result.contains("200")) {
                    MyInformationShopEntity myInformationDoctorEntitly = JSON.parseObject(result, MyInformationShopEntity.class);
                    String idPhoto = myInformationDoctorEntitly.getData().getJosJsnUsers().getIdPhoto();
                    // A photo value that is only whitespace counts as missing.
                    if (idPhoto != null && idPhoto.trim().length() > 0) {
                        saveData();
                    } else {
                        Toast.makeText(AddBankActivity.this, "请先到个人资料处完善证件照上传，再来兑换积分", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is ignored; only a non-null reply for request 300 updates the bank text.
        if (requestCode == 300 && data != null) {
            String bank = data.getStringExtra("bank");
            Log.d("bankbank", bank + "===");
            my_bank_tv.setText(bank);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


}
