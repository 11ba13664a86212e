/*
 * Single-field editor opened for a result. The caller passes an int extra "resultCode" and an
 * initial "content" string, and that code picks the title, the notice text and whether input is
 * numbers-only. Confirming returns the trimmed edited text under "content". The back button or
 * back key returns the original content unchanged, so edits are discarded. Both paths reply with
 * the same resultCode, which lets the caller tell which field came back.
 */
package com.elvitro.yidiantong.view.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.application.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 类描述：补全信息界面（单一的EditText输入框的界面）
 */
public class CompleteTextActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.edit_text)
    private EditText edit_text;
    @ViewInject(R.id.sure)
    private TextView sure;         //确定按钮
    @ViewInject(R.id.my_back)
    private RelativeLayout my_back;
    @ViewInject(R.id.tv_notice)
    private TextView tv_notice;
    /**
     * Result for the confirm path only; intent1, declared further down, carries the result for the
     * back paths.
     */
    private Intent intent;
    private int resultCode;
    private TextView mTv_title;
    /**
     * Holds the incoming extra. getStringExtra replaces the "" initializer with null when the
     * extra is missing, which the back paths turn back into "".
     */
    private String content="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_text);
        ViewUtils.inject(this);
        mTv_title = (TextView) findViewById(R.id.tv_title);
        // Both intents are built here, before any click or key handler can use them.
        intent1 = new Intent();
        intent = new Intent();
        // The default 0 matches no branch: the title and input type stay as in the layout, and no
        // notice is set.
        resultCode = getIntent().getIntExtra("resultCode",0);
        content = getIntent().getStringExtra("content");
        Log.e("CompelteTex",""+resultCode);
        initTitleView();
        initView();
    }

    /**
     * Codes without a branch keep the layout's title. Codes 28, 10000 to 10003, 14, 15 and 2 also
     * set TYPE_CLASS_NUMBER with no decimal flag, so only whole numbers can be typed.
     */
    public void initTitleView(){
        if (resultCode == 28) {
            mTv_title.setText("用药剂量");
            edit_text.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (resultCode == 18){
            mTv_title.setText("血压情况");
        } else if (resultCode == 29){
            mTv_title.setText("糖化血红蛋白");
        } else if (resultCode == 30){
            mTv_title.setText("血脂情况");
        } else if (resultCode == 31){
            mTv_title.setText("眼底检查");
        } else if (resultCode == 32){
            mTv_title.setText("神经系统检查");
        } else if (resultCode == 33){
            mTv_title.setText("肾功能");
        } else if (resultCode == 34){
            mTv_title.setText("尿蛋白");
        } else if (resultCode == 35){
            mTv_title.setText("心电图检查");
        } else if (resultCode == 10000){
            mTv_title.setText("舒张压");
            edit_text.setInputType(InputType.TYPE_CLASS_NUMBER);
        }else if (resultCode == 10001){
            mTv_title.setText("收缩压");
            edit_text.setInputType(InputType.TYPE_CLASS_NUMBER);
        }else if (resultCode ==10002){
            mTv_title.setText("空腹血糖");
            edit_text.setInputType(InputType.TYPE_CLASS_NUMBER);
        }else if (resultCode == 10003){
            mTv_title.setText("非空腹血糖");
            edit_text.setInputType(InputType.TYPE_CLASS_NUMBER);
        }else if (resultCode == 14){
            mTv_title.setText("身高");
            edit_text.setInputType(InputType.TYPE_CLASS_NUMBER);
        }else if (resultCode == 15){
            mTv_title.setText("体重");
            edit_text.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (resultCode == 2){
            mTv_title.setText("联系人电话");
            edit_text.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    private void initView() {
        // A notice appears only for 14, 15 and 10000 to 10003; for example 10001 shows "单位:mmHg"
        // under the title set in initTitleView.
        if(resultCode ==14){
            tv_notice.setText("请输入真实的身高（单位cm）");
        }else if (resultCode ==15){
            tv_notice.setText("请输入真是体重（单位KG）");
        }else if (resultCode ==10000 || resultCode ==10001){
            tv_notice.setText("单位:mmHg");
        }else if (resultCode ==10002 || resultCode ==10003){
            tv_notice.setText("单位:mmol/L");
        }
        edit_text.setText(content);
        my_back.setOnClickListener(this);
        sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.my_back:
                // Returns the value the screen was opened with, not the field's current text.
                if(TextUtils.isEmpty(content)){
                    intent1.putExtra("content","");
                }else{
                    intent1.putExtra("content", content);
                }
                setResult(resultCode, intent1);
                finish();
                break;
            case R.id.sure:
                // This local hides the field, so content still holds the incoming value used by
                // the back paths.
                String content = edit_text.getText().toString().trim();
                intent.putExtra("content", content);
                setResult(resultCode,intent);
                finish();
                break;
        }
    }

    private Intent intent1;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Builds the same result as the my_back click, then finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) { //按下的如果是BACK
            if(TextUtils.isEmpty(content)){
                intent1.putExtra("content", "");
            }else {
                intent1.putExtra("content", content);
            }
            setResult(resultCode, intent1);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
