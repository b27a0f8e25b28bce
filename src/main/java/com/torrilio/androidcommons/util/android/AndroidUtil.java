package com.torrilio.androidcommons.util.android;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.torrilio.androidcommons.R;

/**
 * Holds one Context for every call except restartApp, which uses the Context it is given.
 * Activities are started from this Context, and the error messages are built from its string
 * resources.
 */
public class AndroidUtil {
	/** Tag for logging. */
	private static final String TAG = AndroidUtil.class.getCanonicalName();
	/** Variables for reuse. */
	private final Context context;

	public AndroidUtil(final Context context) {
		this.context = context;
	}

	/**
	 * Get the uri of the application in Google Play.
	 *
	 * @return Uri to app.
	 */
	private Uri getAppUri() {
		StringBuilder sb = new StringBuilder();
		sb.append("https://play.google.com/store/apps/details?id=");
		sb.append(this.context.getApplicationInfo().packageName);

		return Uri.parse(sb.toString());
	}

	// Checks if the opened activity failed to open and display the expected data.
	public boolean isActivityFailedToStart(final Intent intent) {
		boolean isActivityFailedToStart = false;
		try {
			this.context.startActivity(intent);
		} catch (final ActivityNotFoundException e) {
			isActivityFailedToStart = true;
		}
		return isActivityFailedToStart;
	}

	/**
	 * Returns true when application is running on a device with Google Play Store. Returns false when
	 * application is running on a device without Google Play Store.
	 *
	 * @return true/false
	 */
	public boolean isGooglePlayInstalled() {
		final PackageManager pm = this.context.getPackageManager();
		boolean isGooglePlayInstalled = false;
		try {
			// The store counts as present only if package com.android.vending exists and its label
			// is not "Market". If the package is missing, NameNotFoundException leaves the result
			// false.
			final PackageInfo playStoreInfo = pm.getPackageInfo("com.android.vending", PackageManager.GET_ACTIVITIES);
			final String label = (String) playStoreInfo.applicationInfo.loadLabel(pm);
			if ((label != null) && !label.equals("Market"))
			{
				isGooglePlayInstalled = true;
			}
		} catch (final PackageManager.NameNotFoundException e) {
			// Intentionally left empty.
		}
		return isGooglePlayInstalled;
	}

	/**
	 * Returns true when the device is connected to the Internet. Returns false when the device is not connected to the Internet.
	 *
	 * @return true/false
	 */
	public boolean isInternetConnected() {
		Log.d(AndroidUtil.TAG, "Beginning isInternetConnected");
		// Retrieve the connectivity manager service
		final ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);

		boolean isInternetConected = false;
		// Check if the network info is available
		if (connectivityManager != null) {
			final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

			// Check if the device is connected to the network
			if ((networkInfo != null) && networkInfo.isConnected()) {
				isInternetConected = true;
			}
		}
		return isInternetConected;
	}

	/**
	 * Returns true when the device is connected to the Cellular network. Returns false when the device is not connected to the Cellular
	 * network.
	 *
	 * @return true/false
	 */
	public boolean isMobileConnected() {
		Log.d(AndroidUtil.TAG, "Beginning isMobileConnected");
		boolean isMobileConnected = false;
		// Retrieve the connectivity manager service
		final ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);

		// Check if the network info is available
		if (connectivityManager != null) {
			// Check if the device is connected to the Cellular network
			final NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			// A null NetworkInfo means the device reports no mobile network of that type, so the
			// answer is false.
			if (networkInfo != null) {
				isMobileConnected = networkInfo.isConnected();
			}
		}
		return isMobileConnected;
	}

	/**
	 * Returns true when the device is connected to the Wi-Fi network. Returns false when the device is not connected to the Wi-Fi network.
	 *
	 * @return true/false
	 */
	public boolean isWiFiConnected() {
		Log.d(AndroidUtil.TAG, "Beginning isWiFiConnected");
		boolean isWifiConnected = false;
		// Retrieve the connectivity manager service
		final ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);

		// Check if the network info is available
		if (connectivityManager != null) {
			// Check if the device is connected to the Wi-Fi network
			final NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// A null NetworkInfo means the device reports no Wi-Fi network, so the answer is
			// false.
			if (networkInfo != null) {
				isWifiConnected = networkInfo.isConnected();
			}
		}
		return isWifiConnected;
	}

	/** Opens Facebook page. */
	public void openFacebookPage() {
		final Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
		final String facebookUrl = this.context.getString(R.string.torrilio_facebook_url);
		// If the app is not installed, NameNotFoundException is ignored and the first attempt
		// below runs with no data set. Each link form embeds the full page URL from resources.
		try {
			final PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
			int facewebMinVersionCode = 3002850;
			if (packageInfo.versionCode >= facewebMinVersionCode) {
				facebookIntent.setData(Uri.parse("fb://facewebmodal/f?href=" + facebookUrl));
			} else {
				facebookIntent.setData(Uri.parse("fb://page/" + facebookUrl));
			}
		} catch (final PackageManager.NameNotFoundException ignored) {
		}
		// Tries the app link first, then the plain web URL. The error message is used only when
		// both attempts fail.
		if (isActivityFailedToStart(facebookIntent)) {
			// Try opening the web page for the given URL.
			facebookIntent.setData(Uri.parse(facebookUrl));
			if (isActivityFailedToStart(facebookIntent)) {
				// Facebook page will not open.
				final String toastMessageError = this.context.getString(R.string.toast_error_torrilio_facebook_url);
				Toast.makeText(this.context, toastMessageError, Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Invokes activity that allows to pick a photo to be used.
	 *
	 * @param activity
	 *            - AppCompatActivity
	 * @param title
	 *            - String
	 */
	public void pickPicture(final AppCompatActivity activity, final String title) {
		final Intent pickPhotoIntent = new Intent(Intent.ACTION_GET_CONTENT);
		pickPhotoIntent.setType("image/*");
		Intent chooser = Intent.createChooser(pickPhotoIntent, title);
		// Request codes 15, 16 and 17 let the activity's result handler tell takePicture,
		// pickPicture and showAppsAbleTakePickPhoto apart. Keep them distinct.
		int pick_picture_code = 16;
		activity.startActivityForResult(chooser, pick_picture_code);
	}

	/** Opens Google Play page with this application. */
	public void rateUsInGooglePlay() {
		final Intent rateUsIntent = new Intent(Intent.ACTION_VIEW);
		final StringBuilder sb = new StringBuilder();
		sb.append("market://details?id=");
		sb.append(this.context.getApplicationInfo().packageName);
		rateUsIntent.setData(Uri.parse(sb.toString()));
		if (isActivityFailedToStart(rateUsIntent)) {
			rateUsIntent.setData(getAppUri());
			if (isActivityFailedToStart(rateUsIntent)) {
				final String toastMessageError = this.context.getString(R.string.toast_error_play_store);
				Toast.makeText(this.context, toastMessageError, Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Restart activity.
	 *
	 * @param context
	 *            - application Context
	 * @param activity
	 *            - activity that needs to be restarted
	 */
	public void restartApp(final Context context, final Activity activity) {
		// A fixed request code with FLAG_CANCEL_CURRENT means a restart still pending from an
		// earlier call is replaced, not duplicated.
		final int PENDING_INTENT_ID = 123456;
		long IMMEDIATE_LAUNCH_INTERVAL = 1500;
		final PendingIntent mPendingIntent = PendingIntent.getActivity(context, PENDING_INTENT_ID, new Intent(context, activity.getClass()),
				PendingIntent.FLAG_CANCEL_CURRENT);
		final AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// RTC uses wall-clock time and does not wake the device. The activity relaunches about
		// 1500 ms after this call, unless the device is asleep.
		mgr.set(AlarmManager.RTC, System.currentTimeMillis() + IMMEDIATE_LAUNCH_INTERVAL, mPendingIntent);
		// Finishing happens only after the alarm is set, so the relaunch is already scheduled when
		// the activity ends.
		activity.finish();
	}

	/** Opens Google Play page with other applications of the developer. */
	public void seeOtherAppsInGooglePlay() {
		final Intent rateUsIntent = new Intent(Intent.ACTION_VIEW);
		rateUsIntent.setData(Uri.parse("market://developer?id=" + this.context.getString(R.string.play_store_dev_id_torrilio)));
		// Same fallback order as rateUsInGooglePlay: store app first, then the https developer
		// page.
		if (isActivityFailedToStart(rateUsIntent)) {
			rateUsIntent
					.setData(Uri.parse("https://play.google.com/store/apps/developer?id=" + this.context.getString(R.string.play_store_dev_id_torrilio)));
			if (isActivityFailedToStart(rateUsIntent)) {
				final String toastMessageError = this.context.getString(R.string.toast_error_play_store);
				Toast.makeText(this.context, toastMessageError, Toast.LENGTH_LONG).show();
			}
		}
	}

	public void sendEmail(final String typeFeedback) {
		final Intent email = new Intent(Intent.ACTION_SENDTO);
		// The subject is "<app_name> - <typeFeedback>", e.g. "MyApp - Bug".
		email.putExtra(Intent.EXTRA_SUBJECT, this.context.getString(R.string.app_name) + " - " + typeFeedback);
		email.putExtra(Intent.EXTRA_TEXT, this.context.getString(R.string.email_greeting));
		email.setType("text/plain");
		email.setData(Uri.parse("mailto:" + this.context.getString(R.string.email_torrilio))); // only email apps should handle this
		// Needed because the stored Context may not be an Activity, and starting an activity from
		// such a Context requires a new task.
		email.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			this.context.startActivity(Intent.createChooser(email, "Email").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} catch (final ActivityNotFoundException ex) {
			final String toastMessageError = this.context.getString(R.string.toast_error_email_client);
			Toast.makeText(this.context, toastMessageError, Toast.LENGTH_LONG).show();
		}
	}

	/** Opens general chooser dialog to share this application with others. */
	public void shareApp() {
		final Intent shareIntent = new Intent(Intent.ACTION_SEND);

		final String shareSubject = this.context.getString(R.string.action_share_app_subject) + " " + this.context.getString(R.string.app_name);
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
		final String shareText = getAppUri().toString();
		shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
		shareIntent.setType("text/plain");
		final String shareChooserTitle = this.context.getString(R.string.action_share_app_action_name);
		// No fallback here. An ActivityNotFoundException reaches the caller.
		this.context.startActivity(Intent.createChooser(shareIntent, shareChooserTitle));
	}

	/**
	 * Invokes activity that allows to take or to pick a photo to be used.
	 *
	 * @param activity
	 *            - AppCompatActivity
	 * @param title
	 *            - String
	 */
	public void showAppsAbleTakePickPhoto(final AppCompatActivity activity, final String title) {
		final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		final Intent intentcamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		final Intent chooser = Intent.createChooser(intent, title);
		// Adds the camera as an extra entry next to the apps that can supply an existing image.
		chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] { intentcamera });
		int pick_picture_code = 17;
		activity.startActivityForResult(chooser, pick_picture_code);
	}

	/**
	 * Invokes activity that allows to take picture to be used.
	 *
	 * @param activity
	 *            - AppCompatActivity
	 * @param title
	 *            - String
	 *
	 */
	public void takePicture(final AppCompatActivity activity, final String title) {
		// Without EXTRA_OUTPUT, the camera app returns only a small bitmap in the result's "data"
		// extra.
		final Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		final Intent chooser = Intent.createChooser(intentCamera, title);
		int take_picture_code = 15;
		activity.startActivityForResult(chooser, take_picture_code);
	}
}
