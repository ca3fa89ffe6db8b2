/*
 * Fills GiftInfoFragment's views from a loaded GameGift and picks which action buttons show. A
 * non-blank key reveals the code and the copy button; otherwise the getNum or getCode button
 * shows, depending on whether any are left. Last, it enables the buttons that initView disabled.
 */
package com.yx116.layout.gift;

import android.view.View;

import com.yx116.layout.bean.GameGift;
import com.syvavel.channel.callback.function.ActionCallBack;

class GiftInfoCallback implements ActionCallBack {

    final GiftInfoFragment owner;

    GiftInfoCallback(GiftInfoFragment owner) {

        this.owner = owner;
    }

    @Override
    public void onActionResult(int resultCode, Object obj) {

        // Any other result code leaves the page unchanged, so on first load the buttons stay
        // disabled.
        if (resultCode == 1) {

            GameGift result = (GameGift) obj;

            owner.imageLoader.loadImage(result.getPic(), owner.logoView, true);
            owner.nameView.setText(result.getGift_name());
            int left=result.getBe_left_num();
            // Integer percent, truncated. For example, 25 left of 200 gives 2500/200 = 12%, and 1
            // left of 300 gives 0%. A total of 0 shows 0%.
            int leftPercent=result.getTotal()==0?0:left*100/result.getTotal();
            owner.progressView.setProgress(leftPercent);
            owner.leftPercentView.setText(leftPercent+"%");

            owner.timeView.setText(result.getGift_stime() + "至" + result.getGift_etime());
            owner.contentView.setText(result.getGift_content());
            owner.userView.setText(result.getGift_method());
            // A key made only of whitespace counts as no key. giftCode stores the untrimmed key,
            // and that is what the copy button puts on the clipboard.
            if(result.getGift_key()!=null && result.getGift_key().trim().length()>0){

                owner.giftCodeView.setVisibility(View.VISIBLE);
                owner.copyButton.setVisibility(View.VISIBLE);
                owner.getNumButton.setVisibility(View.GONE);
                owner.getCodeButton.setVisibility(View.GONE);

                owner.giftCodeView.setText(result.getGift_key());
                owner.giftCode=result.getGift_key();

            }else{
                owner.giftCodeView.setVisibility(View.GONE);
                owner.copyButton.setVisibility(View.GONE);
                // Cleared so the copy button reports failure instead of copying a stale code.
                owner.giftCode=null;

                // With none left, the getNum button, which starts the account-buy request, takes
                // the place of the claim button.
                if(left==0){
                    owner.getNumButton.setVisibility(View.VISIBLE);
                    owner.getCodeButton.setVisibility(View.GONE);
                }else {
                    owner.getNumButton.setVisibility(View.GONE);
                    owner.getCodeButton.setVisibility(View.VISIBLE);
                }
            }

            owner.getNumButton.setEnabled(true);
            owner.getCodeButton.setEnabled(true);
            owner.copyButton.setEnabled(true);

        }

    }

}
