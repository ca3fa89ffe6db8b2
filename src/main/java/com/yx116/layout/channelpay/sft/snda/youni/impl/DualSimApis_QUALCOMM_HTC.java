/*
 * Adapts the dual-SIM interface to handsets whose TelephonyManager and SmsManager declare per-SIM
 * methods (mostly named with an "Ext" suffix, plus getIccState and getIccSerialNumber), reaching
 * each one only through reflection. testDualSimApis checks that every needed method is declared;
 * only when all are found does it call prepareDualSimApis, which reads two SIM ids from
 * getDefMainPhoneType and getDefSubPhoneType into mainSimId and subSimId. Each per-SIM getter and
 * sendTextMessage maps the caller's simId 0 to mainSimId and any other value to subSimId, then
 * invokes the matching method. Any reflection failure is swallowed, so getters return null or -1
 * and a failed send gives the caller no sign.
 */
package com.yx116.layout.channelpay.sft.snda.youni.impl;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.channelpay.sft.snda.youni.DualSimApis;

import java.lang.reflect.Method;

/**
 * 
 * dual sim apis, for QUALCOMM_HTC
 * 
 * 
 */
public class DualSimApis_QUALCOMM_HTC implements
		DualSimApis {
	/**
	 * Context used on every call to fetch the TelephonyManager system service.
	 */
	private Context context;
	/**
	 * Id passed to the hidden methods when a caller asks for SIM 0; stays -1 until
	 * prepareDualSimApis runs, and is -1 again if getDefMainPhoneType can't be read.
	 */
	private int mainSimId = -1;
	/**
	 * Id passed to the hidden methods for any caller simId other than 0; filled alongside
	 * mainSimId and -1 under the same conditions.
	 */
	private int subSimId = -1;

	public DualSimApis_QUALCOMM_HTC(Context context) {
		// never runs; keeps a reference to the patch loader class
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.context = context;
	}

	/**
	 * Calls getDefMainPhoneType on the TelephonyManager by reflection and unboxes its Integer
	 * result. It returns -1 if the method is not declared, returns null, or invoke throws; a
	 * non-Integer result makes the cast throw, which the catch also turns into -1.
	 */
	private int getMainPhoneType(Context context) {
		int result = -1;
		Object phone = context.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			Method method = TelephonyManager.class.getDeclaredMethod("getDefMainPhoneType");
			if (method != null) {
				Object value = method.invoke(phone);
				if (value != null) {
					result = ((Integer) value).intValue();
				}
			}
		} catch (Exception e) {

		}
		return result;
	}

	/**
	 * Same lookup as getMainPhoneType but for getDefSubPhoneType, finding TelephonyManager by
	 * class name; every failure also yields -1.
	 */
	private int getSubPhoneType(Context context) {
		int result = -1;
		Object phone = context.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			Method method = Class.forName("android.telephony.TelephonyManager").getDeclaredMethod("getDefSubPhoneType");
			if (method != null) {
				Object value = method.invoke(phone);
				if (value != null) {
					result = ((Integer) value).intValue();
				}
			}
		} catch (Exception exception) {

		}
		return result;
	}

	/**
	 * Translates simId to the stored id and invokes getDeviceIdExt(int). For example, if
	 * prepareDualSimApis stored 3 and 5, simId 0 calls getDeviceIdExt(3) and simId 1 or 2 calls
	 * getDeviceIdExt(5); before preparation both become getDeviceIdExt(-1).
	 */
	@Override
	public String getDeviceId(int simId) {

		String result = null;
		int id;
		// Only 0 selects mainSimId; every other value, negatives included, selects subSimId. The
		// same two-way mapping opens each per-SIM method below.
		if (simId == 0) {
			id = mainSimId;
		} else {
			id = subSimId;
		}

		TelephonyManager phone = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			Method method = TelephonyManager.class.getDeclaredMethod("getDeviceIdExt",
					int.class);
			// The int is boxed for invoke; a missing method, a failing call or a non-String result
			// leaves result null.
			result = (String) method.invoke(phone, id);

		} catch (Exception e) {

		}

		return result;
	}

	@Override
	public int getFirstSlotSimId() {
		// Slot ids here are 1 and 2, unlike the 0 and 1 of the QRD variant.
		return 1;
	}

	@Override
	public String getLine1Number(int simId) {

		String result = null;
		int id;
		if (simId == 0) {
			id = mainSimId;
		} else {
			id = subSimId;
		}

		TelephonyManager phone = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			Method method = TelephonyManager.class.getDeclaredMethod(
					"getLine1NumberExt", int.class);
			result = (String) method.invoke(phone, id);

		} catch (Exception e) {

		}

		return result;
	}

	@Override
	public String getNetworkOperator(int simId) {

		String result = null;
		int id;
		if (simId == 0) {
			id = mainSimId;
		} else {
			id = subSimId;
		}

		TelephonyManager phone = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			Method method = TelephonyManager.class.getDeclaredMethod(
					"getNetworkOperatorExt", int.class);
			result = (String) method.invoke(phone, id);

		} catch (Exception e) {

		}

		return result;

	}

	@Override
	public String getNetworkOperatorName(int simId) {

		String result = null;
		int id;
		if (simId == 0) {
			id = mainSimId;
		} else {
			id = subSimId;
		}

		TelephonyManager phone = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			Method method = TelephonyManager.class.getDeclaredMethod(
					"getNetworkOperatorNameExt", int.class);
			result = (String) method.invoke(phone, id);

		} catch (Exception e) {

		}

		return result;
	}

	@Override
	public int getNetworkType(int simId) {

		int result = -1;
		int id;
		if (simId == 0) {
			id = mainSimId;
		} else {
			id = subSimId;
		}

		TelephonyManager phone = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			Method method = TelephonyManager.class.getDeclaredMethod(
					"getNetworkTypeExt", int.class);
			// The Integer cast is unboxed into int, so a null return throws inside the try and
			// result keeps -1.
			result = (Integer) method.invoke(phone, id);

		} catch (Exception e) {

		}

		return result;
	}

	@Override
	public int getSecondSlotSimId() {
		return 2;
	}

	@Override
	public String getSimFieldName() {
		// Name of the column or field that carries the SIM slot on this kind of handset, returned
		// as a constant.
		return "sim_slot";
	}

	@Override
	public String getSimOperator(int simId) {

		String result = null;
		int id;
		if (simId == 0) {
			id = mainSimId;
		} else {
			id = subSimId;
		}

		TelephonyManager phone = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			Method method = TelephonyManager.class.getDeclaredMethod(
					"getSimOperatorExt", int.class);
			result = (String) method.invoke(phone, id);

		} catch (Exception e) {

		}

		return result;

	}

	@Override
	public String getSimOperatorName(int simId) {

		String result = null;
		int id;
		if (simId == 0) {
			id = mainSimId;
		} else {
			id = subSimId;
		}

		TelephonyManager phone = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			Method method = TelephonyManager.class.getDeclaredMethod(
					"getSimOperatorNameExt", int.class);
			result = (String) method.invoke(phone, id);

		} catch (Exception e) {

		}

		return result;
	}

	@Override
	public String getSimSerialNumber(int simId) {
		String result = null;
		int id;
		if (simId == 0) {
			id = mainSimId;
		} else {
			id = subSimId;
		}

		TelephonyManager phone = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			// This getter calls getIccSerialNumber, without the "Ext" suffix the other string
			// getters use.
			Method method = TelephonyManager.class.getDeclaredMethod(
					"getIccSerialNumber", int.class);
			result = (String) method.invoke(phone, id);

		} catch (Exception e) {

		}

		return result;
	}

	@Override
	public int getSimState(int simId) {
		int result = -1;
		int id;
		if (simId == 0) {
			id = mainSimId;
		} else {
			id = subSimId;
		}

		TelephonyManager phone = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			Method method = TelephonyManager.class.getDeclaredMethod("getIccState",
					int.class);
			// As in getNetworkType, a null or non-Integer return is absorbed by the catch and -1
			// is returned.
			result = (Integer) method.invoke(phone, id);

		} catch (Exception e) {

		}

		return result;
	}

	@Override
	public String getSubscriberId(int simId) {

		String result = null;
		int id;
		if (simId == 0) {
			id = mainSimId;
		} else {
			id = subSimId;
		}

		TelephonyManager phone = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			Method method = TelephonyManager.class.getDeclaredMethod(
					"getSubscriberIdExt", int.class);
			result = (String) method.invoke(phone, id);

		} catch (Exception e) {

		}

		return result;
	}

	@Override
	public boolean needQuerySimIdSperately() {
		// Returns true, while the QRD variant, which needs no id lookup, returns false.
		return true;
	}

	@Override
	public void prepareDualSimApis() {
		// Both ids are overwritten on each call, so calling again refreshes them; a failed lookup
		// stores -1.
		mainSimId = getMainPhoneType(context);
		subSimId = getSubPhoneType(context);
	}

	/**
	 * Invokes sendTextMessageExt with the five standard arguments, a Bundle and the translated SIM
	 * id. Exceptions from lookup or invoke are caught and dropped, so the caller can't tell
	 * whether the message was handed off.
	 */
	@Override
	public void sendTextMessage(String destinationAddress,
			String scAddress, String text, PendingIntent sentIntent,
			PendingIntent deliveryIntent, int simId) {

		int id;
		if (simId == 0) {
			id = mainSimId;
		} else {
			id = subSimId;
		}

		Method method = null;
		try {
			SmsManager manager = SmsManager.getDefault();
			method = SmsManager.class.getDeclaredMethod("sendTextMessageExt",
					String.class, String.class, String.class,
					PendingIntent.class, PendingIntent.class, Bundle.class, int.class);

			// getDeclaredMethod can return non-public methods; setAccessible lets invoke call
			// them.
			method.setAccessible(true);
			// The null fills the Bundle parameter of the seven-argument signature.
			method.invoke(manager, destinationAddress, scAddress, text,
					sentIntent, deliveryIntent, null, id);
		} catch (Exception e) {

		}
	}

	/**
	 * Only checks that the method is declared on TelephonyManager itself; getDeclaredMethod
	 * ignores inherited methods and nothing is invoked.
	 */
	@Override
	public boolean testDeviceId() {

		boolean result = true;
		try {
			TelephonyManager.class.getDeclaredMethod("getDeviceIdExt",
					int.class);
		} catch (Exception e) {
			result = false;
		}
		return result;

	}

	@Override
	public boolean testDualSimApis() {

		boolean result = false;
		// The && chain stops at the first false, and testPrerequist comes first, so a handset
		// lacking the id getters fails before the other nine lookups run.
		if (testPrerequist() && testSubscriberId() && testSimState()
				&& testSimSerialNumber() && testNetworkOperator()
				&& tstNetworkOperatorName() && testNetworkType()
				&& testDeviceId() && testLine1Number() && testSendTextMessage()) {
			// Runs only after all ten checks pass, so the getters that follow use real ids instead
			// of -1.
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
			TelephonyManager.class.getDeclaredMethod("getLine1NumberExt",
					int.class);
		} catch (Exception e) {
			result = false;
		}
		return result;

	}

	@Override
	public boolean testNetworkOperator() {

		boolean result = true;
		try {
			TelephonyManager.class.getDeclaredMethod("getNetworkOperatorExt",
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
			TelephonyManager.class.getDeclaredMethod("getNetworkTypeExt",
					int.class);
		} catch (Exception e) {
			result = false;
		}
		return result;

	}

	@Override
	public boolean testPrerequist() {

		// Starts false, unlike the other checks; it turns true only if both id getters are
		// declared.
		boolean result = false;
		try {
			TelephonyManager.class.getDeclaredMethod("getDefMainPhoneType");

			TelephonyManager.class.getDeclaredMethod("getDefSubPhoneType");
			result = true;
		} catch (Exception e) {

		}
		return result;

	}

	@Override
	public boolean testSendTextMessage() {

		boolean result = true;

		try {
			// Parameter types must match exactly, Bundle included; any other signature throws
			// NoSuchMethodException and the check returns false.
			SmsManager.class.getDeclaredMethod("sendTextMessageExt",
					String.class, String.class, String.class,
					PendingIntent.class, PendingIntent.class, Bundle.class, int.class);
		} catch (Exception e) {
			result = false;
		}
		return result;

	}

	@Override
	public boolean testSimSerialNumber() {

		boolean result = true;
		try {
			TelephonyManager.class.getDeclaredMethod("getIccSerialNumber",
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
			TelephonyManager.class.getDeclaredMethod("getIccState", int.class);
		} catch (Exception e) {
			result = false;
		}
		return result;

	}

	@Override
	public boolean testSubscriberId() {

		boolean result = true;
		try {
			TelephonyManager.class.getDeclaredMethod("getSubscriberIdExt",
					int.class);
		} catch (Exception e) {
			result = false;
		}
		return result;

	}

	@Override
	public boolean tstNetworkOperatorName() {

		boolean result = true;
		try {
			TelephonyManager.class.getDeclaredMethod("getNetworkOperatorNameExt",
					int.class);
		} catch (Exception e) {
			result = false;
		}
		return result;

	}

}
