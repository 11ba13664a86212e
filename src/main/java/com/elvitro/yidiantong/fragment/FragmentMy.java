/*
 * Shows the profile tab: the inflated layout displays the name and phone number stored in the
 * shared "config" preferences, and each row opens its own page when tapped. Views must be looked
 * up by findView before initView wires listeners and fills text. The personal-info row picks a
 * page by the stored "role" value and is the only one started for a result. When that page
 * finishes with result code 43, onActivityResult rereads the preferences so an edited name or
 * phone shows at once.
 */
package com.elvitro.yidiantong.fragment;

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
import com.elvitro.yidiantong.view.mysetting.activity.MyCollictActivity;
import com.elvitro.yidiantong.view.mysetting.activity.MyInformationDoctorActivity;
import com.elvitro.yidiantong.view.mysetting.activity.MyInformationPatientActivity;
import com.elvitro.yidiantong.view.mysetting.activity.MyInformationShopActivity;
import com.elvitro.yidiantong.view.mysetting.activity.MyNoticeActivity;
import com.elvitro.yidiantong.view.mysetting.activity.MySalesActivity;
import com.elvitro.yidiantong.view.mysetting.activity.MySets;
import com.elvitro.yidiantong.view.mysetting.activity.MyjifenActivity;

/**
 * 我的：个人信息、积分、消息、收藏、专属销售、设置
 */
public class FragmentMy extends Fragment implements View.OnClickListener {
    /**
     * Used both as the request code for the info page and as the result code that triggers a
     * refresh, so the info page must finish with setResult(43).
     */
    private static final int INFORMATION = 43;// 个人信息页保存/返回时 setResult(43)

    /**
     * Root of the inflated layout; findView searches inside it, so it must be assigned before
     * findView runs.
     */
    private View fragment_my;
    private TextView my_name, my_phone;
    private RelativeLayout my_information, my_jifen, my_notice, my_collect, my_sales, my_sets;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        fragment_my = inflater.inflate(R.layout.fragment_my, container, false);
        // findView must run first, since initView and showUser dereference the fields it assigns.
        findView();
        initView();
        return fragment_my;
    }

    private void findView() {
        my_name = (TextView) fragment_my.findViewById(R.id.my_name);
        my_phone = (TextView) fragment_my.findViewById(R.id.my_phone);
        my_information = (RelativeLayout) fragment_my.findViewById(R.id.my_information);
        my_jifen = (RelativeLayout) fragment_my.findViewById(R.id.my_jifen);
        my_notice = (RelativeLayout) fragment_my.findViewById(R.id.my_notice);
        my_collect = (RelativeLayout) fragment_my.findViewById(R.id.my_collect);
        my_sales = (RelativeLayout) fragment_my.findViewById(R.id.my_sales);
        my_sets = (RelativeLayout) fragment_my.findViewById(R.id.my_sets);
    }

    private void initView() {
        showUser();
        my_information.setOnClickListener(this);
        my_jifen.setOnClickListener(this);
        my_notice.setOnClickListener(this);
        my_collect.setOnClickListener(this);
        my_sales.setOnClickListener(this);
        my_sets.setOnClickListener(this);
    }

    // 姓名和手机号
    private void showUser() {
        // The empty default makes a missing key show a blank line instead of null.
        my_name.setText(SharedPreferencesUtils.getStringData(getActivity(), "name", ""));
        my_phone.setText(SharedPreferencesUtils.getStringData(getActivity(), "phoneNo", ""));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked: a page that finishes with RESULT_OK or is backed out of
        // without setting 43 leaves the shown name and phone unchanged.
        if (resultCode == INFORMATION) {
            showUser();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_information:// 我的信息，按角色
                // A missing role reads as "", which matches neither branch, so it opens the
                // patient page; "ys" or "zj" open the doctor page and "dy" the shop page.
                String role = SharedPreferencesUtils.getStringData(getActivity(), "role", "");
                Intent intent;
                if (role.equals("ys") || role.equals("zj")) {
                    intent = new Intent(getActivity(), MyInformationDoctorActivity.class);
                } else if (role.equals("dy")) {
                    intent = new Intent(getActivity(), MyInformationShopActivity.class);
                } else {// 患者
                    intent = new Intent(getActivity(), MyInformationPatientActivity.class);
                }
                // Started for a result so that saving on the info page can refresh the header
                // here.
                startActivityForResult(intent, INFORMATION);
                break;
            case R.id.my_jifen:
                // The remaining rows do not change the header, so plain startActivity is enough.
                startActivity(new Intent(getActivity(), MyjifenActivity.class));
                break;
            case R.id.my_notice:
                startActivity(new Intent(getActivity(), MyNoticeActivity.class));
                break;
            case R.id.my_collect:
                startActivity(new Intent(getActivity(), MyCollictActivity.class));
                break;
            case R.id.my_sales:
                startActivity(new Intent(getActivity(), MySalesActivity.class));
                break;
            case R.id.my_sets:
                startActivity(new Intent(getActivity(), MySets.class));
                break;
            default:
                break;
        }
    }
}
