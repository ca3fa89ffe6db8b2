package com.yx116.layout.channelpay.sft.snda.youni;

import android.app.PendingIntent;

/**
 * A variant is usable only when testDualSimApis returns true. In DualSimApis_MTK_6573 that call
 * also runs prepareDualSimApis, so the slot ids are filled only after a passing test.
 */
public interface DualSimApis {

    abstract public String getDeviceId(int i);

	/**
	 * Stays -1 in DualSimApis_MTK_6573 until prepareDualSimApis finds a card in slot 0.
	 */
	abstract public int getFirstSlotSimId();
    
    abstract public String getLine1Number(int i);

    abstract public String getNetworkOperator(int i);
    
    abstract public String getNetworkOperatorName(int i);

    abstract public int getNetworkType(int i);

    abstract public int getSecondSlotSimId();

	abstract public String getSimFieldName();

	abstract public String getSimOperator(int i);

    abstract public String getSimOperatorName(int i);

    abstract public String getSimSerialNumber(int i);

    abstract public int getSimState(int i);

    abstract public String getSubscriberId(int i);

	abstract public boolean needQuerySimIdSperately();

	abstract public void prepareDualSimApis();

	/**
	 * The card id is the last parameter, as in DualSimAgentInterface.
	 */
	abstract public void sendTextMessage(String s, String s1, String s2, PendingIntent pendingintent, PendingIntent pendingintent1, int i);

	abstract public boolean testDeviceId();

	abstract public boolean testDualSimApis();

	abstract public boolean testLine1Number();

	abstract public boolean testNetworkOperator();

	abstract public boolean testNetworkType();

	abstract public boolean testPrerequist();

	abstract public boolean testSendTextMessage();

	abstract public boolean testSimSerialNumber();

	abstract public boolean testSimState();

	abstract public boolean testSubscriberId();
	
	abstract public boolean tstNetworkOperatorName();

}
