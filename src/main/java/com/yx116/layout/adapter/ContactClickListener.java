/*
 * Handles a tap on one contact row. Type "2" opens the dialer with only the digits of the content,
 * type "1" opens a chat through the mqqwpa scheme with the content as uin, and any other type does
 * nothing.
 */
package com.yx116.layout.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.yx116.layout.bean.CusContactWay;
import com.yx116.layout.util.ToastUtils;

class ContactClickListener implements View.OnClickListener {
    final CusContactWay way;
    final ContactWayAdapter adapter;

    ContactClickListener(ContactWayAdapter adapter, CusContactWay way) {
        this.adapter=adapter;
        this.way = way;
    }

    @Override
    public void onClick(View view) {
        if (way.getType().equals("2")) {
            String phoneNumStr = way.getContent().toString();
            String phoneNumber = "";
            // 提取字符串中的数字
            if (phoneNumStr != null && !"".equals(phoneNumStr)) {
                // Example: content "400-123 456" keeps only digits and dials tel:400123456;
                // content with no digits dials a bare "tel:" address.
                for (int i = 0; i < phoneNumStr.length(); i++) {
                    if (phoneNumStr.charAt(i) >= '0' && phoneNumStr.charAt(i) <= '9') {
                        phoneNumber = phoneNumber + phoneNumStr.charAt(i);
                    }
                }

            }
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phoneNumber);
                // FLAG_ACTIVITY_NEW_TASK lets mContext start the dialer even when it is not an
                // activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(data);
                adapter.mContext.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.getMessage();
            }
        } else if (way.getType().equals("1")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + way.getContent().toString()));
                    adapter.mContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show("请检查是否安装QQ", adapter.mContext);
                    return;
                }
        }
    }
}
