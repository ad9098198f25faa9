/*
 * Downloads a file over HTTP on a background thread into a per-product directory, posting each
 * stage to the Handler as an integer message code. Bytes go to a temporary millisecond-named .apk
 * file, which is renamed to the requested name when the stream ends. The downloading flag turns
 * overlapping starts into no-ops, cancel works through a flag polled after each write, and sizes
 * are kept in whole megabytes for the getters.
 */
package com.quicksdk.download;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.quicksdk.ex.ExUtils;
import com.quicksdk.utility.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ApkDownloader {
	private static final String logTag = "BaseLib U";
	private Activity activity;
	private Handler handler;
	private boolean downloading = false;
	private boolean cancelRequested = false;
	public String apkName = "";
	private String savePath = "";
	/**
	 * Whole megabytes, truncated: 5,500,000 bytes gives 5, and an unknown content length of -1
	 * gives 0.
	 */
	private int totalSizeMb = 0;
	private int downloadedSizeMb = 0;

	public ApkDownloader(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
		// activity must be assigned first, since createSavePath falls back to its cache directory.
		this.savePath = this.createSavePath();
	}

	public final void startDownload(final String url, final String fileName) {
		// A second start while one is running is ignored, not queued.
		if (this.downloading) {
			return;
		}
		this.downloading = true;
		// Clears a cancel left over from an earlier call so that it cannot stop this download.
		this.cancelRequested = false;

		new Thread() {
			public final void run() {
				HttpURLConnection conn = null;
				InputStream is = null;
				FileOutputStream fos = null;
				try {
					URL sourceUrl = new URL(url);
					conn = (HttpURLConnection) sourceUrl
							.openConnection();
					// Asking for identity encoding keeps the reported content length in raw bytes
					// rather than a compressed size.
					conn.setRequestProperty("Accept-Encoding", "identity");
					conn.connect();
					int tsize = conn.getContentLength();
					ApkDownloader.this.totalSizeMb = tsize / 1024 / 1024;
					// 2: download started
					ApkDownloader.this.handler.sendMessage(ApkDownloader.this.handler
							.obtainMessage(2));
					is = conn.getInputStream();
					ApkDownloader.this.apkName = System.currentTimeMillis() + ".apk";
					File file = new File(ApkDownloader.this.savePath, ApkDownloader.this.apkName);
					fos = new FileOutputStream(file);
					byte[] data = new byte[512];
					int len;
					int total = 0;

					do {
						len = is.read(data);
						total += len;
						// Updated and posted on every read, so roughly once per 512 bytes.
						ApkDownloader.this.downloadedSizeMb = total / 1024 / 1024;
						// 3: progress update
						ApkDownloader.this.handler.sendMessage(ApkDownloader.this.handler
								.obtainMessage(3));
						// read returns -1 at the end of the stream; only then is the file renamed
						// and completion posted.
						if (len <= 0) {
							File dFile = new File(ApkDownloader.this.savePath, fileName);
							file.renameTo(dFile);
							// 5: download finished
							ApkDownloader.this.handler
									.sendEmptyMessage(5);
							break;
						}

						fos.write(data, 0, len);
					} while (!ApkDownloader.this.cancelRequested);

					// Reached when the flag was set between reads; the partial temporary file is
					// removed and the flag is reset for the next run.
					if (ApkDownloader.this.cancelRequested) {
						ApkDownloader.this.deleteApkFile();
						ApkDownloader.this.cancelRequested = false;
						// 6: download cancelled and file deleted
						ApkDownloader.this.handler
								.sendEmptyMessage(6);
					}

					fos.close();
					is.close();
				} catch (Exception e) {
					Log.e(logTag, "beginDownload ex");
					ExUtils.printThrowableInfo(e);
					// 4: download error
					ApkDownloader.this.handler.sendMessage(ApkDownloader.this.handler
							.obtainMessage(4, e.getMessage()));
					ApkDownloader.this.deleteApkFile();
				} finally {
					Log.d(logTag, "download finish");
					try {
						if (fos != null) fos.close();
					} catch (Exception ignored) {
					}
					try {
						if (is != null) is.close();
					} catch (Exception ignored) {
					}
					if (conn != null) conn.disconnect();
					// Cleared last, after cleanup, so a new startDownload is accepted only once
					// this thread has finished.
					ApkDownloader.this.downloading = false;
				}

			}
		}.start();
	}

	/**
	 * Takes effect only after the current read and write finish; if no download is running, the
	 * next startDownload clears it.
	 */
	public final void cancel() {
		this.cancelRequested = true;
	}

	public final int getDownloadedSizeMb() {
		return this.downloadedSizeMb;
	}

	public final int getTotalSizeMb() {
		return this.totalSizeMb;
	}

	private void deleteApkFile() {
		File file = new File(this.savePath, this.apkName);
		if (file.exists()) {
			file.delete();
		}

	}

	public final String createSavePath() {
		String path = "/gameApk/" + AppConfig.getInstance().getProductCode();
		// "mounted" is the value of Environment.MEDIA_MOUNTED; otherwise files go under the app's
		// cache directory.
		if (Environment.getExternalStorageState().equals("mounted")) {
			path = Environment.getExternalStorageDirectory() + path;
		} else {
			path = this.activity.getCacheDir() + path;
		}

		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}

		Log.e("quicksdk", "path:" + path);
		return path;
	}
}
