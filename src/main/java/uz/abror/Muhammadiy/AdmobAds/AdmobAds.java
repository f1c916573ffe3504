/*
 * Wraps the Google Mobile Ads banner and interstitial calls, and a back-press exit flow that
 * sometimes shows an interstitial. One static interstitialAd is shared app-wide.
 * AdmobInterstitialRequest replaces it and loads it again, and does so again after an ad is closed
 * or clicked. ShowInterstitialAds shows the ad only if it is already loaded; otherwise it starts a
 * request, so the first call shows nothing. A back-press counter is kept in a private
 * SharedPreferences file named after the package. BackPressedCtrlAdmob uses that counter to decide
 * when to try an ad before AdsMusicMethod either goes back or stops the music service and
 * finishes. The MyConstants flags switch each ad type off.
 */
package uz.abror.Muhammadiy.AdmobAds;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import uz.abror.Muhammadiy.MyConstants;
import uz.abror.Muhammadiy.Services.MusicPlayService;

public class AdmobAds {

    /**
     * Stays null until AdmobInterstitialRequest first runs, and so stays null while
     * SHOW_INTERSTITIAL is false.
     */
    public static InterstitialAd interstitialAd;
    /**
     * KEY_INT is the preferences key under which the back-press counter is stored.
     */
    public static final String KEY_INT = "KEY_ADMOB",
            KEY_RATE_CTRL="KEY_RATE_CTRL", KEY_RATE="KEY_RATE";

    /**
     * When banners are enabled, sets the unit id and smart size, attaches adView to root and
     * starts loading. Only a load failure adds behaviour, by logging the AdmobErrorCode message;
     * the other callbacks just call super.
     */
    public static void AdmobBanner(final AdView adView, FrameLayout root) {

        if (MyConstants.SHOW_BANNER) {

            adView.setAdUnitId(MyConstants.BANNER_ID);
            adView.setAdSize(AdSize.SMART_BANNER);
            // addView throws IllegalStateException if adView already has a parent, so each AdView
            // must be passed in only once.
            root.addView(adView);

            adView.loadAd(new AdRequest.Builder().build());

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    Log.d("BANNER_FAIL_ADMOB", AdmobErrorCode(i));
                    super.onAdFailedToLoad(i);
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }
            });
        }
    }

    /**
     * Every call builds a new InterstitialAd, replaces the shared one with it and starts loading.
     * A call made while an ad is still loading discards that ad.
     */
    public static void AdmobInterstitialRequest(final Activity activity) {
        if (MyConstants.SHOW_INTERSTITIAL) {
            interstitialAd = new InterstitialAd(activity);
            interstitialAd.setAdUnitId(MyConstants.INTERSTITIAL_ID);

            interstitialAd.loadAd(new AdRequest.Builder().build());
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdClosed() {
                    // A fresh ad is requested once this one closes, so the next show has a newly
                    // loaded ad.
                    AdmobInterstitialRequest(activity);
                    super.onAdClosed();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    Log.d("INTERSTITIAL_FAIL_ADMOB", AdmobErrorCode(i));
                    super.onAdFailedToLoad(i);
                }

                @Override
                public void onAdClicked() {
                    AdmobInterstitialRequest(activity);
                    super.onAdClicked();
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }
            });
        }

    }

    /**
     * commit writes synchronously, so the counter is stored before the caller finishes the
     * activity.
     */
    public static void PutSharedPrefForAdmob(Activity activity, int c) {
        SharedPreferences sp = activity.getSharedPreferences(activity.getPackageName() + "sharedAdmob.xml", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(KEY_INT, c);
        editor.commit();
    }

    public static int GetSharedPrefForAdmob(Activity activity) {
        SharedPreferences sp = activity.getSharedPreferences(activity.getPackageName() + "sharedAdmob.xml", Context.MODE_PRIVATE);
        // Returns 0 when nothing is stored yet or the file has just been cleared.
        return sp.getInt(KEY_INT, 0);
    }

    public static void ClearSharedPrefForAdmob(Activity activity) {
        SharedPreferences sp = activity.getSharedPreferences(activity.getPackageName() + "sharedAdmob.xml", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Removes every key in this preferences file, which resets the counter to 0.
        editor.clear();
        editor.commit();
    }
    /**
     * If music is playing, it falls back to the activity's normal back behaviour and the service
     * keeps running. If a player exists but is not playing, it stops the service and finishes.
     * With no player at all, it just finishes.
     */
    public static void AdsMusicMethod(final Activity activity){

        if (MusicPlayService.player != null){
            if (MusicPlayService.player.isPlaying()){

                activity.onBackPressed();
            }else{
                activity.stopService(new Intent(activity, MusicPlayService.class));
                activity.finish();

            }
        }else
            activity.finish();



    }





    /**
     * The stored counter goes 0, 1, 2. The first two back presses just finish, and the third
     * clears the counter and tries an interstitial. With interstitials switched off interstitialAd
     * stays null and the third press goes straight to AdsMusicMethod.
     */
    public static void BackPressedCtrlAdmob(final Activity activity) {
        if (AdmobAds.GetSharedPrefForAdmob(activity) >= MyConstants.KEY_EXIT) {
            AdmobAds.ClearSharedPrefForAdmob(activity);
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();

                // This listener replaces the one set by AdmobInterstitialRequest. Closing this ad
                // therefore runs the exit path instead of requesting a new ad.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        AdmobAds.AdsMusicMethod(activity);
                        super.onAdClosed();
                    }});
            } else if (!MyConstants.SHOW_INTERSTITIAL){
                AdsMusicMethod(activity);


            }
            else {
                AdsMusicMethod(activity);
            }


        } else {
            // The count is read again, incremented and committed before finish. For example, a
            // stored 1 becomes 2, and the next press then takes the ad branch.
            int backPressCount = AdmobAds.GetSharedPrefForAdmob(activity);
            backPressCount++;
            AdmobAds.PutSharedPrefForAdmob(activity, backPressCount);
            activity.finish();
        }
    }


    /**
     * If the ad is loaded it is shown; otherwise a load is started and this call shows nothing.
     */
    public static void ShowInterstitialAds(Activity activity) {
        if (interstitialAd != null) {
            if (interstitialAd.isLoaded())
                interstitialAd.show();
            else
                AdmobAds.AdmobInterstitialRequest(activity);
        } else
            AdmobAds.AdmobInterstitialRequest(activity);
    }


    /**
     * Maps error codes 0 to 3 to a message naming the matching error constant; any other code
     * returns null.
     */
    public static String AdmobErrorCode(int errorCode) {

        switch (errorCode) {
            case 0:
                return "Reklam birimleriniz yeni olduğu için reklam gösterilemiyor. \n Hata Kodu: 0 - ERROR_CODE_INTERNAL_ERROR";

            case 1:
                return "Reklam birimlerinizi hatalı girdiniz için reklam gösterilemiyor. \n Hata Kodu: 1 - ERROR_CODE_INVALID_REQUEST";

            case 2:
                return "Ağ bağlantısı olmadığı için reklam gösterilemiyor. \n Hata Kodu: 2 - ERROR_CODE_NETWORK_ERROR";

            case 3:
                return "Admob şuanda size reklam veremiyor. \n Hata Kodu: 3 - ERROR_CODE_NO_FILL";


            default:
                return null;
        }

    }


}
