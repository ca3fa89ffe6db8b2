package com.syvavel.channel.base;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.view.animation.AnimationUtils;

/**
 * Dialog shown as a fragment of the caller's Activity: customShow shows it with a fade-in and
 * binds the listeners, customDismiss unbinds them and dismisses it.
 */
public abstract class BaseAnimationDialog extends DialogFragment {

	protected Context mContext;

	public BaseAnimationDialog(Context context) {
		mContext = context;
		setStyle(STYLE_NO_TITLE, 0);
	}

	public abstract void initListener();

	public abstract void removeListener();

	public void customShow() {
		FragmentManager manager = ((Activity) mContext).getFragmentManager();
		show(manager, getClass().getSimpleName());
		manager.executePendingTransactions();
		getView().startAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.fade_in));
		initListener();
	}

	public void customDismiss() {
		removeListener();
		dismissAllowingStateLoss();
	}
}
