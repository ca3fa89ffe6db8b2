/*
 * Asks whether to leave the game. The exit button tears down the session: it closes all activities
 * and dialogs, clears stored user info, notifies the registered exit callback and resets
 * CallBackManager. The other button only closes this dialog.
 */
package com.syvavel.channel.dialog.afterlogin;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.syvavel.channel.base.BaseNothingDialog;
import com.syvavel.channel.database.UserHelper;
import com.syvavel.channel.manager.CallBackManager;
import com.syvavel.channel.manager.DialogManager;
import com.syvavel.channel.manager.YDActivityManager;
import com.syvavel.channel.resource.ReflectResource;

/**
 * @Description 游戏退出弹框
 */

public class ExitGameDialog extends BaseNothingDialog implements
		View.OnClickListener {

	private Button btExit, btContinue;

	private View contentView;

	public ExitGameDialog(Context context) {
		super(context);
		// Back may dismiss the dialog, and then no teardown runs.
		this.setCancelable(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		contentView = ReflectResource.getInstance(mContext).getLayoutView(
				"yl_dialog_exit_game");
		setContentView(contentView);
		initView();
		initListener();
	}

	private void initView() {
		btExit = (Button) ReflectResource.getInstance(mContext).getWidgetView(contentView, "btn_exit");
		// The continue button is the widget named btn_bbs in this layout.
		btContinue = (Button) ReflectResource.getInstance(mContext).getWidgetView(contentView, "btn_bbs");
	}

	private void initListener() {
		btExit.setOnClickListener(this);
		btContinue.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == btExit.getId()) {
			YDActivityManager.getInstance().closeAllActivity();
			UserHelper.setUserInfo(null);
			UserHelper.setDeepUserInfo(null);
			DialogManager.getInstance().closeAllDialog();
			// The exit callback is optional; it is read here, before reset runs at the end.
			if (CallBackManager.getInstance().getExitCallBack() != null) {
				CallBackManager.getInstance().getExitCallBack().onExit();
			}
			CallBackManager.getInstance().reset();
		} else if (id == btContinue.getId()) {
			DialogManager.getInstance().closeExitGameDialog();
		}
	}

}
