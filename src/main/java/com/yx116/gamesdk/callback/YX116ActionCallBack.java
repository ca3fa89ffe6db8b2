/*
 * One method reports any action's outcome; what data holds depends on the action.
 */
package com.yx116.gamesdk.callback;

/**
 * 更新检查、热更等动作的结果回调：code 1 完成（或无需更新），0 失败
 */
public interface YX116ActionCallBack {
    void onActionResult(int code, Object data);
}
