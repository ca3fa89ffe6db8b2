/*
 * Downloads the zip named by a BundleInfo into that bundle's folder, then unpacks its entries
 * beside it, all inside doInBackground on the AsyncTask worker thread. Progress and outcome go to
 * the caller's Handler as message codes: 1 with a percentage in obj, 2 when the stream ends, 4
 * after a cancel stops the read loop, 3 once extraction finishes, and 5 on any exception. The
 * Handler decides which thread sees these codes.
 */
package com.yx116.gamesdk.download;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.yx116.gamesdk.config.SdkConfig;
import com.yx116.gamesdk.model.bean.BundleInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class BundleDownloadTask extends AsyncTask{

	private Context context;
	private BundleInfo bundleInfo;
	private Handler handler;
	private boolean cancelled=false;
	
	public BundleDownloadTask(Context context,BundleInfo bundleInfo,Handler handler) {
		this.context=context;
		this.bundleInfo=bundleInfo;
		this.handler=handler;
	}
	
	@Override
	protected Object doInBackground(Object[] params) {
		try{
			URL url=new URL(bundleInfo.getDownLoadUrl());
			
			HttpURLConnection connection=(HttpURLConnection)url.openConnection();
			connection.connect();
			
			int contentLen=connection.getContentLength();
			InputStream input=connection.getInputStream();
			
			File fileParentPath=new File(bundleInfo.getPath());
			if(!fileParentPath.exists()){
				fileParentPath.mkdirs();
			}
			// The archive is always written under the same file name inside the bundle folder, and
			// any earlier copy is deleted first so old bytes never mix with the new download.
			String localPath=bundleInfo.getPath()+File.separator+SdkConfig.patchPackageName;
			File file=new File(localPath);
			if(file.exists()) file.delete();
			file.createNewFile();
			FileOutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[1024];
			int len = 0;
			int total = 0;
			while (true) {
				len = input.read(buffer);
				total += len;
				Message msg = handler.obtainMessage();
				// Percentage of bytes read so far: 512 bytes of a 2048-byte body gives
				// (512/2048)*100 = 25.
				msg.obj = (int)(((float) total / (float) contentLen) * 100);
				msg.what = 1;
				handler.sendMessage(msg);

				// A read of zero or less marks end of stream; a progress message has already been
				// sent for it, and then code 2 follows.
				if (len <= 0) {
					handler.sendEmptyMessage(2);
					break;
				}

				out.write(buffer, 0, len);

                if (cancelled){
                    break;
                }
			}
			out.close();
			input.close();
			
			if(cancelled) handler.sendEmptyMessage(4);
			
			FileInputStream fis=new FileInputStream(file);
			ZipInputStream zipInput=new ZipInputStream(fis);
			ZipEntry zipEntry=zipInput.getNextEntry();
			byte[] readBuffer = new byte[1024*1024];
			while(zipEntry!=null){
				if(!zipEntry.isDirectory()){
					// resolveEntry rejects entry names such as ../x that resolve outside the
					// bundle folder by throwing IOException, which the outer catch turns into code
					// 5.
					file=resolveEntry(fileParentPath, bundleInfo.getPath()+File.separator+zipEntry.getName());
					file.getParentFile().mkdirs();
					file.createNewFile();
					FileOutputStream output=new FileOutputStream(file);
					while(true){
						int len1=zipInput.read(readBuffer);
						if(len1<=0) break;
						output.write(readBuffer, 0, len1);
					}
					output.close();
				}else{
					file=resolveEntry(fileParentPath, bundleInfo.getPath()+File.separator+zipEntry.getName());
					file.mkdir();
				}
				zipEntry=zipInput.getNextEntry();
			}
			zipInput.close();
			
			handler.sendEmptyMessage(3);
			
		}catch (NullPointerException e) {
			System.out.println("未找到相应的zip文件");
			handler.sendEmptyMessage(5);
		}catch(Exception e){
			e.printStackTrace();
			handler.sendEmptyMessage(5);
		}
		
		
		return null;
	}

	/**
	 * Resolves both paths canonically and accepts the target only if it is the base folder itself
	 * or lies under it; the trailing separator on the prefix keeps a sibling such as /data/bundle2
	 * from matching the base /data/bundle.
	 */
	private static File resolveEntry(File baseDir, String entryPath) throws IOException {
		File target = new File(entryPath);
		String basePath = baseDir.getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		String targetPath = target.getCanonicalPath();
		if (!targetPath.startsWith(prefix) && !targetPath.equals(basePath)) {
			throw new IOException("zip entry outside target folder: " + entryPath);
		}
		return target;
	}

	

	
}
