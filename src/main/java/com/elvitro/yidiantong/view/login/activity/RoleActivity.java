/*
 * Lets a new user choose an account type before registering. Tapping the patient, doctor or clerk
 * image highlights it, records the role string and opens RegisterActivity with it as the "roles"
 * extra. The enter text returns to LoginActivity instead.
 */
package com.elvitro.yidiantong.view.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.application.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class RoleActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Role codes combined into startRole; doctor and clerk accounts are always sent together with
     * the patient code.
     */
    public static final String CLERK = "dy";// 店员
    public static final String DOCTOR = "ys";// 医生
    public static final String PATIENT = "hy";// 会员

    @ViewInject(R.id.patient)
    public ImageView patient;
    @ViewInject(R.id.doctor)
    public ImageView doctor;
    @ViewInject(R.id.clerk)
    public ImageView clerk;
    @ViewInject(R.id.enter)
    public TextView enter;
    /**
     * Comma-separated role list passed to registration; for example, choosing DOCTOR gives "hy,ys"
     * and choosing CLERK gives "hy,dy".
     */
    String startRole = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_role);
        ViewUtils.inject(this);
        // Patient is preselected, so startRole already holds "hy" after creation.
        choseRole(PATIENT);
        setOnClick();
    }
    private void setOnClick(){
        patient.setOnClickListener(this);
        doctor.setOnClickListener(this);
        clerk.setOnClickListener(this);
        enter.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.patient://点亮选中图标
                choseRole(PATIENT);
                gotoRegister();
                break;
            case R.id.doctor:
                choseRole(DOCTOR);
                gotoRegister();
                break;
            case R.id.clerk:
                choseRole(CLERK);
                gotoRegister();
                break;
            case R.id.enter:
                Intent intent = new Intent(this,LoginActivity.class);
                startActivity(intent);
                finish();
                break;

        }
    }
    public void gotoRegister(){
        Intent intent = new Intent(RoleActivity.this,RegisterActivity.class);
        intent.putExtra("roles" , startRole);
        startActivity(intent);
        finish();
    }
    /**
     * Resets all three images to their plain state, then highlights only the chosen one. A role
     * other than the three codes leaves every image plain and startRole unchanged.
     */
    private void choseRole(String role){
        patient.setImageResource(R.mipmap.button_patient);
        doctor.setImageResource(R.mipmap.button_doctor);
        clerk.setImageResource(R.mipmap.button_clerk);
        if(role.equals(PATIENT)){
            patient.setImageResource(R.mipmap.button_patient_focus);
            startRole = PATIENT;
        } else if(role.equals(DOCTOR)){
            doctor.setImageResource(R.mipmap.button_doctor_focus);
            startRole = PATIENT+","+DOCTOR;
        }else if(role.equals(CLERK)){
            clerk.setImageResource(R.mipmap.button_clerk_focus);
            startRole = PATIENT+","+CLERK;
        }
    }
}
