package com.yx116.layout.callback;

import com.yx116.layout.bean.UserInfo;

/** Asks the account summary to reload after another page changed the player's data. */
public interface UpdateUserMsgCallback {

    void refreshView(UserInfo userInfo);
}
