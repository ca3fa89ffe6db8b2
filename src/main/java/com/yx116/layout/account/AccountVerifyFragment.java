/*
 * Real-name verification screen: inflates its layout by name through ReflectResource, binds the
 * widgets and their drawables, and prefills the name and a masked ID number from the session's
 * verified data. On commit it validates both inputs and sends them through AuthTask, whose result
 * goes to a VerifyCallback built on this fragment. initView must run before initListener and
 * fillVerifiedInfo, because both use the widget fields it assigns. The idCard field keeps the full
 * stored number, so a field still showing the mask can be submitted unchanged.
 */
package com.yx116.layout.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pudding.resloader.ReflectResource;
import com.yx116.layout.activity.UserCenter$TransPluginActivity;
import com.yx116.layout.bean.UserInfo;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.request.AuthTask;
import com.yx116.layout.data.UserSession;
import com.yx116.layout.util.InputValidator;
import com.yx116.layout.util.ToastUtils;

public class AccountVerifyFragment extends Fragment implements View.OnClickListener {

    private ImageView backButton;
    private RelativeLayout titleBody;
    private EditText nameInput;
    private EditText idInput;
    private RelativeLayout nameBody;
    private RelativeLayout numBody;
    private TextView commitButton;

    /**
     * Full stored ID number, set only by fillVerifiedInfo; stays null when nothing was prefilled.
     */
    private String idCard = null;
    /**
     * Inserted in place of the hidden digits; onClick looks for this exact text to tell whether
     * the displayed number is still the masked one.
     */
    private String idMask = "(๑˙ー˙๑)";

    private View mContentView;

    private ActionCallBack callback;
    private AuthTask verifyRequest;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = ReflectResource.getInstance(getActivity())
                .getLayoutView("yl_fragment_account_verify");
        initView();
        initListener();
        fillVerifiedInfo();
        return mContentView;
    }

    // Shows the stored ID number with its middle part replaced by the mask
    private void fillVerifiedInfo() {
        UserInfo info = UserSession.getUserInfo();
        // Prefill needs verified data and an ID longer than 15 characters, which keeps the
        // 6-character head and 4-character tail from overlapping.
        if (info.getVerifiedData() != null && info.getVerifiedData().getIdentityCard().length() > 15){
            nameInput.setText(info.getVerifiedData().getRealName());
            idCard = info.getVerifiedData().getIdentityCard();
            // For an 18-character number this shows characters 0 to 5, the mask, then characters
            // 14 to 17, so the 8 middle characters stay hidden.
            idInput.setText(idCard.substring(0,6) + idMask + idCard.substring(idCard.length() -4,idCard.length()));
        }
    }

    private void initListener() {
        backButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        // One callback instance is reused by every AuthTask started from onClick.
        callback = new VerifyCallback(this);
    }

    private void initView() {
        backButton = (ImageView) (ReflectResource.getInstance(getActivity())
                .getWidgetView(mContentView, "iv_account_main_verify_back"));
        titleBody = (RelativeLayout) (ReflectResource.getInstance(getActivity())
                .getWidgetView(mContentView, "rlay_account_main_verify_titlebody"));
        nameBody = (RelativeLayout) (ReflectResource.getInstance(getActivity())
                .getWidgetView(mContentView, "rlay_account_main_verify_namebody"));
        numBody = (RelativeLayout) (ReflectResource.getInstance(getActivity())
                .getWidgetView(mContentView, "rlay_account_main_verify_numbody"));
        nameInput = (EditText) (ReflectResource.getInstance(getActivity())
                .getWidgetView(mContentView, "et_account_main_verify_name"));
        idInput = (EditText) (ReflectResource.getInstance(getActivity())
                .getWidgetView(mContentView, "et_account_main_verify_num"));
        commitButton = (TextView) (ReflectResource.getInstance(getActivity())
                .getWidgetView(mContentView, "tv_account_main_verify_commit"));

        // Every drawable is looked up by resource name, like the views above.
        backButton.setBackgroundDrawable(ReflectResource.getInstance(getContext()).getDrawable("background_user_center_back"));
        titleBody.setBackgroundDrawable(ReflectResource.getInstance(getContext()).getDrawable("background_user_center_title"));
        nameBody.setBackgroundDrawable(ReflectResource.getInstance(getContext()).getDrawable("view_bg_radius_solid_ffffff_stroke_c2c2c2"));
        numBody.setBackgroundDrawable(ReflectResource.getInstance(getContext()).getDrawable("view_bg_radius_solid_ffffff_stroke_c2c2c2"));
        commitButton.setBackgroundDrawable(ReflectResource.getInstance(getContext()).getDrawable("background_login_button_nomal"));
        backButton.setImageDrawable(ReflectResource.getInstance(getContext()).getDrawable("ic_back"));
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by view id, since this fragment is the listener for both buttons.
        if (v.getId() == backButton.getId()) {
            ((UserCenter$TransPluginActivity) getActivity()).goChildFragmentBack();
        } else if (v.getId() == commitButton.getId()) {
            String name = nameInput.getText().toString();
            String idCard= idInput.getText().toString();
            // While the field still contains the mask, the real stored number replaces the
            // displayed text before validation, so the masked form is never validated or sent.
            if (idCard.contains(idMask)){
                idCard = this.idCard ;
            }
            // Name is checked before the ID; the first failure shows a toast and returns without
            // starting a request.
            if (!InputValidator.isValidName(name)) {
                ToastUtils.show("姓名格式有误！", getActivity());
                return;
            }
            if (!InputValidator.isValidIdCard(idCard)) {
                ToastUtils.show("身份证格式有误！", getActivity());
                return;
            }
            // A new AuthTask is created for each commit and reports to the shared callback.
            verifyRequest = new AuthTask(getContext());
            verifyRequest.authenticate(callback, name, idCard);

        }
    }

}
