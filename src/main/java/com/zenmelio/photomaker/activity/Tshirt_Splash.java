/*
 * Loads remote settings on the splash screen and then hands off to Tshirt_Home. onCreate sets up a
 * full-screen window, builds the preference helpers and an AdManager, and calls fetchSplashData,
 * which posts the package name to the backend through a request queue it starts by hand. The reply
 * supplies currentDate, the ad ids and the scratch total; if the reply is missing, the device
 * clock supplies the date. updateDailyCounters then resets the daily reward counters when the day
 * has changed and launches VersionCheckTask. That task reads the store page's version and either
 * shows an update dialog or posts a delayed runnable; splashListener opens Tshirt_Home once the
 * "iv_splash" ad reports finished.
 */
package com.zenmelio.photomaker.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.zenmelio.photomaker.R;
import com.zenmelio.photomaker.ads.AdEventListener;
import com.zenmelio.photomaker.ads.AdManager;
import com.zenmelio.photomaker.base.BaseActivity;
import com.zenmelio.photomaker.listener.SplashAdLoaderRunnable;
import com.zenmelio.photomaker.listener.SplashAdRunnable;
import com.zenmelio.photomaker.listener.SplashExitListener;
import com.zenmelio.photomaker.listener.SplashRateListener;
import com.zenmelio.photomaker.util.CoinStore;
import com.zenmelio.photomaker.util.ConversionRates;
import com.zenmelio.photomaker.toolbox.BasicNetwork;
import com.zenmelio.photomaker.toolbox.DiskBasedCache;
import com.zenmelio.photomaker.toolbox.HurlStack;
import com.zenmelio.photomaker.toolbox.StringRequest;
import com.zenmelio.photomaker.volley.CacheDispatcher;
import com.zenmelio.photomaker.volley.NetworkDispatcher;
import com.zenmelio.photomaker.volley.Request;
import com.zenmelio.photomaker.volley.RequestQueue;
import com.zenmelio.photomaker.volley.Response;
import com.zenmelio.photomaker.volley.VolleyError;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.json.JSONException;
import org.json.JSONObject;

public class Tshirt_Splash extends BaseActivity {

    /** The backend that answers the app's settings and today's date. */
    public static String backendUrl = "http://203.0.113.10:45623/APIGetData.php";
    /** The store page whose "Current Version" the update check reads; the package name follows. */
    public static String storePageUrl = "https://play.google.com/store/apps/details?id=";
    /** The form of currentDate, which new Date(String) parses. */
    public static final String DATE_FORMAT = "MM/dd/yyyy";


    /**
     * Installed version name from PackageInfo, compared as a float with the store's version; it
     * stays null if the package lookup fails.
     */
    public String versionName;
    /**
     * Supplies the daily video limit and reward timestamp, and owns the preferences where the
     * scratch total "Total_creatch" is written.
     */
    public ConversionRates videoCounter;
    /**
     * Preference store whose editor and preferences the daily reset writes and reads directly,
     * alongside its date, coin and time setters.
     */
    public CoinStore prefs;
    /**
     * Date string in DATE_FORMAT, set in the request callbacks from the backend's "date" or the
     * device clock; updateDailyCounters reads it, so it must be set before that call.
     */
    public String currentDate;
    /**
     * Built in onCreate with splashListener, so its finished-ad callbacks reach this activity.
     */
    public AdManager adManager;



    /**
     * Reacts only to placement "iv_splash"; status and source are ignored, and other placements do
     * nothing.
     */
    public AdEventListener splashListener = new AdEventListener() {
        @Override
        public void onAdFinished(int status, String placementId, String source) {
            switch (placementId) {
                case "iv_splash":
                    Intent intent = new Intent(Tshirt_Splash.this, Tshirt_Home.class);
                    startActivity(intent);
                    // finish() removes the splash so that back from Tshirt_Home does not return to
                    // it.
                    finish();
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_FULLSCREEN hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Window window = this.getWindow();
        Drawable background = getResources().getDrawable(R.drawable.splash_background);
        // The status and navigation bar colours set below take effect only with this flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
        window.setNavigationBarColor(getResources().getColor(R.color.transparent));
        window.setBackgroundDrawable(background);
        setContentView(R.layout.tshirt_splash);
        // Both helpers exist before fetchSplashData runs, because its callbacks write through
        // them.
        videoCounter = new ConversionRates(this);
        prefs = new CoinStore(this);



        try {
            Context context = getApplicationContext();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        // Created before fetchSplashData starts the flow that leads to the splash ad callback.
        adManager = new AdManager(Tshirt_Splash.this, splashListener);

        fetchSplashData();


        // Offline, fetchSplashData above has already shown its own retry dialog; this one's Retry
        // only dismisses it and starts no new fetch.
        if (!isNetworkAvailable()) {
            final Dialog dialog = new Dialog(this);
            // Not cancelable, so back or an outside tap will not close it.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.tshirt_alert_network);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Button retryButton = dialog.findViewById(R.id.tv_save);
            retryButton.setText("Retry\uD83D\uDD04");
            TextView messageText = dialog.findViewById(R.id.tv_exit);
            messageText.setText("please check your \ninternet connection");
            dialog.show();
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();

                }
            });


        }
    }


    // Resets the daily counters once the stored date has moved on, then checks for an update
    public final void updateDailyCounters(String status) {
        // Saves the day just obtained under "currdate" before either branch compares dates.
        prefs.editor.putString("currdate", currentDate);
        prefs.editor.commit();
        // Isdatecheck false marks the first run: pastdate is seeded with today so the reset below
        // can run once, and the flag then sends later launches to the date comparison.
        if (!prefs.preferences.getBoolean("Isdatecheck", false)) {
            prefs.editor.putString("pastdate", currentDate);
            prefs.editor.commit();
            // Resets only when CoinStore's current date equals the pastdate just written; each
            // commit writes synchronously before the next put.
            if (prefs.getCurrentDate().contentEquals(prefs.preferences.getString("pastdate", ""))) {
                prefs.setLastResetTime(videoCounter.getRewardTimestamp());
                prefs.setLastClaimTime(videoCounter.getRewardTimestamp());
                // Both video counts restart at the daily limit from ConversionRates, the share
                // count at 5 and the coins at 0.
                prefs.editor.putInt("video_count", videoCounter.getVideoLimit());
                prefs.editor.commit();
                prefs.editor.putInt("scratchvideo_count", videoCounter.getVideoLimit());
                prefs.editor.commit();
                prefs.editor.putInt("share_ccount", 5);
                prefs.editor.commit();
                prefs.setCoins(0);
                prefs.editor.putBoolean("Isdatecheck", true);
                prefs.editor.commit();
                videoCounter.resetCounters(true);
            }
        } else {
            // after() is strict, so a second launch on the same day resets nothing, while a launch
            // one day after pastdate resets once.
            Date currdate = new Date(prefs.getCurrentDate());
            Date pdate = new Date(prefs.preferences.getString("pastdate", ""));
            if (currdate.after(pdate)) {
                // On the error path the backend gave no "total_scratch", so the scratch total
                // falls back to ConversionRates.DEFAULT_SCRATCHES.
                if (status.equalsIgnoreCase("error")) {
                    videoCounter.preferences.edit().putInt("Total_creatch", ConversionRates.DEFAULT_SCRATCHES).apply();
                }
                prefs.setLastResetTime(videoCounter.getRewardTimestamp());
                prefs.setLastClaimTime(videoCounter.getRewardTimestamp());
                prefs.editor.putInt("video_count", videoCounter.getVideoLimit());
                prefs.editor.commit();
                prefs.editor.putInt("scratchvideo_count", videoCounter.getVideoLimit());
                prefs.editor.commit();
                prefs.editor.putInt("share_ccount", 5);
                prefs.editor.commit();
                prefs.setCoins(0);
                videoCounter.resetCounters(true);
                // Moving pastdate to today makes the next same-day launch fail the after() test.
                prefs.editor.putString("pastdate", prefs.getCurrentDate());
                prefs.editor.commit();
            }
        }
        // The version check runs on every call, whether or not the counters were reset.
        new VersionCheckTask().execute();
    }


    /**
     * Fetches the store page off the main thread; onPostExecute, on the main thread, decides
     * whether to prompt for an update or continue the splash.
     */
    public class VersionCheckTask extends AsyncTask<Void, Void, String> {
        public final Tshirt_Splash owner = Tshirt_Splash.this;

        @Override
        public String doInBackground(Void... voids) {
            String newVersion = null;
            try {
                // Waits up to 30000 ms; "&hl=en" asks for the English page so that the "Current
                // Version" label can match.
                Document document =
                        Jsoup.connect(storePageUrl + getPackageName() + "&hl=en")
                                .timeout(30000)
                                .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                                .referrer("http://www.google.com")
                                .get();
                if (document != null) {
                    // Each sibling's text overwrites newVersion, so the last sibling of the last
                    // matching element wins; newVersion stays null when nothing matches or the
                    // fetch throws IOException.
                    Elements element = document.getElementsContainingOwnText("Current Version");
                    for (Element ele : element) {
                        if (ele.siblingElements() != null) {
                            Elements sibElements = ele.siblingElements();
                            for (Element sibElement : sibElements) {
                                newVersion = sibElement.text();
                            }
                        }
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            return newVersion;
        }

        @Override
        public void onPostExecute(String onlineVersion) {
            super.onPostExecute(onlineVersion);
            if (onlineVersion != null && !onlineVersion.isEmpty()) {
                // The comparison is numeric, so an online "1.10" reads as 1.1 and counts as lower
                // than an installed "1.9". A version that is not a single decimal number, such as
                // "1.2.3", counts as not newer.
                boolean newer;
                try {
                    newer = Float.parseFloat(versionName) < Float.parseFloat(onlineVersion);
                } catch (NumberFormatException e) {
                    newer = false;
                }
                // Example: installed "1.5" and online "1.6" give 1.5 < 1.6, so the update dialog
                // is shown.
                if (newer) {
                    LayoutInflater inflater = getLayoutInflater();
                    View dialogView = inflater.inflate(R.layout.tshirt_updateapp, null);
                    Button btnNo = dialogView.findViewById(R.id.btnno);
                    Button btnYes = dialogView.findViewById(R.id.btnyes);

                    AlertDialog.Builder builder = new AlertDialog.Builder(Tshirt_Splash.this, R.style.styleTrans);
                    builder.setView(dialogView);
                    // Not cancelable, so back or an outside tap won't dismiss it; each button's
                    // listener receives this task and the dialog.
                    builder.setCancelable(false);

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                    btnNo.setOnClickListener(new SplashExitListener(this, alertDialog));

                    btnYes.setOnClickListener(new SplashRateListener(this, alertDialog));
                } else {
                    // The store's version is not newer, so the splash continues after 1000 ms.
                    new Handler().postDelayed(new SplashAdLoaderRunnable(this), 1000);

                }
            } else {
                // Reached when no version could be read, for example when the fetch failed or the
                // label was absent; a different runnable is posted after the same 1000 ms.
                new Handler().postDelayed(new SplashAdRunnable(this), 1000);
            }
        }
    }

    // Back is disabled on the splash screen
    @Override
    public void onBackPressed() {

    }


    /**
     * True only when an active network exists and is connected or connecting; no active network
     * gives false.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }



    /**
     * Online, sends one POST whose callbacks lead to updateDailyCounters; offline, shows a retry
     * dialog that calls this method again.
     */
    public final void fetchSplashData() {
        if (isNetworkAvailable()) {
            // The queue uses a HurlStack-backed network and a disk cache in a "volley" folder
            // under the app's cache directory.
            BasicNetwork basicNetwork = new BasicNetwork(new HurlStack());
            File cacheDir = new File(getCacheDir(), "volley");
            DiskBasedCache cache = new DiskBasedCache(cacheDir);

            // Stop any running dispatchers before starting fresh ones
            RequestQueue requestQueue = new RequestQueue(cache, basicNetwork);
            // Quits and interrupts any dispatchers the new queue already holds before replacing
            // them.
            if (requestQueue.cacheDispatcher != null) {
                requestQueue.cacheDispatcher.quit = true;
                requestQueue.cacheDispatcher.interrupt();
            }
            for (NetworkDispatcher networkDispatcher : requestQueue.networkDispatchers) {
                if (networkDispatcher != null) {
                    networkDispatcher.quit = true;
                    networkDispatcher.interrupt();
                }
            }

            // The cache dispatcher reads the cache queue and can pass requests on to the network
            // queue; one network dispatcher thread is started per slot in networkDispatchers.
            CacheDispatcher cacheDispatcher = new CacheDispatcher(requestQueue.cacheQueue, requestQueue.networkQueue, requestQueue.cache, requestQueue.delivery);
            requestQueue.cacheDispatcher = cacheDispatcher;
            cacheDispatcher.start();
            for (int i = 0; i < requestQueue.networkDispatchers.length; i++) {
                NetworkDispatcher networkDispatcher = new NetworkDispatcher(requestQueue.networkQueue, requestQueue.network, requestQueue.cache, requestQueue.delivery);
                requestQueue.networkDispatchers[i] = networkDispatcher;
                networkDispatcher.start();
            }

            // POSTs to backendUrl, with getParams supplying the form body.
            StringRequest request = new StringRequest(Request.Method.POST, backendUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // The answer gives today's date, the preferred ad network with its ids and
                    // the day's scratch cards. An answer that can't be read takes the error path.
                    String status = "success";
                    try {
                        JSONObject answer = new JSONObject(response);
                        // Keys are read in order and getString throws on a missing key, so a reply
                        // lacking "admob_native" keeps the ids set before it, while currentDate is
                        // replaced by the device date and status becomes "error".
                        currentDate = answer.getString("date");
                        AdManager.defaultNetwork = answer.getString("ad_network");
                        AdManager.facebookBannerId = answer.getString("facebook_banner");
                        AdManager.facebookInterstitialId = answer.getString("facebook_interstitial");
                        AdManager.facebookNativeId = answer.getString("facebook_native");
                        AdManager.admobBannerId = answer.getString("admob_banner");
                        AdManager.admobInterstitialId = answer.getString("admob_interstitial");
                        AdManager.admobNativeId = answer.getString("admob_native");
                        // total_scratch is stored in ConversionRates' preferences; a non-integer
                        // value also throws JSONException and takes the error path.
                        videoCounter.preferences.edit().putInt("Total_creatch", answer.getInt("total_scratch")).apply();
                    } catch (JSONException e) {
                        // Formatting with Locale.US keeps the digits in the form that new
                        // Date(String) later parses.
                        currentDate = new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date());
                        status = "error";
                    }
                    updateDailyCounters(status);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Without the backend the device's clock gives the date.
                    currentDate = new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date());
                    updateDailyCounters("error");
                }
            }) {
                @Override
                public Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    // The form key is sent exactly as spelled here.
                    params.put("packege_name", getPackageName());
                    return params;
                }
            };

            // The request is attached to the queue by hand, step by step.
            request.requestQueue = requestQueue;
            // Locked on the set itself because the dispatcher threads started above are already
            // running.
            synchronized (requestQueue.currentRequests) {
                requestQueue.currentRequests.add(request);
            }

            // The shared generator gives this request its sequence number among the queue's
            // requests.
            request.sequence = requestQueue.sequenceGenerator.incrementAndGet();
            request.addMarker("add-to-queue");

            // Cacheable requests pass through the cache dispatcher first; others go straight to
            // the network dispatchers.
            if (request.shouldCache) {
                requestQueue.cacheQueue.add(request);
            } else {
                requestQueue.networkQueue.add(request);
            }
        } else {
            // Offline path: a non-cancelable dialog whose Retry dismisses it and calls
            // fetchSplashData again, which shows a fresh dialog if the device is still offline.
            final Dialog dialog = new Dialog(this);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.tshirt_alert_network);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Button retryButton = dialog.findViewById(R.id.tv_save);
            retryButton.setText("Retry🔄");
            TextView messageText = dialog.findViewById(R.id.tv_exit);
            messageText.setText("please check your internet connection");
            dialog.show();
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    fetchSplashData();
                }
            });
        }
    }

}
