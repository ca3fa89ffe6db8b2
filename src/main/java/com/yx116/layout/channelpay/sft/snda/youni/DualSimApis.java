/*
 * Sets the contract for one chipset's dual-SIM backend. The test methods report whether each
 * vendor call can be found on this device. prepareDualSimApis resolves which simId sits in each
 * slot. In the MTK backend, testDualSimApis runs every probe and calls prepareDualSimApis only if
 * all pass.
 */
package com.yx116.layout.channelpay.sft.snda.youni;

import android.app.PendingIntent;

public interface DualSimApis {

    abstract public String getDeviceId(int simId);

	/**
	 * Gives the simId found in the first slot; in the MTK backend it is -1 until
	 * prepareDualSimApis has found a card there.
	 */
	abstract public int getFirstSlotSimId();
    
    abstract public String getLine1Number(int simId);

    abstract public String getNetworkOperator(int simId);
    
    abstract public String getNetworkOperatorName(int simId);

    abstract public int getNetworkType(int simId);

    abstract public int getSecondSlotSimId();

	abstract public String getSimFieldName();

	abstract public String getSimOperator(int simId);

    abstract public String getSimOperatorName(int simId);

    abstract public String getSimSerialNumber(int simId);

    abstract public int getSimState(int simId);

    abstract public String getSubscriberId(int simId);

	abstract public boolean needQuerySimIdSperately();

	/**
	 * Fills the slot-to-simId mapping that getFirstSlotSimId and getSecondSlotSimId return.
	 */
	abstract public void prepareDualSimApis();

	abstract public void sendTextMessage(String destinationAddress, String scAddress, String text, PendingIntent sentIntent, PendingIntent deliveryIntent, int simId);

	abstract public boolean testDeviceId();

	/**
	 * Runs the full set of probes and reports whether this backend can serve the device.
	 */
	abstract public boolean testDualSimApis();

	abstract public boolean testLine1Number();

	abstract public boolean testNetworkOperator();

	abstract public boolean testNetworkType();

	abstract public boolean testPrerequist();

	abstract public boolean testSendTextMessage();

	abstract public boolean testSimSerialNumber();

	abstract public boolean testSimState();

	abstract public boolean testSubscriberId();
	
	/**
	 * Probes for the network-operator-name call; it belongs with the test methods despite the
	 * shorter prefix.
	 */
	abstract public boolean tstNetworkOperatorName();

}
