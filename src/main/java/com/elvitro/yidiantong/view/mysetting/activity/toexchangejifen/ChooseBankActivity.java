/*
 * Lists the banks the server returns and passes the one the user taps back to whichever screen
 * started this one for a result. onCreate binds the views, starts the asynchronous bank request
 * and then installs the listeners. The response callback fills two parallel lists of names and
 * logos and attaches the adapter. The item listener reads the tapped name from that same name list
 * by position.
 */
package com.elvitro.yidiantong.view.mysetting.activity.toexchangejifen;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.application.BaseActivity;
import com.elvitro.yidiantong.bean.BankEntity;
import com.elvitro.yidiantong.view.mysetting.adapter.BankItemAdapter;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class ChooseBankActivity extends BaseActivity {

    private RelativeLayout my_back;
    private ListView bank_sure_list;
    private BankItemAdapter bankItemAdapter;
    /**
     * Parallel to logoList: index i of each holds data from the same bank entry, and the position
     * of a tap is used directly as an index into this list.
     */
    private ArrayList<String> NameList = new ArrayList<>();
    private ArrayList<String> logoList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_bank);
        findInit();
        viewInit();
        onClick();
    }

    private void findInit() {
        my_back = (RelativeLayout) findViewById(R.id.my_back);
        bank_sure_list = (ListView) findViewById(R.id.bank_sure_list);
    }

    private void viewInit() {
        getBankData();
    }

    private void onClick() {
        //点击返回
        my_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //点击item选择银行，跳回到输入信用卡名称页面
        bank_sure_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String s = NameList.get(position);
                Log.d("bankbank", s + "==");
                Intent intent = new Intent();
                intent.putExtra("bank", s);
                // The caller receives result code 300 with the bank name under the key bank. Until
                // the response arrives no adapter is set, so there is no row to tap.
                setResult(300, intent);
                finish();
            }
        });
    }

    //获取银行相关数据
    private void getBankData() {
        RequestParams params = new RequestParams();
        // 10000 is the connection timeout, in milliseconds, for this HttpUtils instance.
        HttpUtils utils = new HttpUtils(10000);
        utils.send(HttpRequest.HttpMethod.POST, "https://www.app-server.example/m/login/getBanks", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                // Parsing happens only when the raw response text contains 200 somewhere;
                // otherwise the list stays empty and no message is shown.
                if (result.contains("200")) {
                    BankEntity bankEntity =
                            JSON.parseObject(result, BankEntity.class);
                    List<BankEntity.BanksEntity> banks = bankEntity.getBanks();
                    for (BankEntity.BanksEntity banksEntity : banks) {
                        NameList.add(banksEntity.getBankname());
                        logoList.add(banksEntity.getBanklogo());
                        // The adapter is recreated and attached on each pass, so once the loop
                        // ends the list shows every bank received. An empty bank list leaves no
                        // adapter set.
                        bankItemAdapter = new BankItemAdapter(ChooseBankActivity.this, logoList, NameList);
                        bankItemAdapter.notifyDataSetChanged();
                        bank_sure_list.setAdapter(bankItemAdapter);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(ChooseBankActivity.this, "数据正在维护", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
