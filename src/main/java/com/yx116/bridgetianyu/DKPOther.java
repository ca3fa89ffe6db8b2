/*
 * Implements IOther by forwarding exit and each string getter to the DKPSDK singleton. Versions,
 * game id, user name and token are returned exactly as DKPSDK gives them, null included, with no
 * caching here.
 */
package com.yx116.bridgetianyu;

import android.content.Context;

import com.yx116.gamesdk.callback.YX116ExitCallBack;
import com.yx116.gamesdk.face.IOther;

public class DKPOther implements IOther {

    @Override
    public void exit(Context context, YX116ExitCallBack exitCallBack) {
        DKPSDK.getInstance().exit(context, exitCallBack);
    }

    @Override
    public String getSDKVersion() {
        return DKPSDK.getInstance().getSDKVersion();
    }

    @Override
    public String getFixSDKVersion() {
        return DKPSDK.getInstance().getFixSDKVersion();
    }

    @Override
    public String getGameId() {
        return DKPSDK.getInstance().getGameId();
    }

    @Override
    public String getUserName() {
        return DKPSDK.getInstance().getUserName();
    }

    @Override
    public String getToken() {
        return DKPSDK.getInstance().getToken();
    }


}
