/*
 * Each start posts a foreground notification titled with the name at RESUME_PATH, then opens the
 * asset, prepares it synchronously and starts a new MediaPlayer kept in the static player field.
 * Other classes read that field, and onDestroy releases and clears it. Callers must set
 * SongAdapter.songPath and RESUME_PATH before starting the service, since onStartCommand reads
 * both.
 */
package uz.abror.Muhammadiy.Services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import java.io.IOException;

import uz.abror.Muhammadiy.Adapter.SongAdapter;
import uz.abror.Muhammadiy.Model.DataModel;
import uz.abror.Muhammadiy.R;

/**
 * Plays song/ + SongAdapter.songPath from the assets in the foreground. SongAdapter restarts it
 * for every tapped row; RESUME_PATH is that row's position.
 */
public class MusicPlayService extends Service {

    public static MediaPlayer player;
    public static int RESUME_PATH;
    private static final String CHANNEL_ID = "music";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                    CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        // RESUME_PATH must be a valid index into songName, or get throws before any playback
        // starts.
        startForeground(1, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(DataModel.songName.get(RESUME_PATH))
                .build());

        player = new MediaPlayer();
        try {
            AssetFileDescriptor afd = getAssets().openFd("song/" + SongAdapter.songPath);
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // The caller owns the descriptor, and the player no longer needs it once setDataSource
            // returns.
            afd.close();
            player.prepare();
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If the process is killed, the system does not restart the service, so playback is not
        // resumed.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // SongAdapter may have released it already; release twice is safe.
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
