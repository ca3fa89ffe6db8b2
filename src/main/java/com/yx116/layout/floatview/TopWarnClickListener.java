/*
 * Click handler that TopWarnFloatView sets only when the content id is above zero. It opens the
 * user center at MessageInfoFragment and passes a MessageInfoBean carrying that id, cast to int.
 */
package com.yx116.layout.floatview;

import android.os.Bundle;
import android.view.View;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.MessageInfoBean;
import com.yx116.layout.util.DeviceUtil;
import com.yx116.layout.manager.ActivityLauncher;

class TopWarnClickListener implements View.OnClickListener{
    final TopWarnFloatView topWarnFloat;

    TopWarnClickListener(TopWarnFloatView topWarnFloat) {
        this.topWarnFloat = topWarnFloat;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("JUMP_TO", "MessageInfoFragment");
        MessageInfoBean infoData = new MessageInfoBean();
        infoData.setId((int) topWarnFloat.contentInfo.getId());
        bundle.putSerializable("MessageInfoFragment_data", infoData);
        ActivityLauncher.startUserCenter(DeviceUtil.getActivity(topWarnFloat.context), bundle);
    }
}
