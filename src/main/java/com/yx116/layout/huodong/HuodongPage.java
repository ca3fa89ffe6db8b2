/*
 * Back-handling container for the event tab. Its content is a HuodongListFragment, and lazyLoad is
 * passed on to that content fragment to start the first load.
 */
package com.yx116.layout.huodong;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BackHandledFragment;
import com.yx116.layout.base.BaseFragment;

public class HuodongPage extends BackHandledFragment {

	public HuodongPage() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public BaseFragment createContentFragment() {
		return new HuodongListFragment();
	}

	@Override
	public void lazyLoad() {
		contentFragment.lazyLoad();
	}
}
