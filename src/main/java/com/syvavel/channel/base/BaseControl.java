/*
 * Holds a Context for control classes and rejects, with IllegalArgumentException, a context equal
 * to its application context.
 */
package com.syvavel.channel.base;

import android.content.Context;

public class BaseControl {

	public Context mContext;
	
	public BaseControl(Context context){
		if(context.getClass().equals("Application") || context.equals(context.getApplicationContext()))
			throw new IllegalArgumentException("BaseControl of Context can't be ApplicationContext!!!");
		mContext = context;
	}
	
}
