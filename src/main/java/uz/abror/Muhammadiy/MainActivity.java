/*
 * Shows the main layout, then has AdmobAds request an interstitial and put a new AdView into the
 * banner frame. Back presses go to AdmobAds instead of the default handling, so it alone decides
 * when the activity finishes.
 */
package uz.abror.Muhammadiy;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdView;

import uz.abror.Muhammadiy.AdmobAds.AdmobAds;

/**
 * The start: MainFragment's song list and player above the banner.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AdmobAds.AdmobInterstitialRequest(this);
        // setContentView must run first, or findViewById finds no banner frame and returns null.
        AdmobAds.AdmobBanner(new AdView(this), findViewById(R.id.banner));
    }

    @Override
    public void onBackPressed() {
        AdmobAds.BackPressedCtrlAdmob(this);
    }
}
