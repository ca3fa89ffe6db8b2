/*
 * Serializable data holder for one payment voucher; every field is a String, including amounts,
 * times and the selection flag. Instances are filled through setters or copied from another
 * voucher with the copy constructor. Because the strings are immutable, a caller can then change
 * one copy's selection without touching the other.
 */
package com.syvavel.channel.bean;

import java.io.Serializable;

public class PayVoucher implements Serializable {
	private String type_id;
	private String type_name;
	/**
	 * Amount, like the minimum below, is held as text, so callers must parse it before doing any
	 * arithmetic.
	 */
	private String type_amount;
	private String voucher_key;
	private String using;
	/**
	 * Start and end times are held as text, with no parsing or validation here.
	 */
	private String type_stime;
	private String type_etime;
	/**
	 * Starts as "0" for a new voucher; a copy takes the source's value instead, which may be null
	 * if the source set it so.
	 */
	private String isSelect = "0"; //1 为选中
	private String type_Minimum;
	
	public PayVoucher(){
		
	}

	/**
	 * Copies field by field. The source must not be null; an unset field stays null in the copy.
	 */
	public PayVoucher(PayVoucher mPayVoucher){
		this.type_id = mPayVoucher.getType_id();
		this.type_name = mPayVoucher.getType_name();
		this.type_amount = mPayVoucher.getType_amount();
		this.voucher_key = mPayVoucher.getVoucher_key();
		this.using = mPayVoucher.getUsing();
		this.type_stime = mPayVoucher.getType_stime();
		this.type_etime = mPayVoucher.getType_etime();
		this.type_Minimum = mPayVoucher.getType_Minimum();
		this.isSelect = mPayVoucher.getIsSelect();
		
	}
	
	public String getType_id() {
		return type_id;
	}

	public void setType_id(String type_id) {
		this.type_id = type_id;
	}

	public String getType_name() {
		return type_name;
	}

	public void setType_name(String type_name) {
		this.type_name = type_name;
	}

	public String getType_amount() {
		return type_amount;
	}

	public void setType_amount(String type_amount) {
		this.type_amount = type_amount;
	}

	public String getVoucher_key() {
		return voucher_key;
	}

	public void setVoucher_key(String voucher_key) {
		this.voucher_key = voucher_key;
	}

	public String getUsing() {
		return using;
	}

	public void setUsing(String using) {
		this.using = using;
	}

	public String getType_stime() {
		return type_stime;
	}

	public void setType_stime(String type_stime) {
		this.type_stime = type_stime;
	}

	public String getType_etime() {
		return type_etime;
	}

	public void setType_etime(String type_etime) {
		this.type_etime = type_etime;
	}

	public String getIsSelect() {
		return isSelect;
	}

	public void setIsSelect(String isSelect) {
		this.isSelect = isSelect;
	}

	public String getType_Minimum() {
		return type_Minimum;
	}

	public void setType_Minimum(String type_Minimum) {
		this.type_Minimum = type_Minimum;
	}
	
	
	
}
