/*
 * Shows a date picker as a dialog that slides up from the bottom of the screen. onCreate inflates
 * the layout by name, then initView builds the WheelMain picker with the starting date and
 * initListener wires the confirm and cancel buttons. dismiss only starts an exit animation with
 * PickerDismissListener attached; dismissImmediately is the path that reaches the base dismiss.
 */
package com.yx116.layout.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;

import com.pudding.resloader.ReflectResource;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseDialog3;
import com.yx116.layout.callback.function.SelectDataCallBack;
import com.yx116.layout.util.DeviceUtil;
import com.yx116.layout.widget.selecttimeutils.ScreenInfo;
import com.yx116.layout.widget.selecttimeutils.WheelMain;

/**
 * 时间选择器，定制样式
 */
public class TimePickerDialog extends BaseDialog3 {
	private View pickerView;
	private Button confirmButton;
	private Button cancelButton;
	
	WheelMain datePicker;
	SelectDataCallBack selectCallBack;
	private String initialDate;

	public TimePickerDialog(Context context, String initialDate,SelectDataCallBack selectCallBack){
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.initialDate=initialDate;
		this.selectCallBack=selectCallBack;
	}
	
	private void initListener(){
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
		
		cancelButton.setOnClickListener(new CancelClickListener(this));
	}
	
	@SuppressWarnings({"deprecation"})
	private void initView() {
		confirmButton=(Button) ReflectResource.getInstance(mContext).getWidgetView(pickerView,"btn_confirm");
		cancelButton=(Button) ReflectResource.getInstance(mContext).getWidgetView(pickerView,"btn_cancel");
		// 初始化时间选择控件
		datePicker=new WheelMain(pickerView, getContext());
		ScreenInfo screenInfo=new ScreenInfo(DeviceUtil.getActivity(getContext()));
		// Gives the picker the activity's screen height, read through ScreenInfo.
		datePicker.screenheight=screenInfo.getHeight();

		confirmButton.setBackgroundColor(0xffffcd17);
		cancelButton.setBackgroundColor(0xffa6a4a4);

		// 日期格式 yyyy-MM-dd
		if(!TextUtils.isEmpty(initialDate)){
			// Expects yyyy-MM-dd: "2001-03-15" gives year 2001, month 2 and day 15, because the
			// picker takes zero-based months. Fewer than three parts, or parts that are not
			// digits, throw an exception.
			String[] arr=initialDate.split("-");
			int year = Integer.parseInt(arr[0]);
			int month = Integer.parseInt(arr[1]);
			int day = Integer.parseInt(arr[2]);
			datePicker.initDateTimePicker(year,month-1,day);
		}else{
			// The fallback month is already zero-based, like month-1 above.
			datePicker.initDateTimePicker(1999,8,9);
		}
		
	}


	
	@Override
	public void dismiss() {
		Animation anim = ReflectResource.getInstance(mContext).getAnim(mContext,"yl_anim_photo_dialog_out");
		anim.setAnimationListener(new PickerDismissListener(this));
		pickerView.startAnimation(anim);
	}

	/**
	 * Calls the base dismiss directly; calling dismiss here would start the animation again
	 * instead of closing.
	 */
	final void dismissImmediately(){
		super.dismiss();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pickerView = ReflectResource.getInstance(mContext).getLayoutView("yl_dialog_select_timepicker");
		
		setContentView(pickerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		
		initView();
		initListener();
	}
	
	@Override
	public void show() {
		super.show();

		pickerView.setAnimation(ReflectResource.getInstance(mContext).getAnim(mContext,"yl_anim_photo_dialog_in"));//添加入场动画
		//配置底部弹起dialog 的大小
		Window w = getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.x = 0;
        // Setting y to the display height with full width and wrapped height keeps the window at
        // the bottom edge; onWindowAttributesChanged applies these values.
        lp.y = w.getWindowManager().getDefaultDisplay().getHeight();   
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;   
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;   
        this.onWindowAttributesChanged(lp);
        setCanceledOnTouchOutside(true);
	}


}
