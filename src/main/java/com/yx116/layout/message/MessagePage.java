/*
 * Back-handling container for the message tab. Its content is a MessageListFragment, and lazyLoad
 * is forwarded there to start the first refresh.
 */
package com.yx116.layout.message;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BackHandledFragment;
import com.yx116.layout.base.BaseFragment;

public class MessagePage extends BackHandledFragment {

	public MessagePage() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public BaseFragment createContentFragment() {
		return new MessageListFragment();
	}

	@Override
	public void lazyLoad() {
		contentFragment.lazyLoad();
	}
}
