/*
 * Abstract AlertDialog base that rejects the application context, removes the title bar, makes the
 * window background transparent and blocks dismissal by the back key or an outside touch. show()
 * displays the dialog, then adjusts its window so the screen behind is dimmed by half and the soft
 * keyboard opens.
 */
package com.telvenex.pridarex.base;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

@SuppressLint("NewApi")
public abstract class BaseDialog extends AlertDialog {
	protected Context mContext;

	public BaseDialog(Context context){
		super(context);
		if(context.getClass().equals("Application") || context.equals(context.getApplicationContext())){
			throw new IllegalArgumentException("BaseDialog of Context can't be ApplicationContext!!!");
		}else{
			mContext = context;
			// Window features must be requested before any content is set, so subclasses should
			// set their views only after this constructor returns.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			setCancelable(false);
			setCanceledOnTouchOutside(false);
		}
	}
	
	@Override
    public void show(){
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1.0f;
        params.dimAmount = 0.5f;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);  
 		//允许对话框获取焦点并弹出输入法
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);  
 		//显示软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }
	
}
