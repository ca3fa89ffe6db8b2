/*
 * Holds a Context for subclasses. The constructor throws IllegalArgumentException for the
 * application context, and NullPointerException for a null context.
 */
package com.telvenex.pridarex.base;

import android.content.Context;

public class BaseControl {
	public Context mContext;
	
	public BaseControl(Context context){
		if(context.getClass().equals("Application") || context.equals(context.getApplicationContext())){
			throw new IllegalArgumentException("BaseControl of Context can't be ApplicationContext!!!");
		}else{
			mContext = context;
		}
	}
}
