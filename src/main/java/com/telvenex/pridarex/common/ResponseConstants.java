/*
 * The three results BaseAsyncTask.doInBackground returns. onPostExecute passes the same numbers 1,
 * 2 and 3 to onResponse.
 */
package com.telvenex.pridarex.common;

public class ResponseConstants {
	public static final int REQUEST_SUCCESS = 1;
	public static final int REQUEST_FAIL = 2;
	public static final int REQUEST_CANCEL = 3;
}
