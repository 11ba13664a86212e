/*
 * Shows the health menu tab and sends each tapped row to its activity, with labels and rows set by
 * the role string kept in shared preferences. onCreateView inflates the layout. findView caches
 * the rows, then initView reads the role, sets visibility and the create-history label, and
 * registers this fragment as the click listener for every row. onClick switches on the tapped view
 * id and starts the matching activity; for the create-history and applications rows it picks the
 * target by role.
 */
package com.elvitro.yidiantong.view.health.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.utils.SharedPreferencesUtils;
import com.elvitro.yidiantong.view.health.activity.AddPatientActivity;
import com.elvitro.yidiantong.view.health.activity.ApplicationRecordActivity;
import com.elvitro.yidiantong.view.health.activity.DoctorApplicationRecordActivity;
import com.elvitro.yidiantong.view.health.activity.MedicineActivity;
import com.elvitro.yidiantong.view.health.activity.MyPatientActivity;
import com.elvitro.yidiantong.view.health.activity.PatientInfoActivity;
import com.elvitro.yidiantong.view.health.activity.WarrantyCardActivity;

public class HealthFragment extends Fragment implements View.OnClickListener {
    private View fragment_health;
    private RelativeLayout create_history,my_medicine,warrantycard_manager,my_patient;
    private RelativeLayout my_applies;
    private TextView title_create_history;
    /**
     * Read once in initView. The create-history branch of onClick depends on it, so it must be set
     * before any click arrives.
     */
    private String role;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragment_health = inflater.inflate(R.layout.fragment_health, container, false);
        // findView must run before initView, because initView dereferences every cached row;
        // swapping the two calls would throw a NullPointerException.
        findView();
        initView();
        return fragment_health;
    }

    private void findView() {
        my_medicine= (RelativeLayout) fragment_health.findViewById(R.id.my_medicine);
        my_patient= (RelativeLayout) fragment_health.findViewById(R.id.my_patient);
        create_history= (RelativeLayout) fragment_health.findViewById(R.id.create_history);
        warrantycard_manager= (RelativeLayout) fragment_health.findViewById(R.id.warrantycard_manager);
        my_patient= (RelativeLayout) fragment_health.findViewById(R.id.my_patient);
        my_applies= (RelativeLayout) fragment_health.findViewById(R.id.my_applies);
        title_create_history=(TextView) fragment_health.findViewById(R.id.title_create_history);
    }

    private void initView() {
        // A missing role defaults to "hy", so a device with nothing stored gets the "hy" layout,
        // with the patient-list and warranty-card rows hidden.
        role = SharedPreferencesUtils.getStringData(getActivity(), "role", "hy");
        if (role.equals("hy")) {
            my_patient.setVisibility(View.GONE);
            title_create_history.setText("我的病历");
            warrantycard_manager.setVisibility(View.GONE);
        } else {
            title_create_history.setText("创建患者");
            my_patient.setVisibility(View.VISIBLE);
        }

        my_medicine.setOnClickListener(this);
        create_history.setOnClickListener(this);
        warrantycard_manager.setOnClickListener(this);
        my_patient.setOnClickListener(this);
        my_applies.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_medicine:
                Intent intent=new Intent(getActivity(),MedicineActivity.class);
                startActivity(intent);
                break;
            case R.id.create_history:
                Intent intent1;
                if ("hy".equals(role)) {
                    intent1 = new Intent(getActivity(), PatientInfoActivity.class);
                    // userid and personid both carry the stored "id". Any missing preference is
                    // sent as an empty string.
                    intent1.putExtra("userid", SharedPreferencesUtils.getStringData(getActivity(), "id",""));
                    intent1.putExtra("telephone", SharedPreferencesUtils.getStringData(getActivity(), "phoneNo",""));
                    intent1.putExtra("personid", SharedPreferencesUtils.getStringData(getActivity(), "id",""));
                } else {
                    intent1 = new Intent(getActivity(), AddPatientActivity.class);
                }
                startActivity(intent1);
                break;
            case R.id.warrantycard_manager:
                Intent intent2=new Intent(getActivity(),WarrantyCardActivity.class);
                startActivity(intent2);
                break;
            case R.id.my_patient:
                Intent intent3=new Intent(getActivity(),MyPatientActivity.class);
                intent3.putExtra("avatar", "");
                startActivity(intent3);
                break;
            case R.id.my_applies:
                // This local role shadows the field and is read again with an empty default. When
                // no role is stored, the comparison fails and DoctorApplicationRecordActivity
                // opens, while initView treated the same state as "hy".
                String role = SharedPreferencesUtils.getStringData(getActivity(), "role","");
                if ("hy".equals(role)) {
                    Intent intent4=new Intent(getActivity(),ApplicationRecordActivity.class);
                    startActivity(intent4);
                } else {
                    Intent intent4=new Intent(getActivity(),DoctorApplicationRecordActivity.class);
                    startActivity(intent4);
                }
                break;
            default:
                break;
        }
    }
}
