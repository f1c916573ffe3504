/*
 * Robolectric tests that act as both the user and the system: they tap rows, press back, and
 * replay by hand, in play(), the service start each tap requests. The stub ads deliver their
 * callbacks through the main looper, so start() and tap() idle it before any assertion. tap() must
 * come before play(), since play() consumes the stop and start intents the tap recorded.
 */
package uz.abror.Muhammadiy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import uz.abror.Muhammadiy.Adapter.SongAdapter;
import uz.abror.Muhammadiy.AdmobAds.AdmobAds;
import uz.abror.Muhammadiy.Model.DataModel;
import uz.abror.Muhammadiy.Services.MusicPlayService;
import uz.abror.Muhammadiy.UserInterface.MainFragment;

/** Starts the app as its launcher does, MainActivity, and drives it from there. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Its shadow records every started and stopped service intent that play() and the back test
     * read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        // The host's decoder: every mp3 is 125 s long.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(125000, 0));
        // Static fields outlive a single test, so each one the app keeps is reset here; otherwise
        // one test's ads, switches, player or path would carry into the next.
        MyConstants.SHOW_BANNER = true;
        MyConstants.SHOW_INTERSTITIAL = true;
        AdmobAds.interstitialAd = null;
        MusicPlayService.player = null;
        SongAdapter.songPath = "";
    }

    @Test
    public void everySongIsARowWithTitleArtistDurationAndCover() {
        RecyclerView list = start().findViewById(R.id.recyclerView);
        assertEquals(3, list.getChildCount());
        for (int row = 0; row < 3; row++) {
            View item = list.findViewHolderForAdapterPosition(row).itemView;
            assertEquals(DataModel.songName.get(row), text(item, R.id.tvTitleSong));
            assertEquals("Test tones", text(item, R.id.tvSongArtist));
            // The provider's 125000 ms is 125 s, that is 2 min 5 s, so the row shows 2:05.
            assertEquals("2:05", text(item, R.id.tvSongDuration));
            assertNotNull(((ImageView) item.findViewById(R.id.img_circle)).getDrawable());
        }
        // Each bind reads a duration and must close its asset's descriptor. Robolectric's
        // openFd keeps one more of its own, so unclosed ones show as two per read.
        int openFiles = new File("/proc/self/fd").list().length;
        for (int bind = 0; bind < 20; bind++) {
            ((SongAdapter) list.getAdapter()).GetSongDuration("tone_a4.mp3");
        }
        // 20 reads may add at most 20 descriptors, one per read from Robolectric; if the adapter
        // leaked its own, the 20 reads would add about 40.
        assertTrue(new File("/proc/self/fd").list().length - openFiles <= 20);
    }

    @Test
    public void rowTapPlaysItsSongAndAnotherTapSwitchesTracks() {
        MainActivity activity = start();
        tap(activity, 0);
        assertEquals("Tone A4", MainFragment.tvTitleSongPlayer.getText().toString());
        assertEquals("Test tones", MainFragment.tvSongArtistPlayer.getText().toString());
        assertNotNull(MainFragment.img_circle_player.getDrawable());
        // The tap itself only records the service intents; play() builds and starts the service
        // from them.
        ServiceController<MusicPlayService> first = play();
        MediaPlayer firstPlayer = MusicPlayService.player;
        assertTrue(firstPlayer.isPlaying());
        assertEquals("Tone A4", title(first));

        tap(activity, 1);
        // The second tap must already have released the first player, before any new service
        // exists.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(firstPlayer).getState());
        // The first service is destroyed before the second starts: player is static, so a later
        // onDestroy would release the new player.
        first.destroy();
        ServiceController<MusicPlayService> second = play();
        assertEquals("tone_c5.mp3", SongAdapter.songPath);
        assertTrue(MusicPlayService.player.isPlaying());
        assertEquals("Tone C5", title(second));
        assertEquals("Tone C5", MainFragment.tvTitleSongPlayer.getText().toString());

        second.destroy();
        assertNull(MusicPlayService.player);
    }

    @Test
    public void everyThirdTapShowsTheLoadedInterstitialAndClosingItRequestsTheNext() {
        MainActivity activity = start();
        InterstitialAd ad = AdmobAds.interstitialAd;
        tap(activity, 0);
        tap(activity, 1);
        // After two taps, the first loaded ad is neither shown nor replaced.
        assertTrue(ad.isLoaded());
        assertSame(ad, AdmobAds.interstitialAd);
        tap(activity, 2);
        // The third tap showed it, and the stub's show clears loaded. The posted close must then
        // have made and loaded a new ad.
        assertFalse(ad.isLoaded());
        assertNotSame(ad, AdmobAds.interstitialAd);
        assertTrue(AdmobAds.interstitialAd.isLoaded());
    }

    @Test
    public void startAddsTheBannerAndRequestsAnInterstitialUnlessSwitchedOff() {
        FrameLayout banner = start().findViewById(R.id.banner);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertTrue(AdmobAds.interstitialAd.isLoaded());

        AdmobAds.interstitialAd = null;
        MyConstants.SHOW_BANNER = false;
        MyConstants.SHOW_INTERSTITIAL = false;
        // A second activity with both switches off: the banner frame stays empty and no
        // interstitial is made.
        banner = start().findViewById(R.id.banner);
        assertEquals(0, banner.getChildCount());
        assertNull(AdmobAds.interstitialAd);
    }

    @Test
    public void twoBackPressesFinishAndTheThirdFinishesWhenItsAdCloses() {
        for (int press = 1; press <= 2; press++) {
            MainActivity activity = start();
            activity.onBackPressed();
            assertTrue(activity.isFinishing());
            // The stored count outlives each activity: the first press leaves 1, the second 2.
            assertEquals(press, AdmobAds.GetSharedPrefForAdmob(activity));
        }
        MainActivity activity = start();
        InterstitialAd ad = AdmobAds.interstitialAd;
        activity.onBackPressed();
        // The third press resets the count to 0 and shows the ad instead of finishing; the
        // activity finishes only once idle() runs the ad's posted close.
        assertEquals(0, AdmobAds.GetSharedPrefForAdmob(activity));
        assertFalse(ad.isLoaded());
        assertFalse(activity.isFinishing());
        idle();
        assertTrue(activity.isFinishing());

        // With interstitials switched off there is no ad: the third press finishes at once.
        AdmobAds.interstitialAd = null;
        MyConstants.SHOW_INTERSTITIAL = false;
        // Sets the count as if two presses had happened, so the next press is the third.
        AdmobAds.PutSharedPrefForAdmob(activity, 2);
        activity = start();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAfterTheAdLeavesPlayingMusicOnAndStopsPausedMusic() {
        MainActivity activity = start();
        tap(activity, 0);
        play();
        // Called directly: with the music playing, it finishes the activity and leaves the service
        // running.
        AdmobAds.AdsMusicMethod(activity);
        assertTrue(activity.isFinishing());
        assertTrue(MusicPlayService.player.isPlaying());
        // null means no stop was recorded, since play() already consumed the tap's stop.
        assertNull(shadowOf(app).getNextStoppedService());

        activity = start();
        MusicPlayService.player.pause();
        AdmobAds.AdsMusicMethod(activity);
        assertTrue(activity.isFinishing());
        assertEquals(MusicPlayService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void errorCodesZeroToThreeHaveMessagesAndOthersNone() {
        for (int code = 0; code <= 3; code++) {
            // Each message must contain its own code; for example, 2 gives text containing "Hata
            // Kodu: 2".
            assertTrue(AdmobAds.AdmobErrorCode(code).contains("Hata Kodu: " + code));
        }
        assertNull(AdmobAds.AdmobErrorCode(4));
        assertNull(AdmobAds.AdmobErrorCode(-1));
    }

    private static MainActivity start() {
        // setupActivity runs create, start and resume and makes the activity visible; the idle
        // then runs the ad loads it posted.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(MainActivity activity, int row) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so only rows
        // on screen can be tapped.
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        idle();
    }

    /** Plays the host's part: the tap stopped any running service, then started it anew. */
    private ServiceController<MusicPlayService> play() {
        // Fails unless the tap first asked to stop the service; reading the stop consumes it, so
        // later checks see only new stops.
        assertNotNull(shadowOf(app).getNextStoppedService());
        // Builds the service from the intent the tap started, then runs create and one start
        // command with startId 1.
        return Robolectric.buildService(MusicPlayService.class, shadowOf(app).getNextStartedService())
                .create().startCommand(0, 1);
    }

    private static String title(ServiceController<MusicPlayService> service) {
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        return notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }
}
