/*
 * Shows the current media session's title, artist and artwork on a rounded panel, with a cast
 * button and previous, play and next buttons. setActive(true) registers a session listener and
 * calls refreshSessions, which asks the MediaSessionManager for active sessions and passes them to
 * chooseController. chooseController picks one and hands it to setController, which moves the
 * controller callback onto that session and calls updateUi. updateUi copies metadata and playback
 * state into the text, buttons and artwork, and onDraw paints the artwork behind them.
 * setActive(false), also called on detach, removes the listener and clears the controller.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.panel.PanelGridView;

import java.util.List;

public final class MusicPanelView extends FrameLayout implements ItemSelectionListener, BoundsProvider {
    private static final String TAG = "PanelMusicView";

    /**
     * Kept as a field so setDark can recolor the panel later without rebuilding it.
     */
    public final RoundedButtonDrawable background;
    public final float cornerRadius;
    /**
     * Main-looper handler passed when registering the controller callback and the session
     * listener, so their events arrive on the UI thread that owns these views.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final TextView titleView;
    public final TextView artistView;
    public final PanelButton previousButton;
    public final PanelButton playButton;
    public final PanelButton nextButton;

    public final Paint artPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Paint scrimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path clipPath = new Path();
    public final RectF clipRect = new RectF();
    public final RectF artDestRect = new RectF();
    /**
     * The bitmap object last given to setArt; it is compared by identity to skip rescaling the
     * same bitmap.
     */
    public Bitmap art;
    /**
     * 20x20 copy of art that onDraw stretches; null means onDraw paints no backdrop.
     */
    public Bitmap scaledArt;

    public PanelHost host;
    public MediaSessionManager sessionManager;
    /**
     * Session currently shown; null makes updateUi show the not-playing text and dim the transport
     * buttons.
     */
    public MediaController controller;
    public final ComponentName listenerComponent;

    /**
     * True between setActive(true) and setActive(false); while false, chooseController always
     * passes null to setController.
     */
    public boolean sessionsActive;
    /**
     * Set only by updateUi, true for playing or buffering; it picks the play or pause glyph and
     * decides which way the toggle command goes.
     */
    public boolean playing;

    /**
     * Registered with the session manager in setActive(true) and removed in setActive(false).
     */
    public final ActiveSessionsListener tracker = new ActiveSessionsListener(this);
    /**
     * Registered on each newly chosen controller in setController and unregistered from the one it
     * replaces.
     */
    public final ControllerCallback controllerCallback = new ControllerCallback(this);

    public MusicPanelView(MainActivity activity, ComponentName notificationListener,
            float cornerRadiusPx) {
        // Children are added in this order: cast button at top end, centered text column,
        // transport row at the bottom. The final updateUi runs with no controller, so the panel
        // starts with the not-playing text and dimmed buttons.
        super(activity);
        listenerComponent = notificationListener;
        cornerRadius = cornerRadiusPx;
        float density = getResources().getDisplayMetrics().density;
        background = RoundedButtonDrawable.create(activity, cornerRadiusPx,
                ThemeUtils.panelColor(NightModeUtil.isNightMode(activity)));
        setBackground(background);
        setWillNotDraw(false);
        setClickable(true);
        setFocusable(true);
        scrimPaint.setColor(0x47000000);

        PanelButton castButton = new PanelButton(activity, false, 0.52f, false);
        castButton.setGlyph(R.drawable.panel_ic_cast);
        castButton.setOffColor(0xd9ffffff);
        castButton.setName(activity.getString(R.string.panel_cast));
        castButton.setOnClickListener(new MusicPanelClickListener(this, (byte) 0));
        // Sizes are given in dp and scaled by density, e.g. density 2.75 gives round(36 * 2.75) =
        // 99 px.
        int castSize = Math.round(36 * density);
        FrameLayout.LayoutParams castLp = new LayoutParams(castSize, castSize, Gravity.TOP | Gravity.END);
        castLp.topMargin = Math.round(6 * density);
        castLp.setMarginEnd(Math.round(6 * density));
        addView(castButton, castLp);

        LinearLayout textColumn = new LinearLayout(activity);
        textColumn.setOrientation(LinearLayout.VERTICAL);
        textColumn.setGravity(Gravity.CENTER_HORIZONTAL);
        // The text is hidden from accessibility because onInitializeAccessibilityNodeInfo already
        // puts the title and artist into the panel's own description.
        textColumn.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        titleView = new TextView(activity);
        titleView.setTextColor(0xf2ffffff);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setMaxLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        textColumn.addView(titleView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        artistView = new TextView(activity);
        artistView.setTextColor(0xb3ffffff);
        artistView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        artistView.setMaxLines(1);
        artistView.setEllipsize(TextUtils.TruncateAt.END);
        artistView.setGravity(Gravity.CENTER);
        textColumn.addView(artistView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LayoutParams colLp = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        colLp.leftMargin = colLp.rightMargin = Math.round(14 * density);
        colLp.bottomMargin = Math.round(10 * density);
        addView(textColumn, colLp);

        LinearLayout transport = new LinearLayout(activity);
        transport.setOrientation(LinearLayout.HORIZONTAL);
        transport.setGravity(Gravity.CENTER_VERTICAL);
        previousButton = createButton(activity, R.drawable.panel_ic_prev, R.string.panel_media_previous, 0.46f);
        playButton = createButton(activity, R.drawable.panel_ic_play, R.string.panel_media_play, 0.60f);
        nextButton = createButton(activity, R.drawable.panel_ic_next, R.string.panel_media_next, 0.46f);
        for (PanelButton button : new PanelButton[] { previousButton, playButton, nextButton }) {
            // Zero width with weight 1 splits the row's width equally among the three buttons.
            transport.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        previousButton.setOnClickListener(new MusicPanelClickListener(this, (byte) 1));
        playButton.setOnClickListener(new MusicPanelClickListener(this, (byte) 2));
        nextButton.setOnClickListener(new MusicPanelClickListener(this, (byte) 3));
        LayoutParams transportLp = new LayoutParams(
                LayoutParams.MATCH_PARENT, Math.round(44 * density), Gravity.BOTTOM);
        transportLp.leftMargin = transportLp.rightMargin = Math.round(4 * density);
        transportLp.bottomMargin = Math.round(8 * density);
        addView(transport, transportLp);

        setOnClickListener(new MusicPanelClickListener(this, (byte) 4));
        updateUi();
    }

    /**
     * Shared setup for the transport buttons: glyph, spoken name from a string resource, and a
     * borderless ripple background.
     */
    public static PanelButton createButton(MainActivity activity, int glyph, int name, float weight) {
        PanelButton button = new PanelButton(activity, false, weight, false);
        button.setGlyph(glyph);
        button.setName(activity.getString(name));
        button.setBackgroundResource(R.drawable.noti_ripple_borderless);
        return button;
    }

    public void setDark(boolean dark) {
        // Only the panel color follows the theme; text colors are fixed in the constructor.
        background.setColor(ThemeUtils.panelColor(dark));
    }

    private void setArt(Bitmap bitmap) {
        // Identity check: the same object returns early, while a different bitmap with the same
        // pixels is scaled again.
        if (bitmap == art) return;
        art = bitmap;
        scaledArt = null;
        // Recycled or zero-sized bitmaps leave scaledArt null, and a failed scale is caught, so
        // onDraw simply skips the backdrop.
        if (bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            try {
                scaledArt = Bitmap.createScaledBitmap(bitmap, 20, 20, true);
            } catch (RuntimeException ignored) {
                scaledArt = null;
            }
        }
        invalidate();
    }

    @Override
    public final void onItemSelected(int position) { }

    @Override
    public final void getBounds(RectF out) {
        // Reports the whole view in its own coordinates, so the origin is always 0,0.
        out.set(0, 0, getWidth(), getHeight());
    }

    public final boolean isInGridPanel() {
        // True only when the parent is a PanelGridView in edit mode; sendTransportCommand ignores
        // commands then.
        return getParent() instanceof PanelGridView && ((PanelGridView) getParent()).editMode;
    }

    public final void setController(MediaController next) {
        // Three cases: same session token keeps the existing controller and its callback and only
        // refreshes the UI; a different or null next unregisters the old callback first; no
        // current controller skips straight to registering next.
        MediaController current = controller;
        // Tokens are compared rather than objects, so a new MediaController for the same session
        // does not cause re-registration.
        if (current != null && (next == null
                || !current.getSessionToken().equals(next.getSessionToken()))) {
            try {
                current.unregisterCallback(controllerCallback);
            } catch (RuntimeException e) {
                AppLog.log(TAG, e);
            }
        } else if (current != null) {
            updateUi();
            return;
        }
        controller = next;
        if (next != null) {
            try {
                next.registerCallback(controllerCallback, handler);
            } catch (RuntimeException e) {
                AppLog.log(TAG, e);
            }
        }
        updateUi();
    }

    // Prefers a playing session, otherwise the first session that has metadata.
    public final void chooseController(List<MediaController> sessions) {
        // Example: A paused with metadata, then B playing, gives A on the first pass and B on the
        // second, which breaks the loop. If no session plays or has metadata, chosen stays null
        // and the panel clears.
        MediaController chosen = null;
        if (sessions != null) {
            for (MediaController session : sessions) {
                PlaybackState state = session.getPlaybackState();
                if (state != null && state.getState() == PlaybackState.STATE_PLAYING) {
                    chosen = session;
                    break;
                }
                if (chosen == null && session.getMetadata() != null) chosen = session;
            }
        }
        setController(sessionsActive ? chosen : null);
    }

    public final void refreshSessions() {
        // sessions stays null if the manager is missing or the query throws, so chooseController
        // then clears the controller.
        List<MediaController> sessions = null;
        try {
            MediaSessionManager manager = sessionManager;
            if (manager == null) {
                manager = (MediaSessionManager) getContext()
                        .getSystemService(Context.MEDIA_SESSION_SERVICE);
                sessionManager = manager;
            }
            // getActiveSessions throws SecurityException when the given listener component lacks
            // notification access; that case is dropped silently, while other runtime failures are
            // logged.
            if (manager != null) sessions = manager.getActiveSessions(listenerComponent);
        } catch (SecurityException ignored) {
        } catch (RuntimeException e) {
            AppLog.log(TAG, e);
        }
        chooseController(sessions);
    }

    public final void updateUi() {
        MediaController current = controller;
        // Both reads are done once, up front; every later step uses these snapshots.
        MediaMetadata metadata = current != null ? current.getMetadata() : null;
        PlaybackState state = current != null ? current.getPlaybackState() : null;
        playing = state != null && (state.getState() == PlaybackState.STATE_PLAYING
                || state.getState() == PlaybackState.STATE_BUFFERING);

        CharSequence title = null;
        CharSequence artist = null;
        Bitmap metadataArt = null;
        if (metadata != null) {
            title = metadata.getText(MediaMetadata.METADATA_KEY_TITLE);
            // Title falls back to the display title, and artist to the album artist, when the
            // primary key is empty.
            if (TextUtils.isEmpty(title)) title = metadata.getText(MediaMetadata.METADATA_KEY_DISPLAY_TITLE);
            artist = metadata.getText(MediaMetadata.METADATA_KEY_ARTIST);
            if (TextUtils.isEmpty(artist)) artist = metadata.getText(MediaMetadata.METADATA_KEY_ALBUM_ARTIST);
            // Artwork is tried in order: album art, art, then display icon; the first non-null
            // wins.
            metadataArt = metadata.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART);
            if (metadataArt == null) metadataArt = metadata.getBitmap(MediaMetadata.METADATA_KEY_ART);
            if (metadataArt == null) metadataArt = metadata.getBitmap(MediaMetadata.METADATA_KEY_DISPLAY_ICON);
        }
        // An empty title hides the artist even if one exists, and shows the not-playing text in a
        // regular rather than bold typeface.
        boolean empty = TextUtils.isEmpty(title);
        CharSequence shownTitle = empty ? getContext().getString(R.string.panel_not_playing) : title;
        titleView.setText(shownTitle);
        titleView.setTypeface(empty ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
        artistView.setText(artist);
        artistView.setVisibility(empty || TextUtils.isEmpty(artist) ? GONE : VISIBLE);
        playButton.setGlyph(playing ? R.drawable.panel_ic_pause : R.drawable.panel_ic_play);
        playButton.setName(getContext().getString(
                playing ? R.string.panel_media_pause : R.string.panel_media_play));
        // Buttons are dimmed only when there is no controller, whatever the playback state.
        float transportAlpha = current != null ? 1.0f : 0.55f;
        previousButton.setAlpha(transportAlpha);
        playButton.setAlpha(transportAlpha);
        nextButton.setAlpha(transportAlpha);
        setArt(metadataArt);
    }

    // 0 = previous, 2 = next, anything else toggles play/pause.
    public final void sendTransportCommand(int command) {
        MediaController current = controller;
        // No controller, or the grid in edit mode, makes every command a no-op.
        if (current == null || isInGridPanel()) return;
        try {
            MediaController.TransportControls controls = current.getTransportControls();
            if (command == 0) controls.skipToPrevious();
            else if (command == 2) controls.skipToNext();
            else if (playing) controls.pause();
            else controls.play();
        } catch (RuntimeException e) {
            AppLog.log(TAG, e);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops listening and drops the controller callback; attaching again does not restart
        // anything until setActive(true) is called again.
        setActive(false);
    }

    // Stretches the tiny down-scaled artwork over the rounded panel as a blurred backdrop.
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap sample = scaledArt;
        if (sample == null) return;
        float width = getWidth();
        float height = getHeight();
        clipRect.set(0, 0, width, height);
        // The clip path is rebuilt on every draw, so size changes take effect without extra
        // bookkeeping.
        clipPath.reset();
        clipPath.addRoundRect(clipRect, cornerRadius, cornerRadius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        // Center-crop scale: the larger ratio makes the sample cover the whole view. Example: a
        // 300x150 view and a 20x20 sample give max(15, 7.5) = 15, so the destination is 300x300
        // with top = -75, and the overflow is clipped away.
        float scale = Math.max(clipRect.width() / sample.getWidth(), clipRect.height() / sample.getHeight());
        float scaledWidth = sample.getWidth() * scale;
        float scaledHeight = sample.getHeight() * scale;
        float left = (clipRect.width() - scaledWidth) / 2f;
        float top = (clipRect.height() - scaledHeight) / 2f;
        artDestRect.set(left, top, (clipRect.width() + scaledWidth) / 2f, (clipRect.height() + scaledHeight) / 2f);
        artPaint.setAlpha(225);
        canvas.drawBitmap(sample, null, artDestRect, artPaint);
        // The translucent scrim over the artwork keeps the white text readable.
        canvas.drawRect(clipRect, scrimPaint);
        // Undoes the rounded clip so later drawing, including children, is not clipped by it.
        canvas.restoreToCount(save);
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        // The artist is added only when updateUi left it visible, so the not-playing state reads
        // as the music label plus the not-playing text.
        CharSequence detail = titleView.getText();
        if (artistView.getVisibility() == VISIBLE) {
            detail = TextUtils.concat(detail, ", ", artistView.getText());
        }
        info.setContentDescription(TextUtils.concat(
                getContext().getString(R.string.music),
                ", ", detail));
        // Reported as a button because the whole panel is clickable.
        info.setClassName("android.widget.Button");
    }

    public void setActive(boolean active) {
        // Repeated calls with the same value do nothing, so the listener is added at most once per
        // activation.
        if (sessionsActive == active) return;
        // The flag is set before refreshSessions runs, otherwise chooseController would discard
        // the chosen session.
        sessionsActive = active;
        if (active) {
            try {
                MediaSessionManager manager = sessionManager;
                if (manager == null) {
                    manager = (MediaSessionManager) getContext()
                            .getSystemService(Context.MEDIA_SESSION_SERVICE);
                    sessionManager = manager;
                }
                if (manager != null) {
                    manager.addOnActiveSessionsChangedListener(tracker, listenerComponent, handler);
                }
            } catch (SecurityException ignored) {
            } catch (RuntimeException e) {
                AppLog.log(TAG, e);
            }
            // Runs even if registering the listener failed, to load the sessions active right now.
            refreshSessions();
            return;
        }
        MediaSessionManager manager = sessionManager;
        if (manager != null) {
            try {
                manager.removeOnActiveSessionsChangedListener(tracker);
            } catch (RuntimeException e) {
                AppLog.log(TAG, e);
            }
        }
        // Unregisters the controller callback and resets the UI to the not-playing state.
        setController(null);
    }

    public void setHost(PanelHost h) {
        host = h;
    }
}
