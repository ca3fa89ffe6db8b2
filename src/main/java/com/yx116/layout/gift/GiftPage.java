/*
 * A back-handling container whose content is the gift list and whose back action is handed to
 * backHandler.
 */
package com.yx116.layout.gift;

import com.yx116.layout.base.BaseFragment;
import com.yx116.layout.base.BackHandledFragment;

public class GiftPage extends BackHandledFragment{
	
	@Override
	public BaseFragment createContentFragment() {
		
		return new GiftListFragment();
	}
	
	@Override
	public void onBack() {
		backHandler.onBack();
	}

}
