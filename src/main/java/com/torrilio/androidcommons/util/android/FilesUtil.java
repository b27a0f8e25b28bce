package com.torrilio.androidcommons.util.android;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.torrilio.androidcommons.AppConstants;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Date;

public class FilesUtil {
	/** Tag for logging. */
	private static final String TAG = FilesUtil.class.getCanonicalName();

	/**
	 * Closes {@link Closeable}.
	 *
	 * @param closeable
	 *            {@link Closeable}
	 */
	public static void close(final Closeable closeable) {
		// A null Closeable is a no-op. Close failures are printed, never thrown.
		if (closeable == null) {
			return;
		}
		try {
			closeable.close();
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Write from file to out-stream.
	 *
	 * @param downloadedFile file
	 * @param outputStream out-stream
	 * @return success
	 */
	public static boolean writeFromFileToStream(final File downloadedFile, final OutputStream outputStream) {
		boolean succeedToWrite = false;
		FileInputStream fileInputStream = null;
		try {
			fileInputStream = new FileInputStream(downloadedFile);
			final byte[] bytes = new byte[(int) downloadedFile.length()];
			fileInputStream.read(bytes);
			outputStream.write(bytes);
			outputStream.flush();
			Log.d(FilesUtil.TAG, "Writing to stream was successful.");
			succeedToWrite = true;
		} catch (final IOException e) {
			Log.d(FilesUtil.TAG, "Writing to stream failed.");
		} finally {
			// Close resources
			close(fileInputStream);
			// The caller's stream is closed too, whether or not the copy succeeded. Do not reuse
			// it afterwards.
			close(outputStream);
		}
		return succeedToWrite;
	}

	/**
	 * Write from in-stream to output file.
	 *
	 * @param inputStream in-stream
	 * @param destinationFile output file
	 * @return success
	 */
	public static boolean writeFromStreamToFile(final InputStream inputStream, final File destinationFile) {
		boolean succeedToWrite = false;
		FileOutputStream fileOutputStream = null;

		try {
			// Creates the destination or empties it before the copy starts.
			final PrintWriter pw = new PrintWriter(destinationFile);
			pw.print("");
			pw.close();
			fileOutputStream = new FileOutputStream(destinationFile);
			final byte[] buffer = new byte[16384]; // Adjust if you have to.
			int readLength;
			while ((readLength = inputStream.read(buffer, 0, buffer.length)) != -1) {
				fileOutputStream.write(buffer, 0, readLength);
			}
			fileOutputStream.flush();
			Log.d(FilesUtil.TAG, "Writing to file was successful.");
			succeedToWrite = true;
		} catch (final IOException e) {
			Log.d(FilesUtil.TAG, "Writing to file failed.");
		} finally {
			// The caller's input stream is always closed, even on failure.
			close(inputStream);
			close(fileOutputStream);
		}
		return succeedToWrite;
	}

	/**
	 * Append given message text to specified file.
	 *
	 * @param historyFile
	 *            {@link File}
	 * @param messageText
	 *            Message text to write in-file.
	 */
	public void appendToFile(final File historyFile, final String messageText) {
		// Null or empty text writes nothing, not even a timestamp.
		if (TextUtils.isEmpty(messageText)) {
			return;
		}
		// Checks the external storage state only, not whether historyFile itself is writable.
		if (isExternalStorageWritable()) {
			FileWriter fileWriter = null;
			BufferedWriter out = null;
			try {
				fileWriter = new FileWriter(historyFile, true);
				out = new BufferedWriter(fileWriter);
				Log.i(FilesUtil.TAG, "Writing new clip to history:");
				Log.i(FilesUtil.TAG, messageText);
				// Each entry is one line: "[<Date.toString()>]: " followed by the text.
				out.write(String.format("[%s]: ", new Date(System.currentTimeMillis())));
				out.write(messageText);
				out.newLine();
				out.close();
			} catch (final IOException e) {
				Log.w(FilesUtil.TAG, String.format("Failed to open file %s for writing!", historyFile.getAbsoluteFile()));
			} finally {
				// Close resources
				FilesUtil.close(fileWriter);
				FilesUtil.close(out);
			}
		} else {
			Log.w(FilesUtil.TAG, "External storage is not writable!");
		}
	}

	/**
	 * Gets path to device folder where downloaded files can be stored.
	 *
	 * @param context
	 *            - {@link Context}
	 * @param applicationID
	 *            - application ID
	 * @return directory - {@link File}
	 */
	public File getDownloadsStorageDir(final Context context, final String applicationID) {
		// Path /Android/data/<package_name>/files/Download/<applicationID>/
		final File directory = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), applicationID);
		// Creates a folder if it doesn't exist
		if (!directory.mkdirs()) {
			Log.e(FilesUtil.TAG, "Directory not created");
		}
		return directory;
	}

	/**
	 * Gets path to device folder where downloaded files can be stored.
	 *
	 * @param applicationID
	 *            - application ID
	 * @return directory - {@link File}
	 */
	public File getDownloadsStorageDir(final String applicationID) {
		// Get the directory for the user's public downloads directory.
		// Path /storage/emulated/0/Download
		final File downloadFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

		// Get path to the downloads folder. If it does not exist, try to
		// create it.
		// Path /storage/emulated/0/Download/<applicationID>/
		final File directory = new File(downloadFolder, applicationID);
		// Creates a folder if it doesn't exist
		if (!directory.mkdirs()) {
			// As in the other overload, an existing directory also triggers this log.
			Log.e(FilesUtil.TAG, "Directory not created");
		}
		return directory;
	}

	/** Checks if a volume containing external storage is available
	 * for at least read only. */
	public boolean isExternalStorageReadable() {
		final String state = Environment.getExternalStorageState();
		// Read-only mounts count as readable but not as writable.
		return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
	}

	/** Checks if external storage is available for writing. */
	public boolean isExternalStorageWritable() {
		final String state = Environment.getExternalStorageState();
		return Environment.MEDIA_MOUNTED.equals(state);
	}

	public String readFile(final String filePath) throws IOException {
		final BufferedReader br = new BufferedReader(new FileReader(filePath));
		final StringBuilder sb = new StringBuilder();
		String line;
		try {
			while ((line = br.readLine()) != null) {
				sb.append(line);
				// Every line, including the last, ends with AppConstants.LINE_SEPARATOR, whatever the
				// file's original line endings were.
				sb.append(AppConstants.LINE_SEPARATOR);
			}
		} finally {
			close(br);
		}
		return sb.toString();
	}

	public void write(final Context context, final String fileName) {
		// The stream is closed whether or not the write succeeds
		try (final FileOutputStream outputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
			outputStream.write("Hello world!".getBytes());
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	public void writeToFile(final Context context, final String fileName, final String data) {
		// MODE_PRIVATE replaces any existing content of the file. Failures are only logged, and the
		// writer is closed either way.
		try (OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput(fileName, Context.MODE_PRIVATE))) {
			outputStreamWriter.write(data);
		} catch (final IOException e) {
			Log.e("Exception", "File write failed: " + e.toString());
		}
	}
}
