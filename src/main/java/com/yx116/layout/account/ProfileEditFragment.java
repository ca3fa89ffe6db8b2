/*
 * Shows and edits a user profile (nickname, birthday, avatar), building its views from named
 * layout and widget resources looked up at runtime. onCreateView restores the user copy from the
 * arguments, finds the widgets, wires the helper listeners that share its package-private fields,
 * and fills in the views. Tapping the avatar leads through a choose dialog to openCamera or
 * openGallery, whose results return through ChangeHeadListener and set avatarBitmap. Tapping
 * commit validates the input and either uploads that bitmap first or sends the update directly,
 * and ProfileUpdateListener closes the flow. The change-head callback is registered globally and
 * is cleared when the user leaves or the fragment is destroyed.
 */
package com.yx116.layout.account;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pudding.resloader.ReflectResource;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.activity.UserCenter$TransPluginActivity;
import com.yx116.layout.bean.UserInfo;
import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.callback.function.ChoosePhotoFromCallBack;
import com.yx116.layout.callback.function.SelectDataCallBack;
import com.yx116.layout.image.ImageLoader;
import com.yx116.layout.image.LoadOrder;
import com.yx116.layout.manager.DialogManager2;
import com.yx116.layout.manager.UserCallbackManager;
import com.yx116.layout.request.ImageUploadTask;
import com.yx116.layout.request.UserInfoRequest;
import com.yx116.layout.util.FileUtils;
import com.yx116.layout.util.PhotoUtils;
import com.yx116.layout.util.ToastUtils;
import com.yx116.layout.widget.CircleImageView;

import java.io.File;

/**
 * Data arrives through the constructor and is kept in the arguments, from which the system's
 * re-created fragment (no-argument constructor) reads it; the annotation silences the lint rule
 * against other constructors.
 */
@SuppressLint("ValidFragment")
public class ProfileEditFragment extends Fragment implements
		View.OnClickListener
{
	private View                        mContentView                        = null;
	private ChoosePhotoFromCallBack     photoChooseCallBack                 = null;
	private SelectDataCallBack          birthdaySelectCallBack              = null;
	/**
	 * Package-private so that AvatarUploadListener can hand the final update's reply to the same
	 * ProfileUpdateListener that the direct commit path uses.
	 */
	ActionCallBack                      profileUpdateCallBack               = null;
	private ActionCallBack              avatarUploadCallBack                = null;

	private ImageUploadTask             avatarUploader                      = null;

	private ImageLoader                 imageLoader                         = null;
	private File file;
	/**
	 * Working copy that the birthday callback and commit edit; this copy is what gets sent on
	 * commit, not the object passed to the constructor.
	 */
	UserInfo                            userInfo                            = null;
	/**
	 * Stays null until ChangeHeadListener loads a cropped image; a non-null value makes commit
	 * upload the image before updating the profile.
	 */
	Bitmap                              avatarBitmap                        = null;
	/**
	 * Target file for the camera shot and the crop output. openCamera or openGallery set it, and
	 * ChangeHeadListener reads it, so it must be set before those results arrive.
	 */
	String photoPath;
	private RelativeLayout              titleLayout                         = null;
	private EditText                    nicknameEdit                        = null;
	private EditText                    realNameEdit                        = null;
	TextView                           birthdayText                        = null;
	private ImageView                   backButton                          = null;
	CircleImageView                    avatarView                          = null;
	TextView                           commitButton                        = null;
	UserInfoRequest                    userInfoRequest;

	public ProfileEditFragment()
	{
	}

	@SuppressLint("ValidFragment")
    public ProfileEditFragment(UserInfo user)
	{
		if (Boolean.FALSE)
		{
			System.out.println(AntilazyLoad.class);
		}
		// Only nickname, birthday and avatar picture are copied, and edits here go to this new
		// object rather than the one passed in.
		userInfo = new UserInfo();
		userInfo.setNikeName(user.getNikeName());
		userInfo.setBirthday(user.getBirthday());
		userInfo.setAvatarPicture(user.getAvatarPicture());
		// Storing the copy in the arguments lets a re-created instance read it back in
		// onCreateView.
		setArguments(new Bundle());
		getArguments().putSerializable("userInfo", userInfo);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		userInfo = (UserInfo) getArguments().getSerializable("userInfo");
		mContentView = ReflectResource.getInstance(getActivity())
				.getLayoutView("yl_fragment_account_edit");

		// Order matters: initView finds the widgets that initListener and bindData then
		// dereference.
		initView();
		initListener();
		bindData();
		return mContentView;
	}

	private void bindData()
	{
		imageLoader = ImageLoader.getInstance(3, LoadOrder.LIFO);

		if (userInfo != null)
		{
			if (userInfo.getNikeName() != null
					&& userInfo.getNikeName().trim().length() > 0)
				nicknameEdit.setText(userInfo.getNikeName());

			if (userInfo.getBirthday() != null
					&& userInfo.getBirthday().trim().length() > 0)
				birthdayText.setText(userInfo.getBirthday());
		}
        // The default head image is set before the load, so the view has an image before or
        // without the loaded one.
        avatarView.setImageDrawable(ReflectResource.getInstance(getContext())
                .getDrawable("ic_account_main_default_head"));
        imageLoader.loadImage(userInfo.getAvatarPicture(), avatarView, true);
	}

	private void initListener()
	{
		backButton.setOnClickListener(this);
		avatarView.setOnClickListener(this);
		birthdayText.setOnClickListener(this);
		commitButton.setOnClickListener(this);

		birthdaySelectCallBack = new BirthdaySelectCallBack(this);

		photoChooseCallBack = new ChoosePhotoListener(this);

		// Registered globally rather than kept in a field; the back button, a successful update
		// and onDestroy each clear it.
		UserCallbackManager.getInstance().setChangeHeadCallback(new ChangeHeadListener(this));

		avatarUploadCallBack = new AvatarUploadListener(this);

		profileUpdateCallBack = new ProfileUpdateListener(this);

        // Setting a new array replaces any filters on the field, so the byte-length check in
        // NicknameInputFilter is the only one.
        nicknameEdit.setFilters(new InputFilter[]{new NicknameInputFilter(this)});

	}

	private void initView()
	{
        titleLayout = (RelativeLayout) ReflectResource
                .getInstance(getActivity()).getWidgetView(mContentView,
                        "rlay_account_main_edit_titlebody");

		nicknameEdit = (EditText) ReflectResource.getInstance(getActivity())
				.getWidgetView(mContentView, "et_account_main_edit_ninkname");

		realNameEdit = (EditText) ReflectResource.getInstance(getActivity())
				.getWidgetView(mContentView, "et_account_main_edit_reallyname");

		birthdayText = (TextView) ReflectResource.getInstance(getActivity())
				.getWidgetView(mContentView, "tv_account_main_edit_birthday");

		backButton = (ImageView) ReflectResource.getInstance(getActivity())
				.getWidgetView(mContentView, "img_account_main_edit_back");
		avatarView = (CircleImageView) ReflectResource.getInstance(getActivity())
				.getWidgetView(mContentView, "iv_account_main_edit_head");
		commitButton = (TextView) ReflectResource.getInstance(getActivity())
				.getWidgetView(mContentView, "tv_account_main_edit_commit");

        titleLayout.setBackgroundDrawable(ReflectResource
                .getInstance(getContext()).getDrawable("background_user_center_title"));
        commitButton.setBackgroundDrawable(ReflectResource
                .getInstance(getContext()).getDrawable("background_login_button_nomal"));
        backButton.setBackgroundDrawable(ReflectResource
                .getInstance(getContext()).getDrawable("background_user_center_back"));
        backButton.setImageDrawable(ReflectResource
                .getInstance(getContext()).getDrawable("ic_back"));

	}

    // Counts ASCII characters as 1 and all other characters as 2
    public static int getByteLength(String s) {
        // Counting is per UTF-16 unit: "ab中" gives 1 + 1 + 2 = 4, and a character stored as a
        // surrogate pair counts 2 + 2 = 4.
        int length = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < 128) {
                length++;
            } else {
                length += 2;
            }
        }
        return length;
    }

	public void openCamera()
	{
        // The millisecond timestamp gives each attempt a fresh file name, and request code 2 is
        // what ChangeHeadListener treats as a camera result.
        file = new File(FileUtils.getPhotoDir(), System.currentTimeMillis()
                + ".jpg");
        photoPath = file.getAbsolutePath();
        PhotoUtils.takePhoto(getActivity(), 2, file);
	}
	
	public void openGallery()
	{
        file = new File(FileUtils.getPhotoDir(), System.currentTimeMillis()
                + ".jpg");
        photoPath = file.getAbsolutePath();

        // Request code 1 sends the pick to the crop step in ChangeHeadListener, which writes into
        // photoPath.
        PhotoUtils.pickPhoto(getActivity(), 1, file);
	}

	@Override
	public void onClick(View view)
	{
		if (view.getId() == birthdayText.getId())
		{
			// Fallback start date for the picker. A stored birthday is used instead only if it has
			// at least 8 trimmed characters, for example "1990-1-1".
			String date = "1960-1-1";
			if (userInfo != null && userInfo.getBirthday() != null
					&& userInfo.getBirthday().trim().length() >= 8)
				date = userInfo.getBirthday();
			// The chosen date comes back through BirthdaySelectCallBack, which updates both the
			// label and userInfo.
			DialogManager2.getInstance().showDatePicker(getContext(), date,
					birthdaySelectCallBack);
		}
		else if (view.getId() == backButton.getId())
		{
			// Cleared before leaving so that later camera or gallery results no longer reach this
			// fragment.
			UserCallbackManager.getInstance().setChangeHeadCallback(null);
			((UserCenter$TransPluginActivity) getActivity()).goChildFragmentBack();
		}
		else if (view.getId() == avatarView.getId())
		{
			DialogManager2.getInstance().showChoosePhotoDialog(getContext(), photoChooseCallBack);
		}
		else if (view.getId() == commitButton.getId())
		{
			String nickname = nicknameEdit.getText().toString();
			// A nickname made only of spaces counts as empty and is rejected with a toast.
			if (nickname == null || nickname.trim().length() == 0)
			{
				ToastUtils.show("您还未设置昵称信息！", getActivity());
				return;
			}
			
			// Uses the same 8-character rule as the picker default, so a birthday shorter than
			// "1990-1-1" blocks the commit.
			if (userInfo.getBirthday() != null
					&& userInfo.getBirthday().trim().length() >= 8)
			{
				userInfo.setNikeName(nickname);
				// Disabling the button means a second tap cannot start another request while one
				// is pending; ProfileUpdateListener re-enables it and hides the loading dialog
				// when the update answers.
				commitButton.setEnabled(false);
				DialogManager2.getInstance().showLoading(getActivity(), "修改中...");

                if (avatarBitmap != null)
                {
                    // With a new image, the upload's reply goes to AvatarUploadListener, which
                    // then sends the profile update using the uploaded avatar string.
                    avatarUploader = new ImageUploadTask(getContext());
                    avatarUploader.uploadImage(avatarBitmap, avatarUploadCallBack);
                }
                else {
                    // Without a new image, the stored avatar picture is sent unchanged.
                    userInfoRequest = new UserInfoRequest(getContext());
                    userInfoRequest.updateUserInfo(profileUpdateCallBack,
                            userInfo.getNikeName(), userInfo.getBirthday(), userInfo.getAvatarPicture());
                }
			}
			else
			{
				ToastUtils.show("您还未设置生日信息！", getActivity());
			}
		}
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Clears the global change-head callback so it no longer holds or calls into a destroyed
		// fragment.
		UserCallbackManager.getInstance().setChangeHeadCallback(null);
	}
}
