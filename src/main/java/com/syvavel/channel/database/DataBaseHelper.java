/*
 * Opens the SDK's SQLite file at version 1 and, on first open, creates the user table from
 * UserInfoDao's schema.
 */
package com.syvavel.channel.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBaseHelper extends SQLiteOpenHelper {
	private final static String DATABASE_NAME = "SyvaVelSDK_SY.db";
	private static final int version = 1;
	
	public DataBaseHelper(Context context) {
		super(context, DATABASE_NAME, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(UserInfoDao.CREATE_TABLE_SQL);
	}

	/**
	 * This method is empty, so raising the version leaves existing tables as they are.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
