/*
 * Non-cancellable dialog shown while a saved account logs in. On creation it binds its views, then
 * picks one of two parallel flows by ToggleConstants.deepChannel. Each flow builds a request
 * object, a Handler that runs the login, and a one-shot Timer that fires the Handler after two
 * seconds. The switch-account and back buttons get listeners that share the same timer and
 * request, so they can abort the wait. Helper classes read the package-private fields directly, so
 * the views must be bound before any of them runs.
 */
package com.yx116.layout.dialog.account;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pudding.resloader.ReflectResource;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseKeyDialog;
import com.yx116.layout.constant.ToggleConstants;
import com.yx116.layout.request.LoginLoader;
import com.yx116.layout.request.SwitchLoginRequest;

import java.util.Timer;

public class LoggingInDialog extends BaseKeyDialog {

	String userName;
	String password;
	private View contentView;
	LinearLayout loggingLayout;
	LinearLayout successLayout;
	private TextView accountText;
	TextView nicknameText;
	private ImageView switchAccountButton;
	private Button backDoorButton;
	boolean returnToLogin;

	public LoggingInDialog(Context context, String userName, String password,
			boolean returnToLogin) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.returnToLogin = false;
		// Neither the back key nor an outside touch dismisses this dialog.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		this.userName = userName;
		this.password = password;
		this.returnToLogin = returnToLogin;
	}

	private void startLoaderLogin() {
        LoginLoader loginRequest = new LoginLoader(mContext);
        Handler handler = new AutoLoginHandler(this, loginRequest);
        // The Timer is final so the anonymous subclass can cancel it after its single run, which
        // ends the timer's background thread.
        final Timer timer = new Timer();
        timer.schedule(new AutoLoginTimerTask(this, handler) {
            @Override
            public void run() {
                super.run();
                timer.cancel();
            }
        }, 2000L);

        // Both listeners hold the same timer and request that were just scheduled.
        switchAccountButton.setOnClickListener(new AutoLoginCancelListener(this, timer, loginRequest));
        backDoorButton.setOnClickListener(new AutoLoginBackListener(this, timer, loginRequest));

	}

	/**
	 * Same sequence as startLoaderLogin, but with SwitchLoginRequest and the Switch helper
	 * classes.
	 */
	private void startSwitchLogin() {
		final SwitchLoginRequest loginRequest = new SwitchLoginRequest(mContext);

        Handler handler = new SwitchLoginHandler(this, loginRequest);

		final Timer timer = new Timer();
        timer.schedule(new SwitchLoginTimerTask(this, handler) {
            @Override
            public void run() {
                super.run();
                timer.cancel();
            }
        }, 2000L);

        switchAccountButton.setOnClickListener(new SwitchLoginCancelListener(this, timer, loginRequest));
        backDoorButton.setOnClickListener(new SwitchLoginBackListener(this, timer, loginRequest));
	}

	private void initView() {
		loggingLayout = (LinearLayout) ReflectResource.getInstance(mContext)
				.getWidgetView(contentView, "layout_logining");
		successLayout = (LinearLayout) ReflectResource.getInstance(mContext)
				.getWidgetView(contentView, "layout_success");
		accountText = (TextView) ReflectResource.getInstance(mContext)
				.getWidgetView(contentView, "tv_login_account");
		switchAccountButton = (ImageView) ReflectResource
				.getInstance(mContext).getWidgetView(contentView,
						"img_switch_account");
		backDoorButton = (Button) ReflectResource.getInstance(mContext)
				.getWidgetView(contentView, "button_back_door");
		nicknameText = (TextView) ReflectResource.getInstance(mContext)
				.getWidgetView(contentView, "tv_login_nickname");
		// The dialog starts in the logging state; the success layout appears only when a login
		// callback reports code 1.
		accountText.setText(userName);
		loggingLayout.setVisibility(View.VISIBLE);
		successLayout.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = ReflectResource.getInstance(mContext)
				.getLayoutView("yl_dialog_logining");
		setContentView(contentView);
		initView();
		// initView must run first, because both start methods attach listeners to the buttons it
		// binds.
		if (ToggleConstants.deepChannel) {
			startLoaderLogin();
		} else {
			startSwitchLogin();
		}
	}

	@Override
	public void show() {
		// Animations are disabled after super.show(), once the window exists.
		super.show();
		try {
			// Turn off window animations; any failure here is ignored
			Window window = getWindow();
			window.setWindowAnimations(0);
		} catch (Exception e) {

		} catch (Throwable e) {

		}
	}
}
