/*
 * Toggles one question row open or closed. It flips the item's expand flag, turns the arrow half a
 * turn over 350 ms and shows or hides the answer; opening a row also notifies the adapter's scroll
 * listener.
 */
package com.yx116.layout.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.yx116.layout.bean.CusQaInfo;

class QaClickListener implements View.OnClickListener {
    final QaViewHolder holder;
    final CusQaInfo info;
    final View itemView;
    final CustomerQaAdapter adapter;

    QaClickListener(CustomerQaAdapter adapter, QaViewHolder holder, CusQaInfo info, View itemView) {
        this.adapter = adapter;
        this.holder = holder;
        this.info = info;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view) {
        holder.answerView.clearAnimation();
        if (info.isExpand()) {
            info.setExpand(false);

            //rotate:180 to 0
            RotateAnimation animation = new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(350);
            // fillAfter keeps the arrow at its end angle, because the arrow drawable is not
            // swapped until the next getView.
            animation.setFillAfter(true);
            holder.expandIcon.startAnimation(animation);

            holder.answerView.setVisibility(View.GONE);
        } else {
            info.setExpand(true);

            //rotate:0 to 180
            RotateAnimation animation = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(350);
            animation.setFillAfter(true);
            holder.expandIcon.startAnimation(animation);

            holder.answerView.setVisibility(View.VISIBLE);
            // 通知展开项在屏幕上的位置和标题区高度
            int[] locations = new int[2];
            // locations[1] is the row's top y on screen; the listener also gets title plus spacer
            // height, for example 120 plus 16 gives 136.
            itemView.getLocationOnScreen(locations);
            adapter.scrollHeighListener.onScrollHeighChangeListener(locations[1], holder.titleLayout.getMeasuredHeight() + holder.spaceView.getMeasuredHeight());
        }
    }
}
