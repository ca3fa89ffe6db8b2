/*
 * Base for untitled dialogs that cover the screen below the status bar, with a transparent
 * background and no dimming. The constructor rejects an application context and sets the window
 * flags. show then sizes the window to the display size minus the status bar height, read from the
 * visible frame of the Activity found by unwrapping mContext. Back press cancels the dialog but an
 * outside touch does not. The window is made focusable so the soft keyboard can appear.
 */
package com.syvavel.channel.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

@SuppressLint("NewApi")
public abstract class BaseFullScreenDialog extends AlertDialog{

	protected Context mContext;
	
	public BaseFullScreenDialog(Context context) {
		super(context);
		
		if(context.getClass().equals("Application") || context.equals(context.getApplicationContext()))
			throw new IllegalArgumentException("BaseFullScreenDialog of Context can't be ApplicationContext!!!");
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		mContext = context;
		setCancelable(true);
		setCanceledOnTouchOutside(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void show(){
		super.show();
		
		WindowManager wm = getWindow().getWindowManager();
		
		Display display = wm.getDefaultDisplay();
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = display.getWidth();
		Rect rectangle= new Rect();  
		// mContext must be, or wrap, an Activity; otherwise scanForActivity yields null and this
		// call cannot get a window.
		Window window= scanForActivity(mContext).getWindow(); 
		window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
		// The top of the visible frame is the status bar height; for example, a 1920-pixel display
		// with top 72 gives a dialog height of 1848.
		int statusBarHeight= rectangle.top;
		lp.height = display.getHeight() - statusBarHeight;
		lp.dimAmount = 0.0f;
		getWindow().setAttributes(lp);
		// allow the dialog to take focus and show the soft keyboard
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	}
	
	/**
	 * Walks down ContextWrapper base contexts until it reaches an Activity, returning null for
	 * null or for a context that is not a wrapper.
	 */
	private Activity scanForActivity(Context cont) {
		if (cont == null)
			return null;
		else if (cont instanceof Activity)
			return (Activity) cont;
		else if (cont instanceof ContextWrapper)
			return scanForActivity(((ContextWrapper) cont).getBaseContext());
		return null;
	}

	
	
}
