package com.yx116.layout.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * One tab of the user center: hosts its content fragment and a stack of pages pushed on top of it
 * (forward), popped by goBack or the back key.
 */
public class BackHandledFragment extends Fragment {

    /** What a page does on back; by default it pops the pushed page. */
    public interface BackHandler {
        void onBack();
    }

    protected BaseFragment contentFragment;
    protected BackHandler backHandler = new BackHandler() {
        @Override
        public void onBack() {
            goBack();
        }
    };
    private int containerId;

    public BaseFragment createContentFragment() {
        return null;
    }

    public void refreshContent() {
    }

    public void lazyLoad() {
    }

    public void onBack() {
        backHandler.onBack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(getActivity());
        containerId = View.generateViewId();
        layout.setId(containerId);
        if (contentFragment == null) {
            contentFragment = createContentFragment();
        }
        getChildFragmentManager().beginTransaction().replace(containerId, contentFragment).commit();
        return layout;
    }

    /** Called when the tab is selected. */
    public void onSelected() {
        if (contentFragment != null) {
            lazyLoad();
            refreshContent();
            contentFragment.autoRefreshIfEmpty();
        }
    }

    public void forward(Fragment fragment) {
        getChildFragmentManager().beginTransaction().add(containerId, fragment).addToBackStack(null).commit();
    }

    public void goBack() {
        getChildFragmentManager().popBackStack();
    }

    /** True when back was used here to close a pushed page. */
    public boolean onBackPressed() {
        if (isAdded() && getChildFragmentManager().getBackStackEntryCount() > 0) {
            onBack();
            return true;
        }
        return false;
    }
}
