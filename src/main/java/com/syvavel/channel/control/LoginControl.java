/*
 * Runs a two-stage login. The first request checks the account name and password; on state "1", a
 * DeepLoginControl login follows with the returned user name, token and device IMEI. Only when the
 * second stage succeeds is the account saved through UserInfoDao and UserHelper and reported as a
 * success to the per-call ActionCallBack and the global login callback. Each failure path shows a
 * toast, reports REQUEST_FAIL and calls onLoginFail. Fields carry the credentials and the first
 * reply between the stages, so each login call resets them and cancels both stages first.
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
 * 
 * 用户登录
 * 
 *
 */
public class LoginControl extends BaseControl {
	private BaseAsyncTask mBaseAsyncTask;
	private String userName;
	/**
	 * The typed credentials, stored later in UserInfo by deepActionCallBack.
	 */
	private String passwd;
	/**
	 * First-stage reply; deepActionCallBack treats it as missing while null.
	 */
	private LoginResponse sdkLoginResponse;
	private DeepLoginControl mDeepLoginControl;
	
	private ActionCallBack mActionCallBack;

	public LoginControl(Context mContext) {
		super(mContext);
	}

	public void login(String userName, String passwd,ActionCallBack callBack) {
		mActionCallBack = callBack;
		this.userName = userName;
		this.passwd = passwd;
		// Cleared so deepActionCallBack sees no reply until this call's first stage succeeds.
		this.sdkLoginResponse=null;
		// Stops both the previous first-stage task and the previous DeepLoginControl task.
		cancelTask();
		
		mBaseAsyncTask = new BaseAsyncTask(mContext, new RequestCallBack() {
			@Override
			public Object doInBackground() throws BaseYLException {
				try {
					// The parameters are not final, so the anonymous class reads the copies held
					// in fields.
					return RequestApi.toLogin(
							LoginResponse.class, LoginControl.this.userName,LoginControl.this.passwd, mContext);
				} catch (Exception e) {
					throw new BaseYLException("登陆异常，请检查网络是否正常，稍后重试！");
				}
			}

			@Override
			public void onPreExecute() {

			}

			@Override
			public void onResponse(int code, String msg, Object data) {
				if (code == ResponseConstants.REQUEST_SUCCESS) {
					LoginResponse resultVo = (LoginResponse) data;
					if (resultVo != null && resultVo.getState().equals("1")) {
						sdkLoginResponse = resultVo;
						//请求大蜜蜂登录
						mDeepLoginControl=new DeepLoginControl(mContext);
						mDeepLoginControl.deepLogin(sdkLoginResponse.getUsername(),sdkLoginResponse.getToken(), TelephoneUtil.getIMEI(mContext), deepActionCallBack);
				
					}else {
						// The second stage will not run, so the loading dialog is closed here.
						DialogManager.getInstance().closeLoadingDialog();
						// A non-empty server message is shown; otherwise the fixed network text is
						// shown.
						if (TextUtils.isEmpty(msg)) {
							ToastUtil.showToast(mContext, "登陆异常，请检查网络是否正常，稍后重试！", Toast.LENGTH_SHORT);
						}else {
							ToastUtil.showToast(mContext, msg, Toast.LENGTH_SHORT);
						}
						
						if (mActionCallBack != null) {
							mActionCallBack.onActionResult(ResponseConstants.REQUEST_FAIL,null);
						}
						
						if(CallBackManager.getInstance().getLoginCallBack()!=null){
							CallBackManager.getInstance().getLoginCallBack().onLoginFail();
						}
					}
				}else{
					// The request itself did not return REQUEST_SUCCESS; reported the same way as
					// a bad state.
					DialogManager.getInstance().closeLoadingDialog();
					if (TextUtils.isEmpty(msg)) {
						ToastUtil.showToast(mContext, "登陆异常，请检查网络是否正常，稍后重试！", Toast.LENGTH_SHORT);
					}else {
						ToastUtil.showToast(mContext, msg, Toast.LENGTH_SHORT);
					}
					
					if (mActionCallBack != null) {
						mActionCallBack.onActionResult(ResponseConstants.REQUEST_FAIL,null);
					}
					
					if(CallBackManager.getInstance().getLoginCallBack()!=null){
						CallBackManager.getInstance().getLoginCallBack().onLoginFail();
					}
				}
			}
		});
		if (TelephoneUtil.hasHoneycomb()) {
			mBaseAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			mBaseAsyncTask.execute();
		}
	}

	public void cancelTask() {
		if (mBaseAsyncTask != null
				&& mBaseAsyncTask.getStatus() != AsyncTask.Status.FINISHED) {
			mBaseAsyncTask.onCancel();
		}
		
		// Cancelled even when the first-stage task has already finished.
		if(mDeepLoginControl!=null){
			mDeepLoginControl.cancelTask();
		}
	}

	/**
	 * 大蜜蜂返回结果后
	 */
	private ActionCallBack deepActionCallBack = new ActionCallBack() {
		@Override
		public void onActionResult(int actionCode, Object data) {
			// Closed on both outcomes, since this is the last step of a login.
			DialogManager.getInstance().closeLoadingDialog();
			// Success needs the second-stage code and a first-stage reply still held; otherwise
			// data is read as a message String.
			if (actionCode == ResponseConstants.REQUEST_SUCCESS&& sdkLoginResponse != null) {
				// Second-stage reply; its username and token become the identity given to the
				// game.
				LoginResponse resultVo = (LoginResponse) data;
				//保存用户登录信息
				UserInfoDao mUserInfoDao = new UserInfoDao(mContext);	
				
				UserInfo mUserInfo = new UserInfo();
				// Account is the name the user typed; UserName is the one from the first reply.
				mUserInfo.setAccount(userName);
				mUserInfo.setUserName(sdkLoginResponse.getUsername());
				mUserInfo.setPassword(passwd);
				mUserInfo.setToken(sdkLoginResponse.getToken());
				mUserInfo.setGameToken(sdkLoginResponse.getGameToken());
				mUserInfo.setGameId(sdkLoginResponse.getGameId19196());
				mUserInfo.setGameName(sdkLoginResponse.getGamename());
				// Epoch milliseconds stored as a decimal string.
				mUserInfo.setLastLoginTime(System.currentTimeMillis() + "");
				
				// Saved before any callback runs, so listeners find the account already stored.
				mUserInfoDao.insert(mUserInfo);
				
				if (mActionCallBack!=null) {
					// This listener receives the first-stage reply, not the second-stage one.
					mActionCallBack.onActionResult(ResponseConstants.REQUEST_SUCCESS,sdkLoginResponse);
				}
				//保存sdk返回的用户信息
				UserHelper.setUserInfo(new UserInfo(mUserInfo,false));
				
				//保存大蜜蜂的用户信息
				UserHelper.setDeepUserInfo(new UserInfo(resultVo.getUsername(),resultVo.getToken()));
				
				// The global listener gets a fresh UserInfo built from the second-stage name and
				// token.
				if(CallBackManager.getInstance().getLoginCallBack()!=null){
					
					UserInfo userInfoTemp=new UserInfo(resultVo.getUsername(),resultVo.getToken());
					
					CallBackManager.getInstance().getLoginCallBack().onLoginSuccess(userInfoTemp);
				}
				
			}else {
				// A null or empty message falls back to the fixed network text.
				String msg = (String) data;
				if (TextUtils.isEmpty(msg)) {
					ToastUtil.showToast(mContext, "登陆异常，请检查网络是否正常，稍后重试！", Toast.LENGTH_SHORT);
				}else {
					ToastUtil.showToast(mContext, msg, Toast.LENGTH_SHORT);
				}
				if (mActionCallBack != null) {
					mActionCallBack.onActionResult(ResponseConstants.REQUEST_FAIL,null);
				}
				
				if(CallBackManager.getInstance().getLoginCallBack()!=null){
					CallBackManager.getInstance().getLoginCallBack().onLoginFail();
				}
			}
		}
	};



}
