/*
 * Shows a form that binds a phone number to the current account, or rebinds it when a number is
 * already bound. onCreateView inflates the layout by name. initView then looks up the widgets,
 * initListener attaches click handling and the two callbacks, and initData picks the mode from
 * UserSession. This order matters because the later steps use the widgets found by initView.
 * Tapping the code button validates the number and sends a verification code through
 * VerifyCodeTask, and tapping commit validates the number and code and submits them through
 * BindPhoneTask; bindPhone and bindMode carry state between these clicks.
 */
package com.yx116.layout.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pudding.resloader.ReflectResource;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.activity.UserCenter$TransPluginActivity;
import com.yx116.layout.bean.UserInfo;
import com.yx116.layout.data.UserSession;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.util.InputValidator;
import com.yx116.layout.util.ToastUtils;
import com.yx116.layout.request.VerifyCodeTask;
import com.yx116.layout.request.BindPhoneTask;
import com.yx116.layout.widget.TimeTextView;

public class AccountBindFragment extends Fragment implements android.view.View.OnClickListener {

	//返回
	private ImageView backButton;
	//标题
	TextView titleText;
	private RelativeLayout titleBarLayout;
	//输入手机号
	private RelativeLayout phoneBodyLayout;
	EditText phoneInput;
	
	//输入验证码
	private RelativeLayout codeBodyLayout;
	EditText codeInput;
	//获取验证码
	TimeTextView getCodeButton;
	//提交
	TextView commitButton;
	//绑定
	int bindMode;	//1-绑定手机；2-换绑
	//绑定手机号码，用于提交绑定接口
	String bindPhone;			//输入的绑定手机号 
	/**
	 * Marker placed between the first three and last four digits of a bound number; onClick tests
	 * the input for it to tell that the field still shows the masked number rather than typed
	 * text.
	 */
	private String phoneMaskToken="^_^";	//手机号码掩码
	
	/**
	 * Both requesters are created on first use in onClick and reused after that.
	 */
	private VerifyCodeTask codeRequester;
	private BindPhoneTask bindRequester;
	//回调处理
	private ActionCallBack codeCallback;
	private ActionCallBack bindCallback;
	private View mContentView;
	public AccountBindFragment() {
		super();
		// Boolean.FALSE unboxes to false, so the print never runs; the branch only leaves a
		// reference to AntilazyLoad in this class.
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContentView=ReflectResource.getInstance(getActivity()).getLayoutView("yl_fragment_account_bind");
		initView();
		initListener();
		initData();
		return mContentView;
	}
	
	private void initData(){
		//已绑定手机处于换绑界面，未绑定处于绑定界面。
		UserInfo userInfo=UserSession.getUserInfo();
		// A null, empty or whitespace-only bound number counts as not bound and gives mode 1 with
		// an empty, editable phone field.
		if(userInfo.getBindingPhone()==null||userInfo.getBindingPhone().trim().length()<=0){
			titleText.setText("手机绑定");
			bindMode=1;
			phoneInput.setText("");
			bindPhone=null;
			commitButton.setText("确定");
		}else{
			titleText.setText("手机换绑");
			bindMode=2;
			bindPhone=userInfo.getBindingPhone();
			// Masks the stored number, e.g. 12345678901 shows as 123^_^8901; a stored number
			// shorter than four characters makes substring throw.
			phoneInput.setText(bindPhone.substring(0, 3)+phoneMaskToken+bindPhone.substring(bindPhone.length()-4, bindPhone.length()));
			// The field is locked in rebind mode, so its text keeps the mask and onClick swaps in
			// bindPhone when it sees it.
			phoneInput.setEnabled(false);
			commitButton.setText("下一步");
		}
		codeInput.setText("");
	}
	/**
	 * Must run after initView, because the widget fields are still null before it.
	 */
	private void initListener() {
		backButton.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
		bindCallback=new BindCallback(this);
		codeCallback=new EmptyCallback(this);
	}

	private void initView() {
		//标题栏
		backButton=(ImageView)ReflectResource.getInstance(getActivity()).getWidgetView(mContentView,"iv_account_main_bind_back");
		titleText=(TextView)ReflectResource.getInstance(getActivity()).getWidgetView(mContentView,"tv_account_main_bind_title");
		titleBarLayout=(RelativeLayout)ReflectResource.getInstance(getActivity()).getWidgetView(mContentView,"rlay_account_main_bind_titlebody");
		
		//输入手机区域
		phoneBodyLayout=(RelativeLayout)ReflectResource.getInstance(getActivity()).getWidgetView(mContentView,"rlay_account_main_bind_phonebody");
		phoneInput=(EditText)ReflectResource.getInstance(getActivity()).getWidgetView(mContentView,"et_account_main_bind_phone");
		
		//验证码区域
		codeBodyLayout=(RelativeLayout)ReflectResource.getInstance(getActivity()).getWidgetView(mContentView,"rlay_account_main_bind_codebody");
		codeInput=(EditText)ReflectResource.getInstance(getActivity()).getWidgetView(mContentView,"et_account_main_bind_code");
		getCodeButton=(TimeTextView)ReflectResource.getInstance(getActivity()).getWidgetView(mContentView,"ttv_account_main_bind_getcode");
		
		//确认绑定区域
		commitButton=(TextView)ReflectResource.getInstance(getActivity()).getWidgetView(mContentView,"tv_account_main_bind_commit");
		
		//设置背景
		backButton.setBackgroundDrawable(ReflectResource.getInstance(getContext()).getDrawable("background_user_center_back"));
		titleBarLayout.setBackgroundDrawable(ReflectResource.getInstance(getContext()).getDrawable("background_user_center_title"));
		commitButton.setBackgroundDrawable(ReflectResource.getInstance(getContext()).getDrawable("background_login_button_nomal"));
		
		getCodeButton.setBackgroundDrawable(ReflectResource.getInstance(getContext()).getDrawable("background_login_button_nomal"));
		
		phoneBodyLayout.setBackgroundDrawable(ReflectResource.getInstance(getContext()).getDrawable("view_bg_radius_solid_ffffff_stroke_c2c2c2"));
		codeBodyLayout.setBackgroundDrawable(ReflectResource.getInstance(getContext()).getDrawable("view_bg_radius_solid_ffffff_stroke_c2c2c2"));
		
		backButton.setImageDrawable(ReflectResource.getInstance(getContext()).getDrawable("ic_back"));
		
	}
	@Override
	public void onClick(View v) {
		int id=v.getId();
		// Each branch compares against the id of a looked-up widget, so the three views need
		// distinct ids in the layout; the back branch casts the host to
		// UserCenter$TransPluginActivity, which throws under any other activity.
		if(id==backButton.getId()){
			//返回上一页面
			((UserCenter$TransPluginActivity)getActivity()).goChildFragmentBack();
		}else if(id==commitButton.getId()){
			//提交
			String phoneValue=phoneInput.getText().toString();
			// The masked text is not a real number, so the stored bound number is validated and
			// sent instead.
			if(phoneValue.contains(phoneMaskToken)){
				//掩码，传绑定手机
				phoneValue=bindPhone;
			}
			// InputValidator alone decides the format; on failure a toast is shown and nothing is
			// sent.
			if(!InputValidator.isPhoneNumber(phoneValue)){
				ToastUtils.show("手机格式有误！", getActivity());
			}else{
				//设置绑定手机号号码，用于绑定
				String codeValue=codeInput.getText().toString();
				if(codeValue==null||codeValue.trim().length()==0){
					ToastUtils.show("请输入验证码！", getActivity());
				}else{
					// If bindPhone is already set, by rebind mode or by an earlier code request,
					// that number is submitted rather than the typed one; the typed number fills
					// it only when it is empty.
					if(bindPhone==null||bindPhone.trim().length()==0){
						bindPhone=phoneValue;
					}
					// Mode 1 sends type "0" and mode 2 sends type "1"; any other bindMode submits
					// nothing, though initData only ever sets these two values.
					if(bindRequester==null){
						bindRequester=new BindPhoneTask(getContext());
					}
					//类型参数：绑定传"0"，换绑传"1"
					if(bindMode==1){
						bindRequester.submitBind(bindPhone, codeValue, "0", bindCallback);
					}else if(bindMode==2){
						bindRequester.submitBind(bindPhone, codeValue, "1", bindCallback);
					}
				}
			}
		}else if(id==getCodeButton.getId()){
			//获取验证码
			String phoneValue=phoneInput.getText().toString();
			if(phoneValue.contains(phoneMaskToken)){
				//掩码，传绑定手机
				phoneValue=bindPhone;
			}
			if(!InputValidator.isPhoneNumber(phoneValue)){
				ToastUtils.show("手机格式有误！", getActivity());
			}else{
				//设置绑定手机号号码，用于绑定
				bindPhone=phoneValue;
				if(codeRequester==null){
					codeRequester=new VerifyCodeTask(getContext());
				}
				// bindPhone was just set to the validated number, so a later commit submits the
				// same number the code was sent to.
				codeRequester.sendVerifyCode(bindPhone, codeCallback);
				// starRun is called as soon as sendVerifyCode returns, without waiting for
				// codeCallback.
				getCodeButton.starRun();
			}
		}
	}
}
