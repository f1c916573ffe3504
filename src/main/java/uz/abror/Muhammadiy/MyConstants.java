/*
 * App-wide settings: the audio file extension, contact and store strings, tap and back-press
 * thresholds for interstitials, ad unit ids, and feature flags.
 */
package uz.abror.Muhammadiy;

public class MyConstants {

    public static final String FILE_TYPE = ".mp3";
    public static final String MAIL = "support@mail.example";
    public static final String MORE_APP_LINK = "https://play.google.com/store/apps/developer?id=Example+Developer";
    public static final String PRIVACY_POLICY = "https://docs.google.com/document/d/PRIVACY_POLICY_DOCUMENT_ID/edit?usp=sharing";
    /**
     * The stored back-press count at which BackPressedCtrlAdmob tries an interstitial.
     */
    public static final int KEY_EXIT = 2;
    /**
     * The number of row taps in SongAdapter between interstitial attempts.
     */
    public static final int KEY_SONG_ADAPTER = 3;
    /**
     * These flags are not final, so they can be changed at runtime to turn either ad type off.
     */
    public static Boolean SHOW_INTERSTITIAL = true,SHOW_BANNER = true;
    public static final String BANNER_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/BANNER_AD_UNIT_ID",
            INTERSTITIAL_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/INTERSTITIAL_AD_UNIT_ID";
    public static boolean ENABLED_ONESIGNAL = true;

}
