package com.yx116.layout.channelpay.sft.snda.youni.impl;

import android.content.Context;

/**
 * Stand-in for a phone vendor's dual-SIM interface (a device feature, not rebuilt): this device
 * has no such chipset, so its interface reports itself absent and the agent keeps the standard one.
 */
public class DualSimApis_Spreadtrum_2 extends DualSimApis_Standard_Default {

	public DualSimApis_Spreadtrum_2(Context context) {
		super(context);
	}

	@Override
	public boolean testPrerequist() {
		return false;
	}
}
