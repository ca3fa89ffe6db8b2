package com.tygrm.sdk.cb;

/**
 * Stand-in for the outside channel SDK's back-key answer: the channel exits itself, or the game
 * asks the player.
 */
public interface ITYRBackCallBack {
    void onChannelExcit();

    void onGameExcit();
}
