/*
 * Handles a tap on an account row's delete icon by removing that account from a new AccountStore
 * and saving it, then dropping the row from the adapter's list and refreshing.
 */
package com.yx116.layout.adapter;

import android.view.View;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.storage.AccountStore;

class  AccountDeleteListener implements View.OnClickListener{

	final int position;
	final AccountAdapter owner;
	
	AccountDeleteListener(AccountAdapter owner,int position){
		super();
		this.owner = owner;
		this.position = position;
		// never runs; only references the AntilazyLoad class
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
	
	@Override
	public void onClick(View v) {
		AccountStore store = new AccountStore(owner.mContext);
		// The account name is read before the list entry is removed below, since removing first
		// would shift the next item into this index.
		store.removeAccount(owner.list.get(position).getAccount());
		store.save();
		owner.list.remove(position); 
		owner.notifyDataSetChanged();
	}

}
