/*
 * Inflates the list layout, stores the player panel's title, artist and cover views in static
 * fields, and gives the RecyclerView a vertical layout and a SongAdapter built on the hosting
 * activity. The static fields are shared by all fragment instances: each onCreateView overwrites
 * them with its newest views, and they keep pointing at old views after this fragment's view is
 * destroyed.
 */
package uz.abror.Muhammadiy.UserInterface;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularimageview.CircularImageView;

import uz.abror.Muhammadiy.Adapter.SongAdapter;
import uz.abror.Muhammadiy.R;

/**
 * The song list above the player panel. SongAdapter writes the panel's static views when a row
 * is tapped.
 */
public class MainFragment extends Fragment {

    public static TextView tvTitleSongPlayer, tvSongArtistPlayer;
    public static CircularImageView img_circle_player;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        tvTitleSongPlayer = view.findViewById(R.id.tvTitleSongPlayer);
        tvSongArtistPlayer = view.findViewById(R.id.tvSongArtistPlayer);
        img_circle_player = view.findViewById(R.id.img_circle_player);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The activity is attached while onCreateView runs, so getActivity gives the host here.
        recyclerView.setAdapter(new SongAdapter(getActivity()));
        return view;
    }
}
