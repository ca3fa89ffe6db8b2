/*
 * Changes where databases live: any database opened or looked up through this context resolves to
 * a file under the external storage root, in the SDK's folder, instead of the app's private
 * database directory. Both getDatabasePath and openOrCreateDatabase go through the same path
 * logic, so they always agree.
 */
package com.syvavel.channel.database;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.syvavel.channel.constant.FileConstants;

import java.io.File;

/**
 * Context that keeps the SDK's databases on external storage, in KuLSuperSDK_Channel/DataBase.
 */
public class DatabaseContext extends ContextWrapper {

	public DatabaseContext(Context base) {
		super(base);
	}

	@Override
	public File getDatabasePath(String name) {
		File dir = new File(Environment.getExternalStorageDirectory(),
				FileConstants.YD_FOLDER_PATH + File.separator + FileConstants.YD_DB_PATH);
		// The folder is created on every lookup; mkdirs returns false when it already exists, and
		// that result is not checked.
		dir.mkdirs();
		return new File(dir, name);
	}

	@Override
	public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory,
			DatabaseErrorHandler errorHandler) {
		// The mode argument is not passed on; the file is opened at the redirected path with only
		// the given factory and error handler.
		return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name).getPath(), factory, errorHandler);
	}
}
