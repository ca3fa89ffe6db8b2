/*
 * Supplies AccountMainFragment as the content of a back-handling page and passes refreshContent on
 * to that fragment's refresh.
 */
package com.yx116.layout.account;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BackHandledFragment;
import com.yx116.layout.base.BaseFragment;

public class AccountMainPage extends BackHandledFragment {

	public AccountMainPage() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public BaseFragment createContentFragment() {
		return new AccountMainFragment();
	}

	@Override
	public void refreshContent() {
		contentFragment.refresh();
	}

}
