/*
 * Keeps one process-wide logout callback that one piece of code registers with the setter and
 * another later fetches through a lazily created shared instance.
 */
package com.yx116.bridgetianyu;

import com.yx116.gamesdk.callback.YX116LogoutCallBack;

public class YX116CallBackManager
{
	private static YX116CallBackManager callBackManager;
	private YX116LogoutCallBack logoutCallBack;
	
	private YX116CallBackManager(){}
	
	public static YX116CallBackManager getInstance()
	{
		if(callBackManager == null)
		{
			callBackManager = new YX116CallBackManager();
		}
		return callBackManager;
	}
	
	public YX116LogoutCallBack getYDLogoutCallBack()
	{
		// Returns null until the setter has been called.
		return logoutCallBack;
	}

	public void setYDLogoutCallBack(YX116LogoutCallBack logoutCallBack)
	{
		this.logoutCallBack = logoutCallBack;
	}
}
