package com.syvavel.channel.base;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;

/**
 * Dialog shown as a fragment of the caller's Activity: customShow shows it, and once its view is
 * made it fades in and binds the listeners; customDismiss unbinds them and dismisses it.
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
		// the view is made now, or when the Activity starts if it is still being created
		manager.executePendingTransactions();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		view.startAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.fade_in));
		initListener();
	}

	public void customDismiss() {
		removeListener();
		dismissAllowingStateLoss();
	}
}
