/*
 * Common base for screens. In onCreate each activity registers itself with YDActivityManager and
 * keeps the returned name, which onDestroy uses to unregister it. It also drops the title bar,
 * goes fullscreen when YDContants.FULL_SCREEN is set, and locks orientation to landscape or
 * portrait according to YDContants.SCREEN_TYPE.
 */
package com.syvavel.channel.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.syvavel.channel.bean.ScreenType;
import com.syvavel.channel.constant.YDContants;
import com.syvavel.channel.manager.YDActivityManager;

public abstract class BaseActivity extends Activity{
	public String activityCurrentName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityCurrentName = YDActivityManager.getInstance().putActivity(getClass().getName(), this);
		// requestWindowFeature must run before any content view is set, so subclasses should call
		// setContentView only after super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		if(YDContants.FULL_SCREEN){
			//设置  全屏
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		
		if(YDContants.SCREEN_TYPE==ScreenType.SCREEN_LAND){
			//横屏
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}else{
			//竖屏
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		
		
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		YDActivityManager.getInstance().removeActivity(activityCurrentName);
	}
}
