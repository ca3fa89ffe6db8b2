/*
 * Declares the dual-SIM telephony facade, where each query takes a simId to choose the card. It
 * covers card and subscriber identifiers, country and operator codes and names, SIM state, network
 * type, cell location and sending an SMS through a chosen card. It also declares dual-SIM support
 * checks and slot queries. The integer constants give each dual-SIM variant its own code.
 */
package com.yx116.layout.channelpay.sft.snda.youni;

import android.app.PendingIntent;
import android.telephony.CellLocation;

/**
 * 双卡提供的api函数功能统一接口, 包括: SIM卡基本信息等.<br>
 */
public interface DualSimAgentInterface {
	/**
	 * The codes run from 1 to 12 with no repeats, so a new variant must take an unused value or it
	 * will be confused with an existing one.
	 */
	public static final int DUAL_SIM_TYPE_MTK_6573   = 1;
	public static final int DUAL_SIM_TYPE_QUALCOMM_HUAWEI = 2;
	public static final int DUAL_SIM_TYPE_QUALCOMM_QRD    = 3;
	public static final int DUAL_SIM_TYPE_SPREADTRUM      = 4; 
	public static final int DUAL_SIM_TYPE_QUALCOMM_HTC    = 5;
	public static final int DUAL_SIM_TYPE_QUALCOMM_ZTC    = 6;
	public static final int DUAL_SIM_TYPE_QUALCOMM_COOLPAD= 7;
	public static final int DUAL_SIM_TYPE_QUALCOMM_SAMSUNG= 8;
	public static final int DUAL_SIM_TYPE_QUALCOMM_SAMSUNG2= 9;
	public static final int DUAL_SIM_TYPE_SPREADTRUM_1    = 10;
	public static final int DUAL_SIM_TYPE_SPREADTRUM_2    = 11;
	public static final int DUAL_SIM_TYPE_QUALCOMM_SAMSUNG3	 = 12;

	/**
	* 设备类型
	* @return int
	*/
    abstract public int getPhoneType(int simId);

    /**
     * Reads the serial number of the card identified by simId, not the default card.
     */
    abstract public String getSimSerialNumber(int simId);

    /**
     * Gives the subscriber identity of the SIM chosen by simId.
     */
    abstract public String getSubscriberId(int simId);

	/**
	* 国家代码
	* @return String
	*/
    abstract public String getSimCountryIso(int simId);
    
    /**
     * Gives the operator code read from the SIM, as opposed to getNetworkOperator, which reads the
     * serving network.
     */
    abstract public String getSimOperator(int simId);

	/**
	* 运营商名称
	* @return String
	*/
    abstract public String getSimOperatorName(int simId);

	/**
	* SIM卡状态
	* @return int
	*/
    abstract public int getSimState(int simId);

	/**
	* 获取设备信息
	* @return String
	*/
    abstract public String getDeviceId(int simId);

    /**
     * Gives the phone number stored for the SIM identified by simId.
     */
    abstract public String getLine1Number(int simId);

	/**
	* 国家代码
	* @return String
	*/
    abstract public String getNetworkCountryIso(int simId);

	/**
	* 网络运营商代码
	* @return String
	*/
    abstract public String getNetworkOperator(int simId);
    
    /**
     * Gives the display name of the network currently serving simId.
     */
    abstract public String getNetworkOperatorName(int simId);

	/**
	* 返回当前设备的网络类型
	* @return int
	*/
    abstract public int getNetworkType(int simId);

    /**
     * Gives the serving-cell location for simId.
     */
    abstract public CellLocation getCellLocation(int simId);
    
    /**
     * The parameters follow the platform's single-SIM sendTextMessage order, with simId appended
     * last to pick the sending card.
     */
    abstract public void sendTextMessage(String destinationAddress, String scAddress, String text, PendingIntent sentIntent, PendingIntent deliveryIntent, int simId);

    abstract public boolean isSupportedDualSim();
    
    abstract public int getDualSimType();
    
    abstract public String getSimFieldName();

    /**
     * Gives the simId of the card in the first physical slot, to pass to the per-SIM methods
     * above.
     */
    abstract public int getFirstSlotId();

    abstract public int getSecondSlotId();

    /**
     * Tells callers whether simIds must be looked up separately rather than taken directly from
     * slot numbers.
     */
    abstract public boolean needQuerySimIdSperately();
}
