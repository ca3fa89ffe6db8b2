/*
 * Stores saved login accounts in one SQLite table, keyed by account, with passwords encoded
 * through DesUtil on write and decoded on read. The methods open the database through the helper
 * and leave it open. closeDataBase closes it and discards the helper, so it must be the last call
 * on an instance. getLastLoginUserInfo picks the row with the greatest last-login string.
 */
package com.syvavel.channel.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.syvavel.channel.bean.UserInfo;
import com.syvavel.channel.util.DesUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class UserInfoDao {
	private DataBaseHelper mDataBaseHelper;
	public final static String TABLE_NAME = "User_info";
	public final static String ACCOUNT = "account";
	public final static String PASSWORD = "password";
	public final static String USER_NAME = "username";
	public final static String IMG = "img";
	public final static String USER_ID = "userid";
	public final static String TELE = "tele";
	public final static String TOKEN = "token";
	public final static String LAST_LOGIN_TIME = "last_login_time";
	/**
	 * account is unique, and both account and password are required. The id column is never read
	 * by the methods here.
	 */
	public final static String CREATE_TABLE_SQL = "create table if not exists " + TABLE_NAME + "(id integer primary key autoincrement,"
			+ ACCOUNT + " text not null," + PASSWORD + " text not null," + USER_NAME + " text," + USER_ID + " text," + IMG + " text," + TELE
			+ " text," + TOKEN + " text," + LAST_LOGIN_TIME + " text, unique(" + ACCOUNT + "));";

	public UserInfoDao(Context context) {
		DatabaseContext dbContext = new DatabaseContext(context);
		mDataBaseHelper = new DataBaseHelper(dbContext);
	}

	/**
	 * Returns every row in the order the query yields them, with passwords decoded; an empty table
	 * gives an empty list.
	 */
	public ArrayList<UserInfo> getUserInfoList() {
		SQLiteDatabase mDatabase = mDataBaseHelper.getReadableDatabase();
		ArrayList<UserInfo> list = new ArrayList<UserInfo>();
		Cursor cursor = mDatabase.query(TABLE_NAME, null, null, null, null, null, null);
		while (cursor.moveToNext()) {
			UserInfo mUserInfo = new UserInfo();
			mUserInfo.setUserId(cursor.getString(cursor.getColumnIndex(USER_ID)));
			mUserInfo.setAccount(cursor.getString(cursor.getColumnIndex(ACCOUNT)));
			mUserInfo.setUserName(cursor.getString(cursor.getColumnIndex(USER_NAME)));
			mUserInfo.setPassword(DesUtil.decode(cursor.getString(cursor.getColumnIndex(PASSWORD))));
			mUserInfo.setImg(cursor.getString(cursor.getColumnIndex(IMG)));
			mUserInfo.setTele(cursor.getString(cursor.getColumnIndex(TELE)));
			mUserInfo.setToken(cursor.getString(cursor.getColumnIndex(TOKEN)));
			mUserInfo.setLastLoginTime(cursor.getString(cursor.getColumnIndex(LAST_LOGIN_TIME)));
			list.add(mUserInfo);
		}
		cursor.close();
		return list;
	}

	/**
	 * With no rows, this returns a new empty UserInfo rather than null.
	 */
	public UserInfo getLastLoginUserInfo() {
		SQLiteDatabase mDatabase = mDataBaseHelper.getReadableDatabase();
		ArrayList<UserInfo> list = new ArrayList<UserInfo>();
		Cursor cursor = mDatabase.query(TABLE_NAME, null, null, null, null, null, null);
		while (cursor.moveToNext()) {
			UserInfo mUserInfo = new UserInfo();
			mUserInfo.setAccount(cursor.getString(cursor.getColumnIndex(ACCOUNT)));
			mUserInfo.setUserId(cursor.getString(cursor.getColumnIndex(USER_ID)));
			mUserInfo.setUserName(cursor.getString(cursor.getColumnIndex(USER_NAME)));
			mUserInfo.setPassword(DesUtil.decode(cursor.getString(cursor.getColumnIndex(PASSWORD))));
			mUserInfo.setImg(cursor.getString(cursor.getColumnIndex(IMG)));
			mUserInfo.setTele(cursor.getString(cursor.getColumnIndex(TELE)));
			mUserInfo.setToken(cursor.getString(cursor.getColumnIndex(TOKEN)));
			mUserInfo.setLastLoginTime(cursor.getString(cursor.getColumnIndex(LAST_LOGIN_TIME)));
			list.add(mUserInfo);
		}
		cursor.close();
		if (list.size() > 1) {
			// Sorts ascending by last_login_time as plain strings, with an empty time replaced by
			// the fixed string AAAAAAA, and takes the last element. String order matches time
			// order only for values of the same width: 3 sorts after 20 because 3 > 2.
			Collections.sort(list, new Comparator<UserInfo>() {
				@Override
				public int compare(UserInfo lhs, UserInfo rhs) {
					String left = TextUtils.isEmpty(lhs.getLastLoginTime()) ? "AAAAAAA" : lhs.getLastLoginTime();
					return left.compareTo(TextUtils.isEmpty(rhs.getLastLoginTime()) ? "AAAAAAA" : rhs.getLastLoginTime());
				}
			});
		}
		UserInfo lastLoginUserInfo;
		if (list.size() > 0) {
			try {
				// Hands back a clone, falling back to the copying constructor if clone is refused.
				lastLoginUserInfo = (UserInfo) list.get(list.size() - 1).clone();
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
				lastLoginUserInfo = new UserInfo(list.get(list.size() - 1), true);
			}
		} else {
			lastLoginUserInfo = new UserInfo();
		}
		return lastLoginUserInfo;
	}

	public void insert(UserInfo mUserInfo) {
		// Null users, and users without an account, are ignored.
		if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getAccount())) {
			SQLiteDatabase mDatabase = mDataBaseHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			// Deleting the account's row first lets the insert replace it wholly. Columns missing
			// from mUserInfo become null, and the row gets a new id.
			mDatabase.delete(TABLE_NAME, ACCOUNT + "=?", new String[] { mUserInfo.getAccount() });
			values.put(ACCOUNT, mUserInfo.getAccount());
			values.put(USER_ID, mUserInfo.getUserId());
			values.put(USER_NAME, mUserInfo.getUserName());
			values.put(PASSWORD, DesUtil.encode(mUserInfo.getPassword()));
			values.put(IMG, mUserInfo.getImg());
			values.put(TELE, mUserInfo.getTele());
			values.put(TOKEN, mUserInfo.getToken());
			values.put(LAST_LOGIN_TIME, mUserInfo.getLastLoginTime());
			mDatabase.insert(TABLE_NAME, null, values);
			values.clear();
		}
	}

	public void insertOldData(UserInfo mUserInfo) {
		if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getAccount())) {
			SQLiteDatabase mDatabase = mDataBaseHelper.getWritableDatabase();
			Cursor query = mDatabase.query(TABLE_NAME, null, ACCOUNT + "=?", new String[] { mUserInfo.getAccount() }, null, null, null);
			// A new account is inserted in full. For an existing one, only the user name and
			// password are overwritten, keeping its id, token and login time.
			if (query.getCount() < 1) {
				ContentValues values = new ContentValues();
				values.put(ACCOUNT, mUserInfo.getAccount());
				values.put(USER_ID, mUserInfo.getUserId());
				values.put(USER_NAME, mUserInfo.getUserName());
				values.put(PASSWORD, DesUtil.encode(mUserInfo.getPassword()));
				values.put(IMG, mUserInfo.getImg());
				values.put(TELE, mUserInfo.getTele());
				values.put(TOKEN, mUserInfo.getToken());
				values.put(LAST_LOGIN_TIME, mUserInfo.getLastLoginTime());
				mDatabase.insert(TABLE_NAME, null, values);
				values.clear();
			} else {
				ContentValues values = new ContentValues();
				values.put(USER_NAME, mUserInfo.getUserName());
				values.put(PASSWORD, DesUtil.encode(mUserInfo.getPassword()));
				mDatabase.update(TABLE_NAME, values, ACCOUNT + "=?", new String[] { mUserInfo.getAccount() });
				values.clear();
			}
			query.close();
		}
	}

	public void updata(UserInfo mUserInfo) {
		SQLiteDatabase mDatabase = mDataBaseHelper.getWritableDatabase();
		if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getAccount())) {
			ContentValues values = new ContentValues();
			// Only non-empty fields are written, so this cannot clear a column. If every field is
			// empty, values stays empty, and SQLiteDatabase.update rejects empty values with
			// IllegalArgumentException.
			if (!TextUtils.isEmpty(mUserInfo.getPassword())) {
				values.put(PASSWORD, DesUtil.encode(mUserInfo.getPassword()));
			}
			if (!TextUtils.isEmpty(mUserInfo.getUserName())) {
				values.put(USER_NAME, mUserInfo.getUserName());
			}
			if (!TextUtils.isEmpty(mUserInfo.getImg())) {
				values.put(IMG, mUserInfo.getImg());
			}
			if (!TextUtils.isEmpty(mUserInfo.getTele())) {
				values.put(TELE, mUserInfo.getTele());
			}
			if (!TextUtils.isEmpty(mUserInfo.getUserId())) {
				values.put(USER_ID, mUserInfo.getUserId());
			}
			if (!TextUtils.isEmpty(mUserInfo.getToken())) {
				values.put(TOKEN, mUserInfo.getToken());
			}
			if (!TextUtils.isEmpty(mUserInfo.getLastLoginTime())) {
				values.put(LAST_LOGIN_TIME, mUserInfo.getLastLoginTime());
			}
			mDatabase.update(TABLE_NAME, values, ACCOUNT + "=?", new String[] { mUserInfo.getAccount() });
			values.clear();
		}
	}

	public void deleteByName(String account) {
		SQLiteDatabase mDatabase = mDataBaseHelper.getWritableDatabase();
		mDatabase.delete(TABLE_NAME, ACCOUNT + "=?", new String[] { account });
	}

	/**
	 * When the table has at least one row, this deletes every row whose account differs from the
	 * given one. With rows a, b and c, passing b keeps only b; passing an account that is not
	 * stored empties the table.
	 */
	public void removeToOnlyOne(String account) {
		SQLiteDatabase mDatabase = mDataBaseHelper.getWritableDatabase();
		Cursor cursor = mDatabase.query(TABLE_NAME, null, null, null, null, null, null);
		// moveToLast is false only for an empty table, where there is nothing to delete.
		if (cursor.moveToLast()) {
			mDatabase.delete(TABLE_NAME, ACCOUNT + "!=?", new String[] { account });
		}
		cursor.close();
	}

	/**
	 * Closes the database and sets the helper to null, so any later method on this instance throws
	 * NullPointerException; create a new UserInfoDao instead.
	 */
	public void closeDataBase() {
		SQLiteDatabase mReadableDatabase = mDataBaseHelper.getReadableDatabase();
		SQLiteDatabase mWritableDatabase = mDataBaseHelper.getWritableDatabase();
		if (mReadableDatabase.isOpen()) {
			mReadableDatabase.close();
		}
		if (mWritableDatabase.isOpen()) {
			mWritableDatabase.close();
		}
		mDataBaseHelper.close();
		mDataBaseHelper = null;
	}
}
