/*
 * Collects the fields of a payment order, builds the pipe-joined string to be signed, then outputs
 * the order as JSON or as a key=value query string. getSignOriginal is the only method that copies
 * fields into the shared result map, so it must run before getOrderJson or getOrderPara; those two
 * only add signMsg and serialize what the map already holds. signMsg is never part of the signed
 * string, so set it after signing and before serializing. The map is never cleared, so a field
 * emptied after one getSignOriginal call keeps its old entry.
 */
package com.yx116.layout.channelpay.sft.smc.vo;

import com.ylwl.fixpatch.AntilazyLoad;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderInfo {
	/**
	 * jsCallback and backUrl are sent in the map but never in the signed string.
	 */
	private String jsCallback;
	private String backUrl;
	private String charset;
	private String signType;
	private String merchantNo;
	private String outMemberId;
	private String outMemberRegistTime;
	private String outMemberRegistIP;
	private String outMemberVerifyStatus;
	private String outMemberName;
	private String outMemberMobile;
	// 商户系统订单号
	private String merchantOrderNo;
	// 交易金额
	private String amount;
	// 币种
	private String currency;
	// 商品名称
	private String productName;
	// 商品描述 可以为空
	private String productDesc;
	// 页面回调的地址
	private String pageUrl;
	// 后台回调 的地址
	private String notifyUrl;
	// 支付人的ip 可以为空
	private String userIP;
	// 银行类型 可以为空
	private String bankCardType;
	// 银行代码 可以为空
	private String bankCode;
	// 请求时间
	private String requestTime;
	/**
	 * When non-empty, placed in the signed string after bankCode and before signType.
	 */
	private String exts;
	/**
	 * Kept out of getSignOriginal; getOrderJson adds it to the map under "signMsg" at call time.
	 */
	private String signMsg;
	/**
	 * Shared output map: getSignOriginal puts each non-empty field under its own name and
	 * getOrderJson adds signMsg; entries are only added or overwritten, never removed.
	 */
	private Map<String, String> result = new HashMap<String, String>();

	public OrderInfo() {
		// never runs; only references AntilazyLoad
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * Counts null, "" and whitespace-only values such as "  " as empty, so those fields are left
	 * out of both the signed string and the map; non-blank values are kept untrimmed, spaces
	 * included.
	 */
	private boolean isEmpty(String field) {
		if (field == null || "".equals(field.trim()) || field.length() == 0) {
			return true;
		}
		return false;
	}

	public String getAmount() {
		return amount;
	}

	public String getBackUrl() {
		return backUrl;
	}

	public String getBankCardType() {
		return bankCardType;
	}

	public String getBankCode() {
		return bankCode;
	}

	public String getCharset() {
		return charset;
	}

	public String getCurrency() {
		return currency;
	}

	public String getExts() {
		return exts;
	}

	public String getJsCallback() {
		return jsCallback;
	}

	public String getMerchantNo() {
		return merchantNo;
	}

	public String getMerchantOrderNo() {
		return merchantOrderNo;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	/**
	 * Adds signMsg, then wraps the current map in a new JSONObject, so without an earlier
	 * getSignOriginal call the JSON holds at most the signMsg entry.
	 */
	public JSONObject getOrderJson() {
		result.put("signMsg", signMsg);
		return new JSONObject(result);
	}

	/**
	 * Joins every pair as key=value, with "&" between pairs and none after the last, e.g.
	 * "amount=1.00&currency=CNY". Key order follows the JSONObject iteration, not the signing
	 * order, and values are appended unchanged. An empty map gives "".
	 */
	public String getOrderPara() throws JSONException {
		StringBuffer buff = new StringBuffer();
		// Goes through getOrderJson, so this call also writes signMsg into the shared map.
		JSONObject json = getOrderJson();
		Iterator<String> keys = json.keys();
		int index = 0;
		while (keys.hasNext()) {
			String key = keys.next();
			// Comparing the counter with length() - 1 keeps "&" off the last pair: with three
			// keys, indexes 0 and 1 end in "&" and index 2 does not.
			if (index == json.length() - 1) {
				buff.append(key + "=" + json.getString(key));
			} else {
				buff.append(key + "=" + json.getString(key) + "&");
			}
			index++;
		}
		return buff.toString();
	}

	public String getOutMemberId() {
		return outMemberId;
	}

	public String getOutMemberMobile() {
		return outMemberMobile;
	}

	public String getOutMemberName() {
		return outMemberName;
	}

	public String getOutMemberRegistIP() {
		return outMemberRegistIP;
	}

	public String getOutMemberRegistTime() {
		return outMemberRegistTime;
	}

	public String getOutMemberVerifyStatus() {
		return outMemberVerifyStatus;
	}

	public String getPageUrl() {
		return pageUrl;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public String getProductName() {
		return productName;
	}

	public String getRequestTime() {
		return requestTime;
	}

	public String getSignMsg() {
		return signMsg;
	}

	/**
	 * Appends each non-empty field followed by "|" in the fixed order of the checks below, so the
	 * result ends in "|" unless every field is empty, in which case it is "". For example,
	 * merchantNo "M1", charset "UTF-8", amount "1.00" and nothing else give "M1|UTF-8|1.00|". Each
	 * appended field is also put into the map under its own name.
	 */
	public String getSignOriginal() {
		StringBuffer buff = new StringBuffer();
		if (!isEmpty(merchantNo)) {
			buff.append(merchantNo);
			buff.append("|");
			result.put("merchantNo", merchantNo);
		}
		if (!isEmpty(charset)) {
			buff.append(charset);
			buff.append("|");
			result.put("charset", charset);
		}
		if (!isEmpty(requestTime)) {
			buff.append(requestTime);
			buff.append("|");
			result.put("requestTime", requestTime);
		}
		if (!isEmpty(outMemberId)) {
			buff.append(outMemberId);
			buff.append("|");
			result.put("outMemberId", outMemberId);
		}
		if (!isEmpty(outMemberRegistTime)) {
			buff.append(outMemberRegistTime);
			buff.append("|");
			result.put("outMemberRegistTime", outMemberRegistTime);
		}
		if (!isEmpty(outMemberRegistIP)) {
			buff.append(outMemberRegistIP);
			buff.append("|");
			result.put("outMemberRegistIP", outMemberRegistIP);
		}
		if (!isEmpty(outMemberVerifyStatus)) {
			buff.append(outMemberVerifyStatus);
			buff.append("|");
			result.put("outMemberVerifyStatus", outMemberVerifyStatus);
		}
		if (!isEmpty(outMemberName)) {
			buff.append(outMemberName);
			buff.append("|");
			result.put("outMemberName", outMemberName);
		}
		if (!isEmpty(outMemberMobile)) {
			buff.append(outMemberMobile);
			buff.append("|");
			result.put("outMemberMobile", outMemberMobile);
		}
		if (!isEmpty(merchantOrderNo)) {
			buff.append(merchantOrderNo);
			buff.append("|");
			result.put("merchantOrderNo", merchantOrderNo);
		}
		if (!isEmpty(productName)) {
			buff.append(productName);
			buff.append("|");
			result.put("productName", productName);
		}
		if (!isEmpty(productDesc)) {
			buff.append(productDesc);
			buff.append("|");
			result.put("productDesc", productDesc);
		}
		// currency precedes amount here, so reordering these blocks changes the signed string and
		// any signature computed over it.
		if (!isEmpty(currency)) {
			buff.append(currency);
			buff.append("|");
			result.put("currency", currency);
		}
		if (!isEmpty(amount)) {
			buff.append(amount);
			buff.append("|");
			result.put("amount", amount);
		}
		if (!isEmpty(pageUrl)) {
			buff.append(pageUrl);
			buff.append("|");
			result.put("pageUrl", pageUrl);
		}
		if (!isEmpty(notifyUrl)) {
			buff.append(notifyUrl);
			buff.append("|");
			result.put("notifyUrl", notifyUrl);
		}
		if (!isEmpty(userIP)) {
			buff.append(userIP);
			buff.append("|");
			result.put("userIP", userIP);
		}
		if (!isEmpty(bankCardType)) {
			buff.append(bankCardType);
			buff.append("|");
			result.put("bankCardType", bankCardType);
		}
		if (!isEmpty(bankCode)) {
			buff.append(bankCode);
			buff.append("|");
			result.put("bankCode", bankCode);
		}
		if (!isEmpty(exts)) {
			buff.append(exts);
			buff.append("|");
			result.put("exts", exts);
		}
		if (!isEmpty(signType)) {
			buff.append(signType);
			buff.append("|");
			result.put("signType", signType);
		}
		// From here on the checks only fill the map; these blocks append nothing to the signed
		// string.
		if (!isEmpty(jsCallback)) {
			result.put("jsCallback", jsCallback);
		}
		if (!isEmpty(backUrl)) {
			result.put("backUrl", backUrl);
		}
		// charset was already put above when non-empty, so this only rewrites the same entry with
		// the same value.
		if (!isEmpty(charset)) {
			result.put("charset", charset);
		}
		return buff.toString();
	}

	public String getSignType() {
		return signType;
	}

	public String getUserIP() {
		return userIP;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setBackUrl(String backUrl) {
		this.backUrl = backUrl;
	}

	public void setBankCardType(String bankCardType) {
		this.bankCardType = bankCardType;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public void setCharset(String charset) {
		this.charset = charset;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setExts(String exts) {
		this.exts = exts;
	}

	public void setJsCallback(String jsCallback) {
		this.jsCallback = jsCallback;
	}

	public void setMerchantNo(String merchantNo) {
		this.merchantNo = merchantNo;
	}

	public void setMerchantOrderNo(String merchantOrderNo) {
		this.merchantOrderNo = merchantOrderNo;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public void setOutMemberId(String outMemberId) {
		this.outMemberId = outMemberId;
	}

	public void setOutMemberMobile(String outMemberMobile) {
		this.outMemberMobile = outMemberMobile;
	}

	public void setOutMemberName(String outMemberName) {
		this.outMemberName = outMemberName;
	}

	public void setOutMemberRegistIP(String outMemberRegistIP) {
		this.outMemberRegistIP = outMemberRegistIP;
	}

	public void setOutMemberRegistTime(String outMemberRegistTime) {
		this.outMemberRegistTime = outMemberRegistTime;
	}

	public void setOutMemberVerifyStatus(String outMemberVerifyStatus) {
		this.outMemberVerifyStatus = outMemberVerifyStatus;
	}

	public void setPageUrl(String pageUrl) {
		this.pageUrl = pageUrl;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setRequestTime(String requestTime) {
		this.requestTime = requestTime;
	}

	/**
	 * Stored as is; getOrderJson reads it each time it runs, so a later change shows up in the
	 * next JSON or query string.
	 */
	public void setSignMsg(String signMsg) {
		this.signMsg = signMsg;
	}

	public void setSignType(String signType) {
		this.signType = signType;
	}

	public void setUserIP(String userIP) {
		this.userIP = userIP;
	}
}
