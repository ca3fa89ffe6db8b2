/*
 * Shows a confirm-or-cancel exit prompt through a plain AlertDialog that is built fresh on every
 * show() call. Both buttons dismiss the alert and ask the DialogManager singleton to close its
 * exit dialog. Only the confirm button with a non-null callback also clears the stored user
 * through UserHelper and then calls exitSuccess.
 */
package com.telvenex.pridarex.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.telvenex.pridarex.base.BaseDialog;
import com.telvenex.pridarex.callback.ExitCallBack;
import com.telvenex.pridarex.common.UserHelper;
import com.telvenex.pridarex.manager.DialogManager;

/**
 * Package:com.telvenex.pridarex.widget
 * <p>
 * Description:游戏退出提示框
 * 退出界面
 */
public class ExitGameDialog extends BaseDialog {

    /**
     * May be null; in that case confirming only closes the dialogs, leaves the user info in place
     * and reports no exit.
     */
    ExitCallBack exitCallBack;

    public ExitGameDialog(Context context, ExitCallBack exitCallBack) {
        super(context);
        this.exitCallBack = exitCallBack;
        setCancelable(true);//是否可按返回键
    }

    @Override
    public void show() {
        // This override builds on BaseDialog's mContext and never calls super.show(), so only the
        // separate AlertDialog appears on screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("确认退出吗？");//设置提示内容
        builder.setTitle("提示");//设置提示头
        builder.setPositiveButton(
                "确认",//设置确认
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        DialogManager.getInstance().closeExitGameDialog();
                        if (exitCallBack != null) {
                            // The user is cleared before exitSuccess runs, so the callback runs
                            // with the stored user info already set to null.
                            UserHelper.setUserInfo(null);
                            exitCallBack.exitSuccess();
                        }
                    }
                });
        builder.setNegativeButton(
                "取消",//设置取消
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        DialogManager.getInstance().closeExitGameDialog();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
