/*
 * A TableRow whose constructors replace a ProxyContextImpl argument with its getBaseContext()
 * result before calling super, forwarding other contexts and null unchanged.
 */
package com.syvavel.channel.widget.plugin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TableRow;

import com.syvavel.channel.resource.ProxyContextImpl;

public class YZTableRow extends TableRow {

	public YZTableRow(Context context) {
		super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context);
	}

	/**
	 * Inflation from XML goes through this constructor, with attrs passed on untouched.
	 */
	public YZTableRow(Context context, AttributeSet attrs) {
		super(context instanceof ProxyContextImpl ? ((ProxyContextImpl)context).getBaseContext() : context, attrs);
	}

}
