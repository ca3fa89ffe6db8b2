/*
 * Holds a role report in public fields, and each setter stores its value unchecked.
 */
package com.tygrm.sdk.bean;

import com.tygrm.sdk.constan.UserUploadType;

/**
 * Stand-in for the outside channel SDK's role report: the fields the game fills in.
 */
public class TYRUploadInfo {
    public String roleid, rolename, rolelevel, zoneid, zonename, balance, vip, partyname, attach;
    public UserUploadType type;

    public void setRoleid(String v) { roleid = v; }
    public void setRolename(String v) { rolename = v; }
    public void setRolelevel(String v) { rolelevel = v; }
    public void setZoneid(String v) { zoneid = v; }
    public void setZonename(String v) { zonename = v; }
    public void setBalance(String v) { balance = v; }
    public void setVip(String v) { vip = v; }
    public void setPartyname(String v) { partyname = v; }
    public void setAttach(String v) { attach = v; }
    public void setType(UserUploadType v) { type = v; }
}
