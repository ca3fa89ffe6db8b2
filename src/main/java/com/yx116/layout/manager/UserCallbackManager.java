/*
 * Lazily created singleton that holds one ChangeHeadCallBack and one UpdateUserMsgCallback. Each
 * setter replaces the stored callback, and each getter returns null until one has been set.
 */
package com.yx116.layout.manager;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.callback.ChangeHeadCallBack;
import com.yx116.layout.callback.UpdateUserMsgCallback;

public class UserCallbackManager {

    private static UserCallbackManager instance;

    private ChangeHeadCallBack changeHeadCallback;
    private UpdateUserMsgCallback updateUserMsgCallback;

    private UserCallbackManager() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public static UserCallbackManager getInstance() {
        if (instance == null) {
            instance = new UserCallbackManager();
        }
        return instance;
    }

    /**
     * 设置更换头像回调
     */
    public void setChangeHeadCallback(ChangeHeadCallBack changeHeadCallback) {
        this.changeHeadCallback = changeHeadCallback;
    }

    /**
     * 设置人物信息更新后的回调
     */
    public void setUpdateUserMsgCallback(UpdateUserMsgCallback updateUserMsgCallback) {
        this.updateUserMsgCallback = updateUserMsgCallback;
    }

    public ChangeHeadCallBack getChangeHeadCallback() {
        return changeHeadCallback;
    }

    public UpdateUserMsgCallback getUpdateUserMsgCallback() {
        return updateUserMsgCallback;
    }

    /**
     * Only changeHeadCallback is cleared here; updateUserMsgCallback stays registered across reset
     * until its setter replaces it.
     */
    public void reset() {
        this.changeHeadCallback = null;
    }

}
