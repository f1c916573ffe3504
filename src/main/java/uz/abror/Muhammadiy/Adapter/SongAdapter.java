/*
 * Fills song list rows from parallel static lists in DataModel, all indexed by row position: the
 * name, the artist, the file name without extension, and the cover image name. For each row it
 * reads the song's length and cover art from the bundled assets. Tapping a row stops and releases
 * the shared MusicPlayService.player. It then stores the chosen file name in songPath and the
 * index in RESUME_PATH, restarts the service, and copies the title, artist and cover into
 * MainFragment's static player views. The row views are held in adapter fields that every bind
 * repoints, and a click counter asks for an interstitial every few taps.
 */
package uz.abror.Muhammadiy.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularimageview.CircularImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import uz.abror.Muhammadiy.AdmobAds.AdmobAds;
import uz.abror.Muhammadiy.Model.DataModel;
import uz.abror.Muhammadiy.MyConstants;
import uz.abror.Muhammadiy.R;
import uz.abror.Muhammadiy.Services.MusicPlayService;
import uz.abror.Muhammadiy.UserInterface.MainFragment;

public class SongAdapter extends RecyclerView.Adapter<SongAdapter.SongHolder> {

    LayoutInflater layoutInflater;
    /**
     * These views are shared by all holders and point at whichever row was bound last;
     * SetBitmapImage draws into img_circle, so it must run after setdata has repointed it.
     */
    CircularImageView img_circle;
    TextView tvSongDuration, tvSongArtist, tvTitleSong;
    /**
     * Counts row taps since the last interstitial attempt and is reset on reaching
     * KEY_SONG_ADAPTER, so it stays between 0 and that value.
     */
    byte adCount;
    /**
     * Asset file name of the last tapped song, the name plus FILE_TYPE; it stays empty until the
     * first tap.
     */
    public static String songPath = "";
    Context context;

    public SongAdapter(Context context) {
        this.layoutInflater = LayoutInflater.from(context);
        this.context = context;

    }

    @NonNull
    @Override
    public SongHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.recyview_design, parent, false);

        return new SongHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SongHolder holder, final int position) {
        holder.setdata(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With KEY_SONG_ADAPTER at 3, taps one and two only increment; tap three reaches 3
                // >= 3, asks for an interstitial and starts counting from 0 again.
                adCount++;
                if (adCount >= MyConstants.KEY_SONG_ADAPTER) {

                    // The cast requires the adapter to have been built with an Activity context.
                    AdmobAds.ShowInterstitialAds((Activity) context);

                    adCount = 0;
                }

                // The previous track's player is stopped and its resources freed before another
                // song is started.
                if (MusicPlayService.player != null) {
                    if (MusicPlayService.player.isPlaying()) {
                        MusicPlayService.player.stop();
                    }
                    MusicPlayService.player.release();


                }

                // For example, a songPathName entry "track1" becomes "track1.mp3".
                songPath = DataModel.songPathName.get(position) + MyConstants.FILE_TYPE;

                MusicPlayService.RESUME_PATH = position;

                Intent intent = new Intent(context, MusicPlayService.class);
                // Any running service instance is stopped before the start request for the newly
                // chosen song is sent.
                context.stopService(intent);
                // From Android O (API 26), a service started from the app is launched through
                // startForegroundService; older versions use a plain startService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ContextCompat.startForegroundService(context, intent);
                } else
                    context.startService(intent);

                // MainFragment's static player views must already exist when a row is tapped.
                MainFragment.tvSongArtistPlayer.setText(DataModel.songArtist.get(position));
                MainFragment.tvTitleSongPlayer.setText(DataModel.songName.get(position));


                SetPlayerImage(position);


            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows songPathName, so the other DataModel lists need at least as many
        // entries.
        Log.i("TAGSIZE", String.valueOf(DataModel.songPathName.size()));
        return DataModel.songPathName.size();
    }

    /**
     * Opens the asset under "song/" and prepares a temporary MediaPlayer synchronously only to
     * read its duration in milliseconds, then formats it as m:ss. For example, 185000 ms gives 3
     * minutes, 185 − 180 = 5 seconds, and the result "3:05".
     */
    public String GetSongDuration(String songPath) {
        AssetFileDescriptor afd = null;
        try {
            afd = context.getAssets().openFd("song/" + songPath);
        } catch (IOException e) {
            Log.i("HATA", e.toString() + "\n" + songPath);
            e.printStackTrace();
        }
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }

        int durationTime = mediaPlayer.getDuration();
        // A player is created on every bind, so each one is released as soon as its duration has
        // been read.
        mediaPlayer.release();
        return String.format("%d:%02d", TimeUnit.MILLISECONDS.toMinutes(durationTime),
                TimeUnit.MILLISECONDS.toSeconds(durationTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationTime)));
    }

    /**
     * Decodes the cover image from the "image/" asset folder into the current row's img_circle.
     */
    public void SetBitmapImage(int position) {
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open("image/" + DataModel.songImagePathName.get(position));
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            img_circle.setImageBitmap(bitmap);
            inputStream.close();
        } catch (IOException e) {

            e.printStackTrace();
        }
    }

    /**
     * Decodes the same cover image as the row, but into MainFragment's player image instead.
     */
    private void SetPlayerImage(int position) {
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open("image/" + DataModel.songImagePathName.get(position));
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            MainFragment.img_circle_player.setImageBitmap(bitmap);
            inputStream.close();
        } catch (IOException e) {

            e.printStackTrace();
        }
    }

    /**
     * An inner class, so its constructor and setdata write the adapter's shared view fields.
     */
    class SongHolder extends RecyclerView.ViewHolder {

        public SongHolder(@NonNull View itemView) {
            super(itemView);
            tvSongDuration = itemView.findViewById(R.id.tvSongDuration);
            tvSongArtist = itemView.findViewById(R.id.tvSongArtist);
            tvTitleSong = itemView.findViewById(R.id.tvTitleSong);
            img_circle = itemView.findViewById(R.id.img_circle);
        }

        /**
         * Runs on every bind and recomputes the duration each time, so scrolling back to a row
         * opens and prepares its audio file again.
         */
        public void setdata(final int position) {
            // point the shared view fields at this holder's views, which may be a recycled one
            tvSongDuration = itemView.findViewById(R.id.tvSongDuration);
            tvSongArtist = itemView.findViewById(R.id.tvSongArtist);
            tvTitleSong = itemView.findViewById(R.id.tvTitleSong);
            img_circle = itemView.findViewById(R.id.img_circle);
            tvTitleSong.setText(DataModel.songName.get(position));
            tvSongArtist.setText(DataModel.songArtist.get(position));
            tvSongDuration.setText(GetSongDuration(DataModel.songPathName.get(position) + MyConstants.FILE_TYPE));
            SetBitmapImage(position);

        }
    }
}
