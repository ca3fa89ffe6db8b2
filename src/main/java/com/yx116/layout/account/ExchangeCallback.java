/*
 * Finishes a voucher exchange started by VoucherFragment. It hides the loading dialog on every
 * result, and only on what 1 shows a success toast and auto-refreshes the voucher list.
 */
package com.yx116.layout.account;

import com.syvavel.channel.callback.function.ActionCallBack;
import com.yx116.layout.manager.DialogManager2;
import com.yx116.layout.util.ToastUtils;

class ExchangeCallback implements ActionCallBack {
    final VoucherFragment fragment;

    ExchangeCallback(VoucherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActionResult(int what, Object obj) {
        DialogManager2.getInstance().hideLoading();

        if (what == 1) {
            ToastUtils.show("兑换成功", fragment.getActivity());
            fragment.refreshLayout.autoRefresh();
        }
    }
}
