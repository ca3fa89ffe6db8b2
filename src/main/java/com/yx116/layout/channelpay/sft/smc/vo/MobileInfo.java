/*
 * Carries a device's brand, model and identifiers, plus two IMSI and two phone-number fields, as
 * plain strings. Each field is read and written through its own getter and setter, with no
 * validation, defaults or derived values. Every field stays null until its setter runs.
 */
package com.yx116.layout.channelpay.sft.smc.vo;

import com.ylwl.fixpatch.AntilazyLoad;

public class MobileInfo {
	/** 品牌 **/
	private String brand;
	/** 型号 **/
	private String model;
	/** IMEI号 **/
	private String imei;
	/** IMSI1 **/
	private String imsi1;
	/** IMSI2 **/
	private String imsi2;
	/** 手机号码1 **/
	private String phoneNo1;
	/** 手机号码2 **/
	private String phoneNo2;
	/** WIFI MAC地址 **/
	private String wifiMac;

	public MobileInfo() {
		// never runs; only references AntilazyLoad
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
	
	public String getBrand() {
		return brand;
	}
	public String getImei() {
		return imei;
	}
	public String getImsi1() {
		return imsi1;
	}
	public String getImsi2() {
		return imsi2;
	}
	public String getModel() {
		return model;
	}
	public String getPhoneNo1() {
		return phoneNo1;
	}
	public String getPhoneNo2() {
		return phoneNo2;
	}
	public String getWifiMac() {
		return wifiMac;
	}
	/**
	 * Setters store the argument as given, so null, empty or padded strings pass through unchanged
	 * to whoever reads them.
	 */
	public void setBrand(String brand) {
		this.brand = brand;
	}
	public void setImei(String imei) {
		this.imei = imei;
	}
	public void setImsi1(String imsi1) {
		this.imsi1 = imsi1;
	}
	public void setImsi2(String imsi2) {
		this.imsi2 = imsi2;
	}
	public void setModel(String model) {
		this.model = model;
	}
	public void setPhoneNo1(String phoneNo1) {
		this.phoneNo1 = phoneNo1;
	}
	public void setPhoneNo2(String phoneNo2) {
		this.phoneNo2 = phoneNo2;
	}
	public void setWifiMac(String wifiMac) {
		this.wifiMac = wifiMac;
	}
}
