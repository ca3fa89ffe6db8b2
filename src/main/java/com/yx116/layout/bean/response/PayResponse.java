package com.yx116.layout.bean.response;

import com.syvavel.channel.bean.response.pay.AliPayParamsResponse;

/**
 * The pay server's answer to a payment: what the chosen way needs to go on (Alipay's signed order,
 * the WeChat H5 page's url, the card page's html, or the express cashier's orderInfo); none of them
 * when the server took the payment itself (coins, vouchers).
 */
public class PayResponse extends AliPayParamsResponse {
    private String url;
    private String html;
    private String orderInfo;

    public String getUrl() {
        return url;
    }

    public String getHtml() {
        return html;
    }

    public String getOrderInfo() {
        return orderInfo;
    }
}
