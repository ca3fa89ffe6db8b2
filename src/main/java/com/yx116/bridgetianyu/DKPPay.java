/*
 * Passes a payment request, its parameters and its result callback unchanged to DKPSDK.pay; the
 * capitalised name Pay is required because the method overrides IPay.
 */
package com.yx116.bridgetianyu;

import android.app.Activity;

import com.yx116.gamesdk.callback.YX116PayCallBack;
import com.yx116.gamesdk.face.IPay;
import com.yx116.gamesdk.model.params.YX116PayParams;

public class DKPPay implements IPay {
    @Override
    public void Pay(Activity context, YX116PayParams payParams, YX116PayCallBack payCallBack) {
        DKPSDK.getInstance().pay(context, payParams, payCallBack);
    }
}
