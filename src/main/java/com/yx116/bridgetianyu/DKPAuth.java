/*
 * Implements IAuth by passing both auth and isAuthed unchanged to the DKPSDK singleton; this class
 * keeps no authorisation state of its own.
 */
package com.yx116.bridgetianyu;

import android.content.Context;

import com.yx116.gamesdk.callback.YX116InitCallBack;
import com.yx116.gamesdk.face.IAuth;

public class DKPAuth implements IAuth {
    @Override
    public void auth(Context context, YX116InitCallBack authCallBack) {
        DKPSDK.getInstance().auth(context, authCallBack);
    }

    @Override
    public boolean isAuthed() {
        return DKPSDK.getInstance().isAuthed();
    }


}
