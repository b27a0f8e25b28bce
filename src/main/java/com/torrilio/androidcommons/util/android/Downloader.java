package com.torrilio.androidcommons.util.android;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Runs the download on its own thread. All callbacks are invoked on that thread, not the UI
 * thread. Set the callback before start(), or early events are delivered to no one.
 */
public class Downloader extends Thread {
	public interface DownloaderCallback {

		void onError(String error);
		void onFinish();
		void onProgress(int progress);

	}

	private static final String TAG = Downloader.class.getName();

	private String path;

	private String url;

	private DownloaderCallback listener = null;

	public Downloader(String _path, String _url) {
		path = _path;
		url = _url;
	}


	@Override
	public void run() {
		long total = 0;
		String content_disposition = "Content-Disposition";
		String filename = "filename";
		InputStream input = null;
		OutputStream output = null;

		try {
			URL url = new URL(this.url);

			// This connection supplies only the headers. The body is read through a second request
			// opened by url.openStream() below.
			URLConnection conection = url.openConnection();
			conection.connect();

			String content = conection.getHeaderField(content_disposition);
			// Without the header the name is the last segment of the address
			content = content == null ? url.getPath() : content.substring(content.indexOf(filename) + 10, content.length() - 1);
			// Keep only the last path segment so the server cannot write outside the target folder
			content = new File(content).getName();

			Log.d(TAG, content);

			// getting file length
			int lenghtOfFile = conection.getContentLength();


			// input stream to read file - with 8k buffer
			input = new BufferedInputStream(url.openStream());

			// Output stream to write file
			output = new FileOutputStream(this.path + "/" + content);

			// Data is copied in 4096-byte chunks, with progress reported once per chunk.
			byte data[] = new byte[4096];

			int count;
			while ((count = input.read(data)) != -1) {
				total += count;
				// Publish the progress, when the server gave the length
				if (this.listener != null && lenghtOfFile > 0) {
					// Progress is a whole percent, e.g. 2048 of 8192 bytes gives 25.
					this.listener.onProgress((int) ((total * 100) / lenghtOfFile));
				}

				// writing data to file
				output.write(data, 0, count);
			}

			// flushing output
			output.flush();

			// closing streams
			output.close();
			input.close();

			if (this.listener != null) {
				this.listener.onFinish();
			}


		} catch (Exception e) {
			// Every exception inside run ends here. onFinish and onError are mutually exclusive
			// for one run.
			if (this.listener != null) {
				this.listener.onError(e.getMessage());
			}
		} finally {
			// Closes what a failure left open
			FilesUtil.close(input);
			FilesUtil.close(output);
		}
	}

	public void setDownloaderCallback(DownloaderCallback downloaderCallback) {
		this.listener = downloaderCallback;
	}

}
