/*
 * Shows the change-password form: the user enters the old password and the new one twice,
 * InputValidator checks them, and a PasswordChangeTask sends the change. While the task runs, the
 * commit button is disabled and a loading dialog is shown. ChangePasswordCallback, created once in
 * initListener, undoes both, then either returns to the previous child fragment on success or
 * shows the error in a toast. The back image also returns through the host
 * UserCenter$TransPluginActivity.
 */
package com.yx116.layout.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pudding.resloader.ReflectResource;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.activity.UserCenter$TransPluginActivity;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.manager.DialogManager2;
import com.yx116.layout.request.PasswordChangeTask;
import com.yx116.layout.util.InputValidator;
import com.yx116.layout.util.ToastUtils;

public class ChangePasswordFragment extends Fragment implements OnClickListener {

    private View mContentView;

    private ImageView backImage;
    private RelativeLayout titleBody;
    private RelativeLayout oldPasswordBody;
    private EditText oldPasswordEdit;
    private RelativeLayout newPasswordBody;
    private EditText newPasswordEdit;
    private RelativeLayout new2PasswordBody;
    private EditText new2PasswordEdit;
    /**
     * Package-private so ChangePasswordCallback can enable it again when the task finishes.
     */
    TextView commitText;

    /**
     * Created in initListener and passed to every PasswordChangeTask this fragment starts.
     */
    private ActionCallBack callback;
    private PasswordChangeTask changeTask;

    public ChangePasswordFragment() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout and widgets are looked up by name through ReflectResource; initListener has
        // to run after initView because it sets listeners on the views found there.
        mContentView = ReflectResource.getInstance(getActivity()).getLayoutView("yl_fragment_account_uppassword");
        initView();
        initListener();
        initExtra();
        return mContentView;
    }

    private void initExtra() {

    }

    private void initView() {
        backImage = (ImageView) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView, "iv_account_main_uppassword_back");
        titleBody  = (RelativeLayout) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView, "rlay_account_main_uppassword_titlebody");
        oldPasswordBody = (RelativeLayout) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView, "rlay_account_main_uppassword_oldpasswordbody");
        oldPasswordEdit = (EditText) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView, "et_account_main_uppassword_oldpassword");
        newPasswordBody = (RelativeLayout) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView, "rlay_account_main_uppassword_newpasswordbody");
        newPasswordEdit = (EditText) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView, "et_account_main_uppassword_newpassword");
        new2PasswordBody = (RelativeLayout) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView, "rlay_account_main_uppassword_new2passwordbody");
        new2PasswordEdit = (EditText) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView, "et_account_main_uppassword_new2password");
        commitText  = (TextView) ReflectResource.getInstance(getActivity()).getWidgetView(mContentView, "tv_account_main_uppassword_commit");

        // The three input rows all load the same bordered background by name.
        backImage.setBackgroundDrawable(ReflectResource.getInstance(getContext()).getDrawable("background_user_center_back"));
        titleBody.setBackgroundDrawable(ReflectResource.getInstance(getContext()).getDrawable("background_user_center_title"));
        oldPasswordBody.setBackgroundDrawable(ReflectResource.getInstance(getContext()).getDrawable("view_bg_radius_solid_ffffff_stroke_c2c2c2"));
        newPasswordBody.setBackgroundDrawable(ReflectResource.getInstance(getContext()).getDrawable("view_bg_radius_solid_ffffff_stroke_c2c2c2"));
        new2PasswordBody.setBackgroundDrawable(ReflectResource.getInstance(getContext()).getDrawable("view_bg_radius_solid_ffffff_stroke_c2c2c2"));
        commitText.setBackgroundDrawable(ReflectResource.getInstance(getContext()).getDrawable("background_login_button_nomal"));
        backImage.setImageDrawable(ReflectResource.getInstance(getContext()).getDrawable("ic_back"));
    }

    private void initListener() {
        backImage.setOnClickListener(this);
        commitText.setOnClickListener(this);

        callback = new ChangePasswordCallback(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Needs the host activity to be UserCenter$TransPluginActivity; the cast fails otherwise.
        if (id == backImage.getId()) {
            ((UserCenter$TransPluginActivity) getActivity()).goChildFragmentBack();
        } else if (id == commitText.getId()) {
            // The text is read exactly as entered, with no trimming, so any spaces become part of
            // the passwords sent.
            String oldPwd = oldPasswordEdit.getText().toString();
            String newPwd = newPasswordEdit.getText().toString();
            String new2Pwd = new2PasswordEdit.getText().toString();

            // Both checks run before either result is used, but the old-password error is reported
            // first. A non-null string is the message to show, and null means the input passed.
            String oldPwdErr = InputValidator.validateOldPassword(oldPwd);
            String newPwdErr = InputValidator.validateNewPasswords(newPwd, new2Pwd);

            if (oldPwdErr != null) {
                ToastUtils.show(oldPwdErr, getActivity());
                return;
            }
            if (newPwdErr != null) {
                ToastUtils.show(newPwdErr, getActivity());
                return;
            }
            
            // Disabling the button blocks a second submission while the task runs; only
            // ChangePasswordCallback enables it again, along with hiding the loading dialog.
            commitText.setEnabled(false);
            DialogManager2.getInstance().showLoading(getContext(), "修改中...");
            // Each submission creates a new task, and the field then points to that latest task.
            changeTask = new PasswordChangeTask(getContext());
            changeTask.start(callback, oldPwd, newPwd);
        }
    }
}
