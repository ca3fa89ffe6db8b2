/*
 * Registers an account in the background with RequestApi.toRegister. When the response has state
 * "1", it chains into DeepLoginControl.deepLogin with the returned username and token plus the
 * device IMEI. deepActionCallBack handles that second result: on success it saves a merged
 * UserInfo through UserInfoDao, reports to the caller, fills UserHelper and notifies the register
 * callback held by CallBackManager. Each failure path shows a toast, gives the caller REQUEST_FAIL
 * and calls onRegisterFail. Each register call overwrites the fields the callbacks later read, so
 * one instance tracks only its latest registration.
 */
package com.syvavel.channel.control;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvavel.channel.base.BaseAsyncTask;
import com.syvavel.channel.base.BaseControl;
import com.syvavel.channel.base.BaseYLException;
import com.syvavel.channel.bean.UserInfo;
import com.syvavel.channel.bean.response.LoginResponse;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.syvavel.channel.callback.function.RequestCallBack;
import com.syvavel.channel.constant.ResponseConstants;
import com.syvavel.channel.control.deep.DeepLoginControl;
import com.syvavel.channel.database.UserHelper;
import com.syvavel.channel.database.UserInfoDao;
import com.syvavel.channel.http.RequestApi;
import com.syvavel.channel.manager.CallBackManager;
import com.syvavel.channel.manager.DialogManager;
import com.syvavel.bridge116jh.deep.util.TelephoneUtil;
import com.syvavel.channel.util.ToastUtil;

/**
 * 注册Control
 * @ClassName: RegisterControl
 *
 */
public class RegisterControl extends BaseControl {

	/**
	 * Current register task, replaced on each register call after cancelTask stops the previous
	 * one.
	 */
	private BaseAsyncTask mBaseAsyncTask;
	
	/**
	 * Created anew for each successful register response so that cancelTask can also stop the deep
	 * login.
	 */
	private DeepLoginControl mDeepLoginControl; 
	
	/**
	 * userName and passwd are kept so deepActionCallBack can store them; code is only forwarded to
	 * the request.
	 */
	private String userName;
	private String passwd;
	private String code;
	
	private ActionCallBack mActionCallBack;
	
	/**
	 * Response of the latest successful registration; it stays null until a response with state
	 * "1" arrives.
	 */
	private LoginResponse sdkLoginResponse;
	
	public RegisterControl(Context mContext) {
		super(mContext);

	}
	
	/**
	 * 注册账号，成功后进行深度登录
	 */
	public void register(final String userName,final String passwd,final String code,final boolean isOneReg,
			ActionCallBack callBack) {
		this.mActionCallBack = callBack;
		this.userName = userName;
		this.passwd = passwd;
		this.code = code;
		
		// Cleared so a deep login result cannot pair with an earlier registration's response.
		sdkLoginResponse = null;
		
		// Stops the previous register task and deep login before mBaseAsyncTask is replaced.
		cancelTask();
		mBaseAsyncTask = new BaseAsyncTask(mContext, new RequestCallBack() {
			
			@Override
			public void onPreExecute() {
			}
			
			@Override
			public Object doInBackground() throws BaseYLException {
				try {
					// The RegisterControl.this qualifier is needed because parameters with the
					// same names shadow the fields; here both hold the same values.
					return RequestApi.toRegister(
							LoginResponse.class, 
							RegisterControl.this.userName, 
							RegisterControl.this.passwd, 
							RegisterControl.this.code,
							mContext,
							isOneReg);
				} catch (Exception e) {
					// Any exception is replaced by a BaseYLException carrying a fixed message, so
					// the original cause is dropped.
					throw new BaseYLException("\u6ce8\u518c\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u662f\u5426\u6b63\u5e38\uff0c\u7a0d\u540e\u91cd\u8bd5\uff01");
				}
			}
			
			@Override
			public void onResponse(int code, String msg, Object data) {
				
				// Success needs both REQUEST_SUCCESS and a response state of "1"; anything else
				// takes a failure branch.
				if(code == ResponseConstants.REQUEST_SUCCESS){
					LoginResponse resultVo = (LoginResponse) data;
					if(resultVo != null && resultVo.getState().equals("1")){
						sdkLoginResponse = resultVo;
						//深度登录
						mDeepLoginControl = new DeepLoginControl(mContext);
						// Registration is not finished yet: the loading dialog stays open and the
						// caller hears nothing until deepActionCallBack runs.
						mDeepLoginControl.deepLogin(sdkLoginResponse.getUsername(), 
								sdkLoginResponse.getToken(), TelephoneUtil.getIMEI(mContext), deepActionCallBack);
					}else{
						//注册失败
						DialogManager.getInstance().closeLoadingDialog();
						// The server message is preferred, with a fixed text when msg is null or
						// empty.
						if(TextUtils.isEmpty(msg)){
							ToastUtil.showToast(mContext, "\u6ce8\u518c\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u662f\u5426\u6b63\u5e38\uff0c\u7a0d\u540e\u91cd\u8bd5\uff01", Toast.LENGTH_SHORT);
						}else{
							ToastUtil.showToast(mContext, msg, Toast.LENGTH_SHORT);
						}
						if(mActionCallBack != null){
							mActionCallBack.onActionResult(ResponseConstants.REQUEST_FAIL, null);
						}
						// The manager-held register callback is optional and is told in addition
						// to the caller's callback.
						if(CallBackManager.getInstance().getRegisterCallBack() != null){
							CallBackManager.getInstance().getRegisterCallBack().onRegisterFail();
						}
					}
				}else{
					//注册接口失败
					DialogManager.getInstance().closeLoadingDialog();
					if(TextUtils.isEmpty(msg)){
						ToastUtil.showToast(mContext, "\u6ce8\u518c\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u662f\u5426\u6b63\u5e38\uff0c\u7a0d\u540e\u91cd\u8bd5\uff01", Toast.LENGTH_SHORT);
					}else{
						ToastUtil.showToast(mContext, msg, Toast.LENGTH_SHORT);
					}
					if(mActionCallBack != null){
						mActionCallBack.onActionResult(ResponseConstants.REQUEST_FAIL, null);
					}
					if(CallBackManager.getInstance().getRegisterCallBack() != null){
						CallBackManager.getInstance().getRegisterCallBack().onRegisterFail();
					}
				}
			
			}
		});
		// When hasHoneycomb() is true, the task runs on the shared thread pool instead of
		// AsyncTask's default serial executor; otherwise plain execute() is used.
		if(TelephoneUtil.hasHoneycomb()) {
			mBaseAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			mBaseAsyncTask.execute();
		}
	}
	
	/**
	 * Result of DeepLoginControl; the loading dialog is closed first on both branches.
	 */
	private ActionCallBack deepActionCallBack = new ActionCallBack() {
		
		@Override
		public void onActionResult(int actionCode, Object result) {
			DialogManager.getInstance().closeLoadingDialog();

			// A stored register response is required as well, since the saved user data comes from
			// it.
			if(actionCode == ResponseConstants.REQUEST_SUCCESS && sdkLoginResponse != null){
				//深度登录
				LoginResponse resultVo = (LoginResponse) result;

				//保存用户信息
				UserInfoDao mUserInfoDao = new UserInfoDao(mContext);
				// Account and password come from the user's input; username, tokens, game id and
				// game name come from the register response, not from the deep login result.
				UserInfo mUserInfo = new UserInfo();
				mUserInfo.setAccount(userName);
				mUserInfo.setUserName(sdkLoginResponse.getUsername());
				mUserInfo.setPassword(passwd);
				mUserInfo.setToken(sdkLoginResponse.getToken());//sdk token
				
				mUserInfo.setGameToken(sdkLoginResponse.getGameToken());
				mUserInfo.setGameId(sdkLoginResponse.getGameId19196());
				mUserInfo.setGameName(sdkLoginResponse.getGamename());
				// Stored as the decimal string of System.currentTimeMillis().
				mUserInfo.setLastLoginTime(System.currentTimeMillis()+"");

				// The row is written before any callback fires, so listeners can read it from the
				// database.
				mUserInfoDao.insert(mUserInfo);

				if(mActionCallBack != null){
					// The caller receives the register response, not the deep login response.
					mActionCallBack.onActionResult(ResponseConstants.REQUEST_SUCCESS, sdkLoginResponse);
				}

				// The deep user pair comes from the deep login result, unlike the stored user.
				UserHelper.setUserInfo(new UserInfo(mUserInfo,false));
				UserHelper.setDeepUserInfo(new UserInfo(resultVo.getUsername(),resultVo.getToken()));
				
				if(CallBackManager.getInstance().getRegisterCallBack() != null){
					UserInfo userInfoTemp = new UserInfo(resultVo.getUsername(),resultVo.getToken());
					CallBackManager.getInstance().getRegisterCallBack().onRegisterSuccess(userInfoTemp);
				}
				
			}else{
				// On failure DeepLoginControl passes its message string as the result.
				String msg = (String) result;
				//登陆失败
				if(TextUtils.isEmpty(msg)){
					ToastUtil.showToast(mContext, "\u6ce8\u518c\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u662f\u5426\u6b63\u5e38\uff0c\u7a0d\u540e\u91cd\u8bd5\uff01", Toast.LENGTH_SHORT);
				}else{
					ToastUtil.showToast(mContext, msg, Toast.LENGTH_SHORT);
				}
				if(mActionCallBack != null){
					mActionCallBack.onActionResult(ResponseConstants.REQUEST_FAIL, null);
				}
				if(CallBackManager.getInstance().getRegisterCallBack() != null){
					CallBackManager.getInstance().getRegisterCallBack().onRegisterFail();
				}
			}
			
		}
	};
	
	

	/**
	 * Cancels only an unfinished register task, then the deep login control if one exists; does
	 * nothing when neither was started.
	 */
	public void cancelTask() {
		if(mBaseAsyncTask != null && mBaseAsyncTask.getStatus() != AsyncTask.Status.FINISHED) {
			mBaseAsyncTask.onCancel();
		}
		if(mDeepLoginControl != null) {
			mDeepLoginControl.cancelTask();
		}
	}
}
