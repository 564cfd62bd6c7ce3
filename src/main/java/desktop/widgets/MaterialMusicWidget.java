/*
 * Plays the device's songs in a launcher widget with play/pause, previous, next and a seek bar.
 * The constructor builds the player and its completion listener, inflates the views and asks for
 * the audio or storage permission. Once the permission is held, prepareWidget loads the song list
 * on a worker thread. It then picks and prepares a track on the UI thread. currentSongIndex,
 * songsList and mediaPlayer are shared by every handler. A repeating runnable on mHandler ticks
 * the seek bar once a second, and each control stops it and posts it again.
 */
package desktop.widgets;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.mh.xiaomilauncher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.SongModel;
import com.mh.xiaomilauncher.util.Prefs;
import com.mh.xiaomilauncher.util.Util;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Music widget with a single MediaPlayer over the list from FileUtils3.querySongs. The last prepared
 * song id is saved in Prefs so the same song is restored on the next load.
 */
public class MaterialMusicWidget implements SeekBar.OnSeekBarChangeListener {

    private final View view;

    public final ImageButton btn_play_pause;
    private final SeekBar media_seekbar;
    private final TextView tv_progress, tv_duration;

    /**
     * Replaced wholesale by the worker thread in prepareWidget and read only on the UI thread
     * afterwards.
     */
    public List<SongModel> songsList = new ArrayList<>();
    /**
     * -1 means no track is prepared. prepareMediaPlayer sets it to the requested position and
     * resets it to -1 on failure, so callers check it after every prepare.
     */
    public int currentSongIndex = -1;

    /**
     * Set by the worker thread when the song query throws. The UI-thread callback reads it to
     * choose its toast and clears it.
     */
    public boolean isExceptionOccurred;

    public MediaPlayer mediaPlayer;
    public final Context mContext;

    /**
     * Bound to the looper of the thread that builds the widget. The seek-bar runnable and the
     * delayed check in prepareWidget run there.
     */
    public final Handler mHandler = new Handler();

    /**
     * Updates the time labels and the seek bar, then reposts itself every 1000 ms until
     * removeSeekbarCallbacks removes it. Callers always remove before posting, so at most one copy
     * ticks.
     */
    private final Runnable mUpdateMediaSeekbar = new Runnable() {
        @Override
        public void run() {
            long totalDuration = mediaPlayer.getDuration();
            long currentDuration = mediaPlayer.getCurrentPosition();

            tv_duration.setText(WidgetUtils.getFormattedTime(totalDuration));
            tv_progress.setText(WidgetUtils.getFormattedTime(currentDuration));

            // The position becomes a 0–100 percentage: 45,000 ms into a 180,000 ms song gives 25.
            float progress = ((float) currentDuration / totalDuration) * 100;
            media_seekbar.setProgress((int) progress);

            mHandler.postDelayed(this, 1000);
        }
    };

    public MaterialMusicWidget(final Context context) {
        this.mContext = context;
        mediaPlayer = new MediaPlayer();
        ((MainActivity) context).materialMusicWidget = this;

        // When a song ends, play moves to the next one and wraps from the last index back to 0. If
        // that prepare fails, ticking stops and the button returns to play.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (songsList != null && !songsList.isEmpty()){
                    if (currentSongIndex < (songsList.size() - 1)) {
                        prepareMediaPlayer(currentSongIndex + 1);
                    } else {
                        prepareMediaPlayer(0);
                    }
                    if (currentSongIndex != -1){
                        setSongDetails(songsList.get(currentSongIndex));
                        mediaPlayer.start();
                        removeSeekbarCallbacks();
                        seekBarCallback();
                    } else {
                        removeSeekbarCallbacks();
                        setPlayPauseBtn();
                    }
                }
            }
        });

        // The view is inflated with a null parent, so the caller decides where to attach it.
        view = LayoutInflater.from(context).inflate(R.layout.material_music_widget_layout, null, false);

        btn_play_pause = (ImageButton) view.findViewById(R.id.btn_play_pause);
        media_seekbar = (SeekBar) view.findViewById(R.id.media_seekbar);
        tv_progress = (TextView) view.findViewById(R.id.tv_progress);
        tv_duration = (TextView) view.findViewById(R.id.tv_duration);
        media_seekbar.setOnSeekBarChangeListener(this);

        // If the permission is already held, this call starts loading songs at construction time.
        getStoragePermission();

        btn_play_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isPermissionGranted()) {
                    getStoragePermission();
                } else if (currentSongIndex == -1 || (songsList == null) || songsList.isEmpty()) {
                    Toast.makeText(context, "Songs not found", Toast.LENGTH_LONG).show();
                } else {
                    if (!mediaPlayer.isPlaying()) {
                        // The title is filled in only if it is still empty. prepareWidget usually
                        // sets it already.
                        if (((TextView) view.findViewById(R.id.music_tv)).getText().toString().isEmpty()){
                            setSongDetails(songsList.get(currentSongIndex));
                        }
                        mediaPlayer.start();
                        removeSeekbarCallbacks();
                        seekBarCallback();
                    } else {
                        mediaPlayer.pause();
                        removeSeekbarCallbacks();
                    }
                    setPlayPauseBtn();
                }
            }
        });

        view.findViewById(R.id.btn_prev).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isPermissionGranted()) {
                    getStoragePermission();
                } else {
                    previousTrack(context);
                }
            }
        });

        view.findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isPermissionGranted()) {
                    getStoragePermission();
                } else {
                    nextTrack(context);
                }
            }
        });
    }

    /**
     * From API 33 (TIRAMISU) the audio permission is requested with request code 33. Older
     * versions request the storage permission with code 31. Both use the same rationale text. When
     * the permission is already granted, the songs are loaded right away.
     */
    private void getStoragePermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            if (!Util.hasPermissions(mContext, MainActivity.AUDIO_PERMISSION)) {
                EasyPermissions.requestPermissions((Activity) mContext, mContext.getString(R.string.rationale_storage_widget),
                        33, MainActivity.AUDIO_PERMISSION);
            } else {
                prepareWidget();
            }
        } else {
            if (!Util.hasPermissions(mContext, MainActivity.STORAGE_PERMISSION)) {
                EasyPermissions.requestPermissions((Activity) mContext, mContext.getString(R.string.rationale_storage_widget),
                        31, MainActivity.STORAGE_PERMISSION);
            } else {
                prepareWidget();
            }
        }
    }
    /**
     * Checks the same version-dependent permission that getStoragePermission requests.
     */
    private boolean isPermissionGranted(){
        boolean permissionGranted;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            permissionGranted = Util.hasPermissions(mContext, MainActivity.AUDIO_PERMISSION);
        } else {
            permissionGranted = Util.hasPermissions(mContext, MainActivity.STORAGE_PERMISSION);
        }
        return permissionGranted;
    }

    /**
     * Next does not wrap, unlike the completion listener. With index -1 and a non-empty list it
     * prepares index 0, because -1 is below size - 1.
     */
    private void nextTrack(Context context) {
        if (songsList != null && !songsList.isEmpty()){
            if (currentSongIndex < (songsList.size() - 1)) {
                prepareMediaPlayer(currentSongIndex + 1);
                if (currentSongIndex != -1){
                    mediaPlayer.start();
                    btn_play_pause.setImageResource(R.drawable.ic_pause);
                    setSongDetails(songsList.get(currentSongIndex));
                    removeSeekbarCallbacks();
                    seekBarCallback();
                }
            } else {
                // last song already playing
                Toast.makeText(context, "Last song is already playing", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(context, "Songs not found", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Must run with songsList populated. The player is stopped and reset before a new data source,
     * because setDataSource is only valid on a reset player. A released (null) player is recreated
     * first. prepare() is synchronous and blocks the calling thread until the file is ready. On
     * success the song id is saved, so prepareWidget can reselect that song on the next load.
     */
    public void prepareMediaPlayer(int position) {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            mediaPlayer.stop();
            mediaPlayer.reset();

            currentSongIndex = position;
            mediaPlayer.setDataSource(songsList.get(currentSongIndex).getmData());
            mediaPlayer.prepare();
            Prefs.setMusicWidgetId(mContext, songsList.get(currentSongIndex).getmId());
        } catch (Exception e) {
            // Any failure, including an index outside the list, leaves the index at -1 so callers
            // skip start().
            currentSongIndex = -1;
            e.printStackTrace();
        }
    }
    private void previousTrack(Context context) {
        if (songsList != null && !songsList.isEmpty()){
            // At index 0, and also at -1, this shows the "First song" toast instead of moving.
            if (currentSongIndex > 0) {
                prepareMediaPlayer(currentSongIndex - 1);
                if (currentSongIndex != -1){
                    mediaPlayer.start();
                    btn_play_pause.setImageResource(R.drawable.ic_pause);
                    setSongDetails(songsList.get(currentSongIndex));
                    removeSeekbarCallbacks();
                    seekBarCallback();
                }
            } else {
                Toast.makeText(context, "First song is already playing", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(context, "Songs not found", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A null or empty title leaves the previous title on screen. setSelected(true) lets a
     * marquee-style TextView scroll.
     */
    public void setSongDetails(SongModel current) {
        if (current.getmTitle() != null && !(current.getmTitle().isEmpty())){
            ((TextView) view.findViewById(R.id.music_tv)).setText(current.getmTitle());
            ((TextView) view.findViewById(R.id.music_tv)).setSelected(true);
        }
    }

    private void updateSeekbar(int progress, int offset) {
        removeSeekbarCallbacks();
        // The percentage is mapped back to milliseconds: progress 25 of a 200,000 ms song seeks to
        // 50,000 ms, plus offset, which is always 0 here.
        int totalDuration = (int) (((float) progress * mediaPlayer.getDuration()) / 100);
        mediaPlayer.seekTo(totalDuration + offset);
        seekBarCallback();
    }

    public View getViewContainer(){
        return view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Ticking stops while the user drags, so the timer does not pull the thumb back.
        removeSeekbarCallbacks();
    }
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        updateSeekbar(seekBar.getProgress(), 0);
    }

    public void pause(){
        if (mediaPlayer != null && mediaPlayer.isPlaying()){
            mediaPlayer.pause();
        }
    }
    public void play(){
        if (mediaPlayer != null && !mediaPlayer.isPlaying()){
            mediaPlayer.start();
        }
    }

    /**
     * The song query runs off the UI thread, and all views and the player are touched only in
     * runOnUiThread. The mContext must be an Activity for the cast to hold.
     */
    public void prepareWidget(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // add songs list in background
                    songsList = unnamed.FileUtils3.querySongs(mContext);
                } catch (Exception e){
                    e.printStackTrace();
                    isExceptionOccurred = true;
                }

                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The saved id is looked up in the list. If no song matches, index 0 is
                        // prepared.
                        if ((songsList != null) && songsList.size() > 0){
                            for (int i = 0; i < songsList.size(); i++) {
                                if (songsList.get(i).getmId() == Prefs.getMusicWidgetId(mContext)){
                                    currentSongIndex = i;
                                    break;
                                }
                            }
                            if (currentSongIndex != -1){
                                prepareMediaPlayer(currentSongIndex);
                            } else {
                                prepareMediaPlayer(0);
                            }
                            if (currentSongIndex != -1){
                                setSongDetails(songsList.get(currentSongIndex));
                                // Ticking starts so the duration and position labels fill in even
                                // while paused. One second later, this check removes the tick
                                // again if nothing is playing. The tick was posted first, so it
                                // runs once before the check.
                                seekBarCallback();
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
                                            removeSeekbarCallbacks();
                                        }
                                    }
                                }, 1000);
                            }
                            setPlayPauseBtn();
                        } else {
                            // An empty list after a thrown query gets the device-specific message.
                            // A plainly empty list gets "Songs not found".
                            if (isExceptionOccurred){
                                Toast.makeText(mContext, mContext.getString(R.string.mobile_doesnt_allow), Toast.LENGTH_LONG).show();
                                isExceptionOccurred = false;
                            } else {
                                Toast.makeText(mContext, "Songs not found", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });
            }
        }).start();
    }
    /**
     * After release the player is null. play, pause and setPlayPauseBtn check for that, and
     * prepareMediaPlayer builds a new one.
     */
    public void releaseMediaPlayer(){
        if (mediaPlayer != null){
            mediaPlayer.release();
            mediaPlayer = null;
        }
        removeSeekbarCallbacks();
    }

    public void removeSeekbarCallbacks(){
        mHandler.removeCallbacks(mUpdateMediaSeekbar);
    }

    public void seekBarCallback(){
        mHandler.postDelayed(mUpdateMediaSeekbar, 1000);
    }

    /**
     * The icon follows the player's real state, so it shows play when the player is null.
     */
    public void setPlayPauseBtn(){
        if (mediaPlayer != null && mediaPlayer.isPlaying()){
            btn_play_pause.setImageResource(R.drawable.ic_pause);
        } else {
            btn_play_pause.setImageResource(R.drawable.ic_play);
        }
    }

}
