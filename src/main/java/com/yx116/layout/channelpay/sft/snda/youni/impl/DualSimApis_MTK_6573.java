/*
 * Implements the dual-SIM contract for MTK devices by calling hidden per-SIM "Gemini" methods
 * through reflection. The methods live on TelephonyManager and on GeminiSmsManager for SMS. Each
 * getter looks up its method on every call and returns null, or -1 for int results, whenever
 * lookup or invocation throws. The test methods only check that those methods can be found.
 * testDualSimApis runs them all and, if every check passes, calls prepareDualSimApis to read
 * SimInfo and record which simId occupies slot 0 and slot 1.
 */
package com.yx116.layout.channelpay.sft.snda.youni.impl;

import android.app.PendingIntent;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.channelpay.sft.snda.youni.DualSimApis;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

public class DualSimApis_MTK_6573
  implements DualSimApis
{
  private Context context;
  /**
   * -1 means no card has been recorded for this slot; it keeps that value until prepareDualSimApis
   * finds a SimInfo entry with the matching slot.
   */
  private int mFirstSlotSimId = -1;

  private int mSecondSlotSimId = -1;

	/**
	 * Looks up getDeviceIdGemini(int) on TelephonyManager and invokes it with simId. A missing
	 * method, a failed invocation or a wrong return type all end in the catch, so callers must
	 * handle null. The other String getters below follow the same pattern.
	 */
	public String getDeviceId(int simId) {
		TelephonyManager tm = (TelephonyManager) this.context
				.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			return (String) TelephonyManager.class.getDeclaredMethod("getDeviceIdGemini", Integer.TYPE)
					.invoke(tm, simId);
		} catch (Exception ex) {
			return null;
		}
	}

	public int getFirstSlotSimId() {
		return mFirstSlotSimId;
	}

	public String getLine1Number(int simId) {
		TelephonyManager tm = (TelephonyManager) this.context
				.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			return (String) TelephonyManager.class.getDeclaredMethod("getLine1NumberGemini", Integer.TYPE)
					.invoke(tm, simId);
		} catch (Exception ex) {
			return null;
		}
	}

	public String getNetworkOperator(int simId) {
		TelephonyManager tm = (TelephonyManager) this.context
				.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			return (String) TelephonyManager.class.getDeclaredMethod("getNetworkOperatorGemini", Integer.TYPE)
					.invoke(tm, simId);
		} catch (Exception ex) {
			return null;
		}
	}
	
	public String getNetworkOperatorName(int simId) {
		TelephonyManager tm = (TelephonyManager) this.context
				.getSystemService(Context.TELEPHONY_SERVICE);
        try {
			return (String) TelephonyManager.class.getDeclaredMethod("getNetworkOperatorNameGemini", Integer.TYPE)
					.invoke(tm, simId);
		} catch (Exception ex) {
			return null;
		}
	}

    public int getNetworkType(int simId) {
		TelephonyManager tm = (TelephonyManager) this.context
				.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			// The result is unboxed from Integer, so a null return raises an exception that the
			// catch turns into -1, the same value used when the method is missing.
			return (Integer) TelephonyManager.class.getDeclaredMethod("getNetworkTypeGemini", Integer.TYPE)
					.invoke(tm, simId);
		} catch (Exception ex) {
			return -1;
		}
	}

	public int getSecondSlotSimId() {
		return mSecondSlotSimId;
	}
  
  public String getSimFieldName()
  {
    // Returns a constant; this backend does not vary the field name per device.
    return "sim_id";
  }

	public String getSimOperator(int simId) {
		TelephonyManager tm = (TelephonyManager) this.context
				.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			return (String) TelephonyManager.class.getDeclaredMethod("getSimOperatorGemini", Integer.TYPE)
					.invoke(tm, simId);
		} catch (Exception ex) {
			return null;
		}
	}

	public String getSimOperatorName(int simId) {
		TelephonyManager tm = (TelephonyManager) this.context
				.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			return (String) TelephonyManager.class.getDeclaredMethod("getSimOperatorNameGemini", Integer.TYPE)
					.invoke(tm, simId);
		} catch (Exception ex) {
			return null;
		}
	}

	public String getSimSerialNumber(int simId) {
		TelephonyManager tm = (TelephonyManager) this.context
				.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			return (String) TelephonyManager.class.getDeclaredMethod("getSimSerialNumberGemini", Integer.TYPE)
					.invoke(tm, simId);
		} catch (Exception ex) {
			return null;
		}
	}

	public int getSimState(int simId) {
		TelephonyManager tm = (TelephonyManager) this.context
				.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			return (Integer) TelephonyManager.class.getDeclaredMethod("getSimStateGemini", Integer.TYPE)
					.invoke(tm, simId);
		} catch (Exception ex) {
			return -1;
		}
	}

	public String getSubscriberId(int simId) {
		TelephonyManager tm = (TelephonyManager) this.context
				.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			return (String) TelephonyManager.class.getDeclaredMethod("getSubscriberIdGemini", Integer.TYPE)
					.invoke(tm, simId);
		} catch (Exception ex) {
			return null;
		}
	}

	public boolean needQuerySimIdSperately() {
		// Always false here: the simIds recorded in prepareDualSimApis are used as they are.
		return false;
	}

  public void prepareDualSimApis()
  {
	  /*获得有效的SIM卡信息*/
    List simList = SimInfo.getAllSIMList(this.context);
    Iterator simIterator = simList.iterator();
    while(simIterator.hasNext())
    {
      SimInfo simInfo = (SimInfo)simIterator.next();
      // Slot -1 entries are skipped, so neither slot field changes for them.
      if(simInfo.mSlot == -1) continue;
		/*INVALID_SIM_SLOT_ID 表示SIM卡位于未知插槽*/
      else if(simInfo.mSlot == 0)  //第一张卡
      {
        mFirstSlotSimId = (int)simInfo.mSimId;
        continue;
      }
      else
      {
        // Entries in any slot other than 0 or 1 are ignored.
        if(simInfo.mSlot != 1) //第二张卡
          continue;
        mSecondSlotSimId = (int)simInfo.mSimId;
      }
    }
  }

	public void sendTextMessage(String destinationAddress, String scAddress, String text, PendingIntent sentIntent,
			PendingIntent deliveryIntent, int simId) {
		try {
			// A device without this class throws ClassNotFoundException, which is caught and
			// silently ends the send.
			Class geminiSmsMgrClass = Class
					.forName("android.telephony.gemini.GeminiSmsManager");
			Method method = geminiSmsMgrClass
					.getDeclaredMethod("sendTextMessageGemini", new Class[] {
							String.class, String.class, String.class,
							Integer.TYPE, PendingIntent.class,
							PendingIntent.class });
			// Allows the call even when the method is not public.
			method.setAccessible(true);
			// Here simId comes before the intents, unlike this method's own parameter order. The
			// Class object is passed as the receiver, and reflection ignores the receiver only for
			// a static method. Any exception is swallowed, so this method never reports a failure
			// to its caller.
			method.invoke(geminiSmsMgrClass, new Object[] { destinationAddress, scAddress, text, simId,
					sentIntent, deliveryIntent });
		} catch (Exception e) {
		}
	}

	/**
	 * Only checks that the method can be found; it is not invoked, so a true result does not mean
	 * getDeviceId will return a value.
	 */
	public boolean testDeviceId() {
		boolean flag = true;
		try {
			Class telephonyManagerClass = TelephonyManager.class;
			Method method = telephonyManagerClass.getDeclaredMethod("getDeviceIdGemini", new Class[] {
					Integer.TYPE });
		} catch (Exception e) {
			flag = false;
		}
		return flag;
	}

  public boolean testDualSimApis()
  {
    boolean flag = false;
    // The probes short-circuit left to right and stop at the first one that returns false;
    // testPrerequist is always true in this class.
    if(!testPrerequist() || !testSubscriberId() || !testSimState() || !testSimSerialNumber() || !testNetworkOperator() || !tstNetworkOperatorName() || !testNetworkType() || !testDeviceId() || !testLine1Number() || !testSendTextMessage()) {
      flag = false;
    }else{
      // Slot ids are resolved only after every probe has passed, so when this returns false both
      // stay -1.
      prepareDualSimApis();
      flag = true;
    }
    return flag;
  }

	public boolean testLine1Number() {
		boolean flag = true;
		try {
			Class telephonyManagerClass = TelephonyManager.class;
			Method method = telephonyManagerClass.getDeclaredMethod("getLine1NumberGemini", new Class[] {
					Integer.TYPE });
		} catch (Exception e) {
			flag = false;
		}
		return flag;
	}

	public boolean testNetworkOperator() {
		boolean flag = true;
		try {
			Class telephonyManagerClass = TelephonyManager.class;
			Method method = telephonyManagerClass.getDeclaredMethod("getNetworkOperatorGemini", new Class[] {
					Integer.TYPE });
		} catch (SecurityException securityexception) {
			flag = false;
		} catch (NoSuchMethodException nosuchmethodexception) {
			flag = false;
		}
		return flag;
	}
	
	public boolean testNetworkType() {
		boolean flag = true;
		try {
			Class telephonyManagerClass = TelephonyManager.class;
			Method method = telephonyManagerClass.getDeclaredMethod("getNetworkTypeGemini", new Class[] {
					Integer.TYPE });
		} catch (Exception e) {
			flag = false;
		}
		return flag;
	}

  public boolean testPrerequist()
  {
    return true;
  }

	public boolean testSendTextMessage() {
		boolean flag = true;
		try {
			// Probes both the class and the exact signature that sendTextMessage invokes, so any
			// mismatch between the two shows up here as false.
			Class smsMgr = Class.forName("android.telephony.gemini.GeminiSmsManager");
			Method method = smsMgr.getDeclaredMethod("sendTextMessageGemini", new Class[] {
					String.class, String.class, String.class, Integer.TYPE,
					PendingIntent.class, PendingIntent.class });
		} catch (Exception e) {
			flag = false;
		}
		return flag;
	}

	public boolean testSimSerialNumber() {
		boolean flag = true;
		try {
			Class telephonyManagerClass = TelephonyManager.class;
			Method method = telephonyManagerClass.getDeclaredMethod("getSimSerialNumberGemini", new Class[] {
					Integer.TYPE });
		} catch (Exception e) {
			flag = false;
		}
		return flag;
	}

	public boolean testSimState() {
		boolean flag = true;
		try {
			Class telephonyManagerClass = TelephonyManager.class;
			Method method = telephonyManagerClass.getDeclaredMethod("getSimStateGemini", new Class[] {
					Integer.TYPE });
		} catch (Exception e) {
			flag = false;
		}
		return flag;
	}

	public boolean testSubscriberId() {
		boolean flag = true;
		try {
			Class telephonyManagerClass = TelephonyManager.class;
			Method method = telephonyManagerClass.getDeclaredMethod("getSubscriberIdGemini", new Class[] {
					Integer.TYPE });
		} catch (Exception e) {
			flag = false;
		}
		return flag;
	}
	
	public boolean tstNetworkOperatorName() {
		boolean flag = true;
		try {
			Class telephonyManagerClass = TelephonyManager.class;
			Method method = telephonyManagerClass.getDeclaredMethod("getNetworkOperatorNameGemini", new Class[] { Integer.TYPE });
		} catch (Exception e) {
			flag = false;
		}
		return flag;
	}
	

  public DualSimApis_MTK_6573(Context context)
  {
    // Boolean.FALSE unboxes to false, so the println never runs; only the reference to
    // AntilazyLoad remains in the code.
    if (Boolean.FALSE) {
      System.out.println(AntilazyLoad.class);
    }
    this.context = context;
  }
}
