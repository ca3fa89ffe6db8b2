package com.yx116.layout.base;

import android.support.v4.app.Fragment;

/**
 * A page's content (account summary, gift, event and message lists). The hooks are no-ops that
 * each list overrides as it needs: refresh on demand, load on first show, reload when empty.
 */
public class BaseFragment extends Fragment {

    public void refresh() {
    }

    public void lazyLoad() {
    }

    public void autoRefreshIfEmpty() {
    }
}
