/*
 * Passes the game role details from IGetInfo to the DKPSDK singleton in the same argument order,
 * with nothing checked or stored here.
 */
package com.yx116.bridgetianyu;

import android.content.Context;

import com.yx116.gamesdk.face.IGetInfo;

public class DKPGetInfo implements IGetInfo {

    @Override
    public void setUserGameRole(Context context, String userName, String serviceId, String serviceName, String rolename, String roleId, int roleLevel) {
        DKPSDK.getInstance().setUserGameRole(context, userName, serviceId, serviceName, rolename, roleId, roleLevel);
    }
}
