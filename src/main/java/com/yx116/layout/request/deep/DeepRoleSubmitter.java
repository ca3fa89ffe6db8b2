/*
 * Mirrors RoleSubmitter with a different argument order: balance comes second and there is no zone
 * name. Each call gets one uncancellable RequestTask on the thread pool, which yields a raw
 * ResultWrapper on success and (2, message) on any other code.
 */
package com.yx116.layout.request.deep;

import android.content.Context;
import android.os.AsyncTask;

import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.api.ApiClient;
import com.yx116.layout.bean.response.ResultWrapper;
import com.yx116.layout.task.BaseAsyncTask2;
import com.yx116.layout.task.ApiCall;
import com.yx116.layout.task.RequestTask;

/** Reports the player's game role to the aggregate server (deep mode); the callback hears 1 or 2. */
public class DeepRoleSubmitter extends BaseAsyncTask2 {

    public DeepRoleSubmitter(Context context) {
        super(context);
    }

    public void submitRole(final String userName, final String balance, final String roleId, final String roleName,
                           final String roleLevel, final ActionCallBack callBack) {
        new RequestTask(mContext, new ApiCall("提交角色信息失败！", callBack) {
            @Override
            protected Object call() throws Exception {
                // Any exception here, a parse failure included, surfaces as the fixed failure
                // text.
                return ApiClient.deepSubmitRole(ResultWrapper.class, userName, balance, roleId, roleName,
                        roleLevel);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
