/*
 * Adapts the dual-SIM interface to handsets whose TelephonyManager and SmsManager declare
 * overloads of the standard queries with an extra int SIM argument, called through reflection. The
 * caller's simId goes to those overloads unchanged, slots being numbered 0 and 1, so
 * prepareDualSimApis does nothing and testPrerequist always passes. testDualSimApis succeeds only
 * if every overload is declared directly on the class. Getters return null or -1 when lookup or
 * invoke fails, and sendTextMessage swallows its failures.
 */
package com.yx116.layout.channelpay.sft.snda.youni.impl;

import android.app.PendingIntent;
import android.content.Context;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.channelpay.sft.snda.youni.DualSimApis;

import java.lang.reflect.Method;

/**
 * 
 * dual sim API, for QUALCOMM_QRD
 * 
 * 
 */
public class DualSimApis_QUALCOMM_QRD implements
		DualSimApis {
	/**
	 * Context used to fetch TelephonyManager on each call; no per-SIM state is kept, since ids
	 * need no translation.
	 */
	private Context context;

	public DualSimApis_QUALCOMM_QRD(Context context) {
		// never runs; keeps a reference to the patch loader class
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.context = context;
	}

	/**
	 * Invokes the getDeviceId(int) overload with simId as given, so simId 1 calls getDeviceId(1).
	 * A missing overload, a failing call or a non-String result returns null; the other string
	 * getters below follow the same pattern with their own overloads.
	 */
	@Override
	public String getDeviceId(int simId) {

		String result = null;
		TelephonyManager phone = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			Method method = TelephonyManager.class.getDeclaredMethod("getDeviceId",
					int.class);
			result = (String) method.invoke(phone, simId);

		} catch (Exception e) {

		}

		return result;
	}

	@Override
	public int getFirstSlotSimId() {
		// Slots start at 0 here, the same numbers the overloads receive.
		return 0;
	}

	@Override
	public String getLine1Number(int simId) {

		String result = null;
		TelephonyManager phone = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			Method method = TelephonyManager.class.getDeclaredMethod("getLine1Number",
					int.class);
			result = (String) method.invoke(phone, simId);

		} catch (Exception e) {

		}

		return result;
	}

	@Override
	public String getNetworkOperator(int simId) {

		String result = null;
		TelephonyManager phone = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			Method method = TelephonyManager.class.getDeclaredMethod(
					"getNetworkOperator", int.class);
			result = (String) method.invoke(phone, simId);

		} catch (Exception e) {

		}

		return result;

	}

	@Override
	public String getNetworkOperatorName(int simId) {

		String result = null;
		TelephonyManager phone = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			Method method = TelephonyManager.class.getDeclaredMethod(
					"getNetworkOperatorName", int.class);
			result = (String) method.invoke(phone, simId);

		} catch (Exception e) {

		}

		return result;
	}

	@Override
	public int getNetworkType(int simId) {

		int result = -1;
		TelephonyManager phone = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			Method method = TelephonyManager.class.getDeclaredMethod(
					"getNetworkType", int.class);
			// The Integer result is unboxed; a null or non-Integer return throws inside the try
			// and -1 is returned.
			result = (Integer) method.invoke(phone, simId);

		} catch (Exception e) {

		}

		return result;
	}

	@Override
	public int getSecondSlotSimId() {
		return 1;
	}

	@Override
	public String getSimFieldName() {
		// Name of the SIM column or field on this kind of handset, returned as a constant.
		return "sub_id";
	}

	@Override
	public String getSimOperator(int simId) {

		String result = null;
		TelephonyManager phone = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			Method method = TelephonyManager.class.getDeclaredMethod("getSimOperator",
					int.class);
			result = (String) method.invoke(phone, simId);

		} catch (Exception e) {

		}

		return result;

	}

	@Override
	public String getSimOperatorName(int simId) {

		String result = null;
		TelephonyManager phone = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			Method method = TelephonyManager.class.getDeclaredMethod(
					"getSimOperatorName", int.class);
			result = (String) method.invoke(phone, simId);

		} catch (Exception e) {

		}

		return result;
	}

	@Override
	public String getSimSerialNumber(int simId) {
		String result = null;
		TelephonyManager phone = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			Method method = TelephonyManager.class.getDeclaredMethod(
					"getSimSerialNumber", int.class);
			result = (String) method.invoke(phone, simId);

		} catch (Exception e) {

		}

		return result;
	}

	@Override
	public int getSimState(int simId) {
		int result = -1;
		TelephonyManager phone = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			Method method = TelephonyManager.class.getDeclaredMethod("getSimState",
					int.class);
			// Same unboxing rule as getNetworkType: any failure leaves -1.
			result = (Integer) method.invoke(phone, simId);

		} catch (Exception e) {

		}

		return result;
	}

	@Override
	public String getSubscriberId(int simId) {

		String result = null;
		TelephonyManager phone = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			Method method = TelephonyManager.class.getDeclaredMethod(
					"getSubscriberId", int.class);
			result = (String) method.invoke(phone, simId);

		} catch (Exception e) {

		}

		return result;
	}

	@Override
	public boolean needQuerySimIdSperately() {
		// Returns false because simId is passed through without looking ids up first.
		return false;
	}

	/**
	 * Left empty: there are no ids to load, yet testDualSimApis still calls it on success.
	 */
	@Override
	public void prepareDualSimApis() {

	}

	/**
	 * Invokes the sendTextMessage overload that adds an int SIM argument to the five standard
	 * ones, passing simId unchanged. Any exception is caught and dropped, so a failed send is
	 * invisible to the caller.
	 */
	@Override
	public void sendTextMessage(String destinationAddress,
			String scAddress, String text, PendingIntent sentIntent,
			PendingIntent deliveryIntent, int simId) {
		Method method = null;
		try {
			SmsManager manager = SmsManager.getDefault();
			method = SmsManager.class.getDeclaredMethod("sendTextMessage",
					String.class, String.class, String.class,
					PendingIntent.class, PendingIntent.class, int.class);

			// Allows invoke to reach the overload even if it is not public.
			method.setAccessible(true);
			method.invoke(manager, destinationAddress, scAddress, text,
					sentIntent, deliveryIntent, simId);
		} catch (Exception e) {

		}
	}

	/**
	 * Checks only that getDeviceId(int) is declared on TelephonyManager itself; getDeclaredMethod
	 * skips inherited methods and nothing is called.
	 */
	@Override
	public boolean testDeviceId() {

		boolean result = true;
		try {
			TelephonyManager.class.getDeclaredMethod("getDeviceId", int.class);
		} catch (Exception e) {
			result = false;
		}

		return result;

	}

	@Override
	public boolean testDualSimApis() {

		boolean result = false;
		// testPrerequist always returns true, so the result rests on the nine method lookups; the
		// first missing one ends the chain.
		if (testPrerequist() && testSubscriberId() && testSimState()
				&& testSimSerialNumber() && testNetworkOperator()
				&& tstNetworkOperatorName() && testNetworkType()
				&& testDeviceId() && testLine1Number() && testSendTextMessage()) {
			prepareDualSimApis();
			result = true;
		} else {
			result = false;
		}
		return result;
	}

	@Override
	public boolean testLine1Number() {

		boolean result = true;
		try {
			TelephonyManager.class.getDeclaredMethod("getLine1Number", int.class);
		} catch (Exception e) {
			result = false;
		}

		return result;

	}

	@Override
	public boolean testNetworkOperator() {

		boolean result = true;
		try {
			TelephonyManager.class.getDeclaredMethod("getNetworkOperator",
					int.class);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean testNetworkType() {
		boolean result = true;
		try {
			TelephonyManager.class.getDeclaredMethod("getNetworkType", int.class);
		} catch (Exception e) {
			result = false;
		}
		return result;

	}

	@Override
	public boolean testPrerequist() {

		// No prerequisite lookup exists for this variant, so it passes unconditionally.
		boolean result = true;
		return result;

	}

	@Override
	public boolean testSendTextMessage() {

		boolean result = true;
		try {
			// Parameter types must match exactly, five standard arguments plus int; any other
			// signature makes the check return false.
			SmsManager.class.getDeclaredMethod("sendTextMessage",
					String.class, String.class, String.class,
					PendingIntent.class, PendingIntent.class, int.class);
		} catch (Exception e) {
			result = false;
		}
		return result;

	}

	@Override
	public boolean testSimSerialNumber() {

		boolean result = true;
		try {
			TelephonyManager.class.getDeclaredMethod("getSimSerialNumber",
					int.class);
		} catch (Exception e) {
			result = false;
		}
		return result;

	}

	@Override
	public boolean testSimState() {

		boolean result = true;
		try {
			TelephonyManager.class.getDeclaredMethod("getSimState", int.class);
		} catch (Exception e) {

			result = false;
		}
		return result;

	}

	@Override
	public boolean testSubscriberId() {

		boolean result = true;
		try {
			TelephonyManager.class.getDeclaredMethod("getSubscriberId", int.class);
		} catch (Exception e) {
			result = false;
		}
		return result;

	}

	@Override
	public boolean tstNetworkOperatorName() {

		boolean result = true;
		try {
			TelephonyManager.class.getDeclaredMethod("getNetworkOperatorName",
					int.class);
		} catch (Exception e) {
			result = false;
		}
		return result;

	}

}
