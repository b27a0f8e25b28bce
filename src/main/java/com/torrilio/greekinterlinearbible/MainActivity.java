package com.torrilio.greekinterlinearbible;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import com.torrilio.androidcommons.util.android.AndroidUtil;
import com.torrilio.androidcommons.util.android.PreferencesCounterUtil;
import com.torrilio.greekinterlinearbible.billing.BillingDataSource;
import com.torrilio.greekinterlinearbible.concordance.ConcordanceActivity;
import com.torrilio.greekinterlinearbible.database.MyDatabase;
import com.torrilio.greekinterlinearbible.lexicon.LexiconActivity;
import com.torrilio.greekinterlinearbible.model.InterlinearWord;
import com.torrilio.greekinterlinearbible.model.OriginalLanguage;
import com.torrilio.greekinterlinearbible.model.Verse;
import com.torrilio.greekinterlinearbible.reference.ReferenceTabbedDialog;
import com.torrilio.greekinterlinearbible.settings.MySettingsActivity;
import com.torrilio.greekinterlinearbible.util.AdsUtil;
import com.torrilio.greekinterlinearbible.util.DialogUtil;
import com.torrilio.greekinterlinearbible.util.GIBUtil;
import com.torrilio.greekinterlinearbible.util.HistoryUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.google.android.gms.ads.AdView;

/**
 * Main reading screen with one pager page per verse. The static current verse is shared by the
 * pager listener, the reference header, history and the read-verse menu.
 */
public class MainActivity extends BaseActivity {

    private static final String TAG = MainActivity.class.getName();
    private static final String LAST_VERSE_ID_DISPLAYED = "LAST_VERSE_ID_DISPLAYED";
    /**
     * Static, so it outlives a single activity instance. Methods here read it without a null
     * check; onCreate loads it before any view is set up.
     */
    private static Verse currentVerse;
    private AndroidUtil androidUtil;
    private PreferencesCounterUtil preferencesCounterUtil;
    private MyApplication.LogManager logManager;
    private ViewPager viewPager;
    private TextToSpeech hebrewTTS;
    private TextToSpeech greekTTS;
    /**
     * Filled later by the TTS init callbacks. A key that is present means that language is never
     * spoken; the menu shows the stored message instead.
     */
    private final Map<OriginalLanguage, String> ttsErrors = new HashMap<>(2);

    private void setupViewPager() {
        final MyFragmentPagerAdapter fragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        viewPager = findViewById(R.id.main_viewpager);
        viewPager.setAdapter(fragmentPagerAdapter);

        // Listen for user swipe event
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based and verse ids one-based, so position 0 is verse id 1.
                // When setPagerVerse moves the pager, current item and current verse already
                // match, so that change is not stored again.
                if (viewPager.getCurrentItem() != currentVerse.getId()-1) {

                    // Update the current verse
                    updateCurrentVerse(position+1, false);

                    // Log
                    Log.d(TAG, "viewPager.onPageChangeListener - Position: " + position );

                    // Refresh elements related to the current verse
                    setupReference();
                }
            }
        });
    }

    /**
     * The positive button saves the current verse. Any other value is the index of a tapped
     * history entry; BUTTON_POSITIVE is -1, so it cannot collide with index 0 or above.
     */
    private void handleHistoryDialogChoice(DialogInterface dialog, int positiveButtonLabelItem) {

        // Check if the positive button was pressed and hence save the current verse
        if (positiveButtonLabelItem == DialogInterface.BUTTON_POSITIVE) {

            // Save the currently selected verse to History
            HistoryUtil.saveVerse(this,currentVerse.getId(),
                    MyDatabase.getInstance(getApplicationContext())
                            .getEnglishFromVerseId(currentVerse.getId()));

            // Notify the user
            Toast.makeText(this,
                    GIBUtil.getVerseReference(this,
                            currentVerse.getBookNum(),
                            currentVerse.getChapterNum(),
                            currentVerse.getVerseNum()).toString() + " has been added.",
                    Toast.LENGTH_SHORT).show();

        } else {

            // The user has selected a verse from the history.
            // The selected position indexes the ordered history keys, which are verse ids
            int verseId = (int) HistoryUtil.getOrderedMap(this).keySet().toArray()[positiveButtonLabelItem];

            // Navigate to the verse.
            navigateTo(verseId);
        }
    }

    private void handleOtherAppsDialogChoice(DialogInterface dialog, int positiveButtonLabelItem) {
        androidUtil.seeOtherAppsInGooglePlay();
    }

    // Static bridges used by MainDialogClickListener
    public static void handleHistoryDialogChoice(MainActivity activity, DialogInterface dialog, int which) {
        activity.handleHistoryDialogChoice(dialog, which);
    }

    public static void handleOtherAppsDialogChoice(MainActivity activity, DialogInterface dialog, int which) {
        activity.handleOtherAppsDialogChoice(dialog, which);
    }

    private void setupAppBar() {

        // Set the Toolbar
        final Toolbar toolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void setupReference() {

        // Reference
        final TextView referenceTextView = findViewById(R.id.reference);

        // Populate the reference text
        referenceTextView.setText(GIBUtil.getVerseReference(this,
                currentVerse.getBookNum(),
                currentVerse.getChapterNum(),
                currentVerse.getVerseNum()));
    }

    private void showPeriodicDialog() {
        // Update the time when the periodic message was displayed
        preferencesCounterUtil.updateTimeMessageWasDisplayed(BuildConfig.VERSION_NAME);

        // Show the announcements dialog
        DialogUtil.showAnnouncementsDialog(this);
    }

    /**
     * Collects each subscription's purchase state in AdsUtil.SKU_STATES. Ads are decided only once
     * four states are present, and hidden if any of them is purchased.
     */
    private void setupPurchaseListeners() {

        // Get the BillingDataSource
        final BillingDataSource billingDataSource = ((MyApplication) getApplication()).billingDataSource;

        // Query purchases
        billingDataSource.refreshPurchasesAsync();

        // Listen for each subscription purchase changes
        for (final String productId : AdsUtil.SUBSCRIPTION_SKUS) {
            billingDataSource.isPurchased(productId).observe(this, isPurchased -> {

                // Save and log the isPurchased
                logManager.addToAppLogs(productId + " isPurchased: " + uppercaseIf(isPurchased));
                AdsUtil.SKU_STATES.put(productId, isPurchased);

                // Process ads state if all permutations have been captured
                if (AdsUtil.SKU_STATES.size() == 4) {

                    // Log the entire set of subscriptions and their isPurchased state
                    logManager.addToAppLogs(AdsUtil.SKU_STATES.entrySet().toString());

                    // Set and save state to show or hide ads
                    boolean hideAds = false;
                    // If any subscription has been purchased, set to hide
                    for (final String sku : AdsUtil.SUBSCRIPTION_SKUS) {
                        final Boolean skuState = AdsUtil.SKU_STATES.get(sku);
                        // A null state counts as not purchased.
                        if (skuState != null && skuState) {
                            hideAds = true;
                        }
                    }

                    // Show or hide ads
                    final boolean showAds = AdsUtil.isShowAds(this);
                    // Returns early when the stored flag already matches, so repeated purchase
                    // updates do not rebuild the ad container.
                    if (hideAds) {
                        if (showAds) logManager.addToAppLogs("Starting to HIDE ads");
                        else return;
                        AdsUtil.setIsShowAds(this, false);
                    } else {
                        if (showAds) return;
                        else logManager.addToAppLogs("Starting to SHOW ads");
                        AdsUtil.setIsShowAds(this, true);
                    }

                    // Setup ads
                    setupAds();
                }
            });
        }
    }

    /**
     * Takes a verse id and adds the verse to history. currentVerse is set first because
     * setupReference and setPagerVerse read it.
     */
    private void navigateTo(int verseId) {

        // Update the current verse
        updateCurrentVerse(verseId, true);

        // Refresh reference
        setupReference();

        // Update viewpager current verse
        setPagerVerse();
    }

    /**
     * Takes book, chapter and verse numbers and always adds the verse to history.
     */
    public void navigateTo(int bookId, int chapterId, int verseId) {

        // Update the current verse
        updateCurrentVerseAndSaveToHistory(bookId, chapterId, verseId);

        // Refresh reference
        setupReference();

        // Update viewpager current verse
        setPagerVerse();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Setup Android Util
        androidUtil = new AndroidUtil(this);

        // Setup preference memory counters
        preferencesCounterUtil = new PreferencesCounterUtil(this);

        // Setup log manager
        logManager = ((MyApplication) getApplication()).logManager;

        // Setup TTS
        hebrewTTS = setupTTS(OriginalLanguage.HEBREW);
        // The engines finish initializing asynchronously, so ttsErrors may still be empty when the
        // menu is first used.
        greekTTS = setupTTS(OriginalLanguage.GREEK);

        // Get last updated verse
        updateCurrentVerseWithLastVerseDisplayed();

        // Set layout
        setContentView(R.layout.activity_main);

        // Setup action bar
        setupAppBar();

        // Setup pagers
        setupPagers();

        // Enable/Disable ads
        setupAds();

        // Enabled purchase listeners
        setupPurchaseListeners();
    }

    @Override
    public void onDestroy() {
        // Each new screen binds its own speech engines, so this one lets its go
        hebrewTTS.shutdown();
        greekTTS.shutdown();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // Show or hide the Read Verse button
        final boolean showReadVersePref =  PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("show_read_verse_button_key", false);
        // Read only when the menu is created, so a settings change shows once the menu is built
        // again.
        menu.findItem(R.id.action_read_verse).setVisible(showReadVersePref);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final StringBuilder dialogTitle = new StringBuilder();
        final StringBuilder dialogMessage = new StringBuilder();
        // Cases that return handle themselves. Cases that break fill the title, message and
        // listener for the shared alert dialog at the end.
        DialogInterface.OnClickListener onClickListener = null;

        switch (item.getItemId()) {
            case R.id.action_history:
                DialogUtil.showHistoryDialog(this, new MainDialogClickListener(this, 0));
                return true;
            case R.id.action_concordance:
                startActivity(new Intent(MainActivity.this, ConcordanceActivity.class));
                return true;
            case R.id.action_lexicon:
                startActivity(new Intent(MainActivity.this, LexiconActivity.class));
                return true;
            case R.id.action_announcements:
                DialogUtil.showAnnouncementsDialog(this);
                return true;
            case R.id.action_settings:
                startActivity(new Intent(MainActivity.this, MySettingsActivity.class));
                return true;
            case R.id.action_share_app:
                androidUtil.shareApp();
                return true;
            case R.id.action_rate_us:
                dialogTitle.append(getString(R.string.action_rate_us_title));
                dialogMessage.append(getString(R.string.action_rate_us_message, getString(R.string.label_ok)));
                onClickListener = (dialog, positiveButtonLabelItem) -> androidUtil.rateUsInGooglePlay();
                break;
            case R.id.action_other_apps:
                dialogTitle.append(getString(R.string.action_other_apps_title));
                dialogMessage.append(getString(R.string.action_other_apps_message, getString(R.string.label_ok)));
                onClickListener = new MainDialogClickListener(this, 1);
                break;
            case R.id.action_contact_us:
                dialogTitle.append(getString(R.string.action_contact_us_title));
                dialogMessage.append(getString(R.string.action_contact_us_message, getString(R.string.label_ok)));
                // dialogTitle is read at click time, after the switch has filled it, so the email
                // subject is the contact-us title.
                onClickListener = (dialog, positiveButtonLabelItem) -> androidUtil.sendEmail(dialogTitle.toString());
                break;
            case R.id.action_remove_ads:

                // Launch the billing flow
                if ( getResources().getBoolean(R.bool.IS_IN_DEBUG) ) {
                    ((MyApplication)getApplication()).billingDataSource.launchBillingFlow(this, "gib_monthly_no_ads");
                } else {
                    ((MyApplication)getApplication()).billingDataSource.launchBillingFlow(this, "gib_yearly_no_ads");
                }
                return true;
            case R.id.action_faq:
                DialogUtil.showFaqDialog(this);
                return true;
            case R.id.action_read_verse:

                // Speak the verse
                final StringBuilder strings = new StringBuilder();
                for (final InterlinearWord word : MyDatabase.getInstance(getApplicationContext())
                        .getGreekWords(currentVerse.getId())) {
                    // A separator also follows the last word, e.g. words a and b give "a - b - ".
                    strings.append(word.getTransliteratedContextualForm());
                    strings.append(" - ");
                }

                // Read the TTS Message
                if (currentVerse.getBookNum() < 40) {
                    if (ttsErrors.containsKey(OriginalLanguage.HEBREW)) Toast.makeText(this, ttsErrors.get(OriginalLanguage.HEBREW), Toast.LENGTH_LONG).show();
                    else hebrewTTS.speak(strings, TextToSpeech.QUEUE_FLUSH, null, null);
                } else {
                    if (ttsErrors.containsKey(OriginalLanguage.GREEK)) Toast.makeText(this, ttsErrors.get(OriginalLanguage.GREEK), Toast.LENGTH_LONG).show();
                    else greekTTS.speak(strings, TextToSpeech.QUEUE_FLUSH, null, null);
                }
                return true;
            case R.id.action_logs:
                DialogUtil.showDialog(this, "Logs", logManager.getAppLogs());
                return true;
            case R.id.action_about_us:

                // Add the app name and version to the string resource
                dialogTitle.append(getString(R.string.action_about_us_title));
                dialogMessage.append(getString(R.string.action_about_us_message1));
                dialogMessage.append(getString(R.string.action_about_us_message2));

                String versionName;
                try {
                    versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                } catch (final PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    // With this fallback the about text shows "v-1-db20".
                    versionName = "-1";
                }

                // Display the app information
                dialogMessage.append(
                        getString(
                                R.string.action_copyrights_message1,
                                "<br/><br/>" + getString(R.string.app_name) +
                                        "<br/>v" + versionName +
                                        "-db" + 20,
                                Calendar.getInstance().get(Calendar.YEAR)));
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        // Display the dialog
        DialogUtil.displayAlertDialog(this, dialogTitle, dialogMessage, onClickListener);

        return true;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Get the current version runs
        final int currentVersionLaunchesCount = preferencesCounterUtil.getCurrentVersionLaunchesCount();
        final int currentMessageHasNotBeenDisplayedDays = preferencesCounterUtil
                .getNumberOfDaysSinceMessageLastDisplayed(BuildConfig.VERSION_NAME);

        // Check if this is the first
        if (currentVersionLaunchesCount == 1) {
            DialogUtil.showAnnouncementsDialog(this);
        } else if (currentVersionLaunchesCount == 2000 ||
                currentVersionLaunchesCount % 45000 == 0 ||
                currentMessageHasNotBeenDisplayedDays > 30000) {

            // Periodic showing of message
            showPeriodicDialog();
        }
    }

    /**
     * The verse is always stored as last displayed. verseSelected true also adds it to history.
     */
    private void updateCurrentVerse(final int verseId, boolean verseSelected) {

        // Set the current verse and update preferences
        currentVerse = MyDatabase.getInstance(getApplicationContext()).getVerse(verseId);
        storeCurrentVerseAsLastVerseDisplayed();

        // If this was caused by a verse selection, log to history
        if (verseSelected) {

            // Save the currently selected verse to History
            HistoryUtil.saveVerse(this,currentVerse.getId(),
                    MyDatabase.getInstance(getApplicationContext())
                            .getEnglishFromVerseId(currentVerse.getId()));
        }
    }

    public void setPagerVerse() {

        // Update the viewpager
        if (viewPager.getCurrentItem() != currentVerse.getId()-1) {
            viewPager.setCurrentItem(currentVerse.getId()-1);
        }
    }

    /**
     * Unlike updateCurrentVerse, this always saves to history, and it stores the last-displayed
     * verse only after the history save.
     */
    private void updateCurrentVerseAndSaveToHistory(int bookId, int chapterId, int verseId) {

        // Set the current verse and update preferences
        currentVerse = MyDatabase.getInstance(getApplicationContext()).getVerse(bookId, chapterId, verseId);

        // Save the currently selected verse to History
        HistoryUtil.saveVerse(this,currentVerse.getId(),
                MyDatabase.getInstance(getApplicationContext())
                        .getEnglishFromVerseId(currentVerse.getId()));

        storeCurrentVerseAsLastVerseDisplayed();
    }

    private void updateCurrentVerseWithLastVerseDisplayed() {
        // Get preferences
        final SharedPreferences sharedPreferences = getPreferences(Context.MODE_PRIVATE);

        // Get last user displayed verse.. if not available,
        int lastVerseIdDisplayed = sharedPreferences.getInt(LAST_VERSE_ID_DISPLAYED, 0);
        Log.d(TAG, "lastVerseIdDisplayed: " + lastVerseIdDisplayed);

        // default to verseID 26137 (John 3:16) if nothing in the preferences is found
        if (lastVerseIdDisplayed == 0) {
            lastVerseIdDisplayed = Verse.JOHN316_ID;
            Log.d(TAG, "Updated lastVerseIdDisplayed to John 3:16");
        }

        // Update the current verse
        updateCurrentVerse(lastVerseIdDisplayed, false);
    }

    /**
     * getPreferences is private to this activity, so the key is scoped to it. apply() writes in
     * the background.
     */
    private void storeCurrentVerseAsLastVerseDisplayed() {
        // Get preferences
        final SharedPreferences.Editor sharedPrefEditor = getPreferences(Context.MODE_PRIVATE).edit();

        // Add the current verse
        sharedPrefEditor.putInt(LAST_VERSE_ID_DISPLAYED, currentVerse.getId());
        sharedPrefEditor.apply();
    }

    /**
     * Safe to call repeatedly. It adds a banner only to an empty container and clears only a
     * non-empty one, so purchase updates never stack banners.
     */
    public void setupAds() {
        // Find the ads container
        final LinearLayout adsContainerView = findViewById(R.id.ad_view_container);

        // Ads were showed or hid
        final boolean isShowAds = AdsUtil.isShowAds(this);
        final int childCountBefore = adsContainerView.getChildCount();

        if (isShowAds) {
            // Show ADS
            if (childCountBefore == 0) {

                // Create an ad.
                final AdView adView = new AdView(this);
                adView.setAdUnitId(getString(R.string.adaptive_banner_ad_unit_id));
                adsContainerView.addView(adView);

                // Load the banner
                AdsUtil.loadBanner(this, adView);
            }
        } else {
            // Hide Ads
            if (childCountBefore > 0) {
                adsContainerView.removeAllViews();
            }
        }
        logManager.addToAppLogs("isShowAds=" + isShowAds +
                ", childCount before=" + childCountBefore +
                ", childCount after=" + adsContainerView.getChildCount());
    }

    /**
     * Order matters: reference header first, then the adapter, then the jump to the current
     * verse's page.
     */
    public void setupPagers() {
        // Update Verse
        setupReference();

        // Viewpager
        setupViewPager();

        // Setup current viewpager verse based on the current verse
        setPagerVerse();
    }

    // Helper method to read text
    public TextToSpeech setupTTS(OriginalLanguage originalLanguage) {

        // Create the TextToSpeech object
        return new TextToSpeech(this, status -> {

            // The callback uses the hebrewTTS and greekTTS fields, not the object being returned,
            // so they must be assigned before initialization completes. Only failures write to
            // ttsErrors.
            String message = null;
            // Initialize the TTS
            if (status == TextToSpeech.SUCCESS) {

                TextToSpeech textToSpeech;
                Locale locale;
                // Check if Hebrew language has been specified
                if (OriginalLanguage.HEBREW.equals(originalLanguage)) {
                    // Hebrew uses rate 0.7 with a German locale. Greek uses rate 0.5 with an
                    // Italian locale. The text spoken is the transliterated form.
                    hebrewTTS.setSpeechRate(.7f);
                    textToSpeech = hebrewTTS;
                    locale = Locale.GERMAN;
                } else {
                    greekTTS.setSpeechRate(.5f);
                    textToSpeech = greekTTS;
                    locale = Locale.ITALIAN;
                }

                // Set language
                int result = textToSpeech.setLanguage(locale);
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    message = originalLanguage.name() + " TTS missing data or not supported";
                }

            } else {
                message = originalLanguage.name() + " TTS Initialization failed";
            }

            if (message != null) {
                Log.e(TAG, message);
                ttsErrors.put(originalLanguage, message);
            }
        });
    }

    public void toolbarReferenceClicked(View view) {
        ReferenceTabbedDialog.newInstance(currentVerse).show(getSupportFragmentManager(), "ReferenceChooser");
    }

    /**
     * Purchased states log as "TRUE"; others log as "false".
     */
    private String uppercaseIf(Boolean isPurchased) {
        String toString = isPurchased.toString();
        return isPurchased ? toString.toUpperCase() : toString;
    }
}
