/*
 * Shows a small centred loading box, holding a spinning image and a hint text, as a BaseDialog.
 * onCreate inflates the layout by name through ReflectResource and looks up the two views. show()
 * restarts the animation and sizes the window, and dismiss() stops the animation. Both setMessage
 * overloads need the views, which exist only after onCreate, and Dialog runs onCreate during the
 * first show().
 */
package com.telvenex.pridarex.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvenex.pridarex.base.BaseDialog;
import com.syvavel.channel.resource.ReflectResource;
import com.syvavel.channel.util.ScreenUtil;

/**
 * Package:com.telvenex.pridarex.widget
 * <p>
 * Description:加载提示框
 */
public class LoadingDialog extends BaseDialog {

    private View contentView;
    private final int DEFAULT_WIDTH = 260;  //默认宽度
    private final int DEFAULT_HEIGHT = 80;//默认高度
    /**
     * This context is used for every ReflectResource lookup and dp conversion in this class.
     */
    private Context mContext;
    private TextView mTvHint;
    private ImageView mImageLoading;

    AnimationDrawable mLoadAnim;

    public LoadingDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contentView = ReflectResource.getInstance(mContext).getLayoutView("game_sdk_dialog_loading");
        setContentView(contentView);
        initView();
        // The back key cancels the dialog, which goes through dismiss() and so also stops the
        // animation; touches outside the box are ignored.
        setCancelable(true);//可使用返回键取消
        setCanceledOnTouchOutside(false);//不可点击外部取消
    }

    private void initView() {
        mTvHint = (TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "loading_tv_hint");
        mImageLoading = (ImageView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "loading_img");
        mLoadAnim = (AnimationDrawable) mImageLoading.getBackground();
        mLoadAnim.start();
    }

    @Override
    public void setMessage(CharSequence message) {
        mTvHint.setText(message);
    }

    /**
     * msgId is a string resource id, which TextView.setText(int) resolves.
     */
    public void setMessage(int msgId) {
        mTvHint.setText(msgId);
    }

    @Override
    public void show() {
        super.show();
        // dismiss() stops the animation; a second show() of this dialog starts it again.
        mLoadAnim.start();
        // The size is applied after super.show(), once the window is on screen: 260 by 80 dp, each
        // converted by ScreenUtil.dip2px.
        Window window = this.getWindow();

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ScreenUtil.dip2px(mContext, DEFAULT_WIDTH);//宽度
        wl.height = ScreenUtil.dip2px(mContext, DEFAULT_HEIGHT);//高度
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The null check covers a dismiss() that arrives before onCreate has assigned mLoadAnim.
        if (mLoadAnim != null) {
            mLoadAnim.stop();
        }

    }
}
