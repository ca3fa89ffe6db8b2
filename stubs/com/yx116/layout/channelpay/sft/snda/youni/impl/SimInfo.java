package com.yx116.layout.channelpay.sft.snda.youni.impl;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the MTK framework's SIM list (a device feature, not rebuilt): this device has no
 * MTK dual-SIM framework, so the list of SIM cards it knows is empty.
 */
public class SimInfo {
	/** the slot of the card, -1 when unknown */
	public int mSlot = -1;
	public long mSimId;

	public static List getAllSIMList(Context context) {
		return new ArrayList();
	}
}
