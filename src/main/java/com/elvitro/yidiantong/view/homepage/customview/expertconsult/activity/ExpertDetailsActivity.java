/*
 * Shows one doctor's profile and reviews in a pull-to-refresh list. Doctor fields come first from
 * launch extras, then from a POST request whose reply fills the header and the review rows. Every
 * load clears the shared expertDetailItemArrayList, appends rows in getListData's callback, and
 * relies on FinishRefresh to build a fresh adapter from a copy of that list. Two popups (post a
 * review, view credentials) share the popupWindow field and dim the window while shown. While in
 * the foreground, the activity listens for chat events to update an unread-message badge.
 */
package com.elvitro.yidiantong.view.homepage.customview.expertconsult.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.activity.ChatActivity;
import com.elvitro.yidiantong.activity.HistoryActivity;
import com.elvitro.yidiantong.application.BaseActivity;
import com.elvitro.yidiantong.bean.ExpertDiscussListEntity;
import com.elvitro.yidiantong.custom.RoundAllImageView;
import com.elvitro.yidiantong.entity.ExpertDetailItem;
import com.elvitro.yidiantong.helper.BitmapHelper;
import com.elvitro.yidiantong.view.homepage.customview.expertconsult.adapter.ExpertDiscussListAdapter;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class ExpertDetailsActivity extends BaseActivity implements EMEventListener{
    private PullToRefreshListView discuss_list;
    private ExpertDiscussListAdapter expertDiscussListAdapter;
    private RelativeLayout expert_discuss, toBack,expert_tel;
    private RelativeLayout expert_chat;
    /**
     * Rows for the review list; each reload clears it and getListData's success callback refills
     * it. FinishRefresh never hands this list to the adapter directly, only a snapshot copy.
     */
    private ArrayList<ExpertDetailItem> expertDetailItemArrayList = new ArrayList<ExpertDetailItem>();
    /**
     * Holds whichever popup was built most recently, because pupupwindowDisInit and
     * pupupwindowZhiZhiInit both assign it. The dismiss handlers call through this field, so they
     * act on the last popup created.
     */
    private PopupWindow popupWindow;
    private TextView expZhizhi, exp_jigou, exp_num, zishu_tv;
    private ImageView exp_photo;
    private Button exit_bt, sure_bt;
    private EditText dis_edit;
    private RatingBar to_ratingBar;
    private Button exit_bt2;

    private TextView dis_numbers, expert_name, expert_zhicheng, expert_zhuanye, expert_qualification;
    private RoundAllImageView head_img;

    private int number = 1;

    private int commentCount;
    private RatingBar doc_ratingBar;
    /**
     * Star rating picked in the review popup. It is reset to 0 each time the popup opens and sent
     * as the starRaty parameter, so an untouched bar submits "0.0".
     */
    private float numStars_get;

    /**
     * Review text captured by the popup's TextWatcher. It is reset to null when the popup opens,
     * so submitting requires text typed in that popup.
     */
    private Editable dis_et_get =null;
    private String docName, zhicheng, zhuanye, docXingXing, docWorkTel, headImg, docZhuanChang, docIdFirst, mDoctorId;
    private String worktime;
    private String speciality;
    private String qualificationName, authenticationMechanism, pharmacistQualification, qualificationCertificate;
    private ProgressBar progressBar;
    private TextView mWorktime;
    private TextView zhuanchang_tv;
    private String docNum;
    private RelativeLayout rl_talk;
    private TextView unread_msg_number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_details);
        // Order matters: findinit binds the list, viewinit adds the header and starts the first
        // load, and onClick attaches listeners to views that viewinit found in the header.
        findinit();
        viewinit();
        onClick();
    }

    private void findinit() {
        discuss_list = (PullToRefreshListView) findViewById(R.id.discuss_detail_list);
        toBack = (RelativeLayout) findViewById(R.id.my_back);
        rl_talk = (RelativeLayout) findViewById(R.id.rl_talk);
        // The talk entry is hidden at start; its click handler is still set, so it works only if
        // something shows it later.
        rl_talk.setVisibility(View.GONE);
        rl_talk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), HistoryActivity.class));
            }
        });
        unread_msg_number = (TextView) findViewById(R.id.unread_msg_number);
    }

    private void viewinit() {
        // Every field is optional; a missing extra is null and is skipped by the checks below, so
        // the header keeps its layout defaults.
        docName = getIntent().getStringExtra("docName");
        zhicheng = getIntent().getStringExtra("docZhiCheng");
        zhuanye = getIntent().getStringExtra("docZhuanYe");
        docXingXing = getIntent().getStringExtra("docXingXing");
        // docId and docIdFirst are kept apart: getListData sends both, the chat screen uses
        // docIdFirst as its userId, and publishing a review uses docId.
        mDoctorId = getIntent().getStringExtra("docId");
        docNum = getIntent().getStringExtra("docNum");
        docWorkTel = getIntent().getStringExtra("docWorkTel");
        headImg = getIntent().getStringExtra("docHeadImg");
        docZhuanChang = getIntent().getStringExtra("docZhuanChang");
        docIdFirst = getIntent().getStringExtra("docIdFirst");
        // The header holds the profile and action buttons and scrolls with the reviews. It is
        // added here, before FinishRefresh sets any adapter.
        View headerView = LayoutInflater.from(this).inflate(R.layout.activity_expert_details_headview, null);
        ListView LV = discuss_list.getRefreshableView();
        LV.addHeaderView(headerView);
        expert_discuss = (RelativeLayout) headerView.findViewById(R.id.rl_expert_discuss);

        expert_chat = (RelativeLayout) headerView.findViewById(R.id.rl_expert_chat);
        expert_tel = (RelativeLayout) headerView.findViewById(R.id.rl_expert_tel);

        expert_qualification = (TextView) headerView.findViewById(R.id.expert_qualification);
        expert_name = (TextView) headerView.findViewById(R.id.expert_name);
        expert_zhicheng = (TextView) headerView.findViewById(R.id.expert_zhicheng);
        expert_zhuanye = (TextView) headerView.findViewById(R.id.expert_zhuanye);
        doc_ratingBar = (RatingBar) headerView.findViewById(R.id.ratingBar);
        dis_numbers = (TextView) headerView.findViewById(R.id.dis_numbers);
        head_img = (RoundAllImageView) headerView.findViewById(R.id.expert_img);
        zhuanchang_tv = (TextView) headerView.findViewById(R.id.zhuanchang_tv);
        mWorktime = (TextView) headerView.findViewById(R.id.worktime);

        if (docName != null) {
            expert_name.setText(docName);
        }
        if (zhicheng != null) {
            expert_zhicheng.setText("专业职称：" + zhicheng);
        }
        if (zhuanye != null) {
            expert_zhuanye.setText("所属科室/专业:" + zhuanye);
        }
        if (docXingXing != null) {
            // Float.parseFloat throws NumberFormatException if the extra is not numeric, for
            // example "4.5" gives 4.5f, but "abc" would throw.
            float aFloat = Float.parseFloat(docXingXing);
            doc_ratingBar.setRating(aFloat);
        }
        if (headImg != null) {
            BitmapHelper.getUtils().display(head_img, headImg);
            BitmapHelper.getUtils().configDefaultLoadingImage(R.mipmap.doctor_face);
        }
        // BOTH enables pull-down and pull-up; the two handlers in onClick do the same full reload
        // from page 1.
        discuss_list.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout startLabels = discuss_list
                .getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新...");
        startLabels.setRefreshingLabel("正在载入...");
        startLabels.setReleaseLabel("放开刷新...");

        ILoadingLayout endLabels = discuss_list
                .getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉刷新...");
        endLabels.setRefreshingLabel("正在载入...");
        endLabels.setReleaseLabel("放开刷新...");

        // The list starts empty at construction, so this clear only matters if viewinit runs again
        // on the same instance.
        if (expertDetailItemArrayList != null) {
            expertDetailItemArrayList.clear();
        }
        getListData();
    }

    private void onClick() {
        toBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        discuss_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clears rows and calls getListData, which is asynchronous. FinishRefresh then
                // runs about a second later and shows whatever rows have arrived by then.
                // getListData's success path starts another FinishRefresh, which redraws with the
                // full reply.
                expertDetailItemArrayList.clear();
                number = 1;
                getListData();
                new FinishRefresh().execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                expertDetailItemArrayList.clear();
                number = 1;
                getListData();
                new FinishRefresh().execute();
            }
        });

        expert_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), ChatActivity.class).putExtra("userId", docIdFirst));
            }
        });

        expert_discuss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dis_et_get =null;
                numStars_get = 0;
                pupupwindowDisInit();
                // The popup is rebuilt on every click, so the rating bar and text field start
                // empty each time.
                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                backgroundAlpha(0.5f);
            }
        });
        expert_tel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_CALL dials directly instead of opening the dialer. If docWorkTel is null,
                // the URI becomes "tel:null".
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+docWorkTel));
                startActivity(intent);
            }
        });
        expert_qualification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pupupwindowZhiZhiInit();
                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                backgroundAlpha(0.5f);
            }
        });
    }

    @Override
    public void onEvent(EMNotifierEvent event) {
        switch (event.getEvent()) {
            case EventNewMessage: // 普通消息
            {
                refreshUI();
                break;
            }
            case EventOfflineMessage: {
                refreshUI();
                break;
            }
            case EventDeliveryAck: // 发送出去的消息,已送达对方
            {
                break;
            }
            case EventReadAck: // 发送出去的消息,已被对方阅读过了
            {
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        // The count is refreshed right away because messages may have arrived while the listener
        // was unregistered. Registration pairs with the unregister in onStop, so events are
        // received only between onResume and onStop.
        super.onResume();
        // register the event listener when enter the foreground
        refreshUI();
        EMChatManager.getInstance().registerEventListener(
                this,
                new EMNotifierEvent.Event[]{EMNotifierEvent.Event.EventNewMessage, EMNotifierEvent.Event.EventOfflineMessage, EMNotifierEvent.Event.EventDeliveryAck, EMNotifierEvent.Event.EventReadAck});
    }

    @Override
    protected void onStop() {
        super.onStop();
        // unregister this event listener when this activity enters the
        // background
        EMChatManager.getInstance().unregisterEventListener(this);
    }

    /**
     * Waits one second off the UI thread, then on the UI thread replaces the adapter and ends the
     * pull-to-refresh spinner. An interrupted sleep simply ends the wait early.
     */
    private class FinishRefresh extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {

            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            // The adapter gets a copy, so later clear() or add() calls on the shared list do not
            // change rows already displayed. Only the next FinishRefresh shows them.
            expertDiscussListAdapter = new ExpertDiscussListAdapter(ExpertDetailsActivity.this,
                    new ArrayList<ExpertDetailItem>(expertDetailItemArrayList));
            discuss_list.setAdapter(expertDiscussListAdapter);
            expertDiscussListAdapter.notifyDataSetChanged();
            discuss_list.onRefreshComplete();
        }
    }

    private void refreshUI() {
        // onEvent is delivered by the chat library, which may not use the UI thread, so the view
        // update is posted to the UI thread.
        runOnUiThread(new Runnable() {
            public void run() {
                // refresh unread count
                int count = EMChatManager.getInstance().getUnreadMsgsCount();
                // A positive count only updates the text; it does not change visibility. A zero
                // count hides the badge but keeps its space.
                if (count > 0) {
                    unread_msg_number.setText(String.valueOf(count));
                } else {
                    unread_msg_number.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    private void getListData() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", docIdFirst);
        params.addBodyParameter("doctorId", mDoctorId);
        // 10000 is the connection timeout in milliseconds for this request.
        HttpUtils httpUtils = new HttpUtils(10000);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.app-backend.example/m/health/getDoctor",
                params, new RequestCallBack<String>() {
                    private double starRaty_alldetails;

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        // Success is decided by whether the raw body contains the text "200". Any
                        // other reply is ignored with no message and no row change.
                        if (result.contains("200")) {
                            ExpertDiscussListEntity expertDiscussListEntity = JSON.parseObject(result, ExpertDiscussListEntity.class);
                            List<ExpertDiscussListEntity.CommentEntity> comments = expertDiscussListEntity.getComment();
                            commentCount = expertDiscussListEntity.getCommentCount();
                            // getData and getAppDoctor are chained without null checks, so the
                            // reply must include the doctor object.
                            worktime = expertDiscussListEntity.getData().getAppDoctor().getWorktime();
                            speciality = expertDiscussListEntity.getData().getAppDoctor().getSpeciality();

                            if (worktime != null) {
                                mWorktime.setText(worktime);
                            }
                            if (speciality != null) {
                                zhuanchang_tv.setText(speciality);
                            }
                            qualificationName = expertDiscussListEntity.getData().getAppDoctor().getQualificationName();
                            authenticationMechanism = expertDiscussListEntity.getData().getAppDoctor().getAuthenticationMechanism();
                            pharmacistQualification = expertDiscussListEntity.getData().getAppDoctor().getPharmacistQualification();
                            qualificationCertificate = expertDiscussListEntity.getData().getAppDoctor().getQualificationCertificate();

                            // The rating from the server overrides the one from the launch extras.
                            // Through the string, a double 3.5 becomes "3.5" and then 3.5f.
                            starRaty_alldetails = expertDiscussListEntity.getData().getAppDoctor().getAppDoctorComment().getStarRaty();
                            float aFloat = Float.parseFloat("" + starRaty_alldetails);
                            doc_ratingBar.setRating(aFloat);
                            // An empty review array still produces one row, with only mXing set to
                            // a "no reviews yet" text, so the list is never blank after a
                            // successful load.
                            if (comments.size() == 0) {
                                expertDetailItem = new ExpertDetailItem();
                                expertDetailItem.mXing = "还没有评论哦！";
                                expertDetailItemArrayList.add(expertDetailItem);
                            } else {
                                for (ExpertDiscussListEntity.CommentEntity comment : comments) {
                                    expertDetailItem = new ExpertDetailItem();
                                    expertDetailItem.mXing = "星级评分：" + comment.getStarRaty() + "星";
                                    expertDetailItem.disDetial = "评价内容：" + comment.getDoctorComment();
                                    expertDetailItem.mtime = comment.getCommentTime();
                                    expertDetailItemArrayList.add(expertDetailItem);
                                }
                            }
                            // The count shown is the server's commentCount field, not the number
                            // of rows just added.
                            dis_numbers.setText("评论（" + commentCount + "）");
                            new FinishRefresh().execute();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        Toast.makeText(ExpertDetailsActivity.this, "服务器正在维护,请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * A single scratch reference reused by the row-building loop; each iteration assigns a new
     * item before adding it.
     */
    private ExpertDetailItem expertDetailItem;

    private void releaseDisData(String doctorComment) {
        RequestParams params = new RequestParams();
        SharedPreferences sp = this.getSharedPreferences("config", Context.MODE_PRIVATE);
        // The user id is read from the "config" preferences; if none is stored, an empty string is
        // sent.
        String id = sp.getString("id", "");
        params.addBodyParameter("id", id);
        params.addBodyParameter("doctorId", mDoctorId);
        params.addBodyParameter("starRaty", "" + numStars_get);
        params.addBodyParameter("doctorComment", "" + doctorComment);
        // This request uses a 5000 ms timeout, half that of the detail load.
        HttpUtils httpUtils = new HttpUtils(5000);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.app-backend.example/m/health/publishComment",
                params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // On success the list is reloaded from page 1 so the new review appears.
                        // The same "200" substring test applies, and a reply without it changes
                        // nothing, with no message.
                        if (responseInfo.result.contains("200")) {
                            // progressBar belongs to the review popup's layout, which was already
                            // dismissed when the request was sent.
                            progressBar.setVisibility(View.GONE);
                            expertDetailItemArrayList.clear();
                            number = 1;
                            getListData();
                            new FinishRefresh().execute();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        Toast.makeText(ExpertDetailsActivity.this, "网络连接错误，评论发表失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void pupupwindowDisInit() {
        final View pupupView1 = getLayoutInflater().inflate(R.layout.dis_pupupwindow, null);
        exit_bt = (Button) pupupView1.findViewById(R.id.exit_bt);
        sure_bt = (Button) pupupView1.findViewById(R.id.sure_bt);
        to_ratingBar = (RatingBar) pupupView1.findViewById(R.id.to_ratingBar);
        dis_edit = (EditText) pupupView1.findViewById(R.id.dis_edit);
        progressBar = (ProgressBar) pupupView1.findViewById(R.id.progressbar);
        zishu_tv = (TextView) pupupView1.findViewById(R.id.zishu_tv);

        to_ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                numStars_get = rating;
            }
        });

        dis_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Worked example: pasting 250 characters fails the <=200 test, shows a warning,
                // and deletes characters 200 to 250. That edit calls afterTextChanged again with
                // length 200, which stores the text and shows "200/200".
                if (s.length() > 0) {
                    if(s.length()<=200){
                        dis_et_get = s;
                        zishu_tv.setText(s.length() + "/200");
                    }else {
                        Toast.makeText(ExpertDetailsActivity.this, "您输入的字数过多", Toast.LENGTH_SHORT).show();
                        s.delete(200, s.length());//超出的字不保留,提交的评论不超过200字
                    }

                }
            }
        });

        exit_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });

        sure_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks are needed: null means nothing was typed since the popup opened, and
                // length 0 catches text that was typed and then erased.
                if (dis_et_get != null && (dis_et_get.length()!=0)) {
                    progressBar.setVisibility(View.VISIBLE);
                    // The popup is dismissed right after the request starts, so the review form is
                    // gone before the result arrives.
                    releaseDisData("" + String.valueOf(dis_et_get));
                    popupWindow.dismiss();
                    backgroundAlpha(1f);
                } else {
                    Toast.makeText(ExpertDetailsActivity.this, "请先填写评论！", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The true argument makes the popup focusable at construction; setFocusable repeats this
        // so the EditText can receive the keyboard.
        popupWindow = new PopupWindow(pupupView1, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.animation);
        // Any touch that reaches the popup's root view dismisses it and restores the background.
        // Returning false lets the touch continue to other handlers.
        pupupView1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                popupWindow.dismiss();
                backgroundAlpha(1f);
                return false;
            }
        });
    }

    /**
     * 资质信息对话框
     */
    private void pupupwindowZhiZhiInit() {
        // The credential fields are read from fields set by getListData. If this opens before that
        // reply arrives, the texts stay at the layout defaults.
        final View pupupView2 = getLayoutInflater().inflate(R.layout.zhizhi_pupupwindow, null);
        pupupView2.setFocusable(true);
        pupupView2.setFocusableInTouchMode(true);
        exit_bt2 = (Button) pupupView2.findViewById(R.id.exit_bt2);
        expZhizhi = (TextView) pupupView2.findViewById(R.id.exp_zhizhi);
        exp_jigou = (TextView) pupupView2.findViewById(R.id.exp_jigou);
        exp_num = (TextView) pupupView2.findViewById(R.id.exp_num);
        exp_photo = (ImageView) pupupView2.findViewById(R.id.doc_photo);


        if (qualificationName != null) {
            expZhizhi.setText("资质名称：" + qualificationName);
        }
        if (authenticationMechanism != null) {
            exp_jigou.setText("认证机构：" + authenticationMechanism);
        }
        if (pharmacistQualification != null) {
            exp_num.setText("资质编号：" + pharmacistQualification);
        }
        if (qualificationCertificate != null) {
            BitmapHelper.getUtils().display(exp_photo, qualificationCertificate);
        }


        exit_bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });

        // No outside-touch listener is set here, so this popup closes through exit_bt2, or through
        // the framework when it dismisses on outside touch.
        popupWindow = new PopupWindow(pupupView2, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.animation);
    }

    /**
     * 设置弹窗出现的时候界面背景的透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changing alpha on the activity window dims everything behind the popup; 0.5f is set on
        // show and 1f is restored on each dismiss path.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

}
