/*
 * Follows vertical drags both while children receive them and after intercepting, moving through
 * the state constants. A drag past 40 dp arms a release state, and a release starts a refresh or
 * load and calls the listener. A finish call shows the result and returns to INIT a second later.
 * The Pullable found last in a depth-first walk of the layout's own tree decides whether a pull is
 * allowed, and one status TextView, created on first use, shows every message.
 */
package com.yx116.layout.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Pull-to-refresh and pull-to-load-more around a Pullable view: a pull down at the top past the
 * threshold refreshes (state REFRESHING until refreshFinish), a pull up at the end loads more
 * (state LOADING until loadmoreFinish). A status line at the top tells the result.
 */
public class PullToRefreshLayout extends RelativeLayout {

    /**
     * REFRESHING and LOADING hold until the screen calls the matching finish method, while the
     * release states change with every move.
     */
    public static final int INIT = 0, RELEASE_TO_REFRESH = 1, REFRESHING = 2, RELEASE_TO_LOAD = 3, LOADING = 4,
            DONE = 5;
    /**
     * Any other result is shown as a failure.
     */
    public static final int SUCCEED = 0;

    private int state = INIT;
    private OnRefreshListener listener;
    private TextView statusView;
    /**
     * Y of the last ACTION_DOWN, recorded by whichever of the two touch methods receives it; pulls
     * are measured from here.
     */
    private float downY;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public int getState() {
        return state;
    }

    /** Refreshes as if the player had pulled down. */
    public void autoRefresh() {
        // The state is set before the listener runs, so a refreshFinish made inside onRefresh is
        // not overwritten.
        state = REFRESHING;
        showStatus("正在刷新...");
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    public void refreshFinish(int result) {
        refreshFinish(result, null);
    }

    public void refreshFinish(int result, String message) {
        // Unlike loadmoreFinish this does not check the state, so it also ends a running load.
        state = DONE;
        showStatus(result == SUCCEED ? "刷新成功" : (message == null ? "刷新失败" : message));
        finish();
    }

    public void loadmoreFinish(int result) {
        // Ignored unless a load is running, so a late or repeated call cannot replace another
        // status.
        if (state == LOADING) {
            state = DONE;
            showStatus(result == SUCCEED ? "加载成功" : "加载失败");
            finish();
        }
    }

    private void finish() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // This check keeps a refresh or load started within that second from having its
                // status hidden and its state reset.
                if (state == DONE) {
                    state = INIT;
                    statusView.setVisibility(View.GONE);
                }
            }
        }, 1000);
    }

    private void showStatus(String text) {
        if (statusView == null) {
            statusView = new TextView(getContext());
            statusView.setGravity(Gravity.CENTER);
            statusView.setBackgroundColor(0xfff2f2f2);
            statusView.setTextColor(0xff666666);
            // Added once with no position rules, so it sits at the top; bringToFront keeps it over
            // content added later.
            addView(statusView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(32)));
        }
        statusView.setText(text);
        statusView.setVisibility(View.VISIBLE);
        statusView.bringToFront();
    }

    private int dp(int dp) {
        // The result is truncated: with density 2.75, dp(40) is 110 and dp(32) is 88.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    private static Pullable findPullable(View view) {
        Pullable found = view instanceof Pullable ? (Pullable) view : null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Pullable inner = findPullable(((ViewGroup) view).getChildAt(i));
                found = inner != null ? inner : found;
            }
        }
        return found;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            track(event.getY() - downY);
        }
        // Intercepts only once a drag has armed a release state, taking the rest of the gesture
        // from the child so that onTouchEvent sees the release.
        return state == RELEASE_TO_REFRESH || state == RELEASE_TO_LOAD;
    }

    /** Follows a pull of dy pixels: past the threshold at the list's top or end it may be released. */
    private void track(float dy) {
        // During a refresh, a load or the DONE second, drags are ignored.
        if (state != INIT && state != RELEASE_TO_REFRESH && state != RELEASE_TO_LOAD) {
            return;
        }
        Pullable pullable = findPullable(this);
        // With density 2, a drag of 100 px down at the list's top arms RELEASE_TO_REFRESH (100 >
        // 80), and dragging back to 50 px returns to INIT, so releasing there does nothing.
        state = pullable == null ? INIT : dy > dp(40) && pullable.canPullDown() ? RELEASE_TO_REFRESH
                : dy < -dp(40) && pullable.canPullUp() ? RELEASE_TO_LOAD : INIT;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                track(event.getY() - downY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // ACTION_CANCEL also starts the armed action, so a gesture taken from the layout
                // after arming still refreshes or loads.
                if (state == RELEASE_TO_REFRESH) {
                    autoRefresh();
                } else if (state == RELEASE_TO_LOAD) {
                    state = LOADING;
                    showStatus("正在加载...");
                    if (listener != null) {
                        listener.onLoadMore(this);
                    }
                }
                break;
        }
        // Consuming every event, including ACTION_DOWN, keeps the rest of the gesture coming to
        // this layout.
        return true;
    }
}
