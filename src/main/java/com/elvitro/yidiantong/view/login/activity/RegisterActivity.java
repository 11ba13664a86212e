/*
 * Activity that signs up a user by phone number and optionally collects an ID photo. Pressing the
 * verification button checks the number's format, asks the server whether it is free, shows a
 * local picture captcha and, only after a correct entry, requests an SMS code while a 60-second
 * countdown runs on the button. Pressing register posts the form; on success it stores the profile
 * in the "config" preferences, creates a chat account on a background thread and opens
 * MainActivity. A single Timer posts ticks to a main-thread Handler that drives two countdowns:
 * the button's 60 seconds and the tip overlay's 5 seconds. A popup lets the user take or pick a
 * photo, which is cropped to 250×250 and uploaded, and the returned path makes the tip's fade-out
 * submit registration.
 */
package com.elvitro.yidiantong.view.login.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvitro.yidiantong.R;
import com.elvitro.yidiantong.activity.MainActivity;
import com.elvitro.yidiantong.application.BaseActivity;
import com.elvitro.yidiantong.bean.RegisterBean;
import com.elvitro.yidiantong.bean.UploadPhotoInfo;
import com.elvitro.yidiantong.custom.RoundAllImageView;
import com.elvitro.yidiantong.custom.vertifyCode.CheckUtil;
import com.elvitro.yidiantong.custom.vertifyCode.CheckView;
import com.elvitro.yidiantong.helper.ToastHelper;
import com.elvitro.yidiantong.utils.FastJsonUtil;
import com.elvitro.yidiantong.utils.NumberUtils;
import com.easemob.chat.EMChatManager;
import com.easemob.exceptions.EaseMobException;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Clicks on return, verification, register, tip and photo views all reach onClick below, which
 * dispatches on the view id.
 */
public class RegisterActivity extends BaseActivity implements OnClickListener {

	@ViewInject(R.id.register_phone)
	private EditText register_phone; // 手机号
	
	@ViewInject(R.id.rl_tips)
	private RelativeLayout rl_tips;	// 提示布局
	
	@ViewInject(R.id.btn_tip)
	private Button btn_tip; 	// 知道了按钮
	
	@ViewInject(R.id.tv_tips)
	private TextView tv_tips; 	// 提示文字

	@ViewInject(R.id.et_setPsw)
	private EditText et_setPsw; // 密码
	@ViewInject(R.id.et_verfication)
	private EditText et_verfication; // 验证码
	@ViewInject(R.id.btn_verfication)
	private Button btn_verfication; // 获取验证码按钮
	@ViewInject(R.id.btn_register)
	private Button btn_register; // 注册波钮
	@ViewInject(R.id.iv_return)
	private ImageView iv_return; // 返回按钮

	private String serverUrl;
	private HttpUtils mHttp;
	/**
	 * Holds the phone number read when the verification button is pressed; check() and, after the
	 * captcha dialog, getVerfication() use this stored value rather than re-reading the field.
	 */
	private String registerNo;
	/**
	 * Comma-separated role list from the launching intent, such as "hy,ys", sent unchanged as the
	 * group parameter on registration.
	 */
	private String roles; // 注册的角色
	private SharedPreferences sp;

	/**
	 * Role strings are tested with contains(), so "hy" matches all three values; that is why
	 * saveRole tests PATIENT last.
	 */
	public static final String DOCTOR = "hy,ys";
	public static final String CLERK = "hy,dy";
	public static final String PATIENT = "hy";

	private static final int FALIEVERFICATION = 14; // 验证码错误
	private static final int REGISTER = 21; // 注册
	private static final int USERALREADYEXITS = 22; // 用户已经存在
	/**
	 * COUNTTIME drives the 60-second button countdown and COUNTTIME_1 the 5-second tip countdown;
	 * startCount sends the chosen value as msg.what.
	 */
	private static final int COUNTTIME = 23; // 计时
	private static final int COUNTTIME_1 = 24; // 计时
	private static final int SENDVERFICATION = 11; // 发送验证码成功
	private static final int NETERRO = -1; // 网络错误
	
	/**
	 * Digits of the current local captcha; initCheckNum replaces them and the dialog's confirm
	 * handler compares user input against them.
	 */
	private int[] checkNum;

	// 初始化上传身份证图片
	private PopupWindow popupWindow;
	private Bitmap bitmap;
	private RoundAllImageView raiv_pic;
	private File tempFile;
	private TextView photo_camera;
	private TextView photo_xiangce;
	private TextView photo_exit;
	private TextView tv_upload;
	/**
	 * Becomes true only after a cropped bitmap arrives in onActivityResult; the upload dialog's
	 * confirm button requires it.
	 */
	private boolean isPicSelected;
	private String fileName;
	/**
	 * Server path of the uploaded ID photo: set by the upload success callback, cleared by the
	 * dialog's cancel button, and checked when the tip fades out to decide whether to register.
	 */
	private String picPath;
	private boolean isMobileNo = false;
	private boolean isConfirmNo = false;
	
	/**
	 * Created during construction on the main thread, so it handles the Timer's background ticks
	 * on that thread, where the views can be changed.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			switch (msg.what) {
			case COUNTTIME:
				// Starting from 60, the ticks show 60秒 down to 1秒, then 重新获取 when count is 0; the
				// decrement after that makes it -1 and triggers the reset below.
				Log.e("RegisterActivity", count + "");
				if (count > 0) {
					btn_verfication.setText(count + "秒");

				} else {
					btn_verfication.setText("重新获取");
				}
				count--;

				// A cancelled Timer cannot schedule again, so a new one replaces it for the next
				// startCount call.
				if (count < 0) {
					count = 60;
					timer.cancel();
					timer = new Timer();
					// 计时器计时完毕后设为可以点击的状态
					btn_verfication.setClickable(true);
				}
				break;
			case COUNTTIME_1:
				// Starting from 5, the tip button shows 5 down to 1 seconds; after the tick at 0
				// the counter goes to -1, the timer is replaced, and the fade-out begins, whose
				// end listener hides the tip.
				Log.e("RegisterActivity", count_1 + "");
				if (count_1 > 0) {
					btn_tip.setText("我知道了(" + count_1 +"秒)");
				}
				count_1--;
				
				if (count_1 < 0) {
					count_1 = 5;
					timer.cancel();
					timer = new Timer();
					// 计时完毕后淡出提示
					rl_tips.startAnimation(fadeOutAnim);
				}
				break;

			default:
				break;
			}
		}
	};
	/**
	 * Both countdowns share this Timer; when either one finishes, cancelling it also stops any
	 * other task scheduled on it.
	 */
	private Timer timer;
	private TimerTask timerTask;
	private AlphaAnimation fadeInAnim;
	private AlphaAnimation fadeOutAnim;
	int count = 60;
	int count_1 = 5;
	/**
	 * Schedules with no delay and a 1000 ms period, so the first tick arrives at once; counttime
	 * chooses which countdown the handler advances.
	 */
	public void startCount(final int counttime){
		timerTask = new TimerTask() {
			public void run() {
				Message message = Message.obtain();
				message.what = counttime;
				handler.sendMessage(message);
			}
		};
		timer.schedule(timerTask, 0, 1000);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		// Injection fills the @ViewInject fields, so it must come before anything that reads them;
		// initAnim also creates the Timer that startCount needs.
		ViewUtils.inject(this);
		initAnim();
		saveRole();
		customMenu();
		// 实例化网络连接对象，直接调用
		if (mHttp == null) {
			mHttp = new HttpUtils();
		}

		// Caps the code field: after each edit, if temp is longer than six characters, the
		// character before the cursor is removed, the text is set back and the cursor goes to the
		// saved start index.
		et_verfication.addTextChangedListener(new TextWatcher() {
			private int selectionStart, selectionEnd;
			private CharSequence temp;
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				temp = s;
			}
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}
			public void afterTextChanged(Editable s) {

				selectionStart = et_verfication.getSelectionStart();
				selectionEnd = et_verfication.getSelectionEnd();
				if (temp.length() > 6) {
					s.delete(selectionStart - 1, selectionEnd);
					int tempSelection = selectionStart;
					et_verfication.setText(s);
					et_verfication.setSelection(tempSelection);
				}
			}
		});

		btn_verfication.setOnClickListener(this);
		btn_register.setOnClickListener(this);
		iv_return.setOnClickListener(this);
	}

	/**
	 * 初始化验证码
	 */
	public void initCheckNum(CheckView mCheckView) {
		// Gets new digits, passes them to the view and invalidates it so it redraws; the same
		// array stays in checkNum for comparison.
		checkNum = CheckUtil.getCheckNum();
		mCheckView.setCheckNum(checkNum);
		mCheckView.invaliChenkNum();
	}
	
	private void initAnim(){
		timer = new Timer();
		// 淡入动画
		fadeInAnim = new AlphaAnimation(0, 1);
		fadeInAnim.setDuration(300); 
		// 淡出动画
		fadeOutAnim = new AlphaAnimation(1, 0);
		fadeOutAnim.setDuration(300);
		fadeOutAnim.setAnimationListener(new AnimationListener() {
			@Override public void onAnimationStart(Animation animation) {}
			@Override public void onAnimationRepeat(Animation animation) {}
			// The end of the fade-out is where the tip is hidden; if a photo path came back from
			// the upload, registration is posted with the current field values.
			@Override public void onAnimationEnd(Animation animation) {
				rl_tips.setVisibility(View.GONE);
				
				if(picPath != null){
					String phone = register_phone.getText().toString().trim();
					String verfication = et_verfication.getText().toString().trim();
					String et_setPsd = et_setPsw.getText().toString().trim();
					String group = roles;
					registerPost(phone, et_setPsd, verfication, group,sp);
				}
			}
		});
	}
	
	/** 
	 * 知道了按钮显示
	 */
	private void showTip(){
		// Only doctor or clerk role lists show the tip; a plain "hy" role lacks the comma-joined
		// values and takes the hide branch.
		if(roles.contains(DOCTOR) || roles.contains(CLERK)){
			rl_tips.setVisibility(View.VISIBLE);
			startCount(COUNTTIME_1);
			rl_tips.startAnimation(fadeInAnim);
			btn_tip.setOnClickListener(this);
		}else{
			rl_tips.setVisibility(View.GONE);
		}
	}

	/**
	 * 身份获取
	 */
	private void saveRole() {
		// The launching intent must carry "roles"; without it this is null and the contains checks
		// below throw a NullPointerException.
		roles = getIntent().getStringExtra("roles");
		Log.e("Register", "---------------" + roles);
		sp = getSharedPreferences("config", Context.MODE_PRIVATE);
		sp.edit().putString("roles", roles).commit();
		// Stores a short role code: ys for a doctor list, dy for a clerk list, hy for a list that
		// only contains "hy"; for example "hy,dy" fails the first test and stores dy.
		if(roles.contains(DOCTOR)){
			sp.edit().putString("role", "ys").commit();
		}else if(roles.contains(CLERK)){
			sp.edit().putString("role", "dy").commit();
		}else if(roles.contains(PATIENT)){
			sp.edit().putString("role", "hy").commit();
		}
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {

		case R.id.iv_return:
			intent = new Intent(this,RoleActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.btn_verfication:
			//注册之前判断手机号是否存在
			registerNo = register_phone.getText().toString().trim();
			
			
			if(TextUtils.isEmpty(registerNo)){
				ToastHelper.showToast(this, "手机号不能为空....");
				return;
			}else if(!NumberUtils.isMobileNO(registerNo)){
				ToastHelper.showMyToast(this, "手机号格式错误");
				return;
			}
			
			// Disabled before the network check so repeated taps do not send parallel requests;
			// each callback in check() enables it again.
			btn_verfication.setClickable(false);
			
			check(registerNo);
			
			break;
		case R.id.btn_register:
			String phone = register_phone.getText().toString().trim();
			String verfication = et_verfication.getText().toString().trim();
			String et_setPsd = et_setPsw.getText().toString().trim();
			String group = roles;
			Log.e("group", group);
			if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(verfication)
					|| TextUtils.isEmpty(et_setPsd)) {
				ToastHelper.showToast(this, "手机号，验证码，密码不能为空");
				return;
			}
			
			// The password length is the only local check here; wrong or expired codes are
			// reported from the server's response codes in registerPost.
			if(et_setPsd.length() < 6){
				ToastHelper.showToast(this, "密码不能小于6位");
				return;
			}
			
			registerPost(phone, et_setPsd, verfication, group,sp);
			break;
		case R.id.btn_tip:
			// Skipping the tip resets its counter and replaces the shared Timer before fading out,
			// so no further tip ticks reach the handler.
			count_1 = 5;
			timer.cancel();
			timer = new Timer();
			rl_tips.startAnimation(fadeOutAnim);
			break;
		case R.id.raiv_pic:
			// Opens the camera/gallery popup built in customMenu and dims the window to half
			// opacity; each popup choice restores it to 1.
			popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
			backgroundAlpha(0.5f);
			break;


		default:
			break;
		}

	}

	private boolean localVerify() {

		// Shows a picture-captcha dialog in which only a matching entry requests the SMS code;
		// tapping the image regenerates the digits, refresh also clears the input, and a wrong
		// entry clears it and regenerates.
		final Dialog dialog = new Dialog(this);
		dialog.setTitle("请输入验证码");
		dialog.show();
		final Window window = dialog.getWindow();

		View outerView = View.inflate(getApplicationContext(),
				R.layout.dialog_local_verify, null);

		window.setContentView(outerView);

		final CheckView mCheckView = (CheckView) outerView.findViewById(R.id.cv_verify);
		final EditText mEditPass = (EditText) outerView.findViewById(R.id.et_verify);
		mEditPass.setInputType(InputType.TYPE_CLASS_TEXT);

		mCheckView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				initCheckNum(mCheckView);
			}
		});

		// 刷新
		outerView.findViewById(R.id.iv_refresh).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						initCheckNum(mCheckView);
						mEditPass.setText("");
					}
				});

		// 确定
		outerView.findViewById(R.id.btn_confirm).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						String userInput = mEditPass.getText().toString();
						Log.e("LocalVerify", userInput);
						if (CheckUtil.checkNum(userInput, checkNum)) {
							
							// getVerfication enables the button again on failure; on success the
							// countdown enables it when it ends.
							btn_verfication.setClickable(false);
							getVerfication(registerNo);
							
							dialog.dismiss();
						} else {
							// 输入不正确重新验证
							ToastHelper.showMyToast(RegisterActivity.this, "验证码错误,请重新输入");
							mEditPass.setText("");
							initCheckNum(mCheckView);
						}
					}
				});

		// Called after the listeners are attached so the dialog opens with freshly generated
		// digits.
		initCheckNum(mCheckView);

		return false;
	}

	/**
	 * 上传身份证照片
	 */
	private void showUploadPicDialog(final String phone, final String et_setPsd,
			final String verfication, final String group,final SharedPreferences sp) {
		// Builds the ID-photo dialog. Tapping its image opens the photo popup, and the result
		// fills the views assigned here. Confirming without a picture only shows a toast; with
		// one, it shows the review tip and starts the 5-second countdown, whose fade-out posts
		// registration if picPath is set.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final AlertDialog alertDialog = builder.create();
		builder.setTitle("请选择证件照");
		builder.setIcon(R.mipmap.logo);

		View outerView = View.inflate(getApplicationContext(),
				R.layout.dialog_upload_idpic, null);
		builder.setView(outerView);

		// These fields are reassigned each time the dialog is built, so onActivityResult writes
		// into the most recently built dialog's views.
		tv_upload = (TextView) outerView.findViewById(R.id.tv_upload);
		raiv_pic = (RoundAllImageView) outerView.findViewById(R.id.raiv_pic);

		raiv_pic.setOnClickListener(this);
		// 第一个参数，字符串做按钮的显示，第二个参数是点击后去做什么
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int which) {
				picPath = null;
			}
		});

		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int which) {
				if(!isPicSelected){
					ToastHelper.showMyToast(RegisterActivity.this, "选张证件照先~") ;
				}else{
					// 显示身份证认证的提示
					tv_tips.setText("证件照上传成功,请耐心等待审核通过");
					rl_tips.setVisibility(View.VISIBLE);
					startCount(COUNTTIME_1);
					rl_tips.startAnimation(fadeInAnim);
					alertDialog.dismiss();
				}
				
			}
		});
		builder.show();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Cancelling stops the timer from posting ticks to the handler after the activity is gone.
		if (timer != null) {
			timer.cancel();
		}
	}

	@Override
    public void onBackPressed() {
        // Back returns to role selection and finishes this screen instead of only popping it.
        Intent intent = new Intent(this,RoleActivity.class);
		startActivity(intent);
		finish();
    }
	
	/**
	 *  获取验证码
	 * @param registerNo
	 */
	public void getVerfication(String registerNo) {

		// 上传手机号获取验证码 url
		String url = "https://www.portal.example/m/login/getCode";
		// 携带参数,上传手机号
		RequestParams params = new RequestParams();
		params.addBodyParameter("phone", registerNo);
		// The response is matched by substring: "result":"200" starts the 60-second countdown and
		// leaves the button disabled until it ends; "204" means the user exists; any other result
		// counts as a bad number. Those two cases and network failure enable the button again.
		mHttp.send(HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onStart() {
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				Log.e("Login", result);
				if (result.contains("result\":\"200")) {
					startCount(COUNTTIME);
					ToastHelper.showToast(RegisterActivity.this, "验证码已经发送成功，请及时输入");
				} else if (result.contains("result\":\"204")) {
					ToastHelper.showMyToast(RegisterActivity.this, "该用户已存在");
					btn_verfication.setClickable(true);
				} else {
					ToastHelper.showToast(RegisterActivity.this, "你输入的手机号码有误，请重新输入");
					btn_verfication.setClickable(true);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				ToastHelper.showToast(RegisterActivity.this, "无法连接，请连接网络！亲！");
				btn_verfication.setClickable(true);
			}
		});
	}
	
	public void check(String registerNo) {

		// 上传手机号验证用户是否存在 url
		String url = "https://www.portal.example/m/login/validateUser";
		// 携带参数,上传手机号
		RequestParams params = new RequestParams();
		params.addBodyParameter("username", registerNo);
		// A "result":"200" body means the number is free and opens the captcha dialog; anything
		// else means it is already registered. The button is enabled again in both branches, so it
		// stays clickable while the dialog is open.
		mHttp.send(HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onStart() {
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				Log.e("Login", result);
				if (result.contains("result\":\"200")) {
					//调用本地验证
					
					localVerify();
				} else {
					ToastHelper.showMyToast(RegisterActivity.this, "对不起,该用户已经注册过了!");
				}
				
				btn_verfication.setClickable(true);
				
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				ToastHelper.showToast(RegisterActivity.this, "无法连接，请连接网络！亲！");
				btn_verfication.setClickable(true);
			}
		});
	}

	/**
	 * 
	 * @param username
	 *            用户名
	 * @param password
	 *            用户密码
	 * @param code
	 *            验证码
	 * @param group
	 *            注册哪种角色
	 * @param sp
	 *            保存用户信息
	 */

	public void registerPost(String username, String password,
			String code, String group,final SharedPreferences sp) {

		// Each response branch and the failure callback dismiss this dialog.
		final ProgressDialog pd = new ProgressDialog(this);
		pd.setMessage("注册中...");
		pd.show();
		
		// 携带参数
		RequestParams params = new RequestParams();
		// 携带参数
		params.addBodyParameter("username", username);
		params.addBodyParameter("password", password);
		params.addBodyParameter("code", code);
		// userSource is fixed at "1"; group carries the role list, for example "hy,dy".
		params.addBodyParameter("userSource", "1");
		params.addBodyParameter("group", group);
		Log.e("register_group", group);

		String url = "https://www.portal.example/m/alteration/register";
		mHttp.send(HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onStart() {

			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {

			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				Log.e("Register", "json------------------------" + result);

				// Tested on the whole body before 205, 206 and 207, so a body containing both 200
				// and another code is treated as success.
				if (result.contains("200")) {
					RegisterBean registerBean = FastJsonUtil.json2Bean(result, RegisterBean.class);
					// 注册成功后去做环信的注册
					huanxinRegister(registerBean.getData().getId()); 
					// Saves the profile to "config", replacing the "role" value that saveRole
					// stored with the server's group.
					Editor edit = sp.edit();
					edit.putString("id", registerBean.getData().getId());
					edit.putString("phoneNo", registerBean.getData().getUsername());
					edit.putString("role", registerBean.getGroup());
					edit.putString("group", registerBean.getData().getJosJsnUsers().getGroup());
					edit.putString("name", registerBean.getData().getName());
					edit.commit();
					pd.dismiss();
					// 注册成功
					Intent intent = new Intent(getApplicationContext(),MainActivity.class);
					// The "register" extra tells MainActivity it was reached through sign-up.
					intent.putExtra("register", true);// 告诉新的activity为注册
					startActivity(intent);
					finish();
				} else if (result.contains("205")) {
					pd.dismiss();
					Toast.makeText(getApplicationContext(), "验证码错误",
							Toast.LENGTH_SHORT).show();
				} else if (result.contains("206")) {
					pd.dismiss();
					Toast.makeText(getApplicationContext(), "请先获取验证码!",
							Toast.LENGTH_SHORT).show();
				} else if (result.contains("207")) {
					pd.dismiss();
					Toast.makeText(getApplicationContext(), "验证码超时,请重新获取",
							Toast.LENGTH_SHORT).show();
				} else {
					pd.dismiss();
					Toast.makeText(getApplicationContext(), "验证码错误",
							Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(HttpException error, String mssg) {
				Log.e("Register", "-------------------网络错误------------------------");
				pd.dismiss();
				ToastHelper.showToast(RegisterActivity.this, "无法连接，请连接网络！亲！");
			}
		});

	}

	/**
	 * 环信注册
	 * 
	 * @param id
	 */
	private void huanxinRegister(final String id) {
		// Runs the blocking account-creation call off the main thread, using the user id as the
		// account name; a failure is only printed.
		new Thread(new Runnable() {
			public void run() {
				try {
					// 调用sdk注册方法
					EMChatManager.getInstance().createAccountOnServer(id,"111111");
				} catch (EaseMobException e) {
					//注册失败
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	
// ----------------------- 自定义的头像选择 -----------------------

	@SuppressWarnings("deprecation")
	private void customMenu() {

		// Builds the photo-source popup once in onCreate; it is shown later from the raiv_pic
		// click. Camera picks a file name first because onActivityResult rebuilds the same path
		// from fileName.
		View contentView = getLayoutInflater().inflate(R.layout.popwindow_headimage, null);

		photo_camera = (TextView) contentView.findViewById(R.id.photo_camera);
		photo_xiangce = (TextView) contentView.findViewById(R.id.photo_xiangce);
		photo_exit = (TextView) contentView.findViewById(R.id.photo_exit);

		photo_camera.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				fileName = createFileName();
				camera(fileName);
				popupWindow.dismiss();
				backgroundAlpha(1f);
			}
		});
		
		photo_xiangce.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				gallery();
				popupWindow.dismiss();
				backgroundAlpha(1f);
			}
		});
		
		photo_exit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				backgroundAlpha(1f);
			}
		});

		popupWindow = new PopupWindow(contentView,  LayoutParams.MATCH_PARENT,  LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(R.style.animation);

	}
	
	public void backgroundAlpha(float bgAlpha) {
		LayoutParams lp = getWindow().getAttributes();
		// Ranges from 0.0 to 1.0; 0.5 dims the screen behind the popup and 1 restores it.
		lp.alpha = bgAlpha; // 0.0-1.0
		getWindow().setAttributes(lp);
	}

	// 图片文件名
	public static String createFileName() {
		long currentTime = System.currentTimeMillis();
		Date date = new Date(currentTime);
		// The quoted IMG is literal text, so the name reads IMG_, the date digits, an underscore
		// and the time, for example ..._140509.jpg for 14:05:09.
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		return dateFormat.format(date) + ".jpg";
	}

	/**
	 * 拍照
	 */
	public void camera(String fileName) {

		// With storage mounted, the camera writes the full image to DCIM/Camera/fileName; without
		// it no output file is set, and on return onActivityResult shows a no-storage toast.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		if (hasSdcard()) {
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator + "Camera", fileName)));
		}

		startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
	}

	/**
	 * 判断sdcard是否被挂载
	 */
	private boolean hasSdcard() {
		// Only the MEDIA_MOUNTED state counts as available; read-only and other states return
		// false.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}

	/*
	 * 从相册获取2.gallery
	 */
	public void gallery() {

		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, PHOTO_REQUEST_GALLERY);

	}

	/*
	 * 处理拍照、相册与剪切的结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Gallery and camera results both go to crop, which comes back here as PHOTO_REQUEST_CUT;
		// the camera branch rebuilds its file from the fileName set before launch.
		if (requestCode == PHOTO_REQUEST_GALLERY) {
			if (data != null) {

				// 得到图片的全路径
				Uri uri = data.getData();
				// 对图片进行剪切处理
				crop(uri);

			}
		} else if (requestCode == PHOTO_REQUEST_CAMERA) {
			if (hasSdcard()) {
				tempFile = new File(Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator + "Camera", fileName);
				Log.d("avatar", tempFile + "拍照获取");
				crop(Uri.fromFile(tempFile));
			} else {
				Toast.makeText(RegisterActivity.this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
			}

		} else if (requestCode == PHOTO_REQUEST_CUT) {
			try {
				// Because crop requests return-data, the cropped bitmap comes back in the "data"
				// extra; a null data intent throws here and is caught below.
				bitmap = data.getParcelableExtra("data");
				if (bitmap != null) {
					isPicSelected = true;
					tv_upload.setVisibility(View.GONE);
					raiv_pic.setImageBitmap(bitmap);	
					Log.d("------", bitmap + "不为空");
					
					// The bitmap is encoded as JPEG at quality 100 and sent from memory as the
					// multipart "file" part, together with its byte length.
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
					final byte[] byteArray = baos.toByteArray();
					
					final int length = byteArray.length;
					Log.d("------", length + "");
					final ByteArrayInputStream bais = new ByteArrayInputStream(byteArray);
					
				    RequestParams params = new RequestParams();
					params.addBodyParameter("file", bais, length);

					mHttp.send( HttpMethod.POST,"https://www.portal.example/m/market/upload", params,
							new RequestCallBack<String>() {
								@Override
								public void onFailure(HttpException error,
										String msg) {
									Log.e("------", "上传失败");
									Toast.makeText(RegisterActivity.this,"上传失败", Toast.LENGTH_SHORT).show();
								}
								@Override
								public void onSuccess(
										ResponseInfo<String> responseInfo) {
									String result = responseInfo.result;
									UploadPhotoInfo idPhotoInfoBean = FastJsonUtil.json2Bean(result,UploadPhotoInfo.class);
									Log.e("UploadPic", "json------------------------" + result);

									// picPath is set only on a "result":"200" response, and that
									// value lets the tip's fade-out submit registration.
									if (result.contains("result\":\"200")) {
										Toast.makeText(RegisterActivity.this, "证件照上传成功", Toast.LENGTH_SHORT).show();
										picPath = idPhotoInfoBean.path;
									} else {
										ToastHelper.showMyToast(RegisterActivity.this, "上传失败");
									}
								}
					});
				} else {
					Toast.makeText(RegisterActivity.this, "空", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 剪切图片方法实现
	 * 
	 */
	@SuppressWarnings("deprecation")
	private void crop(Uri uri) {
		// Asks a crop activity for a 1:1 crop scaled to 250×250 and returned inline as data rather
		// than saved; the result arrives with PHOTO_REQUEST_CUT.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 250);
		intent.putExtra("outputY", 250);
		intent.putExtra("outputFormat", "JPEG");
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("return-data", true);
		
		startActivityForResult(intent, PHOTO_REQUEST_CUT);
	}

	/**
	 * Distinct request codes let onActivityResult tell the camera, gallery and crop results apart.
	 */
	private static final int PHOTO_REQUEST_CAMERA = 1;// 拍照
	private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
	private static final int PHOTO_REQUEST_CUT = 3;// 结果
}
