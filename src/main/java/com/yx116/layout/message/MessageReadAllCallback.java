package com.yx116.layout.message;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.MessageInfoBean;
import com.syvavel.channel.callback.function.ActionCallBack;

class MessageReadAllCallback implements ActionCallBack{

    private final MessageListFragment listFragment;

    MessageReadAllCallback(MessageListFragment fragment) {
        listFragment = fragment;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * Only resultCode 1 is handled. Loaded messages are set to is_no_view 0 in place, without fetching
     * again, and messages on pages not yet loaded are left as they are.
     */
    @Override
    public void onActionResult(int resultCode, Object result) {
        if (resultCode == 1) {
            for (MessageInfoBean message : listFragment.messages) {
                message.setIs_no_view(0);
            }
            listFragment.adapter.setMessages(listFragment.messages);
        }
    }
}
