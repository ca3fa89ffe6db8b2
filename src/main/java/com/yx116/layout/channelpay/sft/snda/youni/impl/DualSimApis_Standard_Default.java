/*
 * Every per-slot call ignores simId and asks the default TelephonyManager, so both slot ids get
 * the same answer. Each test method returns true, and no separate sim id query or preparation is
 * needed. Slot ids are 0 and 1.
 */
package com.yx116.layout.channelpay.sft.snda.youni.impl;

import android.app.PendingIntent;
import android.content.Context;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.channelpay.sft.snda.youni.DualSimApis;

/**
 * dual sim API, the standard single-SIM default: the plain TelephonyManager and SmsManager calls,
 * whatever slot is asked for. A value the system refuses (no permission) reads as null or -1.
 */
public class DualSimApis_Standard_Default implements DualSimApis {
	private Context context;

	public DualSimApis_Standard_Default(Context context) {
		// This branch never runs, since Boolean.FALSE unboxes to false; it only keeps a reference
		// to AntilazyLoad in this constructor.
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.context = context;
	}

	/**
	 * Looked up from the stored context on each call rather than kept in a field.
	 */
	private TelephonyManager phone() {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	@Override
	public String getDeviceId(int simId) {
		try {
			return phone().getDeviceId();
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public int getFirstSlotSimId() {
		// Because 0 and 1 are the two slot ids, passing either one to the methods here makes no
		// difference.
		return 0;
	}

	@Override
	public String getLine1Number(int simId) {
		try {
			return phone().getLine1Number();
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public String getNetworkOperator(int simId) {
		try {
			return phone().getNetworkOperator();
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public String getNetworkOperatorName(int simId) {
		try {
			return phone().getNetworkOperatorName();
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public int getNetworkType(int simId) {
		try {
			// -1 on failure lies outside TelephonyManager's own NETWORK_TYPE_ constants, where 0
			// means unknown, so a refused query can be told apart from an unknown network.
			return phone().getNetworkType();
		} catch (Exception e) {
			return -1;
		}
	}

	@Override
	public int getSecondSlotSimId() {
		return 1;
	}

	@Override
	public String getSimFieldName() {
		return "sim_id";
	}

	@Override
	public String getSimOperator(int simId) {
		try {
			return phone().getSimOperator();
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public String getSimOperatorName(int simId) {
		try {
			return phone().getSimOperatorName();
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public String getSimSerialNumber(int simId) {
		try {
			return phone().getSimSerialNumber();
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public int getSimState(int simId) {
		try {
			// Likewise -1 when refused, apart from SIM_STATE_UNKNOWN, which is 0.
			return phone().getSimState();
		} catch (Exception e) {
			return -1;
		}
	}

	@Override
	public String getSubscriberId(int simId) {
		try {
			return phone().getSubscriberId();
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public boolean needQuerySimIdSperately() {
		return false;
	}

	@Override
	public void prepareDualSimApis() {
	}

	@Override
	public void sendTextMessage(String dest, String sc, String text, PendingIntent sent, PendingIntent delivery, int simId) {
		try {
			// This always uses the default SmsManager, whatever simId says. An exception is
			// swallowed, so the caller sees no error and learns the outcome, if at all, only
			// through the sent and delivery intents.
			SmsManager.getDefault().sendTextMessage(dest, sc, text, sent, delivery);
		} catch (Exception e) {
		}
	}

	@Override
	public boolean testDeviceId() {
		return true;
	}

	@Override
	public boolean testDualSimApis() {
		// Gives the same answer as testPrerequist, so true.
		return testPrerequist();
	}

	@Override
	public boolean testLine1Number() {
		return true;
	}

	@Override
	public boolean testNetworkOperator() {
		return true;
	}

	@Override
	public boolean testNetworkType() {
		return true;
	}

	@Override
	public boolean testPrerequist() {
		return true;
	}

	@Override
	public boolean testSendTextMessage() {
		return true;
	}

	@Override
	public boolean testSimSerialNumber() {
		return true;
	}

	@Override
	public boolean testSimState() {
		return true;
	}

	@Override
	public boolean testSubscriberId() {
		return true;
	}

	@Override
	public boolean tstNetworkOperatorName() {
		return true;
	}
}
