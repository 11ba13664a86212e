/*
 * Lets the user type a work telephone number and hands it back to the activity that opened this
 * screen. onCreate inflates the edit layout and looks up the text field, back button and confirm
 * button before onClick attaches listeners. Confirming reads the typed text and the stored role
 * and passes them to postInformationData, which returns the text under "worktel" with result code
 * 1005 and closes. The back button closes without a result.
 */
package com.elvitro.yidiantong.view.mysetting.activity.myinformation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.application.BaseActivity;
import com.elvitro.yidiantong.view.mysetting.activity.MyInformationDoctorActivity;
import com.elvitro.yidiantong.view.mysetting.activity.MyInformationPatientActivity;
import com.elvitro.yidiantong.view.mysetting.activity.MyInformationShopActivity;

public class InformationDetailInputWorktelActivity extends BaseActivity {
    private RelativeLayout toBack;
    private TextView sure;
    private EditText editName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_information_item_number_edit);
        editName = (EditText) findViewById(R.id.editText_name);

        toBack = (RelativeLayout) findViewById(R.id.my_back);
        sure = (TextView) findViewById(R.id.sure);
        // onClick dereferences toBack, sure and editName, so it must run after the findViewById
        // calls above.
        onClick();

    }

    private void onClick() {
        toBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                String group = getSharedPreferences("config", MODE_PRIVATE).getString("role", "");
                // "ys" or "zj" picks the doctor screen, "dy" picks the shop screen, and any other
                // role, including the empty default, picks the patient screen.
                if (group.equals("ys") | group.equals("zj")) {
                    intent.setClass(InformationDetailInputWorktelActivity.this,MyInformationDoctorActivity.class);
                }
                else if (group.equals("dy")) {
                    intent.setClass(InformationDetailInputWorktelActivity.this,MyInformationShopActivity.class);
                }else {
                    intent.setClass(InformationDetailInputWorktelActivity.this,MyInformationPatientActivity.class);
                }
                // No setResult precedes this, so the caller receives RESULT_CANCELED and no
                // number.
                finish();

            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = getSharedPreferences("config", MODE_PRIVATE).getString("id", "");
                // The text goes through as typed, with no trimming or format check, so an empty
                // field returns an empty string.
                String data = editName.getText().toString();
                // The role defaults to an empty string when missing from "config", which routes to
                // the patient branch.
                String group = getSharedPreferences("config", MODE_PRIVATE).getString("role", "");
                postInformationData(id, data, group);

            }
        });

    }

    protected void postInformationData(String id, String data, String group) {
        Intent intent = new Intent();
        // The role decides which screen class the result intent names, using the same mapping as
        // the back button.
        if (group.equals("ys") | group.equals("zj")) {
            intent.setClass(InformationDetailInputWorktelActivity.this,MyInformationDoctorActivity.class);
        }
        else if (group.equals("dy")) {
            intent.setClass(InformationDetailInputWorktelActivity.this,MyInformationShopActivity.class);
        }else {
            intent.setClass(InformationDetailInputWorktelActivity.this,MyInformationPatientActivity.class);
        }
        // The number travels only in the "worktel" extra, tagged with result code 1005 so the
        // caller can tell it apart from the profession (1006) and jobname (1007) results.
        intent.putExtra("worktel", data);
        setResult(1005, intent);
        finish();
    }
}
