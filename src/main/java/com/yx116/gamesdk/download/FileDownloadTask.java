/*
 * Downloads one URL to a local file path on the AsyncTask worker thread and reports through an
 * internal Handler, which forwards message codes 1, 2, 4 and 5 to the YX116RequestCallBack as
 * onResponse codes.
 */
package com.yx116.gamesdk.download;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.yx116.gamesdk.callback.YX116RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloadTask extends AsyncTask{

	private String downLoadUrl;
	private String localPath;
	private String md5;
	private YX116RequestCallBack mRequestCallBack;
	private Context context;
	private boolean cancelled=false;

	public FileDownloadTask(Context context,String downLoadUrl, String localPath,String md5,YX116RequestCallBack callBack) {
		this.context=context;
		this.downLoadUrl=downLoadUrl;
		this.localPath=localPath;
		this.md5=md5;
		this.mRequestCallBack=callBack;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		try {
			URL url = new URL(downLoadUrl);

			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			connection.connect();

			int contentLen = connection.getContentLength();
			InputStream input = connection.getInputStream();

			// Creates missing parent folders and deletes any existing file, so the download always
			// starts from an empty file.
			File fileParentPath = new File(localPath).getParentFile();
			if (!fileParentPath.exists()) {
				fileParentPath.mkdirs();
			}
			File file = new File(localPath);
			if (file.exists()) {
				file.delete();
			}

			file.createNewFile();
			FileOutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[1024];
			int len = 0;
			while (true) {
				len = input.read(buffer);
				if (len <= 0) {
					handler.sendEmptyMessage(2);
					break;
				}

				Message msg = handler.obtainMessage();
				// Progress carries this chunk's size, not a running total, as "len&contentLen",
				// e.g. "1024&4096"; the callback must add up the chunks itself.
				msg.obj = len + "&" + contentLen;
				msg.what = 1;
				handler.sendMessage(msg);

				out.write(buffer, 0, len);

                if (cancelled){
                    break;
                }
			}
			out.close();
			input.close();

		} catch (Exception e) {
			e.printStackTrace();
			handler.sendEmptyMessage(5);
		}
		return null;
	}

	/**
	 * Built by the field initializer during construction, so the no-argument Handler binds to the
	 * constructing thread's Looper; the task must be created on a thread with a Looper, such as
	 * the main thread, for the callbacks to run there.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				mRequestCallBack.onResponse(1, "",msg.obj);
				break;
			case 2:
				mRequestCallBack.onResponse(2, "", null);
				break;
			case 4:
				mRequestCallBack.onResponse(4, "", null);
				break;
			case 5:
				mRequestCallBack.onResponse(5, "", null);
				break;
			}
		}
	};
}
