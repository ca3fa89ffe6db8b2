/*
 * Subclassing Gson's TypeToken records ResultWrapper<ArrayList<PayVoucher>> in the class
 * signature, so getType gives the full generic type needed to build the voucher list from the
 * reply.
 */
package com.yx116.layout.request;

import com.google.gson.reflect.TypeToken;
import com.ylwl.fixpatch.AntilazyLoad;
import com.syvavel.channel.bean.PayVoucher;
import com.yx116.layout.bean.response.ResultWrapper;

import java.util.ArrayList;

class VoucherListTypeToken extends
        TypeToken<ResultWrapper<ArrayList<PayVoucher>>> {

    final VoucherListCallback owner;

    VoucherListTypeToken(VoucherListCallback owner) {
        super();
        this.owner = owner;
        // never true; only references AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
}
