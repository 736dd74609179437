/*
 * Loads and shows ads from two networks, AdMob and Facebook, for one Activity. It picks a primary
 * network from defaultNetwork and switches to the other network when the primary's unit id is
 * empty or its load fails. Banner, interstitial and native ads each follow the same pattern. A
 * dispatcher (loadBanner, showInterstitial, loadNativeWithFallback) picks a loader. That loader's
 * failure callback calls the other network's loader with the original network name, so a second
 * failure ends the chain instead of bouncing back. Unit ids and the default network are static and
 * shared by every instance, while the loaded native ads and the AdMob loader live on the instance
 * for the render methods to read.
 */
package com.zenmelio.photomaker.ads;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.zenmelio.photomaker.R;
import com.zenmelio.photomaker.admob.AdSizeUtil;
import com.zenmelio.photomaker.admob.AdViewBanner;
import com.zenmelio.photomaker.admob.AdmobAdListener;
import com.zenmelio.photomaker.admob.AdmobAdLoader;
import com.zenmelio.photomaker.admob.AdmobAdRequest;
import com.zenmelio.photomaker.admob.AdmobVideoController;
import com.zenmelio.photomaker.admob.InterstitialAdAdmob;
import com.zenmelio.photomaker.adsclient.AdListenerWrapper;
import com.zenmelio.photomaker.adsclient.AdLoaderBuilder;
import com.zenmelio.photomaker.adsclient.AdLoaderBuilderCreator;
import com.zenmelio.photomaker.adsclient.AdRequestData;
import com.zenmelio.photomaker.adsclient.AdRequestFactory;
import com.zenmelio.photomaker.adsclient.AdapterCreator;
import com.zenmelio.photomaker.adsclient.AdsClientFactory;
import com.zenmelio.photomaker.adsclient.MobileAdsInstance;
import com.zenmelio.photomaker.adsclient.NativeAdData;
import com.zenmelio.photomaker.adsclient.NativeAdListenerWrapper;
import com.zenmelio.photomaker.common.Checks;
import com.zenmelio.photomaker.logging.AdLogger;
import com.zenmelio.photomaker.nativeads.AdmobNativeAd;

import java.util.ArrayList;
import java.util.List;

public class AdManager {

    /**
     * Assigned as soon as loadFacebookNative starts, before its load completes, so a non-null
     * value alone does not mean the ad has content; renderFacebookNative does nothing while it is
     * null.
     */
    public NativeAd facebookNativeAd ;
    /**
     * Static unit ids shared by every AdManager instance; each format treats a null or empty id as
     * "this network is not configured" and skips to the other network or stops.
     */
    public static String facebookBannerId = "";
    public static String facebookInterstitialId = "";
    public static String facebookNativeId = "";

    public static String admobBannerId = "";
    public static String admobInterstitialId = "";
    public static String admobNativeId = "";

    /**
     * Compared case-insensitively with "admob" and "facebook". loadBanner and
     * loadNativeWithFallback substitute "Admob" for null, but showInterstitial calls toLowerCase
     * on it directly, so it must be non-null before any interstitial is requested.
     */
    public static String defaultNetwork = "";
    // when false, AdMob requests are sent with "npa" = "1"
    public boolean personalizedAds = false;
    /**
     * Replaced with a fresh empty list at the start of every loadAdmobNative call; each native ad
     * the AdMob loader delivers is appended here.
     */
    public List<AdmobNativeAd> nativeAds = new ArrayList<>();
    public AdEventListener listener;
    /**
     * Holds the loader of the latest loadAdmobNative call, or null when building it failed; the
     * loaded listener reads it to ask whether more ads are still pending.
     */
    public AdmobAdLoader adLoader;

    /**
     * Used as the parent for interstitials, banners, display metrics and the progress dialog, so
     * it must stay alive while a load is in flight.
     */
    public Activity activity;

    @SuppressLint("CommitPrefEdits")
    public AdManager(Activity activity, AdEventListener adEventListener) {
        this.activity = activity;
        this.listener = adEventListener;
    }

    @SuppressLint("CommitPrefEdits")
    public AdManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Makes the status and navigation bars transparent and sets the window background so the
     * drawable shows behind them. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the bar colours
     * to take effect, and these Window methods exist only from API 21, so callers must check the
     * API level.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setTransparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        Drawable background = activity.getResources().getDrawable(R.drawable.back_common);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.setStatusBarColor(activity.getResources().getColor(R.color.transparent));
        window.setNavigationBarColor(activity.getResources().getColor(R.color.transparent));
        window.setBackgroundDrawable(background);
    }

    /**
     * Example: defaultNetwork "Facebook" with an empty facebookNativeId and a set admobNativeId
     * calls loadAdmobNative with network "facebook". If that AdMob load then fails, its listener
     * sees a network other than "admob" and reports false instead of retrying Facebook. When both
     * ids are empty, or the network is neither name, the callback is never called.
     */
    public void loadNativeWithFallback(Context context, AdFallbackCallback adFallbackCallback) {

        String network = defaultNetwork;
        if (network == null) {
            network = "Admob";
        }
        if (network.toLowerCase().equals("admob")) {
            if (admobNativeId != null && !admobNativeId.equals("")) {
                loadAdmobNative(context, network.toLowerCase(), adFallbackCallback);
            } else if (facebookNativeId != null && !facebookNativeId.equals("")) {
                loadFacebookNative(context, network.toLowerCase(), adFallbackCallback);
            }
        } else if (network.toLowerCase().equals("facebook")) {
            if (facebookNativeId != null && !facebookNativeId.equals("")) {
                loadFacebookNative(context, network.toLowerCase(), adFallbackCallback);
            } else if (admobNativeId != null && !admobNativeId.equals("")) {
                loadAdmobNative(context, network.toLowerCase(), adFallbackCallback);
            }
        }
    }

    /**
     * The network argument is the primary network chosen by the dispatcher, not necessarily
     * Facebook; it decides whether a failure may fall back to AdMob.
     */
    public void loadFacebookNative(final Context context,
                                   final String network,
                                   final AdFallbackCallback adFallbackCallback) {
        // Registers a fixed test device with the Facebook SDK on every call, before the ad is
        // created.
        AdSettings.addTestDevice("1a39b78a-df0f-4f67-9583-56d61598b5c2");
        facebookNativeAd = new NativeAd(context, facebookNativeId);
        facebookNativeAd.setAdListener(new NativeAdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {

                // Falls back to AdMob only when Facebook was the primary. When this load was
                // itself the fallback from AdMob, the chain ends with a false result so the two
                // networks never alternate endlessly.
                if (network.equals("facebook")) {
                    if (admobNativeId != null && !admobNativeId.equals("")) {
                        loadAdmobNative(context, network, adFallbackCallback);
                    } else {
                        adFallbackCallback.onNativeAdResult(false,"facebook");
                    }
                } else {
                    adFallbackCallback.onNativeAdResult(false,"facebook");
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // The loaded content stays in facebookNativeAd; the caller is expected to call
                // renderFacebookNative after this true result.
                adFallbackCallback.onNativeAdResult(true,"facebook");
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });

        // The load starts only after the listener is attached, so no callback can arrive
        // unobserved.
        facebookNativeAd.loadAd();

    }

    /**
     * Builds an AdMob native loader through the adsclient wrappers, requests one ad, and reports
     * through adFallbackCallback from either the loaded listener or the failure listener.
     */
    public void loadAdmobNative(final Context context,
                                final String network,
                                final AdFallbackCallback adFallbackCallback) {
        nativeAds = new ArrayList<>();

        Checks.notNull(context, "context cannot be null");
        // Dereferences MobileAdsInstance.instance, so the shared instance must exist before any
        // AdMob native load.
        AdsClientFactory clientFactory = MobileAdsInstance.instance.clientFactory;
        AdapterCreator adapterCreator = new AdapterCreator();
        AdLoaderBuilder builder = (AdLoaderBuilder) new AdLoaderBuilderCreator(clientFactory, context, admobNativeId, adapterCreator).create(context, false);

        AdmobNativeAd.OnLoadedListener loadedListener = new AdmobNativeAd.OnLoadedListener() {
            @Override
            public void onLoaded(AdmobNativeAd nativeAd) {

                nativeAds.add(nativeAd);
                boolean loading;
                try {
                    // The result is reported only once the loader says nothing is still loading,
                    // so a request for several ads answers after the last one. If the check
                    // throws, the code assumes loading is done so the caller still gets an answer.
                    loading = adLoader.delegate.isLoading();
                } catch (RemoteException e) {
                    AdLogger.warn("Failed to check if ad is loading.", e);
                    loading = false;
                }
                if (!loading) {
                    // AdMob successes are reported under the name "google", not "admob", so
                    // callers comparing network names must use "google".
                    adFallbackCallback.onNativeAdResult(true, "google");
                }
            }
        };
        try {
            builder.addUnifiedNativeAdListener(new NativeAdListenerWrapper(loadedListener));
        } catch (RemoteException e) {
            AdLogger.warn("Failed to add google native ad listener", e);
        }

        AdmobAdListener adListener = new AdmobAdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Mirror of the Facebook rule: it switches to Facebook only when AdMob was the
                // primary; otherwise, including when AdMob was the fallback, it reports false.
                if (network.equals("admob")) {
                    if (facebookNativeId != null && !facebookNativeId.equals("")) {
                        loadFacebookNative(context, network, adFallbackCallback);
                        return;
                    }
                }
                adFallbackCallback.onNativeAdResult(false, "google");
                Log.e("getnativesize","  ::get error");
                Log.e("getnativesize", "The previous native ad failed to load. Attempting to load another.");
            }
        };
        try {
            builder.setAdListener(new AdListenerWrapper(adListener));
        } catch (RemoteException e) {
            AdLogger.warn("Failed to set AdListener.", e);
        }

        AdmobAdLoader loader;
        try {
            loader = new AdmobAdLoader(context, builder.build());
        } catch (RemoteException e) {
            AdLogger.error("Failed to build AdLoader.", e);
            loader = null;
        }
        // Stored before the request is sent because the loaded listener reads adLoader.delegate
        // when an ad arrives.
        adLoader = loader;
        // Without a loader the load fails as when AdMob answers no ad.
        if (loader == null) {
            adListener.onAdFailedToLoad(AdmobAdRequest.ERROR_CODE_INTERNAL_ERROR);
            return;
        }

        AdmobAdRequest.Builder adRequestBuilder = new AdmobAdRequest.Builder();
        // Adds a fixed test device id to the AdMob request data before it is built.
        adRequestBuilder.dataBuilder.testDevices.add("C41C4B6529AA02E0BB82FA8FEF85EF56");

        AdmobAdRequest adRequest = adRequestBuilder.build();
        AdRequestData requestData = adRequest.data;
        try {
            // Requests exactly one ad. A RemoteException goes through the same failure listener,
            // so it can still trigger the Facebook fallback.
            loader.delegate.loadAds(AdRequestFactory.create(loader.context, requestData), 1);
        } catch (RemoteException e) {
            AdLogger.error("Failed to load ads.", e);
            adListener.onAdFailedToLoad(AdmobAdRequest.ERROR_CODE_INTERNAL_ERROR);
        }

    }

    /**
     * Fills llyFbContainer with the loaded Facebook native ad, replacing whatever it held; call it
     * only after a true "facebook" result, since it reads facebookNativeAd's assets.
     */
    public void renderFacebookNative(Context context, LinearLayout llyFbContainer) {
        if (facebookNativeAd != null) {

            LayoutInflater inflater = LayoutInflater.from(context);

            // Inflated without attaching, then added after removeAllViews, so the container holds
            // only this ad view.
            LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.tshirt_fb_native, llyFbContainer, false);
            llyFbContainer.removeAllViews();
            llyFbContainer.addView(adView);

            // Add the AdChoices icon
            AdChoicesView adChoicesView = new AdChoicesView(context, facebookNativeAd, true);
            LinearLayout adLayBackground = adView.findViewById(R.id.lly_ad_choices_container);
            // Index 0 puts the AdChoices icon first in its container, ahead of any views the
            // layout already places there.
            adLayBackground.addView(adChoicesView, 0);

            TextView tvNativeAdTitle = adView.findViewById(R.id.tv_native_ad_title);

            MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
            AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
            TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
            TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
            TextView sponsoredLabel = adView.findViewById(R.id.tv_native_ad_sponsored_label);
            Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

            // Set the Text.
            tvNativeAdTitle.setText(facebookNativeAd.getAdvertiserName());
            nativeAdBody.setText(facebookNativeAd.getAdBodyText());
            nativeAdSocialContext.setText(facebookNativeAd.getAdSocialContext());
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // when an ad has no call to action.
            nativeAdCallToAction.setVisibility(facebookNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(facebookNativeAd.getAdCallToAction());
            sponsoredLabel.setText(facebookNativeAd.getSponsoredTranslation());

            // Only the title and the call-to-action button are clickable; the media and icon views
            // go to registerViewForInteraction separately so the SDK can fill them.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(tvNativeAdTitle);
            clickableViews.add(nativeAdCallToAction);
            // Register the Title and CTA button to listen for clicks.
            facebookNativeAd.registerViewForInteraction(
                    adView,
                    nativeAdMedia,
                    nativeAdIcon,
                    clickableViews
            );
        }
    }

    /** The interstitial flow under the name the splash, spin and scratch callers use. */
    public void loadAd(int id, String type, String key, boolean isProgress) {
        showInterstitial(id, type, key, isProgress);
    }

    /**
     * Optionally shows a blocking progress dialog, then picks the interstitial network the same
     * way as the other formats. The id, type and key pass through untouched to
     * listener.onAdFinished, which the close, failure and no-network branches call so the caller
     * can resume whatever the ad interrupted.
     */
    public void showInterstitial(final int id, final String type, final String key, boolean isProgress) {

        // Created even when isProgress is false, because every branch below passes it on or
        // dismisses it.
        AdProgressDialog progressDialog = new AdProgressDialog(activity);
        // An empty message makes the branch below hide the title view, so the dialog shows only
        // its progress layout.
        progressDialog.message = "";

        if(isProgress) {
            // Not cancelable, so the user cannot back out of the dialog while the ad request is
            // pending.
            progressDialog.cancelable = false;
            // show dialog
            progressDialog.dialog = new Dialog(progressDialog.context);
            progressDialog.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.dialog.setCancelable(progressDialog.cancelable);
            progressDialog.dialog.setContentView(R.layout.tshirt_prog);
            progressDialog.titleView = progressDialog.dialog.findViewById(R.id.title);
            if (progressDialog.message != null) {
                if (!progressDialog.message.equals("")) {
                    progressDialog.titleView.setVisibility(View.VISIBLE);
                    progressDialog.titleView.setText(progressDialog.message);
                } else {
                    progressDialog.titleView.setVisibility(View.GONE);
                }
            } else {
                progressDialog.titleView.setVisibility(View.GONE);
            }

            if (!progressDialog.dialog.isShowing()) {
                progressDialog.dialog.show();
            }
        }

        // Unlike loadBanner and loadNativeWithFallback, this has no substitute for a null
        // defaultNetwork.
        String network = defaultNetwork.toLowerCase();
        if (network.equals("admob")) {
            if (admobInterstitialId != null && !admobInterstitialId.equals("")) {
                loadAdmobInterstitial(network, id, type, key, progressDialog);
            } else if (facebookInterstitialId != null && !facebookInterstitialId.equals("")) {
                loadFacebookInterstitial(network, id, type, key, progressDialog);
            } else {
                progressDialog.dismiss();
                listener.onAdFinished(id, type, key);
            }

        } else if (network.equals("facebook")) {
            if (facebookInterstitialId != null && !facebookInterstitialId.equals("")) {
                Log.e("getresponsedata", ":::     call facebook");

                loadFacebookInterstitial(network, id, type, key, progressDialog);

            } else if (admobInterstitialId != null && !admobInterstitialId.equals("")) {

                //load Admob

                loadAdmobInterstitial(network, id, type, key, progressDialog);
            } else {
                progressDialog.dismiss();
                listener.onAdFinished(id, type, key);
            }
        } else {
            // A network name other than "admob" or "facebook" finishes at once without requesting
            // any ad.
            progressDialog.dismiss();
            listener.onAdFinished(id, type, key);
        }
        Log.e("callinterstitial", "app_iv_start");

    }

    /**
     * Loads an AdMob interstitial and shows it as soon as it loads; the flow ends with
     * onAdFinished when the ad is closed, or on failure when no fallback applies.
     */
    public void loadAdmobInterstitial(final String network, final int id, final String type,
                                      final String key,
                                      final AdProgressDialog progressDialog) {

        InterstitialAdAdmob interstitialAd = new InterstitialAdAdmob(activity);

        AdmobAdRequest adRequest;
        if (personalizedAds) {
            AdmobAdRequest.Builder adRequestBuilder = new AdmobAdRequest.Builder();
            adRequestBuilder.dataBuilder.testDevices.add("C41C4B6529AA02E0BB82FA8FEF85EF56");
            adRequest = adRequestBuilder.build();
        } else {
            // With personalizedAds false, the "npa" = "1" extras are attached under the
            // AdMobAdapter class, which is how AdMob requests non-personalized ads.
            Bundle extras = new Bundle();
            extras.putString("npa", "1");

            AdmobAdRequest.Builder adRequestBuilder = new AdmobAdRequest.Builder();
            adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            adRequestBuilder.dataBuilder.testDevices.add("C41C4B6529AA02E0BB82FA8FEF85EF56");
            adRequest = adRequestBuilder.build();
        }

        interstitialAd.setAdUnitId(admobInterstitialId);

        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdmobAdListener() {
            @Override
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
                if(progressDialog !=null) {
                    progressDialog.dismiss();
                }
                // Closing the ad is the success end of the flow, after the user has seen the
                // interstitial.
                listener.onAdFinished(id, type, key);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when the ad request fails.
                if (network.equals("admob")) {
                    if (facebookInterstitialId != null && !facebookInterstitialId.equals("")) {
                        loadFacebookInterstitial(network, id, type, key, progressDialog);
                    } else {
                        if(progressDialog !=null) {
                            progressDialog.dismiss();
                        }
                        listener.onAdFinished(id, type, key);
                    }
                } else {
                    if(progressDialog !=null) {
                        progressDialog.dismiss();
                    }
                    listener.onAdFinished(id, type, key);
                }
            }

            @Override
            public void onAdLoaded() {
                // The dialog is dismissed before show() so it does not stay up behind or over the
                // full-screen ad.
                if(progressDialog !=null) {
                    progressDialog.dismiss();
                }
                // Code to be executed when an ad finishes loading.
                interstitialAd.show();

            }
        });
    }

    /**
     * Facebook counterpart of loadAdmobInterstitial: it shows the ad on load and ends the flow on
     * dismissal or on a failure with no fallback.
     */
    public void loadFacebookInterstitial(final String network, final int id, final String type,
                                         final String key,
                                         final AdProgressDialog progressDialog) {
        InterstitialAd interstitialAd = new InterstitialAd(activity, facebookInterstitialId);
        AdSettings.addTestDevice("1a39b78a-df0f-4f67-9583-56d61598b5c2");
        interstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {

                // Falls back to AdMob only when Facebook was the primary, passing the same dialog
                // and identifiers along.
                if (network.equals("facebook")) {
                    if (admobInterstitialId != null && !admobInterstitialId.equals("")) {
                        loadAdmobInterstitial(network, id, type, key, progressDialog);
                    } else {
                        if(progressDialog !=null) {
                            progressDialog.dismiss();
                        }
                        listener.onAdFinished(id, type, key);
                    }
                } else {
                    if(progressDialog !=null) {
                        progressDialog.dismiss();
                    }
                    listener.onAdFinished(id, type, key);
                }

            }


            @Override
            public void onAdLoaded(Ad ad) {
                if(progressDialog !=null) {
                    progressDialog.dismiss();
                }

                interstitialAd.show();

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                // Dismissal of the shown ad is the success end of the Facebook flow, matching
                // onAdClosed on the AdMob side.
                listener.onAdFinished(id, type, key);
            }
        });

        // The load starts only after the listener is set, so onError and onAdLoaded cannot be
        // missed.
        interstitialAd.loadAd();
    }

    /**
     * Same network selection as loadNativeWithFallback, but there is no result callback. If both
     * ids are empty nothing happens, and if the last load fails the container keeps the failed ad
     * view.
     */
    public void loadBanner(final LinearLayout adcontainer) {

        String network = defaultNetwork;
        if (network == null) {
            network = "Admob";
        }
        if (network.toLowerCase().equals("admob")) {
            if (admobBannerId != null && !admobBannerId.equals("")) {
                loadAdmobBanner(network.toLowerCase(), adcontainer);
            } else if (facebookBannerId != null && !facebookBannerId.equals("")) {
                loadFacebookBanner(network.toLowerCase(), adcontainer);
            }
        } else if (network.toLowerCase().equals("facebook")) {
            if (facebookBannerId != null && !facebookBannerId.equals("")) {
                loadFacebookBanner(network.toLowerCase(), adcontainer);
            } else if (admobBannerId != null && !admobBannerId.equals("")) {
                loadAdmobBanner(network.toLowerCase(), adcontainer);
            }
        }
    }

    public void loadFacebookBanner(final String network, final LinearLayout adcontainer) {
        AdSettings.addTestDevice("1a39b78a-df0f-4f67-9583-56d61598b5c2");
        // BANNER_HEIGHT_50 gives a fixed 50dp-high banner that fills the container's width.
        AdView adView = new AdView(activity, facebookBannerId, AdSize.BANNER_HEIGHT_50);
        // Add the ad view to your activity layout
        adcontainer.removeAllViews();
        // Clearing first keeps only one banner in the container, even when it is reused across
        // calls.
        adcontainer.addView(adView);
        adView.loadAd();
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                if (network.equals("facebook")) {
                    // A Facebook failure switches to AdMob only when Facebook was the primary;
                    // loadAdmobBanner then replaces the Facebook view in the same container.
                    if (admobBannerId != null && !admobBannerId.equals("")) {
                        loadAdmobBanner(network, adcontainer);
                    }
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

    }

    /**
     * Loads an adaptive AdMob banner sized to the full screen width and puts it in adcontainer,
     * replacing its previous children.
     */
    public void loadAdmobBanner(final String network, final LinearLayout adcontainer) {
        AdViewBanner mAdView = new AdViewBanner(activity);

        AdmobAdRequest.Builder adRequestBuilder = new AdmobAdRequest.Builder();
        adRequestBuilder.dataBuilder.testDevices.add("C41C4B6529AA02E0BB82FA8FEF85EF56");
        AdmobAdRequest adRequest = adRequestBuilder.build();

        mAdView.setAdUnitId(admobBannerId);

        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        // Converts the screen width from pixels to dp, which the adaptive size expects. For
        // example, 1080 px at density 3.0 gives 360 dp; the cast truncates any fraction.
        int adWidth = (int) (adWidthPixels / density);


        mAdView.setAdSize(AdSizeUtil.getAdaptiveBannerSize(activity, adWidth));

        adcontainer.removeAllViews();
        // The view is attached before loadAd, so the banner appears in place once it loads.
        adcontainer.addView(mAdView);

        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdmobAdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (network.equals("admob")) {
                    // Mirror of the Facebook rule: the banner switches to Facebook only when AdMob
                    // was the primary network.
                    if (facebookBannerId != null && !facebookBannerId.equals("")) {
                        loadFacebookBanner(network, adcontainer);
                    }
                }
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdImpression() {

            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClosed() {

            }
        });
    }

    /**
     * Binds an AdMob native ad to a UnifiedNativeAdView inflated from a layout containing all the
     * ids below. It registers each asset view, fills it or hides it when its asset is null, and
     * then attaches the ad.
     */
    public void populateUnifiedNativeAdView(AdmobNativeAd nativeAd, UnifiedNativeAdView adView) {


        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.tv_ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.iv_ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        TextView headlineView = (TextView) adView.getHeadlineView();
        // The cast requires every AdmobNativeAd passed here to also be a NativeAdData, which gives
        // access to the delegate and the icon.
        NativeAdData nativeAdData = (NativeAdData) nativeAd;
        String headline = null;
        try {
            // If the remote call fails, headline stays null and the headline view is set to empty
            // text instead of throwing.
            headline = nativeAdData.delegate.getHeadline();
        } catch (RemoteException e) {
            AdLogger.error("", e);
        }
        headlineView.setText(headline);

        // Missing text assets use INVISIBLE so their space is kept, while a missing icon below
        // uses GONE and collapses its slot.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAdData.icon == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAdData.icon.drawable);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd);

        AdmobVideoController vc = nativeAd.getVideoController();
        boolean hasVideoContent = false;
        // The delegate is read under the controller's own lock; a non-null delegate is taken to
        // mean the ad carries video content.
        synchronized (vc.lock) {
            if (vc.delegate != null) {
                hasVideoContent = true;
            }
        }

        // Only ads with video content get lifecycle callbacks.
        if (hasVideoContent) {
            vc.setVideoLifecycleCallbacks(new AdmobVideoController.Callbacks() {
                @Override
                public void onVideoEnd() {
                }
            });
        }
    }

}
