/*
 * Points screen. It shows the user's point total, switches between two list fragments with a pair
 * of radio buttons, and decides what the exchange button does. Each onResume calls dataInit: it
 * reloads group and role from the "config" preferences, requests the user's ID-photo info, makes
 * sure the first list is visible, and fetches the total through getAllPoints. The fetched total is
 * stored in the static pointsAll_int. The exchange handler combines that total with the group and
 * role strings to do one of three things: open EmptyBankJifenActivity, show a hint to switch
 * roles, or first ask the server through canToExchange.
 */
package com.elvitro.yidiantong.view.mysetting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.application.BaseActivity;
import com.elvitro.yidiantong.bean.MyInforDoctorEntity;
import com.elvitro.yidiantong.bean.MyJiFenEntity;
import com.elvitro.yidiantong.view.events.OnlyWebActivity;
import com.elvitro.yidiantong.view.mysetting.activity.toexchangejifen.EmptyBankJifenActivity;
import com.elvitro.yidiantong.view.mysetting.fragment.FragmentJiFenList1;
import com.elvitro.yidiantong.view.mysetting.fragment.FragmentJiFenList2;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 我的积分
 * */
public class MyjifenActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Static, so it is shared by every instance of this activity. It is written only by a
     * successful getAllPoints response and starts at 0. Until that response arrives, the exchange
     * button refuses.
     */
    public static double pointsAll_int;
    private RadioButton my_jifen_BT1;
    private RadioButton my_jifen_BT2;
    private RelativeLayout my_back;
    private FrameLayout jifen_round;
    /*fragment*/
    private FragmentJiFenList1 fragmentJiFenList1 = new FragmentJiFenList1();
    private FragmentJiFenList2 fragmentJiFenList2 = new FragmentJiFenList2();
    private TextView points_all;
    private TextView my_jifen_rules;//积分规则
    private Button toExchangeJifen;
    private String group;
    private String role;
    private String idPhoto;
    /**
     * Sent as a string with the points request. It starts at 1 and is not changed in this class.
     */
    public static int pageNum = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myjifen);
        /*控件加载*/
        findinit();
        /*点击事件*/
        onClick();
    }
    private void findinit() {
        my_back = (RelativeLayout) findViewById(R.id.my_back);
        my_jifen_rules = (TextView) findViewById(R.id.my_jifen_rules);
        my_jifen_BT1 = (RadioButton) findViewById(R.id.my_jifen_RB1);
        my_jifen_BT2 = (RadioButton) findViewById(R.id.my_jifen_RB2);
        points_all = (TextView) findViewById(R.id.point_all);
        jifen_round = (FrameLayout) findViewById(R.id.jifen_round);
        toExchangeJifen = (Button) findViewById(R.id.toExchangeJifen);
        // This activity is the listener for both buttons, so every check change arrives in
        // onCheckedChanged.
        my_jifen_BT1.setOnCheckedChangeListener(this);
        my_jifen_BT2.setOnCheckedChangeListener(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, for example after coming back from
        // EmptyBankJifenActivity. This re-reads the role and refreshes the total.
        dataInit();
    }
    private void dataInit() {
        // group must be read before getWorkPhoto, which sends it as a request parameter.
        group = getSharedPreferences("config", MODE_PRIVATE).getString("group","");
        role = getSharedPreferences("config", MODE_PRIVATE).getString("role","");
        getWorkPhoto();//获取证件照

        //默认加载FragmentJiFenList1
        if(!fragmentJiFenList1.isAdded() && my_jifen_BT1.isChecked()){
            loadContainerFragment(fragmentJiFenList1);
        }else if(my_jifen_BT1.isChecked()){
            getSupportFragmentManager().beginTransaction().show(fragmentJiFenList1).commit();
        }

        getAllPoints();//请求网络
    }

    public void onClick() {
        my_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyjifenActivity.this.finish();
            }
        });
        /*积分规则*/
        my_jifen_rules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyjifenActivity.this, OnlyWebActivity.class);
                intent.putExtra("URL","https://www.service.example/static/userPointRule/scoreRule.jsp");
                startActivity(intent);
            }
        });

        toExchangeJifen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares against the last fetched total. For example, 0, or no response yet,
                // leads to the "no points" toast.
                if(pointsAll_int>0){

                    // The first four branches apply only when role equals "hy", and all group
                    // tests are substring matches. If group contains none of "zj", "ys" or "dy",
                    // exchange opens directly. "ys" without "zj" gives the switch-role hint, and
                    // so does "dy" without "zj"; "ys" is tested first, so for group "ys,dy" the
                    // first of these hints wins. Any group with "zj" opens directly. Every other
                    // role goes to canToExchange.
                    if(  !group.contains("zj") && !group.contains("ys") &&
                            !group.contains("dy") &&role.equals("hy")){
                        Intent intent = new Intent(MyjifenActivity.this, EmptyBankJifenActivity.class);
                        startActivityForResult(intent,100);

                    }else if(!group.contains("zj") && group.contains("ys") &&role.equals("hy")){
                        Toast.makeText(MyjifenActivity.this,"请切换到医师角色进行积分兑换",Toast.LENGTH_SHORT).show();
                    }else if(!group.contains("zj") && group.contains("dy") &&role.equals("hy")){
                        Toast.makeText(MyjifenActivity.this,"请切换到店员角色进行积分兑换",Toast.LENGTH_SHORT).show();
                    }else if(group.contains("zj") && role.equals("hy")){
                        Intent intent = new Intent(MyjifenActivity.this, EmptyBankJifenActivity.class);
                        startActivityForResult(intent,100);
                    }else{
                        canToExchange();//证件照审核通过后才可兑换
                    }
                }else{
                    Toast.makeText(MyjifenActivity.this,"无可用积分，不可以进行积分兑换",Toast.LENGTH_SHORT).show();
                }
                Log.d("groupandrole",group +"===" +role);
            }
        });
    }

    /*如果证件照是通过的，则可以进行兑换*/
    private void canToExchange() {
        // No timeout is passed here, so the xUtils default applies.
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        String tel = getSharedPreferences("config", MODE_PRIVATE).getString("phoneNo", "");
        params.addBodyParameter("username",tel);
        utils.send(HttpRequest.HttpMethod.POST, "https://www.service.example/m/alteration/isUser", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The same substring test as elsewhere. A matching reply opens exchange with
                // request code 100. Any other reply, or a network failure, shows the same
                // not-yet-approved message.
                if(responseInfo.result.contains("200")){
                    Intent intent = new Intent(MyjifenActivity.this, EmptyBankJifenActivity.class);
                    startActivityForResult(intent,100);
                }else{
                    Toast.makeText(MyjifenActivity.this,"您的证件照还未通过审核，请通过审核后再来兑换",Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(MyjifenActivity.this,"您的证件照还未通过审核，请通过审核后再来兑换",Toast.LENGTH_LONG).show();
            }
        });
    }


    /*两个按钮的切换*/
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking also fires this listener. Returning early means each switch is handled only
        // once, including the call for the button that setChecked(false) turns off.
        if (!isChecked) return;
        switch (buttonView.getId()) {
            case R.id.my_jifen_RB1:
                my_jifen_BT1.setChecked(true);
                my_jifen_BT2.setChecked(false);
                // The selected button gets the filled background and one text colour; the other
                // gets the white background and the other colour.
                my_jifen_BT1.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_jifen_shape));
                my_jifen_BT2.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_jifen_white_shape));
                my_jifen_BT1.setTextColor(getResources().getColor(R.color.main_backgroud));
                my_jifen_BT2.setTextColor(getResources().getColor(R.color.my_jifen));

                // replace removes whatever fragment is in the container, so a list that was
                // switched away from is normally no longer added and gets loaded again. show is
                // used only when the fragment is still attached.
                if(!fragmentJiFenList1.isAdded()){
                    loadContainerFragment(fragmentJiFenList1);
                }else{
                    getSupportFragmentManager().beginTransaction().show(fragmentJiFenList1).commit();
                }
                break;
            case R.id.my_jifen_RB2:
                my_jifen_BT1.setChecked(false);
                my_jifen_BT2.setChecked(true);
                my_jifen_BT2.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_jifen_shape));
                my_jifen_BT1.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_jifen_white_shape));
                my_jifen_BT2.setTextColor(getResources().getColor(R.color.main_backgroud));
                my_jifen_BT1.setTextColor(getResources().getColor(R.color.my_jifen));
                if(!fragmentJiFenList2.isAdded()){
                    loadContainerFragment(fragmentJiFenList2);
                }else{
                    getSupportFragmentManager().beginTransaction().show(fragmentJiFenList2).commit();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fragment切换
     */
    private void loadContainerFragment(Fragment targetFragment) {
        // commit schedules the transaction rather than running it at once, so isAdded reflects the
        // change only after it executes.
        getSupportFragmentManager().beginTransaction().replace(R.id.jifenDetail_container, targetFragment).commit();
    }

    private void getAllPoints() {
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        // The stored "id" is sent along with the page number.
        String id = getSharedPreferences("config", MODE_PRIVATE).getString("id","");
        params.addBodyParameter("id",id);
        params.addBodyParameter("pageNum",pageNum +"");

        utils.send(HttpRequest.HttpMethod.POST, "https://www.service.example/m/login/getUserPoints", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.e("FragmentJifen",result);
                if (result.contains("200")){
                    // The body is parsed into MyJiFenEntity only after the substring test passes.
                    // The points field arrives as text.
                    MyJiFenEntity myJiFenEntity = JSON.parseObject(result,MyJiFenEntity.class);
                    String points = myJiFenEntity.getData().getPoints();
                    Log.e("Myjifen",points+"-----------------------------------");
                    // Double.valueOf expects a numeric string; for example, "120" becomes 120.0.
                    // The static value is set before the label, which shows the original text
                    // unchanged.
                    pointsAll_int = Double.valueOf(points);
                    points_all.setText(points);
                }
            }
            @Override
            public void onFailure(HttpException e, String s) {
                // On failure only a toast is shown, and pointsAll_int keeps its previous value.
                Toast.makeText(MyjifenActivity.this, "服务器正在维护，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /*获取用户信息中的证件照idPhoto*/
    private void getWorkPhoto() {
        // Sends the stored phone number and the group read in dataInit. With a 10000 ms timeout,
        // the request waits up to about 10 seconds.
        String username = getSharedPreferences("config", MODE_PRIVATE).getString("phoneNo","");
        RequestParams params =new RequestParams();
        params.addBodyParameter("username", username);
        params.addBodyParameter("group", group);
        HttpUtils utils = new HttpUtils(10000);
        utils.send(HttpRequest.HttpMethod.POST, "https://www.service.example/m/login/getUserInfor",
                params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        if (result.contains("200")) {
                            MyInforDoctorEntity myInformationDoctorEntitly = JSON.parseObject(result, MyInforDoctorEntity.class);
                            // The photo value is taken from the nested user data and trimmed
                            // before it is stored in idPhoto.
                            idPhoto = myInformationDoctorEntitly.getData().getJosJsnUsers().getIdPhoto().trim();//证件照
                            Log.d("idPhoto",idPhoto);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        Log.d("idPhoto","工作照请求失败");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
