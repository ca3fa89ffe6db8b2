/*
 * Base for untitled dialogs with a transparent background that back press and outside touches
 * cannot cancel. The constructor rejects an application context. show then keeps the dialog fully
 * opaque, dims what lies behind it by half, and makes the window focusable with the soft keyboard
 * visible.
 */
package com.syvavel.channel.base;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

@SuppressLint("NewApi")
public abstract class BaseNothingDialog extends AlertDialog{

	protected Context mContext;
	
	public BaseNothingDialog(Context context) {
		super(context);
		
		if(context.getClass().equals("Application") || context.equals(context.getApplicationContext()))
			throw new IllegalArgumentException("BaseNothingDialog of Context can't be ApplicationContext!!!");
		
		mContext = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}
	
	@Override
	public void show(){
		super.show();
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 1.0f;
		lp.dimAmount = 0.5f;
		
		getWindow().setAttributes(lp);
		// dimAmount only takes effect once FLAG_DIM_BEHIND is set on the window.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // allow the dialog to take focus and show the soft keyboard
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);  
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);  
	}
	
}
