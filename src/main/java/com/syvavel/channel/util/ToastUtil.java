/*
 * Shows one shared custom-layout toast and posts each request to the main looper, so callers may
 * be on any thread. The first call inflates "yl_toast_bg_layout" through ReflectResource and keeps
 * that Toast in a static field. Later calls reuse it and only replace its text and duration, so
 * rapid messages replace one another instead of queuing.
 */
package com.syvavel.channel.util;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.syvavel.channel.resource.ReflectResource;

/**
 * 自定义吐司，在主线程中显示
 * */
public class ToastUtil {
	private static Handler handler = new Handler(Looper.getMainLooper());

	private static Toast toast = null;
	private static Object synObj = new Object();
	/**
	 * Build.VERSION.SDK holds the API level as a string. It is parsed once, when the class loads.
	 */
	private static int sysVersion = Integer.parseInt(Build.VERSION.SDK);

	/**
	 * 短时间显示吐司Toast
	 * */
	public static void showToast(final String msg, final Context act) {
		showToast(act, msg, Toast.LENGTH_SHORT);
	}

	/**
	 * 短时间显示吐司Toast
	 * */
	public static void showToast(final int msgId, final Context act) {
		String message = ReflectResource.getInstance(act).getString(msgId);
		showToast(act, message, Toast.LENGTH_SHORT);
	}

	/**
	 * <p>显示自定义的toast</>
	 * @param act 上下文
	 * @param msg 自定义的信息
	 * @param len toast的显示时间
	 */
	public static void showToast(final Context act, final String msg, final int len) {

		handler.post(new Runnable() {
			public void run() {
				// Guards the check-then-create of the static toast.
				synchronized (synObj) {
					if (toast != null) {
						// 旧版本上先取消已有的toast
						if (sysVersion <= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
							toast.cancel();
						}
						View toastView = toast.getView();
						TextView message = (TextView) ReflectResource.getInstance(act).getWidgetView(toastView, "pay_toast_message_tv");
						message.setText(msg);
						toast.setDuration(len);
					} else {
						// The Toast is built with the Context of the first call and reused for
						// every later message.
						toast = new Toast(act);
						View contentView = ReflectResource.getInstance(act).getLayoutView("yl_toast_bg_layout");
						TextView message = (TextView) ReflectResource.getInstance(act).getWidgetView(contentView, "pay_toast_message_tv");
						message.setText(msg);
						toast.setView(contentView);
						toast.setDuration(len);
					}
					toast.show();
				}
			}
		});
	}
}
