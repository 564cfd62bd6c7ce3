package desktop.widgets;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.mh.xiaomilauncher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.databinding.MusicWidgetBinding;
import com.mh.xiaomilauncher.dialogs.MusicPlaylistDialog;
import com.mh.xiaomilauncher.model.SongModel;
import com.mh.xiaomilauncher.util.Prefs;
import com.mh.xiaomilauncher.util.Util;

import java.util.ArrayList;

import pub.devrel.easypermissions.EasyPermissions;
import unnamed.PrefsHelper;
import unnamed.UiTaskRunnable2;

/**
 * The music widget (id 10007): one MediaPlayer over the device's songs, with previous, play/pause,
 * next and a searchable playlist. The last prepared song id is kept in Prefs, as the material one does.
 */
public class MusicWidget {

    public final Context context;
    public final MusicWidgetBinding binding;
    public final ImageView playButton;
    public final Handler handler = new Handler();
    public MediaPlayer mediaPlayer = new MediaPlayer();
    public ArrayList<SongModel> songs = new ArrayList<>();
    /** -1 while no song is prepared. */
    public int currentIndex = -1;
    public boolean permissionDenied;
    public MusicPlaylistDialog musicPlaylistDialog;

    public MusicWidget(Context context) {
        this.context = context;
        ((MainActivity) context).musicWidget = this;
        binding = MusicWidgetBinding.inflate(LayoutInflater.from(context));
        playButton = binding.ivPlay;
        // Playback moves on to the next song and wraps to the first after the last.
        mediaPlayer.setOnCompletionListener(mp -> playSong(currentIndex < songs.size() - 1 ? currentIndex + 1 : 0));

        loadSongs();

        playButton.setOnClickListener(v -> {
            if (!hasPermission()) {
                loadSongs();
            } else if (currentIndex == -1 || songs.isEmpty()) {
                Toast.makeText(context, R.string.songs_not_found, Toast.LENGTH_LONG).show();
            } else {
                if (mediaPlayer.isPlaying()) mediaPlayer.pause();
                else mediaPlayer.start();
                setPlayPauseBtn();
            }
        });
        binding.ivPrev.setOnClickListener(v -> {
            if (currentIndex > 0) playSong(currentIndex - 1);
        });
        binding.ivNext.setOnClickListener(v -> {
            if (currentIndex < songs.size() - 1) playSong(currentIndex + 1);
        });
        binding.ivPlaylist.setOnClickListener(v -> {
            if (!hasPermission()) {
                loadSongs();
            } else if (songs.isEmpty()) {
                Toast.makeText(context, R.string.songs_not_found, Toast.LENGTH_LONG).show();
            } else if (musicPlaylistDialog == null) {
                musicPlaylistDialog = new MusicPlaylistDialog(this, (Activity) context, songs, currentIndex);
                musicPlaylistDialog.showDialog();
            }
        });
    }

    public View getViewContainer() {
        return binding.getRoot();
    }

    private String[] permission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? MainActivity.AUDIO_PERMISSION : MainActivity.STORAGE_PERMISSION;
    }

    private boolean hasPermission() {
        return Util.hasPermissions(context, permission());
    }

    /** Asks for the permission, or reads the songs in the background and prepares the saved one. */
    public void loadSongs() {
        if (!hasPermission()) {
            EasyPermissions.requestPermissions((Activity) context, context.getString(R.string.rationale_storage_widget), 31, permission());
            return;
        }
        // The songs are read off the UI thread (UiTaskRunnable2 25), then the saved one is prepared on it (24).
        ((MainActivity) context).executor.execute(new UiTaskRunnable2(this, (byte) 25));
    }

    /** Prepares the song at index, shows it and starts it if asked; a failed prepare leaves -1. */
    public void prepareSong(int index, boolean start) {
        try {
            mediaPlayer.reset();
            currentIndex = index;
            mediaPlayer.setDataSource(songs.get(index).getmData());
            mediaPlayer.prepare();
            PrefsHelper.getPreferences(context.getApplicationContext()).edit().putLong("music_widget_data", songs.get(index).getmId()).apply();
            bindSong(songs.get(index));
            if (start) mediaPlayer.start();
        } catch (Exception e) {
            currentIndex = -1;
            e.printStackTrace();
        }
    }

    public void playSong(int index) {
        prepareSong(index, true);
        setPlayPauseBtn();
    }

    public void bindSong(SongModel song) {
        binding.musicTv.setText(song.getmTitle());
        binding.musicTv.setSelected(true);
    }

    public void setPlayPauseBtn() {
        playButton.setImageResource(mediaPlayer.isPlaying() ? R.drawable.ic_pause : R.drawable.ic_play);
    }
}
