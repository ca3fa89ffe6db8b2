/*
 * Singleton that holds one root callback and three point callbacks, with a visibility flag for
 * each point, and drives their show and hide calls. setVisibility sets all three flags at once,
 * while updateFirst, updateSecond and updateThird each change one. After either, the registered
 * point callbacks concerned are notified, and the root flag is recomputed as true when any point
 * is visible, followed by the root's show or hide. Callbacks are always invoked with a null
 * argument, and unregistered ones are skipped. reset drops the callbacks but keeps the flags, so
 * newly registered callbacks can read the getters to catch up.
 */
package com.yx116.layout.manager;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.callback.function.PointCallBack;

public class PointCallbackManager {

    /**
     * Created lazily on the first getInstance call. The constructor is private, so every
     * getInstance() call inside the instance methods reaches this same object.
     */
    private static PointCallbackManager instance;

    private PointCallBack rootCallBack;
    private PointCallBack firstPointCallBack;
    private PointCallBack secondPointCallBack;
    private PointCallBack thirdPointCallBack;

    /**
     * True when at least one of the three point flags is true, as last recomputed by setVisibility
     * or an update method; setVisible can override it directly.
     */
    private boolean visible;
    private boolean firstVisible;
    private boolean secondVisible;
    private boolean thirdVisible;

    private PointCallbackManager() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public static PointCallbackManager getInstance() {
        if (instance == null) {
            instance = new PointCallbackManager();
        }
        return instance;
    }

    /**
     * 设置总状态回调
     */
    public void setRootCallBack(PointCallBack pointCallBack) {
        this.rootCallBack = pointCallBack;
    }

    /**
     * 设置点状态
     */
    public void setVisibility(boolean firstVisible, boolean secondVisible, boolean thirdVisible) {
        // All three flags are stored before any callback runs, so a callback that reads the
        // getters sees the full new state.
        PointCallbackManager.getInstance().setFirstVisible(firstVisible);
        PointCallbackManager.getInstance().setSecondVisible(secondVisible);
        PointCallbackManager.getInstance().setThirdVisible(thirdVisible);
        // Each registered point callback gets show or hide on every call, even if its flag did not
        // change.
        if (PointCallbackManager.getInstance().getFirstCallBack() != null) {
            if (firstVisible) {
                PointCallbackManager.getInstance().getFirstCallBack().show(null);
            } else {
                PointCallbackManager.getInstance().getFirstCallBack().hide(null);
            }
        }
        if (PointCallbackManager.getInstance().getSecondCallBack() != null) {
            if (secondVisible) {
                PointCallbackManager.getInstance().getSecondCallBack().show(null);
            } else {
                PointCallbackManager.getInstance().getSecondCallBack().hide(null);
            }
        }
        if (PointCallbackManager.getInstance().getThirdCallBack() != null) {
            if (thirdVisible) {
                PointCallbackManager.getInstance().getThirdCallBack().show(null);
            } else {
                PointCallbackManager.getInstance().getThirdCallBack().hide(null);
            }
        }
        // For example, (false, true, false) hides the first and third points, shows the second,
        // sets visible to true and shows the root. (false, false, false) hides all four.
        if (!firstVisible && !secondVisible && !thirdVisible) {
            PointCallbackManager.getInstance().setVisible(false);
            if (PointCallbackManager.getInstance().getRootCallBack() != null) {
                PointCallbackManager.getInstance().getRootCallBack().hide(null);
            }
        } else {
            PointCallbackManager.getInstance().setVisible(true);
            if (PointCallbackManager.getInstance().getRootCallBack() != null) {
                PointCallbackManager.getInstance().getRootCallBack().show(null);
            }
        }
    }

    /**
     * 设置第一点状态回调
     */
    public void setFirstCallBack(PointCallBack firstPointCallBack) {
        this.firstPointCallBack = firstPointCallBack;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isFirstVisible() {
        return firstVisible;
    }

    public boolean isSecondVisible() {
        return secondVisible;
    }

    public boolean isThirdVisible() {
        return thirdVisible;
    }

    public PointCallBack getRootCallBack() {
        return rootCallBack;
    }

    public PointCallBack getFirstCallBack() {
        return firstPointCallBack;
    }

    public PointCallBack getSecondCallBack() {
        return secondPointCallBack;
    }

    public PointCallBack getThirdCallBack() {
        return thirdPointCallBack;
    }

    /**
     * 设置第二点状态回调
     */
    public void setSecondCallBack(PointCallBack secondPointCallBack) {
        this.secondPointCallBack = secondPointCallBack;
    }

    public void setFirstVisible(boolean firstVisible) {
        this.firstVisible = firstVisible;
    }

    public void setThirdCallBack(PointCallBack thirdPointCallBack) {
        this.thirdPointCallBack = thirdPointCallBack;
    }

    public void setSecondVisible(boolean secondVisible) {
        this.secondVisible = secondVisible;
    }

    public void setThirdVisible(boolean thirdVisible) {
        this.thirdVisible = thirdVisible;
    }

    /**
     * Only the first point's callback is notified. The root is recomputed from all three current
     * flags, so updateFirst(false) still shows the root while the second or third flag is true.
     */
    public void updateFirst(boolean visible) {
        PointCallbackManager.getInstance().setFirstVisible(visible);
        if (PointCallbackManager.getInstance().getFirstCallBack() != null) {
            if (visible) {
                PointCallbackManager.getInstance().getFirstCallBack().show(null);
            } else {
                PointCallbackManager.getInstance().getFirstCallBack().hide(null);
            }
        }
        // The fields are read directly, right after setFirstVisible, so they already hold the new
        // value.
        if (!firstVisible && !secondVisible && !thirdVisible) {
            PointCallbackManager.getInstance().setVisible(false);
            if (PointCallbackManager.getInstance().getRootCallBack() != null) {
                PointCallbackManager.getInstance().getRootCallBack().hide(null);
            }
        } else {
            PointCallbackManager.getInstance().setVisible(true);
            if (PointCallbackManager.getInstance().getRootCallBack() != null) {
                PointCallbackManager.getInstance().getRootCallBack().show(null);
            }
        }
    }

    /**
     * Works like updateFirst for the second point. For example, with flags (false, true, false),
     * updateSecond(false) makes every flag false, sets visible to false and hides the root.
     */
    public void updateSecond(boolean visible) {
        PointCallbackManager.getInstance().setSecondVisible(visible);
        if (PointCallbackManager.getInstance().getSecondCallBack() != null) {
            if (visible) {
                PointCallbackManager.getInstance().getSecondCallBack().show(null);
            } else {
                PointCallbackManager.getInstance().getSecondCallBack().hide(null);
            }
        }
        if (!firstVisible && !secondVisible && !thirdVisible) {
            PointCallbackManager.getInstance().setVisible(false);
            if (PointCallbackManager.getInstance().getRootCallBack() != null) {
                PointCallbackManager.getInstance().getRootCallBack().hide(null);
            }
        } else {
            PointCallbackManager.getInstance().setVisible(true);
            if (PointCallbackManager.getInstance().getRootCallBack() != null) {
                PointCallbackManager.getInstance().getRootCallBack().show(null);
            }
        }
    }

    /**
     * Works like updateFirst for the third point; the first and second callbacks are not touched.
     */
    public void updateThird(boolean visible) {
        PointCallbackManager.getInstance().setThirdVisible(visible);
        if (PointCallbackManager.getInstance().getThirdCallBack() != null) {
            if (visible) {
                PointCallbackManager.getInstance().getThirdCallBack().show(null);
            } else {
                PointCallbackManager.getInstance().getThirdCallBack().hide(null);
            }
        }
        if (!firstVisible && !secondVisible && !thirdVisible) {
            PointCallbackManager.getInstance().setVisible(false);
            if (PointCallbackManager.getInstance().getRootCallBack() != null) {
                PointCallbackManager.getInstance().getRootCallBack().hide(null);
            }
        } else {
            PointCallbackManager.getInstance().setVisible(true);
            if (PointCallbackManager.getInstance().getRootCallBack() != null) {
                PointCallbackManager.getInstance().getRootCallBack().show(null);
            }
        }
    }

    /**
     * The visibility flags survive reset, so the getters and later setVisibility or update calls
     * still start from the last state.
     */
    public void reset() {
        this.rootCallBack = null;
        this.secondPointCallBack = null;
        this.firstPointCallBack = null;
        this.thirdPointCallBack = null;
    }

}
