/*
 * Shows a 30-night expandable list of dated entries, each expanding into rows from
 * NafilasData.tabNafilaRows, and opens SourateActivity for the row the user taps. The flow starts
 * in onCreateView, which styles the list and requests ad consent. onStart then rebuilds the list
 * either from the stored NafilasMainActivity.firstDate or from a date picked in a dialog.
 * populateExpListDates must run before updateNafilas, because updateNafilas reads listNafilas and
 * the adapter that loadListNafilas installs. Consent results set adsIsPersonalized and load an
 * interstitial, which a tap may show before the sourate screen opens.
 */
package com.dev.android.nafilas.free.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dev.android.nafilas.free.activities.SourateActivity;
import com.dev.android.nafilas.free.main.NafilasMainActivity;
import com.dev.android.nafilas.free.main.R;
import com.dev.android.nafilas.free.models.Nafila;
import com.dev.android.nafilas.free.models.NafilaRow;
import com.dev.android.nafilas.free.models.Sourate;
import com.dev.android.nafilas.free.utils.NafilasData;
import com.dev.android.nafilas.free.utils.NafilasUtils;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.consent.DebugGeography;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class NafilasFragmentList extends Fragment {

    /**
     * Log tag shared by every log call in this fragment and in its anonymous callbacks.
     */
    private static final String TAG = NafilasFragmentList.class.getSimpleName();

    // Source path
    private final static String souratePath = "sourates" + File.separator;

    // Argument keys
    public static final String ARG_CODE_LANGUE = "codelangue";
    /**
     * Bundle keys read in onStart; each value is null when the caller leaves it out.
     */
    public static final String ARG_DEFAULT_CHARSET = "default_charset";
    public static final String ARG_LOCALE_CHARSET = "locale_charset";
    public static final String ARG_LOCALE_FOLDER = "locale_folder";
    public static final String ARG_ERR_TRANSLATION = "err_translation";

    // Fragment state
    private FragmentActivity activity;
    /**
     * The list view, and the 30 Nafila groups that its adapter reads directly from listNafilas.
     */
    private ExpandableListView nafilasListWiew;
    private ArrayList<Nafila> listNafilas;
    /**
     * Thirty consecutive dates, starting one day before mFirstDate; index i here matches group i
     * in listNafilas.
     */
    private List<Date> mListDates;
    private Calendar mFirstDate;
    /**
     * Set by the child click listener to the row text that is passed on to showSourateActivity.
     */
    private String sourateName;
    private String defaultCharset;
    private String localeCharset;
    private String localeFolder;
    /**
     * Defaults to "en" when no arguments exist; it is also inserted into the privacy policy URL of
     * the consent form.
     */
    private String codeLanguage = "en";
    private String errorTranslation;
    /**
     * Day of week (a Calendar.SUNDAY..SATURDAY value) of the first date; it selects which group
     * setLaylatulQadr flags.
     */
    private int firstDay;

    // Shared preferences
    private SharedPreferences prefsCurrentIndex;
    /**
     * All three handles point to the same preference file, so the keys, not the handles, keep the
     * stored values apart.
     */
    private SharedPreferences prefsFistDay;
    private SharedPreferences prefsFirstDate;
    private static final String KEY_CURRENT_INDEX = "com.dev.android.nafilas.free.main.currentindex";
    private static final String KEY_FIRST_DAY = "com.dev.android.nafilas.free.main.firstday";

    //Ads
    private InterstitialAd mInterstitialAd;
    /**
     * False until a consent callback sets it; while false, taps skip the interstitial and open the
     * sourate directly.
     */
    private boolean adsIsPersonalized = false;
    /**
     * Held in a field so that onConsentFormLoaded can call show() on the form that the builder
     * returned.
     */
    private ConsentForm form;
    //Load banner
    private boolean loadBannerAds = false;

    /**
     * Inflates the layout, styles the list and starts the asynchronous consent request; the list
     * data itself is filled later, in onStart.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.list_nafilas_layout, container, false);

        // Retain Fragment instance on configuration change
        setRetainInstance(true);

        // Load our Expandable ListView
        nafilasListWiew = rootView.findViewById(R.id.list_nafilas);

        // Load dividers
        activity = getActivity();
        // The same drawable serves as both group and child divider, drawn at a height of 1 pixel.
        Drawable divider = ContextCompat.getDrawable(activity,R.drawable.line);

        // Customize ExpandableListView
        nafilasListWiew.setGroupIndicator(null);
        nafilasListWiew.setDivider(divider);
        nafilasListWiew.setChildDivider(divider);
        nafilasListWiew.setDividerHeight(1);

        // Call Consent Status
        getConsentStatus();

        // The adapter is not set here, so expandCurrentNafila does nothing until loadListNafilas
        // runs.
        return rootView;

    }

    /**
     * Only delegates to the superclass; there is no extra setup.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    @SuppressWarnings("ConstantConditions")
    public void onAttach(Context context) {
        super.onAttach((Context) getActivity());
    }

    /**
     * Reads the arguments and preferences, installs the tap handler and then fills the list.
     * Because this runs on every start, the list is rebuilt each time the fragment becomes
     * visible.
     */
    @Override
    public void onStart() {
        super.onStart();

        // Get arguments
        Bundle args = getArguments();
        // Without arguments, codeLanguage keeps its default and the charset, folder and error
        // fields keep their previous values.
        if (args != null) {
            // Get code language
            codeLanguage = args.getString(ARG_CODE_LANGUE);

            // Get default charset used to display sourate text
            defaultCharset = args.getString(ARG_DEFAULT_CHARSET);

            // Get local charset used to displsau sourate text
            localeCharset = args.getString(ARG_LOCALE_CHARSET);

            // Get local folder
            localeFolder = args.getString(ARG_LOCALE_FOLDER);

            //Error translation
            errorTranslation = args.getString(ARG_ERR_TRANSLATION);

        }

        // Get shared preferences
        prefsCurrentIndex = activity.getSharedPreferences("com.dev.android.nafilas.free.main", Context.MODE_PRIVATE);
        // Reads the saved first day, which the date-picker listener writes.
        prefsFistDay = activity.getSharedPreferences("com.dev.android.nafilas.free.main", Context.MODE_PRIVATE);
        // Without a saved first day this falls back to Calendar.THURSDAY. setLaylatulQadr then
        // flags index 22.
        firstDay = prefsFistDay.getInt(KEY_FIRST_DAY, Calendar.THURSDAY);
        // The "setdate" key is written here only by the date-picker listener.
        prefsFirstDate = activity.getSharedPreferences("com.dev.android.nafilas.free.main", Context.MODE_PRIVATE);

        // Set listener to handle user touch
        nafilasListWiew.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            // Get sourateName
            sourateName = NafilasData.tabNafilaRows[groupPosition][childPosition];
            // Show sourate activity
            if (adsIsPersonalized) {
                // The group index is passed on so that the group can be expanded once the ad is
                // dismissed.
                showInterstitialAds(groupPosition, sourateName);
            } else {
                Log.d(TAG, "Interstitial ads is null ...");
                showSourateActivity(sourateName);
            }
            // Returning false leaves the click unconsumed, so the list's default child-click
            // handling still runs.
            return false;
        });

        // Compute required expandable list data
        if (NafilasMainActivity.firstDate != 0L) {
            // Date is different to 0L
            Calendar inDate = Calendar.getInstance();
            // The stored timestamp is cut down to year, month and day, so mFirstDate is always at
            // local midnight.
            inDate.setTimeInMillis(NafilasMainActivity.firstDate);
            // Set first date
            mFirstDate = new GregorianCalendar(inDate.get(Calendar.YEAR),
                    inDate.get(Calendar.MONTH),
                    inDate.get(Calendar.DATE));
            //Populate expandable List adapter data
            populateExpListDates(mFirstDate, firstDay);
            //Update nafilas list view
            updateNafilas();
        } else {
            //Show datepicker
            showDialogDatePicker();
        }

    }

    /**
     * Reopens the current night's group each time the fragment resumes; it has no effect while no
     * adapter is set.
     */
    @Override
    public void onResume() {
        super.onResume();
        expandCurrentNafila(NafilasMainActivity.currentIndex);
    }

    /*---------------------  Compute Consent Data Form  -------------------*/

    private void getConsentStatus() {
        // Requests the consent status asynchronously; every later ad decision is made in
        // onConsentInfoUpdated.
        ConsentInformation consentInformation = ConsentInformation.getInstance(activity);
        String[] publisherIds = {"pub-0000000000000000"};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            // Inside the EEA, or when the location is unknown, the stored status decides;
            // elsewhere personalized ads are loaded directly.
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // User's consent status successfully updated.
                // Check if Ads is enabled or not
                if (ConsentInformation.getInstance(activity.getBaseContext()).isRequestLocationInEeaOrUnknown()) {
                    // Check if the user's consent status
                    switch(consentStatus) {
                        // A known status loads ads at once; UNKNOWN instead opens the consent
                        // form, whose close callback loads them.
                        case PERSONALIZED:
                            //Set adsPersoonalized to true
                            adsIsPersonalized = true;
                            //Load Admobs ads
                            loadAds(adsIsPersonalized);
                            break;
                        case NON_PERSONALIZED:
                            // Disable Personalized Ads
                            //Set adsPersoonalized to false
                            adsIsPersonalized = false;
                            //Load Admobs ads
                            loadAds(adsIsPersonalized);
                            break;
                        case UNKNOWN:
                            // Display Consent Form
                            displayConsentForm();
                            break;
                    }
                } else {
                    //Display by default personalized Ads
                    //Set adsPersoonalized to true
                    adsIsPersonalized = true;
                    //Load Admobs ads
                    loadAds(adsIsPersonalized);
                }
            }

            // On failure only a log entry is written, so no ad loads and every tap opens the
            // sourate directly.
            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // User's consent status failed to update.
                Log.e(TAG, "Error : " + errorDescription);
            }
        });
        // Registers this device id as a test device and forces EEA geography for test devices, so
        // they take the consent-form path.
        ConsentInformation.getInstance(activity).addTestDevice("EF0BE5823F9A7B5EB5E6D630E622EEAD");
        // Geography appears as in EEA for debug devices.
        ConsentInformation.getInstance(activity).setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_EEA);
    }

    // Load differents kind of Ads if is needed
    private void loadAds(boolean adsPersonalized) {
        // Load Ads
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            // The completion callback is empty; ad loading below does not wait for initialization
            // to finish.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Handle multiple test device ids (or devices but not emulators)
        List<String> testDeviceIds = new ArrayList<>();
        // Device ids that receive test ads; the set is applied globally through
        // MobileAds.setRequestConfiguration.
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        testDeviceIds.add("EF0BE5823F9A7B5EB5E6D630E622EEAD");
        testDeviceIds.add("F71574092A3C593FE2554BA14A50619D");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        // Holds whichever request the branch below builds: a plain one, or one carrying the
        // non-personalized flag.
        AdRequest adRequest;

        // Check if Ads should be personalized
        if (adsPersonalized) {
            //Build Ads request
             adRequest = new AdRequest.Builder().build();
             //La bannière sera visible
            loadBannerAds = true;

        } else {
            //Ads non-personalized
            Bundle extras = new Bundle();
            // The "npa" extra set to "1" marks the request as non-personalized for the AdMob
            // adapter.
            extras.putString("npa", "1");
            // Non-personalized consent also sets loadBannerAds to false, which SourateActivity
            // receives through its intent.
            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
            //La bannière ne sera pas visible
            loadBannerAds = false;
        }

        // Initialize interstitial ad
        String AD_UNIT_ID = getString(R.string.ad_unit_id3);

        //Load Interstitial Ad
        InterstitialAd.load(activity, AD_UNIT_ID, adRequest, new InterstitialAdLoadCallback() {

            // A successful load stores the ad so that the next tap can show it through
            // showInterstitialAds.
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                mInterstitialAd = interstitialAd;
            }

            // A failed load clears the field, so the next tap falls through to showSourateActivity
            // without an ad.
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.e(TAG, loadAdError.getMessage());
                mInterstitialAd = null;
            }
        });

    }

    /**
     * Builds a consent form that offers personalized, non-personalized and ad-free options, and
     * shows it as soon as it finishes loading.
     */
    @SuppressWarnings("deprecation")
    private void displayConsentForm() {
        // Get the description url
        String privacy_file_url;

        // Stays null if the URL string is rejected as malformed; the builder then receives null.
        URL privacyUrl = null;

        // Get web url privacy policy
        privacy_file_url = "http://privacy-policy.example/policies/privacy_policy_" + codeLanguage + ".html";

        //Test the url
        try {
            // The page name is built from codeLanguage, so a tag such as "fr" selects the page for
            // that language.
            privacyUrl = new URL(privacy_file_url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        // The listener methods run asynchronously after form.load() below, and they reach the form
        // through the form field.
        form = new ConsentForm.Builder(activity, privacyUrl)
                .withListener(new ConsentFormListener() {
                    // The form can only be shown after loading, which is why show() is called here
                    // and not after load().
                    @Override
                    public void onConsentFormLoaded() {
                        form.show();

                    }

                    @Override
                    public void onConsentFormOpened() {
                        // Consent form was displayed.

                    }

                    // Closing the form repeats the consent-status handling of getConsentStatus. An
                    // UNKNOWN status loads no ads.
                    @Override
                    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        // Consent form was closed.
                        //Check user's consent status
                        switch(consentStatus) {
                            // Each known status reloads ads through loadAds, with the matching
                            // value of the personalized flag.
                            case PERSONALIZED:
                                //Enable eprsonalized ads
                                adsIsPersonalized = true;
                                //Load Admobs ads
                                loadAds(adsIsPersonalized);
                                break;
                            case NON_PERSONALIZED:
                                //Disable personalized ads, display only non-personalized ads
                                adsIsPersonalized = false;
                                //Load Admobs ads
                                loadAds(adsIsPersonalized);
                                break;
                        }

                        // Consent form was closed.
                        if(userPrefersAdFree) {
                            // Buy or Subscribe.
                            try {
                                // Choosing the ad-free option opens a store page; if no app can
                                // handle the link, the exception is only logged.
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("market://details?id=com.example.adfree.app"));
                                startActivity(intent);
                            } catch (ActivityNotFoundException anfe) {
                                anfe.printStackTrace();
                            }
                        }
                    }

                    // Form errors are ignored, so the consent status stays unresolved and no ads
                    // load.
                    @Override
                    public void onConsentFormError(String errorDescription) {
                        // Consent form error.
                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .withAdFreeOption()
                .build();

                // Starts loading the form asynchronously; the listener above shows it after
                // loading completes.
                form.load();
    }


    /**
     * Shows the loaded interstitial, and opens the sourate only after the ad is dismissed or fails
     * to show. With no ad loaded, it opens the sourate at once.
     */
    public void showInterstitialAds(final int index, final String name){
        // Show the ad (interstitial ads)
        if (mInterstitialAd != null) {
            // The callback is attached before show(); otherwise the dismiss and failure events
            // would not reach this method.
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // A show failure still opens the sourate, so the user is never left without
                    // the screen they tapped for.
                    super.onAdFailedToShowFullScreenContent(adError);
                    // Called when ad fails to show.
                    Log.d(TAG, "The ad failed to show.");
                    showSourateActivity(name);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    // Called when ad is shown.
                    Log.d(TAG, "The ad was shown.");
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // An interstitial is shown only once, so the field is cleared and loadAds
                    // fetches a replacement.
                    super.onAdDismissedFullScreenContent();
                    // Called when ad is dismissed. An ad shows once: the next one is loaded.
                    mInterstitialAd = null;
                    loadAds(adsIsPersonalized);
                    // Re-expands the tapped group before the sourate screen opens, so the list is
                    // where the user left it on return.
                    nafilasListWiew.expandGroup(index);
                    nafilasListWiew.setSelectedGroup(index);
                    showSourateActivity(name);
                }
            });
            // Shown over the activity; the callbacks above decide what happens afterwards.
            mInterstitialAd.show(activity);
        } else {
            Log.d(TAG, "Intertitial ads is null...");
            // Also reached when the ad failed to load or was already used and cleared.
            showSourateActivity(name);
        }
    }

    /**
     * Finds the first sourate in NafilasMainActivity.listSourates whose name appears inside the
     * row text, gathers its audio and text lists from the "sourates/<folder>" assets, and starts
     * SourateActivity. If no name matches, nothing starts.
     */
    private void showSourateActivity(final String sourateName){
        // A substring match: the row text only needs to contain the sourate name, so the order of
        // listSourates decides which sourate wins when several names match.
        for(Sourate nafilaSourate: NafilasMainActivity.listSourates){
            // Audio, Arabic text and transliteration paths sit under the same sourate folder; only
            // the locale list uses localeFolder and localeCharset.
            if(sourateName.contains(nafilaSourate.getName())){
                //Build list of sourates's audios
                List<String> listSourateAudios = NafilasUtils.getListSourateAudioFiles(activity.getApplication().getApplicationContext(), souratePath  + nafilaSourate.getFolder() + File.separator + "audios/alafasy");
                //Build list of sourates's texts
                List<String> listSourateTxts = NafilasUtils.getListSourateTexts(activity.getApplication().getApplicationContext(), souratePath + nafilaSourate.getFolder() + File.separator + "texts/arabic", defaultCharset);
                //Build list of sourates's translation
                List<String> listSourateTrans = NafilasUtils.getListSourateTexts(activity.getApplication().getApplicationContext() ,souratePath + nafilaSourate.getFolder() + File.separator + "texts/trans", defaultCharset);
                //Build list of sourates's translation dictionary specific to a language
                List<String> listSourateLocale = NafilasUtils.getListSourateTexts(activity.getApplication().getApplicationContext() ,souratePath + nafilaSourate.getFolder() + File.separator + "texts/" + localeFolder, localeCharset);
                //Define intent
                Intent sourateIntent = new Intent(getActivity(), SourateActivity.class);
                //Create putExtras for banner
                sourateIntent.putExtra("loadbannerads", loadBannerAds);
                //Put extra's intent
                sourateIntent.putExtra("com.dev.android.nafilas.free.main.SOURATE", nafilaSourate.getName());
                // The extras carry the names, the folder and the three lists that SourateActivity
                // receives for this sourate.
                sourateIntent.putExtra("com.dev.android.nafilas.free.main.ARABIC", nafilaSourate.getArabicName());
                sourateIntent.putExtra("com.dev.android.nafilas.free.main.FOLDER", nafilaSourate.getFolder());
                // The casts assume that NafilasUtils returns ArrayList instances, since
                // putStringArrayListExtra accepts only ArrayList.
                sourateIntent.putStringArrayListExtra("com.dev.android.nafilas.free.main.AUDIOS", (ArrayList<String>) listSourateAudios);
                sourateIntent.putStringArrayListExtra("com.dev.android.nafilas.free.main.ARABICTXT", (ArrayList<String>) listSourateTxts);
                sourateIntent.putStringArrayListExtra("com.dev.android.nafilas.free.main.TRANS", (ArrayList<String>) listSourateTrans);
                //Put ArrayList Extra for used translation if exists
                if(listSourateLocale!=null) {
                    // A locale list is sent when one was found; otherwise the error translation
                    // text is sent in its place.
                    sourateIntent.putStringArrayListExtra("com.dev.android.nafilas.free.main.LOCALE", (ArrayList<String>) listSourateLocale);
                } else {
                    sourateIntent.putExtra("com.dev.android.nafilas.free.main.ERRTRANS", errorTranslation);
                }
                //Start intent activity
                startActivity(sourateIntent);
                // Stops after the first match, so only one activity starts per tap.
                break;
            }
        }
    }

    /**
     * Expands and selects the group at index; the onGroupExpanded override collapses every other
     * group.
     */
    private void expandCurrentNafila(final int index){
        // Expand Current Group Position for Nafilas
        if(nafilasListWiew != null && nafilasListWiew.getExpandableListAdapter()!=null){
            // Expand group
            nafilasListWiew.expandGroup(index);
            // Selection
            nafilasListWiew.setSelectedGroup(index);
        }

    }

    // Show datapicker dialog
    public void showDialogDatePicker() {
        //Get current date
        Calendar currentDate = Calendar.getInstance();
        //Create New Dateframent Instane
        NafilaDatePickerDialog nafilaPickerDialog = NafilaDatePickerDialog.newInstance(getActivity(), currentDate);
        //Set listener
        nafilaPickerDialog.setDateDialogFragmentListener(cal -> {
            // Update first date
            NafilasMainActivity.firstDate = new GregorianCalendar(cal.get(Calendar.YEAR),
                    cal.get(Calendar.MONTH),
                    cal.get(Calendar.DATE)).getTimeInMillis();
            // Set first date
            mFirstDate = new GregorianCalendar(cal.get(Calendar.YEAR),
                    cal.get(Calendar.MONTH),
                    cal.get(Calendar.DATE));
            // The weekday of the picked date replaces the stored first day; for example, a Monday
            // gives Calendar.MONDAY, so setLaylatulQadr flags index 18.
            firstDay = mFirstDate.get(Calendar.DAY_OF_WEEK);
            //Populate exp list :(
            populateExpListDates(mFirstDate, firstDay);
            //update nafilas' rows
            updateNafilas();
            //Expand the current nafila
            expandCurrentNafila(NafilasMainActivity.currentIndex);
            //Expand benefit row
            NafilasBenefitsFragment.expandCurrentBenefit(NafilasMainActivity.currentIndex);
            //Save first day in preferences
            prefsFistDay.edit().putInt(KEY_FIRST_DAY, firstDay).apply();
            //Save first Date in preferences
            NafilasMainActivity.firstDate = mFirstDate.getTimeInMillis();
            // The preference is written after the static field is refreshed from mFirstDate, so
            // both hold the same midnight timestamp.
            prefsFirstDate.edit().putLong("com.dev.android.nafilas.free.main.setdate", NafilasMainActivity.firstDate).apply();
            //Get Consent status again when user confirm date
            getConsentStatus();
        });
        //Show Datepicker dialog in fragmentManager
        nafilaPickerDialog.show(activity.getSupportFragmentManager(), "datePicker");

    }


    //Computing Expandable ListView of Dates and cases Datas
    private void populateExpListDates(final Calendar firstDate, final int firstDay) {

        // A copy is made, so moving start leaves the caller's firstDate unchanged.
        Calendar start = new GregorianCalendar(firstDate.get(Calendar.YEAR),
                firstDate.get(Calendar.MONTH),
                firstDate.get(Calendar.DATE));

        mListDates = new ArrayList<>();

        //Start one day before the firstDate
        start.add(Calendar.DATE, -1);
        // Index 0 is the day before firstDate; the loop adds 29 more days, for 30 in total.
        mListDates.add(start.getTime());

        for (int i = 1; i <= 29; i++) {
            start.add(Calendar.DATE, 1);
            mListDates.add(start.getTime());
        }

        loadListNafilas(buildNafilasData(), firstDay);
    }

    /**
     * Builds one Nafila for each of the 30 dates: a formatted date with its first letter
     * capitalized, a label with a description, and one row for each entry in tabNafilaRows[j].
     */
    private ArrayList<Nafila> buildNafilasData() {
        ArrayList<Nafila> nafilas = new ArrayList<>();

        for (int j = 0; j < 30; j++) {
            Nafila nafila = new Nafila();
            String tmpDate = NafilasMainActivity.formatter.format(mListDates.get(j));
            // Uppercases only the first character of the formatted date; for example, "monday"
            // becomes "Monday".
            String firstChar = tmpDate.substring(0, 1);
            firstChar = firstChar.toUpperCase();
            tmpDate = firstChar + tmpDate.substring(1);
            nafila.setmDate(tmpDate);
            // Indexes tabLabelNights and tabNafilasDesc by j, so both tables must hold at least 30
            // entries.
            nafila.setmDescription(NafilasMainActivity.tabLabelNights[j] + " : " + NafilasData.tabNafilasDesc[j]);
            nafila.setListRows(new ArrayList<NafilaRow>());

            // Load rows
            for (int i = 0; i < NafilasData.tabNafilaRows[j].length; i++) {
                // A row keeps the raw table text, and takes the alias of the first sourate whose
                // name the text contains.
                NafilaRow rowTmp = new NafilaRow();
                rowTmp.setTextRow(NafilasData.tabNafilaRows[j][i]);
                // When no sourate matches, the alias stays unset, and the child view shows
                // whatever getAliasRow returns.
                for (int k = 0; k < NafilasMainActivity.listSourates.size(); k++) {
                    if (NafilasData.tabNafilaRows[j][i].contains(NafilasMainActivity.listSourates.get(k).getName())) {
                        rowTmp.setAliasRow(NafilasMainActivity.listSourates.get(k).getAlias());
                        break;
                    }
                }
                nafila.getListRows().add(rowTmp);
            }
            nafilas.add(nafila);
        }
        return nafilas;
    }


    /**
     * Replaces listNafilas, flags the night for the given first day, then installs the adapter on
     * the first call or notifies it on later calls.
     */
    private void loadListNafilas(ArrayList<Nafila> list, final int firstDay) {

        // A null list returns early, which keeps the previous groups and the adapter unchanged.
        if (list == null) {
            return;
        }

        listNafilas = list;

        //Compute LaylatulQadr
        setLaylatulQadr(firstDay);

        //Set content description

        if (nafilasListWiew.getExpandableListAdapter() == null) {
            // The adapter keeps no copy of the data; it reads listNafilas on each call, so later
            // updates only need notifyDataSetChanged.
            NafilasExpandableListAdapter nafilasAdapter = new NafilasExpandableListAdapter();
            nafilasListWiew.setAdapter(nafilasAdapter);
        } else {
            ((NafilasExpandableListAdapter) nafilasListWiew.getExpandableListAdapter()).notifyDataSetChanged();
        }
    }

    /**
     * Maps the first day's weekday to a single group index and sets its flag. Any value outside
     * SUNDAY..SATURDAY flags nothing.
     */
    private void setLaylatulQadr(int firstDay){

        //Set Laylatul QADR
        switch (firstDay) {
            // The mapping runs SUN 26, MON 18, TUE 24, WED 16, THU 22, FRI 28, SAT 20, and every
            // index lies within the 30 groups.
            case Calendar.SUNDAY:
                listNafilas.get(26).isLaylatulQadr = true;
                break;
            case Calendar.MONDAY:
                listNafilas.get(18).isLaylatulQadr = true;
                break;
            case Calendar.TUESDAY:
                listNafilas.get(24).isLaylatulQadr = true;
                break;
            case Calendar.WEDNESDAY:
                listNafilas.get(16).isLaylatulQadr = true;
                break;
            case Calendar.THURSDAY:
                listNafilas.get(22).isLaylatulQadr = true;
                break;
            case Calendar.FRIDAY:
                listNafilas.get(28).isLaylatulQadr = true;
                break;
            case Calendar.SATURDAY:
                listNafilas.get(20).isLaylatulQadr = true;
                break;
            default:
                break;
        }
    }

    /**
     * Compares each of the 30 dates with today, marking earlier days as done and today as current.
     * The current index is saved to NafilasMainActivity.currentIndex and to preferences.
     */
    public void updateNafilas() {

        // Without dates nothing runs; once dates exist, listNafilas and the adapter must already
        // be set by loadListNafilas.
        if (mListDates != null) {
            for (int i = 0; i < mListDates.size(); i++) {
                Date d = mListDates.get(i);
                Calendar cal = Calendar.getInstance();
                // Moves the calendar to today at 00:00:00, so dates earlier on the same day are
                // not counted as past.
                cal.set(cal.get(Calendar.YEAR),cal.get(Calendar.MONTH),cal.get(Calendar.DATE),0,0,0);

                //Les naafil prier
                if (d.compareTo(cal.getTime()) < 0 && !(NafilasMainActivity.formatter.format(d)).equals(NafilasMainActivity.formatter.format(cal.getTime()))) {
                    // A date is done only when it is before today and also formats differently
                    // from today; a date on today's day falls through to the current-day check.
                    listNafilas.get(i).isNafilaDone = true;
                }
                //Naafil du jour
                if ((NafilasMainActivity.formatter.format(d)).equals(NafilasMainActivity.formatter.format(cal.getTime()))) {
                    // Clears the flag on the previous group before setting today's; index 0 has no
                    // previous group.
                    if (i > 0) {
                        listNafilas.get(i - 1).isCurrentNafila = false;
                    }
                    listNafilas.get(i).isCurrentNafila = true;
                    //Save current index
                    NafilasMainActivity.currentIndex = i;
                    // When today lies outside the 30 dates, no group becomes current and the saved
                    // index is left unchanged.
                    prefsCurrentIndex.edit().putInt(KEY_CURRENT_INDEX, i).apply();
                }
            }
            // Handle handler for run Ui Thread for Expandble List view
            activity.runOnUiThread(() -> ((NafilasExpandableListAdapter)nafilasListWiew.getExpandableListAdapter()).notifyDataSetChanged());
        }
    }

    /**
     * Adapter over listNafilas: every group is a Nafila, and every child is one of its NafilaRow
     * entries.
     */
    private class NafilasExpandableListAdapter extends BaseExpandableListAdapter {

        // Initialize expand and change status to current
        private int mParentClickStatus = -1;
        private int mChildClickStatus = -1;

        private final LayoutInflater inflater;
        private final Typeface dateFace;

        /**
         * The inflater and the bold italic date typeface are created once, then reused for every
         * group and child view.
         */
        NafilasExpandableListAdapter() {
            inflater = LayoutInflater.from(getActivity());
            dateFace = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-BoldItalic.ttf");
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return listNafilas.get(groupPosition).getListRows().get(childPosition);
        }

        /**
         * Always returns childPosition; mChildClickStatus only records the last position that was
         * asked for.
         */
        @Override
        public long getChildId(int groupPosition, int childPosition) {
            if (mChildClickStatus != childPosition) {
                mChildClickStatus = childPosition;
                return childPosition;
            }

            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            NafilaRow nafilaRow = listNafilas.get(groupPosition).getListRows().get(childPosition);

            // A fresh view is inflated on each call instead of reusing convertView, so no text
            // from a recycled row carries over.
            convertView = inflater.inflate(R.layout.nafila_detail_layout, parent, false);

            TextView nafilaRowText = convertView.findViewById(R.id.nb_sourate_title);
            nafilaRowText.setText(nafilaRow.getTextRow());

            TextView aliasRow = convertView.findViewById(R.id.sourate_alias);
            aliasRow.setText(nafilaRow.getAliasRow());

            return convertView;
        }

        /**
         * A group whose row list is null reports zero children.
         */
        @Override
        public int getChildrenCount(int groupPosition) {
            return listNafilas.get(groupPosition).getListRows() != null ? listNafilas.get(groupPosition).getListRows().size() : 0;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return listNafilas.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return listNafilas.size();
        }

        /**
         * The returned id always equals groupPosition; mParentClickStatus is set to -1 for group 0
         * and to the position otherwise.
         */
        @Override
        public long getGroupId(int groupPosition) {
            mParentClickStatus = groupPosition;
            // Default parent click status value = 0 , set this = -1 and select current Group.
            if (groupPosition == 0)
                mParentClickStatus = -1;
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            Nafila nafila = listNafilas.get(groupPosition);

            // Inflated fresh on each call, so the night label and the check mark appear only where
            // the flags below set them.
            convertView = inflater.inflate(R.layout.nafila_item_layout, parent, false);

            //Change color on click
            if (isExpanded) {
                convertView.setBackgroundColor(getResources().getColor(R.color.nafilas_bg_color));
            } else {
                convertView.setBackgroundColor(getResources().getColor(R.color.nafilas_bg_color));
            }

            TextView nafilaDate = convertView.findViewById(R.id.nafila_date);
            nafilaDate.setTypeface(dateFace);

            nafilaDate.setText(nafila.getmDate());

            TextView nafilaResume = convertView.findViewById(R.id.nafila_resume);
            nafilaResume.setText(nafila.getmDescription());

            // Lyaltul Qadr
            if (nafila.isLaylatulQadr) {
                TextView laytatul = convertView.findViewById(R.id.laylatul_qadr);
                laytatul.setText(R.string.laytatul_night);
            }

            // Day verification
            ImageView checkMark = convertView.findViewById(R.id.checked_nafila);
            // The current-day icon is set after the done icon, so it wins if a group has both
            // flags.
            if (nafila.isNafilaDone) {
                checkMark.setImageResource(R.drawable.ic_yes_button);
            }

            if (nafila.isCurrentNafila) {
                checkMark.setImageResource(R.drawable.ic_today_button);
            }

            return convertView;
        }

        /**
         * Collapses every other group, so at most one group is open at a time.
         */
        @Override
        public void onGroupExpanded(int groupPosition) {
            super.onGroupExpanded(groupPosition);
            // Collapse other groups
            for (int i = 0; i < listNafilas.size(); i++) {
                if (i != groupPosition) {
                    nafilasListWiew.collapseGroup(i);
                }
            }
        }

        /**
         * Ids equal positions, and the group set is always the same 30 entries, so the ids stay
         * stable across refreshes.
         */
        @Override
        public boolean hasStableIds() {
            return true;
        }

        /**
         * Children must be selectable for the child click listener set in onStart to fire.
         */
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }
}
