/*
 * Chooses a dual-SIM telephony back end once, at construction, then forwards each telephony query
 * and SMS send to it. The constructor runs testDualSimApis, which tries vendor implementations in
 * a fixed order, keeps the first whose own probe passes and records a type code in mDualSimType.
 * It then cross-checks that candidate against the standard implementation and moves it to
 * fake_apis when its two slots look like one SIM or show nothing the standard API lacks. The
 * delegating methods use dual_apis with the caller's slot when it is set, and otherwise
 * single_apis with slot 0, so isSupportedDualSim reports only whether a vendor back end survived.
 */
package com.yx116.layout.channelpay.sft.snda.youni;

import android.app.PendingIntent;
import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.channelpay.sft.snda.youni.impl.DualSimApis_MTK_6573;
import com.yx116.layout.channelpay.sft.snda.youni.impl.DualSimApis_QUALCOMM_Coolpad;
import com.yx116.layout.channelpay.sft.snda.youni.impl.DualSimApis_QUALCOMM_HTC;
import com.yx116.layout.channelpay.sft.snda.youni.impl.DualSimApis_QUALCOMM_QRD;
import com.yx116.layout.channelpay.sft.snda.youni.impl.DualSimApis_QUALCOMM_SAMSUNG;
import com.yx116.layout.channelpay.sft.snda.youni.impl.DualSimApis_QUALCOMM_SAMSUNG2;
import com.yx116.layout.channelpay.sft.snda.youni.impl.DualSimApis_QUALCOMM_ZTC;
import com.yx116.layout.channelpay.sft.snda.youni.impl.DualSimApis_Spreadtrum_1;
import com.yx116.layout.channelpay.sft.snda.youni.impl.DualSimApis_Spreadtrum_2;
import com.yx116.layout.channelpay.sft.snda.youni.impl.DualSimApis_Standard_Default;

public class DualSimAgent implements DualSimAgentInterface {
	Context context;
	/**
	 * Non-null only when a vendor back end passed both its own probe and the fake check, or after
	 * disablePhoneWithDualSim swaps in the standard one; every delegating method checks it first.
	 */
	DualSimApis dual_apis = null;
	/**
	 * Set to a standard default instance in both branches of testDualSimApis; used with slot 0
	 * whenever dual_apis is null.
	 */
	DualSimApis single_apis = null;
	/**
	 * Receives the vendor back end when testDualSimApis rejects it.
	 */
	DualSimApis fake_apis = null;
	/**
	 * Stays -1 unless a vendor probe passes; QRD records 12 on its first attempt and 3 on its
	 * second.
	 */
	int mDualSimType = -1;
	
    /**
     * Leaves context null and runs no detection, so every delegating method falls back to its
     * null, -1 or default slot value.
     */
    private DualSimAgent() {
		// never runs; only references AntilazyLoad
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
    	mDualSimType = -1;
    	dual_apis = null;
    	single_apis = null;
    	fake_apis = null;
    }

    /**
     * Detection runs synchronously here, probing candidate back ends one after another until one
     * passes.
     */
    public DualSimAgent(Context context) {
		// never runs; only references AntilazyLoad
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
    	mDualSimType = -1;
    	dual_apis = null;
    	single_apis = null;
    	fake_apis = null;
    	this.context = context;
    	testDualSimApis();
    }
    
    private void testDualSimApis() {
    	// detect_model becomes 0 only for brand "samsung" with model "GT-I9505"; that skips every
    	// vendor probe, so the device ends up on single_apis alone.
    	int detect_model = 1;
    	dual_apis = null;
    	fake_apis = null;
    	single_apis = null;
    	
    	String brand = android.os.Build.BRAND;
    	String model = android.os.Build.MODEL;
    	if(!TextUtils.isEmpty(brand) && brand.equals("samsung")) {
    		if(!TextUtils.isEmpty(model) && model.equals("GT-I9505")) {
    			detect_model = 0;
    		}
    	}
    	
    	// Each block also requires dual_apis == null, so probing stops at the first success;
    	// moving a block changes which back end wins on devices where several probes pass.
    	if(detect_model > 0 && dual_apis == null) {
    		DualSimApis dual_apis_temp = new DualSimApis_MTK_6573(context);
    		if(dual_apis_temp.testDualSimApis()) {
    			dual_apis = dual_apis_temp;
    			mDualSimType = 1;
    		}
    	}
    	if(detect_model > 0 && dual_apis == null) {
    		DualSimApis dual_apis_temp = new DualSimApis_QUALCOMM_Coolpad(context);
    		if(dual_apis_temp.testDualSimApis()) {
    			dual_apis = dual_apis_temp;
    			mDualSimType = 7;
    		}
    	}
    	if(detect_model > 0 && dual_apis == null) {
    		DualSimApis dual_apis_temp = new DualSimApis_QUALCOMM_HTC(context);
    		if(dual_apis_temp.testDualSimApis()) {
    			dual_apis = dual_apis_temp;
    			mDualSimType = 5;
    		}
    	}
    	// This first QRD attempt is refused for samsung SM-N9006 and SM-N9008, compared
    	// case-insensitively. Those devices fall through to the later QRD attempt, which records 3
    	// instead of 12 if no probe in between passes.
    	if(detect_model > 0 && dual_apis == null) {
    		DualSimApis dual_apis_temp = new DualSimApis_QUALCOMM_QRD(context);
    		if(dual_apis_temp.testDualSimApis() && (!android.os.Build.BRAND.equalsIgnoreCase("samsung") || !android.os.Build.MODEL.equalsIgnoreCase("SM-N9006")) 
    				&& (!android.os.Build.BRAND.equalsIgnoreCase("samsung") || !android.os.Build.MODEL.equalsIgnoreCase("SM-N9008"))) {
    			dual_apis = dual_apis_temp;
    			mDualSimType = 12;
    		}
    	}
    	if(detect_model > 0 && dual_apis == null) {
    		DualSimApis dual_apis_temp = new DualSimApis_QUALCOMM_SAMSUNG(context);
    		// The Samsung back ends each exclude one samsung model the same way: GT-I9268 here and
    		// GT-I939D for SAMSUNG2.
    		if(dual_apis_temp.testDualSimApis() && (!android.os.Build.BRAND.equalsIgnoreCase("samsung") || !android.os.Build.MODEL.equalsIgnoreCase("GT-I9268"))) {
    			dual_apis = dual_apis_temp;
    			mDualSimType = 8;
    		}
    	}
    	if(detect_model > 0 && dual_apis == null) {
    		DualSimApis dual_apis_temp = new DualSimApis_QUALCOMM_SAMSUNG2(context);
    		if(dual_apis_temp.testDualSimApis() && (!android.os.Build.BRAND.equalsIgnoreCase("samsung") || !android.os.Build.MODEL.equalsIgnoreCase("GT-I939D"))) {
    			dual_apis = dual_apis_temp;
    			mDualSimType = 9;
    		}
    	}
    	if(detect_model > 0 && dual_apis == null) {
    		DualSimApis dual_apis_temp = new DualSimApis_QUALCOMM_ZTC(context);
    		if(dual_apis_temp.testDualSimApis()) {
    			dual_apis = dual_apis_temp;
    			mDualSimType = 6;
    		}
    	}
    	if(detect_model > 0 && dual_apis == null) {
    		DualSimApis dual_apis_temp = new DualSimApis_QUALCOMM_QRD(context);
    		if(dual_apis_temp.testDualSimApis()) {
    			dual_apis = dual_apis_temp;
    			mDualSimType = 3;
    		}
    	}
    	if(detect_model > 0 && dual_apis == null) {
    		DualSimApis dual_apis_temp = new DualSimApis_Spreadtrum_2(context);
    		if(dual_apis_temp.testDualSimApis()) {
    			dual_apis = dual_apis_temp;
    			mDualSimType = 11;
    		}
    	}
    	if(detect_model > 0 && dual_apis == null) {
    		DualSimApis dual_apis_temp = new DualSimApis_Spreadtrum_1(context);
    		if(dual_apis_temp.testDualSimApis()) {
    			dual_apis = dual_apis_temp;
    			mDualSimType = 10;
    		}
    	}
    	
    	// Reads serial, IMSI, SIM state and device ID for slots 0 and 1 from the chosen back end,
    	// and for slot 0 from the standard one, to judge whether the two slots are really
    	// distinct.
    	if(dual_apis != null) {
    		//checkFakeDualSimApis
    		DualSimApis dual_apis_temp = new DualSimApis_Standard_Default(context);
    		String firstSimSerial = dual_apis.getSimSerialNumber(0);
    		String secondSimSerial = dual_apis.getSimSerialNumber(1);
    		String firstStandardSimSerial = dual_apis_temp.getSimSerialNumber(0);
    		String firstSimImsi = dual_apis.getSubscriberId(0);
    		String secondSimImsi = dual_apis.getSubscriberId(1);
    		String firstImsi = dual_apis_temp.getSubscriberId(0);
    		int firstSimState = dual_apis.getSimState(0);
    		int secondSimState = dual_apis.getSimState(1);
    		int firstState = dual_apis_temp.getSimState(0);
    		String firstSimId = dual_apis.getDeviceId(0);
    		String secondSimId = dual_apis.getDeviceId(1);
    		String firstId = dual_apis_temp.getDeviceId(0);

    		// True when the back end seems to report one SIM twice or to miss what the standard
    		// API sees: both slots give the same serial or IMSI, the standard API has a serial or
    		// IMSI that both slots lack, the standard slot is ready while neither slot is, or, for
    		// types 5, 8, 9 and 12, all three device IDs match.
    		boolean result_suport_dual = false;
    		if(!TextUtils.isEmpty(firstSimSerial) && !TextUtils.isEmpty(secondSimSerial) && firstSimSerial.equals(secondSimSerial)) {
    			result_suport_dual = true;
    		} else if(!TextUtils.isEmpty(firstStandardSimSerial) && TextUtils.isEmpty(firstSimSerial) && TextUtils.isEmpty(secondSimSerial)) {
    			result_suport_dual = true;
    		} else if(!TextUtils.isEmpty(firstSimImsi) && !TextUtils.isEmpty(secondSimImsi) && firstSimImsi.equals(secondSimImsi)) {
    			result_suport_dual = true;
    		} else if(!TextUtils.isEmpty(firstImsi) && TextUtils.isEmpty(firstSimImsi) && TextUtils.isEmpty(secondSimImsi)) {
    			result_suport_dual = true;
    		} else if(firstState == TelephonyManager.SIM_STATE_READY && firstSimState != TelephonyManager.SIM_STATE_READY && secondSimState != TelephonyManager.SIM_STATE_READY) {
    			result_suport_dual = true;
    		} else if(!TextUtils.isEmpty(firstId) && firstId.equals(firstSimId) && firstId.equals(secondSimId) && 
    				(mDualSimType == 5 || mDualSimType == 8 || mDualSimType == 9 || mDualSimType == 12)) {
    			result_suport_dual = true;
    		}

    		// True on evidence of a real second slot or of data only the vendor back end sees: a
    		// second serial or IMSI that differs from the first, device IDs in both slots, or a
    		// serial, IMSI or device ID in either slot while the standard API has none.
    		boolean result_suport_dual_default = false;
    		if(!TextUtils.isEmpty(secondSimSerial) && !secondSimSerial.equals(firstSimSerial)) {
    			result_suport_dual_default = true;
    		} else if(!TextUtils.isEmpty(secondSimImsi) && !secondSimImsi.equals(firstSimImsi)) {
    			result_suport_dual_default = true;
    		} else if(!TextUtils.isEmpty(secondSimId) && !TextUtils.isEmpty(firstSimId)) {
    			result_suport_dual_default = true;
    		} else if(TextUtils.isEmpty(firstStandardSimSerial) && (!TextUtils.isEmpty(firstSimSerial) || !TextUtils.isEmpty(secondSimSerial))) {
    			result_suport_dual_default = true;
    		} else if(TextUtils.isEmpty(firstImsi) && (!TextUtils.isEmpty(firstSimImsi) || !TextUtils.isEmpty(secondSimImsi))) {
    			result_suport_dual_default = true;
    		} else if(TextUtils.isEmpty(firstId) && (!TextUtils.isEmpty(firstSimId) || !TextUtils.isEmpty(secondSimId))) {
    			result_suport_dual_default = true;
    		}

    		boolean result_sim_not_ready = false;
    		// True only when neither the standard view nor either vendor slot reports
    		// SIM_STATE_READY.
    		if(firstState != TelephonyManager.SIM_STATE_READY && firstSimState != TelephonyManager.SIM_STATE_READY && secondSimState != TelephonyManager.SIM_STATE_READY) {
    			result_sim_not_ready = true;
    		}
    		
    		// A suspected duplicate drops the vendor back end and resets the type to -1. With no
    		// positive evidence and no ready SIM it is dropped too, but mDualSimType keeps the
    		// vendor code. For example, both slots reporting serial "X" give isSupportedDualSim
    		// false and getDualSimType -1.
    		if(result_suport_dual) {
				fake_apis = dual_apis;
				dual_apis = null;
				mDualSimType = -1;
    		} else if(!result_suport_dual_default && result_sim_not_ready) {
				fake_apis = dual_apis;
				dual_apis = null;
    		}
    		// Whether or not the vendor back end survives, the standard instance built above
    		// becomes the fallback.
    		single_apis = dual_apis_temp;
    	} else {
    		single_apis = new DualSimApis_Standard_Default(context);
    	}
    }
    
    /**
     * Replaces a live vendor back end with the standard one, so later calls still pass the
     * caller's slot through, now to the default API. isSupportedDualSim stays true and
     * mDualSimType is left unchanged.
     */
    public void disablePhoneWithDualSim() {
		if(dual_apis != null) {
			dual_apis = new DualSimApis_Standard_Default(context);
		}
    }
    
	/**
	 * Returns null for any slot; getNetworkCountryIso and getSimCountryIso do the same, and
	 * getPhoneType returns 0.
	 */
	@Override
	public CellLocation getCellLocation(int simId) {
		return null;
	}

	@Override
	public String getDeviceId(int simId) {
		// With no vendor back end the standard one is asked for slot 0 whatever simId is passed,
		// so getDeviceId(1) on a single-SIM device returns slot 0's ID; the result is null if
		// neither back end exists.
		return dual_apis == null && single_apis == null ? null : (dual_apis != null ? dual_apis.getDeviceId(simId) : single_apis.getDeviceId(0));
	}

	@Override
	public int getDualSimType() {
		return mDualSimType;
	}

	@Override
	public int getFirstSlotId() {
		// Falls back to 0 here and to 1 in getSecondSlotId when there is no vendor back end;
		// otherwise the back end supplies its own slot numbering.
		return dual_apis == null ? 0 : dual_apis.getFirstSlotSimId();
	}

	@Override
	public String getLine1Number(int simId) {
		return (dual_apis == null && single_apis == null) ? null : (dual_apis != null ? dual_apis.getLine1Number(simId) : single_apis.getLine1Number(0));
	}

	@Override
	public String getNetworkCountryIso(int simId) {
		return null;
	}

	@Override
	public String getNetworkOperator(int simId) {
		return (dual_apis == null && single_apis == null) ? null : (dual_apis != null ? dual_apis.getNetworkOperator(simId) : single_apis.getNetworkOperator(0));
	}

	@Override
	public String getNetworkOperatorName(int simId) {
		return (dual_apis == null && single_apis == null) ? null : (dual_apis != null ? dual_apis.getNetworkOperatorName(simId) : single_apis.getNetworkOperatorName(0));
	}

	@Override
	public int getNetworkType(int simId) {
		// -1 is the fallback when neither back end exists; getSimState uses the same value.
		return (dual_apis == null && single_apis == null) ? -1 : (dual_apis != null ? dual_apis.getNetworkType(simId) : single_apis.getNetworkType(0));
	}

	@Override
	public int getPhoneType(int simId) {
		return 0;
	}

	@Override
	public int getSecondSlotId() {
		return dual_apis == null ? 1 : dual_apis.getSecondSlotSimId();
	}

	@Override
	public String getSimCountryIso(int simId) {
		return null;
	}

	@Override
	public String getSimFieldName() {
		// Defaults to "sim_id" when no vendor back end is active.
		return dual_apis == null ? "sim_id" : dual_apis.getSimFieldName();
	}

	@Override
	public String getSimOperator(int simId) {
		return (dual_apis == null && single_apis == null) ? null : (dual_apis != null ? dual_apis.getSimOperator(simId) : single_apis.getSimOperator(0));
	}

	@Override
	public String getSimOperatorName(int simId) {
		return dual_apis == null && single_apis == null ? null : (dual_apis != null ? dual_apis.getSimOperatorName(simId) : single_apis.getSimOperatorName(0));
	}

	@Override
	public String getSimSerialNumber(int simId) {
		return dual_apis == null && single_apis == null ? null : (dual_apis != null ? dual_apis.getSimSerialNumber(simId) : single_apis.getSimSerialNumber(0));
	}

	@Override
	public int getSimState(int simId) {
		return (dual_apis == null && single_apis == null) ? -1 : (dual_apis != null ? dual_apis.getSimState(simId) : single_apis.getSimState(0));
	}

	@Override
	public String getSubscriberId(int simId) {
		return (dual_apis == null && single_apis == null) ? null : (dual_apis != null ? dual_apis.getSubscriberId(simId) : single_apis.getSubscriberId(0));
	}

	@Override
	public boolean isSupportedDualSim() {
		return dual_apis != null;
	}

	@Override
	public boolean needQuerySimIdSperately() {
		// Returns false whenever no vendor back end is active.
		return dual_apis != null ? dual_apis.needQuerySimIdSperately() : false;
	}

	@Override
	public void sendTextMessage(String destinationAddress,
			String scAddress, String text, PendingIntent sentIntent,
			PendingIntent deliveryIntent, int simId) {
		// Sends through the vendor back end on the requested slot, else through the standard one
		// on slot 0; with neither set, nothing is sent and no error is raised.
		if(dual_apis != null) {
			dual_apis.sendTextMessage(destinationAddress, scAddress, text, sentIntent, deliveryIntent, simId);
		} else if(single_apis != null) {
			single_apis.sendTextMessage(destinationAddress, scAddress, text, sentIntent, deliveryIntent, 0);
		}
	}

}
