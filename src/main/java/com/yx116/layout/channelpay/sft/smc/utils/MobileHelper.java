/*
 * Collects device identity and display data from an Activity's application context. One shared
 * instance wraps the telephony, Wi-Fi and connectivity services and a DualSimAgent. getDeviceInfo
 * and getDeviceInfoJSON read the IMEI, Wi-Fi MAC, two IMSIs and two phone numbers in the same
 * fallback order and return them as a MobileInfo or a JSONObject. When no usable IMEI is readable,
 * a random identifier is created once and kept in the device-info preferences so later reads
 * return the same value. The static isDouble flag is set from the agent at construction and may be
 * cleared by getDeviceInfo.
 */
package com.yx116.layout.channelpay.sft.smc.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.pudding.log.Logger;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.channelpay.sft.smc.vo.MobileInfo;
import com.yx116.layout.channelpay.sft.snda.youni.DualSimAgent;

import java.io.File;
import java.lang.reflect.Method;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: MobileHelper
 * @Description: 手机辅助类
 */
public class MobileHelper {

    // 网络类型
    public static final String CDMA = "cdma";
    public static final String EDGE = "edge";
    public static final String EHRPD = "ehrpd";
    public static final String GPRS = "gprs";
    public static final String GSM = "gsm";
    public static final String HSDPA = "hsdpa";
    public static final String HSPA = "hspa";
    public static final String HSPA_PLUS = "hspa+";
    public static final String HSUPA = "hsupa";
    public static final String LTE = "lte";
    public static final String MOBILE = "mobile";
    public static final String ONEXRTT = "1xrtt";
    public static final String UMB = "umb";
    public static final String UMTS = "umts";
    public static final String WIFI = "wifi";
    public static final String WIMAX = "wimax";

    // 系统状态：未开启权限，已开启权限，未校验需要校验
    private static final int kSystemRootStateUnknow = -1;
    private static final int kSystemRootStateDisable = 0;
    private static final int kSystemRootStateEnable = 1;
    /**
     * Cache for isRootSystem. It starts at -1 (unknown) and is set to 0 or 1 by the first check,
     * after which the file system is not searched again.
     */
    private static int systemRootState = kSystemRootStateUnknow;

    /**
     * Shared by all callers and not synchronized. It becomes true when the agent reports dual-SIM
     * support and false when getDeviceInfo finds evidence of a single card.
     */
    public static boolean isDouble = false;
    
    private Context context;
    /**
     * 电话管理类
     */
    private TelephonyManager tm;

    /**
     * WIFI管理类
     */
    private WifiManager wifiMan;

    /**
     * 连接管理类
     */
    private ConnectivityManager cm;

    private static final String TAG = "MobileHelper";

    private SharedPreferences preferences;

    // 单例
    private static MobileHelper instance = null;

    private boolean openWifi = false;

    private DualSimAgent agent;

    // 建立一个有上下文的构造方法
    private MobileHelper(Activity cxt) {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        // Only the application context is kept, so the singleton holds no reference to the
        // Activity itself.
        context = cxt.getApplicationContext();
        // 获得WIFI服务
        wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        // 获得电话服务
        tm = (TelephonyManager) context.getSystemService(Activity.TELEPHONY_SERVICE);

        cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Private preferences file where getIMEI keeps its generated identifier between launches.
        preferences = context.getSharedPreferences(Constants.PREF_NAME_DEVICE_INFO, Context.MODE_PRIVATE);

        // The agent supplies per-slot reads (slot 0 and slot 1) that the device-info methods try
        // before the single-SIM TelephonyManager.
        agent = new DualSimAgent(context);
        if (agent.isSupportedDualSim()){
            MobileHelper.isDouble = true;
            Logger.d(TAG + " double cards");
        }
    }


    /**
     * 检查imei是否是虚拟imei 如果不是全为0,即为合法imei
     * 
     * @param imei
     * @return
     */
    private boolean check(String imei) {
        // Returns true at the first character that is not '0'. For example, "000000" gives false
        // and "0001" gives true; null or empty also gives false.
        if (!TextUtils.isEmpty(imei)) {
            for (int i = 0; i < imei.length(); i++) {
                if (imei.charAt(i) != '0') {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取IMEI
     * 
     * @return
     */
    @SuppressLint("MissingPermission")
	private String getIMEI() {
        // 获取IMEI
        String imei = tm.getDeviceId();
        // Accepts the reported device id only when it is non-empty and not all zeros.
        boolean isLegal = check(imei);
        if (!TextUtils.isEmpty(imei) && isLegal) {
            return imei;
        }

        /**
         * 部分手机在sim卡切换时,设置默认的IMEI串,需要将IMEI保存,再次没有读取到没有SIM卡的信息的时候, 将IMEI读取出来
         */
        if (TextUtils.isEmpty(imei) || !isLegal) {
            // An empty stored value means nothing has been saved yet. A UUID with its four dashes
            // removed gives 32 hex characters, which commit writes before the method returns.
            if ("".equals(preferences.getString(Constants.KEY_PREF_IMEI, ""))) {
                imei = UUID.randomUUID().toString().replaceAll("-", "");
                SharedPreferences.Editor edit = preferences.edit();
                edit.putString(Constants.KEY_PREF_IMEI, imei);
                edit.commit();
            } else {
                // Reuses the identifier stored earlier, so a device with no readable IMEI reports
                // the same value on every call.
                imei = preferences.getString(Constants.KEY_PREF_IMEI, "");
            }
        }
        return imei;
    }

    /**
     * 获取手机实例
     * 
     * @param cxt
     *            上下文的对象
     * @return
     */
    public static MobileHelper getInstance(Activity cxt) {
        // 当单例对象为null时初始化
        if (null == instance) {
            // Not synchronized. Only the application context of the first Activity is kept, and
            // any later cxt is ignored.
            instance = new MobileHelper(cxt);
        }
        return instance;
    }


    private String getResolution() {
        DisplayMetrics metric = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metric);
        int height = metric.heightPixels; // 屏幕高度（像素）
        int width = metric.widthPixels; // 屏幕宽度（像素）
        // Height comes first. For example, a display 1080 pixels wide and 1920 tall gives
        // "1920x1080"; swapping the order would change the string sent upstream.
        return height + "x" + width;
    }

    /**
     * 获取WiFi Mac
     * 
     * @return
     */
    @SuppressLint("MissingPermission")
	private String getWifiMac() {
        return wifiMan.getConnectionInfo().getMacAddress();
    }

    /**
     * @return Boolean 是否开启Root权限
     */
    public static boolean isRootSystem() {
        // The cached answer short-circuits the search after the first call.
        if (systemRootState == kSystemRootStateEnable) {
            return true;
        } else if (systemRootState == kSystemRootStateDisable) {
            return false;
        }
        File f = null;
        // Looks for a binary named su in these five directories; the first one found marks the
        // device as rooted.
        final String kSuSearchPaths[] = { "/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/" };
        try {
            for (int i = 0; i < kSuSearchPaths.length; i++) {
                f = new File(kSuSearchPaths[i] + "su");
                if (f != null && f.exists()) {
                    systemRootState = kSystemRootStateEnable;
                    return true;
                }
            }
        } catch (Exception e1) {
        }
        // Reached when no su file exists or a file check throws; either way the device is cached
        // as not rooted.
        systemRootState = kSystemRootStateDisable;
        return false;
    }

    /**
     * 得到设备IMEI,WIFIMAC,IMSI等信息
     * 
     * @return
     */
    @SuppressLint("MissingPermission")
	public MobileInfo getDeviceInfo() {
        MobileInfo info = new MobileInfo();

        // 获取IMEI
        String imei = agent.getDeviceId(0);

        // 防止虚拟设备 (不同SIM上读取到相同IMEI)
        if (StringUtils.isEmpty(imei)) {
            imei = agent.getDeviceId(1);
            if (StringUtils.isEmpty(imei)) {
                imei = getIMEI();
            }
        }

        info.setImei(imei);

        String wifiMac = getWifiMac();
        info.setWifiMac(wifiMac);

        // Imsi
        String imsi = agent.getSubscriberId(0);
        // A null IMSI is stored as "" so MobileInfo never holds null for either slot.
        info.setImsi1(imsi == null ? "" : imsi);

        String imsi2 = agent.getSubscriberId(1);
        info.setImsi2(imsi2 == null ? "" : imsi2);

        // If slot 0 has no IMSI, the default TelephonyManager fills it. For example, slot 0 empty,
        // default reader "A" and slot 1 empty leaves only "A", so the device counts as
        // single-card.
        if (StringUtils.isEmpty(imsi)) {

            info.setImsi1(tm.getSubscriberId() == null ? "" : tm.getSubscriberId());

            if (!StringUtils.isEmpty(info.getImsi1()) && StringUtils.isEmpty(info.getImsi2())) {
                MobileHelper.isDouble = false;
                Logger.d(TAG + " single card **********");
            }
        } else if (imsi.equals(imsi2)) {
            info.setImsi2("");

            MobileHelper.isDouble = false;
            Logger.d(TAG + " single card");
        }

        // 获取LocalPhoneNumber
        tm.getLine1Number();
        String localphoneNo1 = agent.getLine1Number(0);
        // Phone numbers are stored as returned and may be null. Only an empty slot 0 triggers the
        // default-reader fallback, and equal numbers clear the second slot.
        info.setPhoneNo1(localphoneNo1);

        String localphoneNo2 = agent.getLine1Number(1);
        info.setPhoneNo2(localphoneNo2);

        if (StringUtils.isEmpty(localphoneNo1)) {

            info.setPhoneNo1(tm.getLine1Number() == null ? "" : tm.getLine1Number());

        } else if (localphoneNo1.equals(localphoneNo2)) {
            info.setPhoneNo2("");
        }

        // Model and brand come from android.os.Build, so they are the same for every call on a
        // device.
        info.setModel(android.os.Build.MODEL);
        info.setBrand(android.os.Build.BRAND);

        return info;

    }

    /**
     * Follows the same fallback order as getDeviceInfo but writes JSON fields keyed by the
     * Constants names. It never changes isDouble.
     */
    @SuppressLint("MissingPermission")
	public JSONObject getDeviceInfoJSON() throws JSONException {
        JSONObject deviceInfo = new JSONObject();
        // 获取IMEI
        String imei = agent.getDeviceId(0);

        // 防止虚拟设备 (不同SIM上读取到相同IMEI)
        if (StringUtils.isEmpty(imei)) {
            imei = agent.getDeviceId(1);
            if (StringUtils.isEmpty(imei)) {
                imei = getIMEI();
            }
        }

        // org.json's put drops the key when the value is null, so a field whose value is null is
        // simply absent from the output.
        deviceInfo.put(Constants.KEY_PREF_IMEI, imei);

        String wifiMac = getWifiMac();
        deviceInfo.put(Constants.KEY_PREF_WIFIMAC, wifiMac);

        // Imsi
        String imsi = agent.getSubscriberId(0);
        deviceInfo.put(Constants.KEY_PREF_IMSI1, imsi == null ? "" : imsi);

        String imsi2 = agent.getSubscriberId(1);
        deviceInfo.put(Constants.KEY_PREF_IMSI2, imsi2 == null ? "" : imsi2);

        if (StringUtils.isEmpty(imsi)) {

            deviceInfo.put(Constants.KEY_PREF_IMSI1, tm.getSubscriberId() == null ? "" : tm.getSubscriberId());

        } else if (imsi.equals(imsi2)) {
            deviceInfo.put(Constants.KEY_PREF_IMSI2, "");
        }

        // 获取LocalPhoneNumber
        String localphoneNo1 = agent.getLine1Number(0);
        // A null number from the agent leaves phoneNo1 out of the object until the fallback below
        // puts a value.
        deviceInfo.put(Constants.KEY_PREF_PHONENO1, localphoneNo1);

        String localphoneNo2 = agent.getLine1Number(1);
        deviceInfo.put(Constants.KEY_PREF_PHONENO2, localphoneNo2);

        if (StringUtils.isEmpty(localphoneNo1)) {

            deviceInfo.put(Constants.KEY_PREF_PHONENO1, tm.getLine1Number() == null ? "" : tm.getLine1Number());

        } else if (localphoneNo1.equals(localphoneNo2)) {
            deviceInfo.put(Constants.KEY_PREF_PHONENO2, "");
        }

        deviceInfo.put("model", android.os.Build.MODEL);

        deviceInfo.put("brand", android.os.Build.BRAND);

        return deviceInfo;

    }

    /**
     * Tries three reflective routes in order. First the getSubscriberIdGemini(int) method, then a
     * per-slot TelephonyManager obtained by the service name that PhoneFactory.getServiceName
     * returns for "phone", and then a getSubscriberId(int) method. An exception in either of the
     * first two moves on to the next route.
     */
    @SuppressLint({ "NewApi", "MissingPermission" })
	public String getImsi(Integer subId) {
        try{
            String imsi = "";
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            Class<?>[] parameterTypes = new Class[1];
            parameterTypes[0] = int.class;
            if (null == imsi || "".equals(imsi)) {
                try {
                    Method getSubscriberIdGemini = telephonyManager.getClass().getDeclaredMethod("getSubscriberIdGemini", parameterTypes);
                    getSubscriberIdGemini.setAccessible(true);
                    imsi = (String) getSubscriberIdGemini.invoke(telephonyManager, subId);
                } catch (Exception ex) {
                    imsi = null;
                }
            }

            if (null == imsi || "".equals(imsi)) {
                try {
                    Class<?> phoneFactoryClass = Class.forName("com.android.internal.telephony.PhoneFactory");
                    Method getServiceName = phoneFactoryClass.getMethod("getServiceName", String.class, int.class);
                    String phoneServiceName = (String) getServiceName.invoke(phoneFactoryClass, "phone", subId);
                    TelephonyManager phoneTelephonyManager = (TelephonyManager) context.getSystemService(phoneServiceName);
                    imsi = phoneTelephonyManager.getSubscriberId();
                } catch (Exception ex) {
                    imsi = null;
                }
            }

            // A non-empty result from either of the first two routes is returned here, so the last
            // route runs only when both fail.
            if (null != imsi && !"".equals(imsi)) {
                return imsi;
            }

            // Any exception on this last route reaches the outer catch and gives null. An empty
            // string returned here is passed on as it is.
            Method getSubscriberId = telephonyManager.getClass().getDeclaredMethod("getSubscriberId", parameterTypes);
            getSubscriberId.setAccessible(true);
            imsi = (String) getSubscriberId.invoke(telephonyManager, subId);
            if (null != imsi) {
                return imsi;
            }
        }
        catch(Exception ex){
            return null;
        }
        return null;
    }

    /**
     * 是否开启wifi
     * 
     * @param open
     */
    public void initMobileInfo(boolean open) {
        // Only records the flag; nothing else changes.
        openWifi = open;
    }

    /**
     * 是否有插入sim卡
     * 
     * @return
     */
    public boolean isSimReady() {
        // True only for SIM_STATE_READY. A missing, locked or PIN-blocked card all give false.
        return tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }
}
