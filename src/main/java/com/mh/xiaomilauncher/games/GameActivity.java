/*
 * Hosts one mini-game, chosen by the "game" intent extra, and everything around it: a full-screen
 * edge-to-edge window, a floating header, the result panel, leaderboard submission, progress
 * tracking and, for online games, the lobby and match polling. onCreate builds the view tree in a
 * fixed order: content column, play area, optional banner, header and options panel. It then
 * installs the insets listener that pads the column and header. When a round ends, showResult
 * fills the result panel and stores the submittable score in pendingRank. onSubmitClicked,
 * submitScoreOnline and submitPendingScore use that score with background leaderboard tasks.
 * recordPlay writes XP, streak, pass and play-count data into the PlayerProgress preferences. The
 * lifecycle methods save challenge attempts, pause and resume polling, and release sounds.
 */
package com.mh.xiaomilauncher.games;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.StateListAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.RoundedCorner;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.graphics.Insets;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.FileExplorerApp;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionClickListener3;
import unnamed.ActionRunnable;
import unnamed.SoundEffect;
import unnamed.SoundPlayer;
import unnamed.ActivityAction;
import unnamed.ActivityBackCallback;
import unnamed.ActivityClickListener;
import unnamed.HostHolder;
import unnamed.SwitchClickListener;
import unnamed.ActivityListener;
import unnamed.AdHelper;
import unnamed.Analytics;
import unnamed.AnagramsGame;
import unnamed.ArrowRangeGame;
import unnamed.BackgammonGame;
import unnamed.BannerAds;
import unnamed.BaseActivity;
import unnamed.BlockFitGame;
import unnamed.BowlingView;
import unnamed.BricksGame;
import unnamed.BridgesView;
import unnamed.BubblePopGame;
import unnamed.CampSpotsGame;
import unnamed.CapitalQuizGame;
import unnamed.CarromGame;
import unnamed.ChallengeDialogs;
import unnamed.ChallengeSendTask;
import unnamed.Challenges;
import unnamed.ChatChannel;
import unnamed.CheckersGame;
import unnamed.ChessGame;
import unnamed.ColourGateGame;
import unnamed.ColourSortGame;
import unnamed.ColourWordsGame;
import unnamed.ContextTask;
import unnamed.DashGameView;
import unnamed.DialogDismissAction;
import unnamed.DialogHost;
import unnamed.DispatchRunnable;
import unnamed.DominoesGame;
import unnamed.DotsBoxesGame;
import unnamed.EchoMemoryGame;
import unnamed.FairwayGame;
import unnamed.FiveDiceGame;
import unnamed.FiveLettersGame;
import unnamed.FlagQuizGame;
import unnamed.FlipDiscsGame;
import unnamed.FourGame;
import unnamed.FreeCellsGame;
import unnamed.GameActivityCallback;
import unnamed.GameCallback;
import unnamed.GameLobby;
import unnamed.GameRootLayout;
import unnamed.GameState;
import unnamed.GameStats;
import unnamed.GameType;
import unnamed.Easing;
import unnamed.GameUi;
import unnamed.GameView;
import unnamed.WordGuessGame;
import unnamed.GameViewTask;
import unnamed.GomokuGame;
import unnamed.HangmanGame;
import unnamed.HeartHuntGame;
import unnamed.HigherLowerView;
import unnamed.HockeyGame;
import unnamed.HoopShotGame;
import unnamed.IconBadgeView;
import unnamed.IslandMapGame;
import unnamed.JigsawView;
import unnamed.JumpGameView;
import unnamed.LampGridGame;
import unnamed.LayoutChangeRelay;
import unnamed.Leaderboard;
import unnamed.LightsGame;
import unnamed.ListActionListener;
import unnamed.LocaleContext;
import unnamed.LudoGame;
import unnamed.MancalaGame;
import unnamed.MathCagesGame;
import unnamed.MathDuelGame;
import unnamed.MazeGame;
import unnamed.MemoryGame;
import unnamed.MergeGame;
import unnamed.MillRowsGame;
import unnamed.MinesGame;
import unnamed.MiniCrossGame;
import unnamed.MiniGolfGame;
import unnamed.MolesGame;
import unnamed.NumberHuntGame;
import unnamed.OnlineGameSpec;
import unnamed.OnlineMatch;
import unnamed.OverlayController;
import unnamed.OnlineSearchPresenter;
import unnamed.OptionPicker;
import unnamed.PaddleDuelGame;
import unnamed.ParkOutGame;
import unnamed.PegJumpView;
import unnamed.PenaltyShootout;
import unnamed.PendingHandle;
import unnamed.PermissionAction;
import unnamed.PermissionCallback;
import unnamed.PictureCrossGame;
import unnamed.PinballGame;
import unnamed.PipesGame;
import unnamed.PixelPaintGame;
import unnamed.PlayerProgress;
import unnamed.PoolGame;
import unnamed.PresenterTask;
import unnamed.ProgressResult;
import unnamed.PuffFlyerView;
import unnamed.PyramidGame;
import unnamed.QuickMathsGame;
import unnamed.ReactionGame;
import unnamed.RecordLaunchTask;
import unnamed.ResultInfo;
import unnamed.ResultPanel;
import unnamed.ResultPanelCallbacks;
import unnamed.RummyGame;
import unnamed.ScoreRequest;
import unnamed.ScrollPanel;
import unnamed.SeaBattleGame;
import unnamed.ShadeOutGame;
import unnamed.ShapeFitGame;
import unnamed.SliceRushView;
import unnamed.SlideGameView;
import unnamed.SlitherGame;
import unnamed.SnakesGame;
import unnamed.SolitaireGame;
import unnamed.SpaceDriftGame;
import unnamed.SpadeTricksGame;
import unnamed.SpellItView;
import unnamed.SpiderGame;
import unnamed.StackGameView;
import unnamed.StarHopView;
import unnamed.StonesGame;
import unnamed.SubmitScoreTask;
import unnamed.SudokuGame;
import unnamed.SumCrossGame;
import unnamed.TapRushGame;
import unnamed.TargetThrowGame;
import unnamed.TaskCallback;
import unnamed.TicTacToeGame;
import unnamed.TilePairsGame;
import unnamed.TiltRacerView;
import unnamed.TowerGuardGame;
import unnamed.TriviaDuelGame;
import unnamed.TwinStarsGame;
import unnamed.OptionsPanel;
import unnamed.WildEightsGame;
import unnamed.WordSearchGame;
import unnamed.WordStepsView;
import unnamed.WordWheelGame;

public final class GameActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;

    public ActivityBackCallback backCallback;
    public GameRootLayout rootContainer;
    public LinearLayout contentColumn;
    public View spacerView;

    /**
     * Floating header FrameLayout returned by buildHeader. applyInsets pads it on every insets
     * dispatch, so buildHeader must run before the insets listener fires; onCreate builds it
     * before calling setContentView.
     */
    public FrameLayout headerLayout;
    /**
     * Rounded status row holding statusText, actionButton and challengeButton. It starts hidden,
     * and resetResultState hides it again; setResultAction writes into it only while the result
     * panel is not showing.
     */
    public LinearLayout headerRow;
    public GameView gameView;
    /**
     * Points at the options panel's score text once buildHeader has run. refreshScoreText
     * dereferences it, so refreshScoreText must not run before buildHeader.
     */
    public TextView scoreView;
    /**
     * Created only for arcade games and null otherwise. refreshSoundIcon dereferences it without a
     * check, so that method must only be reached for arcade games.
     */
    public ImageView soundToggle;
    public TextView titleChip;
    /**
     * Exists only when the game view has an overlay controller. It is added hidden, and nothing
     * here makes it visible.
     */
    public ImageView quickChatButton;
    /**
     * End margin of the title chip in pixels: 50dp, or 100dp when the sound toggle sits beside
     * settings. The quick-chat button reuses it so both end at the same point.
     */
    public int headerEndMargin;

    public TextView statusText;
    public TextView actionButton;
    public TextView challengeButton;
    public DialogHost leaveDialog;
    /**
     * Shared callback object handed to the ResultPanel. showOnlineRematch also wraps it to build
     * its play-versus-phone action.
     */
    public final ResultPanelCallbacks callbacks;
    /**
     * Cleared by exitGame, continueGame and showResult; nothing in this class sets it to true.
     */
    public boolean inputLocked;
    /**
     * When true, the submit action opens the leaderboard instead of submitting, and
     * submitPendingScore is allowed to run. showResult resets it to false for each new result.
     */
    public boolean awaitingSubmit;
    /**
     * Score waiting to be submitted, or -1 for none. showResult sets it to the round's score only
     * when that score is submittable; resetResultState and submitScoreOnline's guard rely on the
     * negative sentinel.
     */
    public int pendingRank = -1;
    /**
     * Integer.MIN_VALUE marks "no score"; exitGame restores this sentinel on a confirmed exit.
     */
    public int lastRawScore = Integer.MIN_VALUE;
    /**
     * Mapped by showResult to the panel outcome code: WIN gives 2, DRAW gives 3, and LOSE or any
     * other effect gives 1. Only outcome 2 can earn stars.
     */
    public SoundEffect lastOutcome = SoundEffect.LOSE;
    public final ActivityResultLauncher<Intent> profileLauncher;
    public final ActivityResultLauncher<Intent> resultLauncher;
    /**
     * A null title makes showResult fall back to the generic game-over string; the subtitle is
     * passed through as is.
     */
    public String resultTitle;
    public String resultSubtitle;
    /**
     * Taken from the "target" extra; any negative value (default -1) means no target run. A target
     * run also needs challengeTargetName before the header label or the win/lose toast appear.
     */
    public long targetScore = -1L;
    public String challengeTargetName;
    public Runnable deferredAction;
    /**
     * Non-null only when the launch carried a "challenge_id" and the constructed game exposes
     * lockInfo. exitGame, confirmLeave, onPause, the header label and the result labels all branch
     * on it.
     */
    public ChallengeDialogs challengeSession;
    /**
     * One-shot flag: exitGame consumes it, skipping the reset and ad path and calling the leave
     * action directly.
     */
    public boolean skipExitConfirm;
    /**
     * Set by onChallengeOffer when an offer arrives after the game reached its result but before
     * the panel is showing. showResult applies the message once the panel is up and then clears
     * it.
     */
    public String pendingChallengeMessage;
    public boolean pendingChallengeAccepted;
    /**
     * When set, showResult passes this string as the message argument of showOnlineRematch and
     * then clears it.
     */
    public String pendingOnlineMatchId;
    public String eventId;
    public ResultPanel resultPanel;
    public boolean frozen;
    /**
     * Player progress store. recordPlay reads and writes its SharedPreferences directly, alongside
     * calling its level, badge and pass helpers.
     */
    public PlayerProgress accountStore;
    public boolean dailyChallenge;
    public int currentScore;
    /**
     * Request handle cancelled and detached in onDestroy so a late reply has no listener to call.
     */
    public ScoreRequest pendingRequest;

    /**
     * Many switches here key on this enum's ordinal: how-to text, orientation, the game view class
     * and the banner list. Reordering or inserting GameType constants shifts all of them at once.
     */
    public GameType gameId;
    /**
     * "games_best" preferences. Each game's best score is stored under its enum name (absent reads
     * as -1), and the "howto_seen_" flags are kept here too.
     */
    public SharedPreferences bestPrefs;
    public boolean darkMode;
    public boolean wasPaused;
    public SoundPlayer effectPlayer;
    /**
     * Options panel built in buildHeader. onCreate adds it to the root last, so it draws above the
     * game, the header and any chat panel.
     */
    public OptionsPanel overlayView;
    /**
     * Zero until applyInsets runs; getHeaderHeight falls back to 56dp while it is unset.
     */
    public int headerHeightPx;
    /**
     * Set when a banner host is attached under the board; applyInsets then also reserves the
     * bottom inset that is reported even while hidden.
     */
    public boolean hasBottomInset;

    /**
     * The two result launchers are registered in the constructor, because AndroidX requires
     * registration before the activity reaches STARTED. The byte argument selects which handler
     * each GameActivityCallback runs; profileLauncher's result is handled by selector 1.
     */
    public GameActivity() {
        ActivityResultContracts.StartActivityForResult profileContract = new ActivityResultContracts.StartActivityForResult();
        profileLauncher = registerForActivityResult(profileContract, new GameActivityCallback(this, (byte) 1));
        ActivityResultContracts.StartActivityForResult resultContract = new ActivityResultContracts.StartActivityForResult();
        resultLauncher = registerForActivityResult(resultContract, new GameActivityCallback(this, (byte) 2));
        callbacks = new ResultPanelCallbacks(this, (byte) 12);
    }

    /**
     * Runs the leave action after clearing result state. There are four paths: a one-shot skip,
     * restarting a challenge as a plain game, direct exit for online games that allow it, and
     * otherwise leaving through AdHelper.runAfterAd.
     */
    public final void exitGame(Runnable leave) {
        // Skip path: hides the panel and leaves without resetting pendingRank or the header row.
        if (skipExitConfirm) {
            skipExitConfirm = false;
            this.resultPanel.hide();
            leave.run();
            return;
        }
        this.lastRawScore = Integer.MIN_VALUE;
        resetResultState();
        inputLocked = false;
        this.resultPanel.hide();
        // In a challenge session the leave action is never run: a fresh GameActivity is started
        // with only the "game" extra, so the new instance has no challenge, event or target state,
        // and this one finishes.
        if (this.challengeSession != null) {
            ChallengeDialogs s = this.challengeSession;
            s.activity.startActivity(
                    new Intent(s.activity, GameActivity.class).putExtra("game", s.gameType.name()));
            s.activity.finish();
            return;
        }
        OverlayController o = gameView.overlayController;
        // Online games whose controller permits it leave at once. All other games hand the leave
        // action to AdHelper.runAfterAd together with a GameViewTask on this game view.
        if (o != null && o.allowsDirectExit()) {
            leave.run();
            return;
        }
        AdHelper.runAfterAd(this, leave, new GameViewTask(gameView, (byte) 0));
    }

    /**
     * Builds the floating header: the settings button, an optional sound toggle, an optional
     * quick-chat button and the title chip. It also creates the options panel with its mode label
     * and how-to data. It reads gameView, bestPrefs, darkMode and the daily, event, target and
     * challenge fields, so onCreate calls it only after setting them all.
     */
    public final FrameLayout buildHeader() {
        ImageView settings = makeIconButton(
                R.drawable.ic_game_settings,
                getString(R.string.games_settings)
        );

        OptionsPanel holder = new OptionsPanel(this, darkMode, new ActivityAction(this, (byte) 9));
        this.overlayView = holder;
        View content = holder.contentView;
        content.setClickable(true);
        content.setEnabled(true);
        holder.actionsRow.setVisibility(View.VISIBLE);

        scoreView = overlayView.scoreText;
        // The settings click listener reaches the activity through this holder instead of
        // capturing it directly.
        HostHolder menuHost = new HostHolder();
        menuHost.host = this;
        settings.setOnClickListener(new SwitchClickListener(menuHost, (byte) 11));

        // Mode label priority is daily, then event, then target challenge, then challenge session,
        // then none. A daily launch that also carries an event id shows the daily title.
        String modeText;
        if (dailyChallenge) {
            modeText = getString(R.string.eng_daily_title);
        } else if (eventId != null) {
            String title = getIntent().getStringExtra("event_title");
            // A missing or empty "event_title" extra falls back to the generic event string.
            modeText = (title == null || title.isEmpty()) ? getString(R.string.eng_event) : title;
        } else if (targetScore >= 0 && challengeTargetName != null) {
            modeText = getString(
                    R.string.eng_challenge_target,
                    challengeTargetName,
                    String.valueOf(targetScore)
            );
        } else if (challengeSession != null) {
            ChallengeDialogs s = challengeSession;
            modeText = s.activity.getString(
                    R.string.chl_mode,
                    Challenges.describeMode(s.activity, s.gameType, s.settings)
            );
        } else {
            modeText = null;
        }

        TextView modeView = overlayView.modeText;
        modeView.setText(modeText);
        modeView.setVisibility(modeText == null ? View.GONE : View.VISIBLE);

        int[] howto;

        // Each ordinal maps to three string ids in goal, play, tip order. Any ordinal outside 0 to
        // 94 leaves howto null, which hides the how-to button and blocks the automatic opening
        // below.
        switch (gameId.ordinal()) {
            case 0:
                howto = new int[]{R.string.howto_merge_goal, R.string.howto_merge_play, R.string.howto_merge_tip};
                break;
            case 1:
                howto = new int[]{R.string.howto_slither_goal, R.string.howto_slither_play, R.string.howto_slither_tip};
                break;
            case 2:
                howto = new int[]{R.string.howto_memory_goal, R.string.howto_memory_play, R.string.howto_memory_tip};
                break;
            case 3:
                howto = new int[]{R.string.howto_mines_goal, R.string.howto_mines_play, R.string.howto_mines_tip};
                break;
            case 4:
                howto = new int[]{R.string.howto_sudoku_goal, R.string.howto_sudoku_play, R.string.howto_sudoku_tip};
                break;
            case 5:
                howto = new int[]{R.string.howto_tic_tac_toe_goal, R.string.howto_tic_tac_toe_play,
                        R.string.howto_tic_tac_toe_tip};
                break;
            case 6:
                howto = new int[]{R.string.howto_four_goal, R.string.howto_four_play, R.string.howto_four_tip};
                break;
            case 7:
                howto = new int[]{R.string.howto_maze_goal, R.string.howto_maze_play, R.string.howto_maze_tip};
                break;
            case 8:
                howto = new int[]{R.string.howto_tap_rush_goal, R.string.howto_tap_rush_play,
                        R.string.howto_tap_rush_tip};
                break;
            case 9:
                howto = new int[]{R.string.howto_bricks_goal, R.string.howto_bricks_play, R.string.howto_bricks_tip};
                break;
            case 10:
                howto = new int[]{R.string.howto_sky_hop_goal, R.string.howto_sky_hop_play,
                        R.string.howto_sky_hop_tip};
                break;
            case 11:
                howto = new int[]{R.string.howto_stack_goal, R.string.howto_stack_play, R.string.howto_stack_tip};
                break;
            case 12:
                howto = new int[]{R.string.howto_lights_goal, R.string.howto_lights_play, R.string.howto_lights_tip};
                break;
            case 13:
                howto = new int[]{R.string.howto_hockey_goal, R.string.howto_hockey_play, R.string.howto_hockey_tip};
                break;
            case 14:
                howto = new int[]{R.string.howto_solitaire_goal, R.string.howto_solitaire_play,
                        R.string.howto_solitaire_tip};
                break;
            case 15:
                howto = new int[]{R.string.howto_spider_goal, R.string.howto_spider_play, R.string.howto_spider_tip};
                break;
            case 16:
                howto = new int[]{R.string.howto_free_cells_goal, R.string.howto_free_cells_play,
                        R.string.howto_free_cells_tip};
                break;
            case 17:
                howto = new int[]{R.string.howto_higher_lower_goal, R.string.howto_higher_lower_play,
                        R.string.howto_higher_lower_tip};
                break;
            case 18:
                howto = new int[]{R.string.howto_wild_eights_goal, R.string.howto_wild_eights_play,
                        R.string.howto_wild_eights_tip};
                break;
            case 19:
                howto = new int[]{R.string.howto_rummy_goal, R.string.howto_rummy_play, R.string.howto_rummy_tip};
                break;
            case 20:
                howto = new int[]{R.string.howto_chess_goal, R.string.howto_chess_play, R.string.howto_chess_tip};
                break;
            case 21:
                howto = new int[]{R.string.howto_checkers_goal, R.string.howto_checkers_play,
                        R.string.howto_checkers_tip};
                break;
            case 22:
                howto = new int[]{R.string.howto_flip_discs_goal, R.string.howto_flip_discs_play,
                        R.string.howto_flip_discs_tip};
                break;
            case 23:
                howto = new int[]{R.string.howto_ludo_goal, R.string.howto_ludo_play, R.string.howto_ludo_tip};
                break;
            case 24:
                howto = new int[]{R.string.howto_snakes_goal, R.string.howto_snakes_play, R.string.howto_snakes_tip};
                break;
            case 25:
                howto = new int[]{R.string.howto_dots_boxes_goal, R.string.howto_dots_boxes_play,
                        R.string.howto_dots_boxes_tip};
                break;
            case 26:
                howto = new int[]{R.string.howto_sea_battle_goal, R.string.howto_sea_battle_play,
                        R.string.howto_sea_battle_tip};
                break;
            case 27:
                howto = new int[]{R.string.howto_dominoes_goal, R.string.howto_dominoes_play,
                        R.string.howto_dominoes_tip};
                break;
            case 28:
                howto = new int[]{R.string.howto_mancala_goal, R.string.howto_mancala_play,
                        R.string.howto_mancala_tip};
                break;
            case 29:
                howto = new int[]{R.string.howto_block_fit_goal, R.string.howto_block_fit_play,
                        R.string.howto_block_fit_tip};
                break;
            case 30:
                howto = new int[]{R.string.howto_colour_sort_goal, R.string.howto_colour_sort_play,
                        R.string.howto_colour_sort_tip};
                break;
            case 31:
                howto = new int[]{R.string.howto_picture_cross_goal, R.string.howto_picture_cross_play,
                        R.string.howto_picture_cross_tip};
                break;
            case 32:
                howto = new int[]{R.string.howto_slide_puzzle_goal, R.string.howto_slide_puzzle_play,
                        R.string.howto_slide_puzzle_tip};
                break;
            case 33:
                howto = new int[]{R.string.howto_jigsaw_goal, R.string.howto_jigsaw_play, R.string.howto_jigsaw_tip};
                break;
            case 34:
                howto = new int[]{R.string.howto_pipes_goal, R.string.howto_pipes_play, R.string.howto_pipes_tip};
                break;
            case 35:
                howto = new int[]{R.string.howto_park_out_goal, R.string.howto_park_out_play,
                        R.string.howto_park_out_tip};
                break;
            case 36:
                howto = new int[]{R.string.howto_peg_jump_goal, R.string.howto_peg_jump_play,
                        R.string.howto_peg_jump_tip};
                break;
            case 37:
                howto = new int[]{R.string.howto_bridges_goal, R.string.howto_bridges_play,
                        R.string.howto_bridges_tip};
                break;
            case 38:
                howto = new int[]{R.string.howto_math_cages_goal, R.string.howto_math_cages_play,
                        R.string.howto_math_cages_tip};
                break;
            case 39:
                howto = new int[]{R.string.howto_five_letters_goal, R.string.howto_five_letters_play,
                        R.string.howto_five_letters_tip};
                break;
            case 40:
                howto = new int[]{R.string.howto_word_search_goal, R.string.howto_word_search_play,
                        R.string.howto_word_search_tip};
                break;
            case 41:
                howto = new int[]{R.string.howto_word_guess_goal, R.string.howto_word_guess_play,
                        R.string.howto_word_guess_tip};
                break;
            case 42:
                howto = new int[]{R.string.howto_anagrams_goal, R.string.howto_anagrams_play,
                        R.string.howto_anagrams_tip};
                break;
            case 43:
                howto = new int[]{R.string.howto_space_drift_goal, R.string.howto_space_drift_play,
                        R.string.howto_space_drift_tip};
                break;
            case 44:
                howto = new int[]{R.string.howto_target_throw_goal, R.string.howto_target_throw_play,
                        R.string.howto_target_throw_tip};
                break;
            case 45:
                howto = new int[]{R.string.howto_moles_goal, R.string.howto_moles_play, R.string.howto_moles_tip};
                break;
            case 46:
                howto = new int[]{R.string.howto_mini_golf_goal, R.string.howto_mini_golf_play,
                        R.string.howto_mini_golf_tip};
                break;
            case 47:
                howto = new int[]{R.string.howto_paddle_duel_goal, R.string.howto_paddle_duel_play,
                        R.string.howto_paddle_duel_tip};
                break;
            case 48:
                howto = new int[]{R.string.howto_dash_goal, R.string.howto_dash_play, R.string.howto_dash_tip};
                break;
            case 49:
                howto = new int[]{R.string.howto_colour_gate_goal, R.string.howto_colour_gate_play,
                        R.string.howto_colour_gate_tip};
                break;
            case 50:
                howto = new int[]{R.string.howto_reaction_goal, R.string.howto_reaction_play,
                        R.string.howto_reaction_tip};
                break;
            case 51:
                howto = new int[]{R.string.howto_echo_goal, R.string.howto_echo_play, R.string.howto_echo_tip};
                break;
            case 52:
                howto = new int[]{R.string.howto_quick_maths_goal, R.string.howto_quick_maths_play,
                        R.string.howto_quick_maths_tip};
                break;
            case 53:
                howto = new int[]{R.string.howto_number_hunt_goal, R.string.howto_number_hunt_play,
                        R.string.howto_number_hunt_tip};
                break;
            case 54:
                howto = new int[]{R.string.howto_colour_words_goal, R.string.howto_colour_words_play,
                        R.string.howto_colour_words_tip};
                break;
            case 55:
                howto = new int[]{R.string.howto_backgammon_goal, R.string.howto_backgammon_play,
                        R.string.howto_backgammon_tip};
                break;
            case 56:
                howto = new int[]{R.string.howto_gomoku_goal, R.string.howto_gomoku_play, R.string.howto_gomoku_tip};
                break;
            case 57:
                howto = new int[]{R.string.howto_hangman_goal, R.string.howto_hangman_play,
                        R.string.howto_hangman_tip};
                break;
            case 58:
                howto = new int[]{R.string.howto_carrom_goal, R.string.howto_carrom_play, R.string.howto_carrom_tip};
                break;
            case 59:
                howto = new int[]{R.string.howto_pool_goal, R.string.howto_pool_play, R.string.howto_pool_tip};
                break;
            case 60:
                howto = new int[]{R.string.howto_lamp_grid_goal, R.string.howto_lamp_grid_play,
                        R.string.howto_lamp_grid_tip};
                break;
            case 61:
                howto = new int[]{R.string.howto_camp_spots_goal, R.string.howto_camp_spots_play,
                        R.string.howto_camp_spots_tip};
                break;
            case 62:
                howto = new int[]{R.string.howto_twin_stars_goal, R.string.howto_twin_stars_play,
                        R.string.howto_twin_stars_tip};
                break;
            case 63:
                howto = new int[]{R.string.howto_shade_out_goal, R.string.howto_shade_out_play,
                        R.string.howto_shade_out_tip};
                break;
            case 64:
                howto = new int[]{R.string.howto_island_map_goal, R.string.howto_island_map_play,
                        R.string.howto_island_map_tip};
                break;
            case 65:
                howto = new int[]{R.string.howto_sum_cross_goal, R.string.howto_sum_cross_play,
                        R.string.howto_sum_cross_tip};
                break;
            case 66:
                howto = new int[]{R.string.howto_shape_fit_goal, R.string.howto_shape_fit_play,
                        R.string.howto_shape_fit_tip};
                break;
            case 67:
                howto = new int[]{R.string.howto_pixel_paint_goal, R.string.howto_pixel_paint_play,
                        R.string.howto_pixel_paint_tip};
                break;
            case 68:
                howto = new int[]{R.string.howto_mini_cross_goal, R.string.howto_mini_cross_play,
                        R.string.howto_mini_cross_tip};
                break;
            case 69:
                howto = new int[]{R.string.howto_word_steps_goal, R.string.howto_word_steps_play,
                        R.string.howto_word_steps_tip};
                break;
            case 70:
                howto = new int[]{R.string.howto_word_wheel_goal, R.string.howto_word_wheel_play,
                        R.string.howto_word_wheel_tip};
                break;
            case 71:
                howto = new int[]{R.string.howto_spell_it_goal, R.string.howto_spell_it_play,
                        R.string.howto_spell_it_tip};
                break;
            case 72:
                howto = new int[]{R.string.howto_tile_pairs_goal, R.string.howto_tile_pairs_play,
                        R.string.howto_tile_pairs_tip};
                break;
            case 73:
                howto = new int[]{R.string.howto_pyramid_goal, R.string.howto_pyramid_play,
                        R.string.howto_pyramid_tip};
                break;
            case 74:
                howto = new int[]{R.string.howto_fairway_goal, R.string.howto_fairway_play,
                        R.string.howto_fairway_tip};
                break;
            case 75:
                howto = new int[]{R.string.howto_heart_hunt_goal, R.string.howto_heart_hunt_play,
                        R.string.howto_heart_hunt_tip};
                break;
            case 76:
                howto = new int[]{R.string.howto_spade_tricks_goal, R.string.howto_spade_tricks_play,
                        R.string.howto_spade_tricks_tip};
                break;
            case 77:
                howto = new int[]{R.string.howto_stones_goal, R.string.howto_stones_play, R.string.howto_stones_tip};
                break;
            case 78:
                howto = new int[]{R.string.howto_mill_rows_goal, R.string.howto_mill_rows_play,
                        R.string.howto_mill_rows_tip};
                break;
            case 79:
                howto = new int[]{R.string.howto_star_hop_goal, R.string.howto_star_hop_play,
                        R.string.howto_star_hop_tip};
                break;
            case 80:
                howto = new int[]{R.string.howto_five_dice_goal, R.string.howto_five_dice_play,
                        R.string.howto_five_dice_tip};
                break;
            case 81:
                howto = new int[]{R.string.howto_bubble_pop_goal, R.string.howto_bubble_pop_play,
                        R.string.howto_bubble_pop_tip};
                break;
            case 82:
                howto = new int[]{R.string.howto_tower_guard_goal, R.string.howto_tower_guard_play,
                        R.string.howto_tower_guard_tip};
                break;
            case 83:
                howto = new int[]{R.string.howto_arrow_range_goal, R.string.howto_arrow_range_play,
                        R.string.howto_arrow_range_tip};
                break;
            case 84:
                howto = new int[]{R.string.howto_pin_strike_goal, R.string.howto_pin_strike_play,
                        R.string.howto_pin_strike_tip};
                break;
            case 85:
                howto = new int[]{R.string.howto_tilt_racer_goal, R.string.howto_tilt_racer_play,
                        R.string.howto_tilt_racer_tip};
                break;
            case 86:
                howto = new int[]{R.string.howto_hoop_shot_goal, R.string.howto_hoop_shot_play,
                        R.string.howto_hoop_shot_tip};
                break;
            case 87:
                howto = new int[]{R.string.howto_spot_kick_goal, R.string.howto_spot_kick_play,
                        R.string.howto_spot_kick_tip};
                break;
            case 88:
                howto = new int[]{R.string.howto_flipper_ball_goal, R.string.howto_flipper_ball_play,
                        R.string.howto_flipper_ball_tip};
                break;
            case 89:
                howto = new int[]{R.string.howto_slice_rush_goal, R.string.howto_slice_rush_play,
                        R.string.howto_slice_rush_tip};
                break;
            case 90:
                howto = new int[]{R.string.howto_puff_flyer_goal, R.string.howto_puff_flyer_play,
                        R.string.howto_puff_flyer_tip};
                break;
            case 91:
                howto = new int[]{R.string.howto_flag_quiz_goal, R.string.howto_flag_quiz_play,
                        R.string.howto_flag_quiz_tip};
                break;
            case 92:
                howto = new int[]{R.string.howto_capital_quiz_goal, R.string.howto_capital_quiz_play,
                        R.string.howto_capital_quiz_tip};
                break;
            case 93:
                howto = new int[]{R.string.howto_trivia_duel_goal, R.string.howto_trivia_duel_play,
                        R.string.howto_trivia_duel_tip};
                break;
            case 94:
                howto = new int[]{R.string.howto_math_duel_goal, R.string.howto_math_duel_play,
                        R.string.howto_math_duel_tip};
                break;
            default:
                howto = null;
                break;
        }

        OptionsPanel targetRow = this.overlayView;
        targetRow.gameTitle = getString(gameId.titleRes);
        targetRow.howtoRes = howto;
        targetRow.howtoButton.setVisibility(howto == null ? View.GONE : View.VISIBLE);

        // One flag per game, kept in the same preferences file as the best scores.
        String seenKey = "howto_seen_" + gameId.name();

        // The how-to sheet opens by itself once, and only for a plain game launch.
        boolean shouldAutoOpen =
                howto != null
                        && !bestPrefs.getBoolean(seenKey, false)
                        && !dailyChallenge
                        && eventId == null
                        && targetScore < 0
                        && challengeSession == null
                        && getIntent().getStringExtra("match") == null;

        if (shouldAutoOpen) {
            // The seen flag is written before the delayed open is posted, so the sheet opens
            // automatically at most once per game even if the activity closes within the 450 ms
            // delay.
            bestPrefs.edit().putBoolean(seenKey, true).apply();
            settings.postDelayed(
                    new DispatchRunnable(this, settings, (byte) 14),
                    450L
            );
        }

        // The header frame is not clickable, so touches that miss its buttons fall through to the
        // game beneath. Clipping is off so child elevation shadows can draw past the frame's
        // bounds.
        FrameLayout root = new FrameLayout(this);
        root.setClickable(false);
        root.setClipToPadding(false);
        root.setClipChildren(false);

        root.addView(
                settings,
                new FrameLayout.LayoutParams(
                        dpToPx(42),
                        dpToPx(42),
                        Gravity.END | Gravity.TOP
                )
        );

        titleChip = new TextView(this);
        titleChip.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                13f
        );

        titleChip.setSingleLine(true);
        titleChip.setEllipsize(TextUtils.TruncateAt.END);

        titleChip.setTextColor(
                darkMode
                        ? 0xFFFFFFFF
                        : 0xFF1C1C1E
        );

        titleChip.setTypeface(
                Typeface.create(
                        "sans-serif-medium",
                        Typeface.NORMAL
                )
        );

        titleChip.setGravity(Gravity.CENTER);

        titleChip.setPadding(
                dpToPx(12),
                0,
                dpToPx(12),
                0
        );

        titleChip.setMinHeight(dpToPx(32));
        titleChip.setBackground(makeRoundBackground(false));
        titleChip.setElevation(dpToPx(2));
        titleChip.setClickable(false);
        titleChip.setMaxWidth(dpToPx(200));

        FrameLayout.LayoutParams titleParams =
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        dpToPx(32),
                        Gravity.END | Gravity.TOP
                );

        // The 5dp top margin centres the 32dp chip against the 42dp buttons: 5 + 32 + 5 = 42.
        titleParams.topMargin = dpToPx(5);
        // The 50dp end margin is the 42dp settings button plus an 8dp gap, placing the chip just
        // left of settings.
        titleParams.setMarginEnd(dpToPx(50));

        // Arcade games get a sound toggle in the 50dp slot, and the chip moves to 100dp. Settings
        // then spans 0 to 42dp from the end, sound spans 50 to 92dp, and the chip ends at 100dp.
        if (gameId.isArcade()) {
            soundToggle = makeIconButton(
                    R.drawable.tg_ic_sound_on,
                    null
            );

            refreshSoundIcon();

            soundToggle.setOnClickListener(new ActivityClickListener(this, (byte) 1));

            FrameLayout.LayoutParams soundParams =
                    new FrameLayout.LayoutParams(
                            dpToPx(42),
                            dpToPx(42),
                            Gravity.END | Gravity.TOP
                    );

            soundParams.setMarginEnd(dpToPx(50));
            root.addView(soundToggle, soundParams);

            titleParams.setMarginEnd(dpToPx(100));
        }

        headerEndMargin = titleParams.getMarginEnd();

        // The quick-chat button takes the chip's end margin, so it shares the chip's slot.
        if (gameView.overlayController != null) {
            quickChatButton = makeIconButton(
                    R.drawable.ic_quick_chat,
                    getString(R.string.qc_button)
            );

            int buttonSize = dpToPx(42);

            FrameLayout.LayoutParams chatParams =
                    new FrameLayout.LayoutParams(
                            buttonSize,
                            buttonSize,
                            Gravity.END | Gravity.TOP
                    );

            chatParams.setMarginEnd(headerEndMargin);

            quickChatButton.setVisibility(View.GONE);

            root.addView(
                    quickChatButton,
                    chatParams
            );
        }

        // The chip is added last, so within this frame it draws above any button it overlaps.
        root.addView(titleChip, titleParams);

        headerLayout = root;
        return root;
    }

    /**
     * Tapping submit does one of three things. After a submission it opens the leaderboard. With
     * no pending score it does nothing. Otherwise it first makes sure the player has a leaderboard
     * name.
     */
    public final void onSubmitClicked() {
        if (awaitingSubmit) {
            openLeaderboard();
            return;
        }
        if (pendingRank < 0) {
            return;
        }
        // Players without the "named" flag in the "leaderboard" preferences go to the profile
        // screen with "before_submit" set. The result comes back through profileLauncher's
        // callback instead of submitting here.
        boolean named = getApplicationContext().getSharedPreferences("leaderboard", 0).getBoolean("named", false);
        if (!named) {
            ActivityResultLauncher<Intent> launcher = this.profileLauncher;
            Intent intent =
                    new Intent(this, PlayerProfileActivity.class).putExtra("before_submit", true);
            launcher.launch(intent);
            return;
        }
        submitScoreOnline();
    }

    /**
     * Shows the disabled submitting state, then runs SubmitScoreTask off the main thread. It
     * passes the game name, the pending score and the daily flag; TaskCallback with selector 0
     * receives the outcome together with the same score.
     */
    public final void submitScoreOnline() {
        int rank = this.pendingRank;
        if (rank < 0) return;
        setResultAction(
                R.string.lb_submitting,
                null,
                false,
                false
        );
        String name = gameId.name();
        boolean daily = this.dailyChallenge;
        TaskCallback callback = new TaskCallback(this, rank, (byte) 0);
        Leaderboard.runAsync(callback, new SubmitScoreTask(name, rank, getApplicationContext(), daily));
    }

    /**
     * Writes the submit or leaderboard state to whichever surface is visible. If the result panel
     * is showing it goes there; otherwise it goes to the header row.
     */
    public final void setResultAction(int labelRes, String status, boolean enabled, boolean showChallenge) {
        ResultPanel panel = this.resultPanel;
        if (panel.showing) {
            // On the panel, asking for the view-board label means the score was sent. The button
            // then reads "sent" and is always disabled: for example, (lb_view_board, null, true,
            // false) yields a disabled "sent" button.
            boolean sent = labelRes == R.string.lb_view_board;
            panel.setAction(
                    status,
                    getString(sent ? R.string.res_sent : labelRes),
                    enabled && !sent,
                    showChallenge
            );
            return;
        }
        // In the header row a null status keeps the previous text, and a disabled action is dimmed
        // to 60% alpha.
        if (status != null) {
            statusText.setText(status);
        }
        actionButton.setText(labelRes);
        actionButton.setEnabled(enabled);
        actionButton.setAlpha(enabled ? 1.0F : 0.6F);
        challengeButton.setVisibility(!showChallenge ? View.GONE : View.VISIBLE);
    }

    /**
     * Does nothing when the current panel has no submit views. Otherwise it relabels the button
     * and toggles its first child, dimming it to 70% alpha when disabled.
     */
    public final void setSubmitLabel(int labelResId, boolean enabled) {
        ResultPanel resultPanel = this.resultPanel;
        String label = getString(labelResId);
        if (resultPanel.submitLabel == null || resultPanel.submitButton == null) {
            return;
        }
        resultPanel.submitLabel.setText(label);
        View buttonView = resultPanel.submitButton.getChildAt(0);
        buttonView.setEnabled(enabled);
        buttonView.setAlpha(enabled ? 1.0f : 0.7f);
    }

    public final void openLeaderboard() {
        GameType gameType = this.gameId;
        // The leaderboard scope follows the same priority as the header label: daily gives "DAY",
        // an event gives "EVENT", anything else gives "ALL". The event extra is null outside
        // events.
        String scope = this.dailyChallenge ? "DAY" : this.eventId != null ? "EVENT" : "ALL";
        String eventId = this.eventId;
        startActivity(new Intent(this, LeaderboardActivity.class)
                .putExtra("game", gameType.name())
                .putExtra("period", scope)
                .putExtra("event", eventId));
    }

    /**
     * The content description names the action a tap performs, so while sound is on it reads as
     * "sound off".
     */
    public final void refreshSoundIcon() {
        boolean enabled = this.effectPlayer.enabled;
        this.soundToggle.setImageResource(enabled ? R.drawable.tg_ic_sound_on : R.drawable.tg_ic_sound_off);
        this.soundToggle.setContentDescription(getString(enabled ? R.string.games_sound_off : R.string.games_sound_on));
    }

    /**
     * Builds a round 42dp-style icon button with themed tint and ripple. It shrinks to 88% over 90
     * ms while pressed and returns to full size over 140 ms.
     */
    public final ImageView makeIconButton(int icon, String desc) {
        ImageView button = new ImageView(this);
        button.setImageResource(icon);
        if (desc != null) button.setContentDescription(desc);
        button.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int pad = dpToPx(10);
        button.setPadding(pad, pad, pad, pad);
        button.setColorFilter(darkMode ? 0xFFFFFFFF : 0xFF1C1C1E);
        button.setBackground(makeRoundBackground(true));
        button.setElevation(dpToPx(2));
        button.setClickable(true);
        button.setFocusable(true);
        // A StateListAnimator uses the first state set that matches. The pressed entry must
        // therefore come before the empty set, which matches every state and acts as the fallback.
        StateListAnimator sl = new StateListAnimator();
        sl.addState(
                new int[]{android.R.attr.state_pressed},
                ObjectAnimator.ofPropertyValuesHolder(
                        button,
                        PropertyValuesHolder.ofFloat(
                                View.SCALE_X,
                                0.88f
                        ),
                        PropertyValuesHolder.ofFloat(
                                View.SCALE_Y,
                                0.88f
                        )
                ).setDuration(90)
        );
        sl.addState(
                new int[0],
                ObjectAnimator.ofPropertyValuesHolder(
                        button,
                        PropertyValuesHolder.ofFloat(
                                View.SCALE_X,
                                1f
                        ),
                        PropertyValuesHolder.ofFloat(
                                View.SCALE_Y,
                                1f
                        )
                ).setDuration(140)
        );
        button.setStateListAnimator(sl);
        return button;
    }

    /**
     * Oval backgrounds are for icon buttons and get a ripple. The non-oval form is a rounded
     * rectangle with a 21dp radius (half of 42dp), which gives the 32dp-high title chip fully
     * round ends with no ripple.
     */
    public final Drawable makeRoundBackground(boolean oval) {
        GradientDrawable shape = new GradientDrawable();
        if (oval) shape.setShape(GradientDrawable.OVAL);
        else shape.setCornerRadius(dpToPx(42) / 2f);
        shape.setColor(darkMode ? 0xB8222226 : 0xDEFFFFFF);
        // The stroke is at least one pixel, so it stays visible on low-density screens where 1dp
        // would round to 0.
        shape.setStroke(Math.max(1, dpToPx(1)), darkMode ? 0x38FFFFFF : 0x24000000);
        if (!oval) {
            return shape;
        }
        return new RippleDrawable(
                ColorStateList.valueOf(darkMode ? 0x55FFFFFF : 0x33000000), shape, null);
    }

    /**
     * Rounds to the nearest pixel. At density 2.75, 42dp gives 115.5, which rounds to 116 px.
     */
    public final int dpToPx(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /**
     * Returns the smallest on-screen x among the header controls that are visible and already laid
     * out. With the chip at x=600 and the sound button at x=800 it returns 600. If none qualify it
     * estimates the position as the screen width minus 220dp.
     */
    public final int getHeaderControlsLeft() {
        int[] position = new int[2];
        View[] tops = {titleChip, soundToggle, quickChatButton};
        int leftMost = Integer.MAX_VALUE;
        for (View top : tops) {
            if (top == null || top.getVisibility() != View.VISIBLE || top.getWidth() <= 0) continue;
            top.getLocationOnScreen(position);
            leftMost = Math.min(leftMost, position[0]);
        }
        if (leftMost == Integer.MAX_VALUE)
            return getResources().getDisplayMetrics().widthPixels - dpToPx(220);
        return leftMost;
    }

    /**
     * Drops the pending score and hides the header row and challenge button. The null check covers
     * calls made before onCreate has built the row.
     */
    public final void resetResultState() {
        pendingRank = -1;
        View row = this.headerRow;
        if (row != null) {
            row.setVisibility(View.GONE);
            challengeButton.setVisibility(View.GONE);
        }
    }

    public final int getHeaderHeight() {
        int height = headerHeightPx;
        if (height > 0) {
            return height;
        }
        return dpToPx(56.0F);
    }

    /**
     * Pads the content column and header from the window insets and rounded screen corners, and
     * records the header height. Left, right and bottom take the larger of the two inset types
     * read first; top comes from the first type alone.
     */
    public final WindowInsetsCompat applyInsets(WindowInsetsCompat insets) {
        WindowInsetsCompat impl = insets;
        Insets displayInsets = impl.getInsets(128);
        Insets barInsets = impl.getInsets(32);
        int left = Math.max(displayInsets.left, barInsets.left);
        int right = Math.max(displayInsets.right, barInsets.right);
        int top = displayInsets.top;
        int bottom = Math.max(displayInsets.bottom, barInsets.bottom);
        // When a banner sits under the board, the bottom inset of type 2 is included even while
        // those bars are hidden, so the banner is not placed under them when they reappear.
        if (hasBottomInset) {
            bottom = Math.max(bottom, impl.getInsetsIgnoringVisibility(2).bottom);
        }
        WindowInsets platformInsets;
        int cornerInset;
        if (Build.VERSION.SDK_INT >= 31 && (platformInsets = insets.toWindowInsets()) != null) {
            // Keep the header clear of strongly rounded top screen corners.
            RoundedCorner topLeft = platformInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT);
            // The corner allowance is 30% of the corner radius minus 12dp, floored at 0. For a 120
            // px radius at density 2 that is 36 - 24 = 12 px; the larger of the two top corners is
            // used.
            int leftInset = topLeft == null ? 0
                    : Math.max(0, Math.round(topLeft.getRadius() * 0.3F) - dpToPx(12.0F));
            RoundedCorner topRight = platformInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT);
            cornerInset = Math.max(leftInset,
                    topRight == null ? 0 : Math.max(0, Math.round(topRight.getRadius() * 0.3F) - dpToPx(12.0F)));
        } else {
            cornerInset = 0;
        }
        // The corner allowance is added on the top only when there is no top inset, and on each
        // side only when that side has no inset. This avoids padding twice for the same intrusion.
        int topExtra = top > 0 ? 0 : cornerInset;
        int topPadding = top + topExtra;
        contentColumn.setPadding(left, topPadding, right, bottom);
        headerLayout.setPadding(dpToPx(10.0F) + left + (left > 0 ? 0 : cornerInset), dpToPx(8.0F) + topPadding,
                dpToPx(10.0F) + right + (right > 0 ? 0 : cornerInset), 0);
        // Header height is the 56dp bar plus the top padding just computed; getHeaderHeight
        // returns it from then on.
        headerHeightPx = dpToPx(56.0F) + topPadding;
        // Returning CONSUMED stops these insets from being dispatched to child views, so the
        // padding is applied only once, here.
        return WindowInsetsCompat.CONSUMED;
    }

    /**
     * Resumes the current round after a result. It does nothing once the activity is finishing or
     * destroyed, or when the game cannot continue. It clears the result state, resets the game's
     * result fields and restarts its clock.
     */
    public final void continueGame() {
        if (!isFinishing() && !isDestroyed() && gameView.canContinue()) {
            inputLocked = false;
            resetResultState();
            resultPanel.hide();
            effectPlayer.play(SoundEffect.CONTINUE);
            GameView game = gameView;
            if (game.canContinue()) {
                game.continued = true;
                game.resultShown = false;
                game.title = null;
                game.subtitle = null;
                game.restartClock();
                // Stage-based games are stopped and show the tap-to-start prompt, so play resumes
                // on the player's tap instead of at once.
                if (game.isStageBased()) {
                    game.running = false;
                    game.setTexts(game.getFormattedString(new Object[0], R.string.game_tap_to_start), null);
                }
                game.invalidate();
            }
            Analytics.logEvent("games_continue_done");
            // The "continues" event may unlock rewards, which are shown right away.
            GameUi.showUnlocks(this, accountStore.recordEvent("continues"));
        }
    }

    /**
     * Records one finished play in the progress preferences and returns XP and unlock data. Only a
     * positive score counts as a play: XP is 10, or 25 for a new best, plus 20 for a first play of
     * this game and 25 for a first daily completion. For example, a daily new best on a first play
     * gives 25 + 20 + 25 = 70, while a score of 0 gives 0 XP and no games increment.
     */
    public final ProgressResult recordPlay(int score, boolean newBest) {
        int counted = score > 0 ? 1 : 0;
        PlayerProgress progress = this.accountStore;
        GameType type = gameId;
        boolean daily = this.dailyChallenge;
        SharedPreferences prefs = (SharedPreferences) progress.prefs;
        ProgressResult result = new ProgressResult();
        result.levelBefore = progress.getLevel();
        long today = PlayerProgress.today();
        long lastDay = prefs.getLong("last_day", Long.MIN_VALUE);
        int streak = prefs.getInt("streak", 0);
        boolean newDay;
        // The streak moves only on the first call of a day. If the last play was yesterday the
        // streak goes up by one (4 becomes 5); after a longer gap it restarts at 1; later calls on
        // the same day leave it unchanged.
        if (lastDay != today) {
            if (lastDay == today - 1L) {
                streak++;
            } else {
                streak = 1;
            }
            newDay = true;
        } else {
            newDay = false;
        }
        // The game name is added to the played set on every call. firstPlay is true only when the
        // name was new and the score counts.
        HashSet<String> played = new HashSet<>(prefs.getStringSet("played", new HashSet<>()));
        boolean firstPlay = played.add(type.name()) && counted != 0;
        int xp;
        if (newBest) {
            xp = 25;
        } else {
            xp = 10;
        }
        if (firstPlay) {
            xp += 20;
        }
        boolean dailyBonus = daily && counted != 0 && !progress.isDailyDone(type);
        if (dailyBonus) {
            xp += 25;
        }
        if (counted == 0) {
            xp = 0;
        }
        result.xp = xp;
        int hour = LocalTime.now().getHour();
        // Streak, best streak, XP, games count and played set are written in one editor, together
        // with the recent list and flags below, and applied once at 1152.
        SharedPreferences.Editor editor = prefs.edit().putLong("last_day", today).putInt("streak", streak)
                .putInt("best_streak", Math.max(streak, prefs.getInt("best_streak", 0)))
                .putInt("xp", prefs.getInt("xp", 0) + xp)
                .putInt("games", prefs.getInt("games", 0) + counted).putStringSet("played", played);
        // Keeps the three most recent games, newest first and without duplicates. "A,B,C" followed
        // by playing B becomes "B,A,C". An empty preference splits to a single empty string, which
        // is removed.
        ArrayList<String> recent = new ArrayList<>(Arrays.asList(prefs.getString("recent", "").split(",")));
        recent.remove(type.name());
        recent.remove("");
        recent.add(0, type.name());
        while (recent.size() > 3) {
            Easing.removeLast(1, recent);
        }
        SharedPreferences.Editor recentEditor = editor.putString("recent", String.join(",", recent));
        if (newBest && counted != 0) {
            recentEditor.putInt("bests", prefs.getInt("bests", 0) + 1);
        }
        if (dailyBonus) {
            recentEditor.putInt("dailies", prefs.getInt("dailies", 0) + 1).putLong("daily_day", today)
                    .putString("daily_game", type.name());
        }
        // Plays before 04:00 local time set the "night" flag, and plays from 04:00 to 06:59 set
        // "early".
        if (hour < 4) {
            recentEditor.putBoolean("night", true);
        } else if (hour < 7) {
            recentEditor.putBoolean("early", true);
        }
        recentEditor.apply();
        // Passes are granted only on the first play of a day. A streak that is a multiple of 7
        // earns a pass, and 30 earns its one-time pass. So a streak of 14 after the first weekly
        // pass was claimed queues a one-day pass, while 30, not being a multiple of 7, queues only
        // the 30-day pass.
        if (newDay) {
            // Streak rewards in milliseconds: 7 days first time, then 1 day; 30 days once.
            ArrayList<Long> passes = new ArrayList<>();
            SharedPreferences.Editor passEditor = prefs.edit();
            if (streak % 7 == 0) {
                if (!prefs.getBoolean("pass_first7", false)) {
                    passes.add(604800000L);
                    passEditor.putBoolean("pass_first7", true);
                } else {
                    passes.add(86400000L);
                }
            }
            if (streak == 30 && !prefs.getBoolean("pass_first30", false)) {
                passes.add(2592000000L);
                passEditor.putBoolean("pass_first30", true);
            }
            // Each pass is appended to the pending array as an object with its duration, grant
            // time and streak. The second editor is applied only when something was granted.
            if (!passes.isEmpty()) {
                JSONArray pending = progress.getPendingPasses();
                long now = System.currentTimeMillis();
                for (Long ms : passes) {
                    try {
                        pending.put(new JSONObject().put("ms", ms.longValue()).put("at", now).put("streak", streak));
                    } catch (JSONException ignored) {
                    }
                }
                passEditor.putString("pass_pending", pending.toString()).apply();
            }
        }
        long playDay = PlayerProgress.today();
        JSONObject plays = progress.getJsonObject("plays");
        SharedPreferences.Editor playsEditor = prefs.edit();
        // Per-game play counts are kept per day. When the stored day differs from today and the
        // map is not empty, the old map and its day move to the send slot and counting restarts. A
        // missing "plays_day" defaults to today, so the first call never rolls over.
        if (prefs.getLong("plays_day", playDay) != playDay && plays.length() > 0) {
            playsEditor.putString("plays_send", plays.toString())
                    .putLong("plays_send_day", prefs.getLong("plays_day", 0L));
            plays = new JSONObject();
        }
        try {
            // Each game's daily count stops at 200.
            plays.put(type.name(), Math.min(200, plays.optInt(type.name()) + 1));
            playsEditor.putString("plays", plays.toString()).putLong("plays_day", playDay).apply();
        } catch (JSONException ignored) {
        }
        progress.syncBadges(result);
        if (this.dailyChallenge && counted != 0) {
            Analytics.logEvent("games_daily_play");
        }
        String event = this.eventId;
        // The event id is added to the "events" set once. Badge unlocks from that sync are merged
        // into the returned result so the caller shows them together.
        if (event != null && counted != 0) {
            PlayerProgress eventProgress = this.accountStore;
            SharedPreferences eventPrefs = (SharedPreferences) eventProgress.prefs;
            HashSet<String> events = new HashSet<>(eventPrefs.getStringSet("events", new HashSet<>()));
            ProgressResult eventResult = new ProgressResult();
            eventResult.levelBefore = eventProgress.getLevel();
            if (events.add(event)) {
                eventPrefs.edit().putStringSet("events", events).apply();
            }
            eventProgress.syncBadges(eventResult);
            result.unlocks.addAll(eventResult.unlocks);
            Analytics.logEvent("games_event_play");
        }
        this.accountStore.syncProgress(this);
        this.accountStore.checkPendingPasses(this, new ActivityListener(this, (byte) 0));
        // Target runs report win or loss in a toast. For lower-is-better games the score must be
        // positive and strictly below the target; otherwise it must be strictly above. A target of
        // 100 with a score of 100 counts as lost.
        if (targetScore >= 0L && challengeTargetName != null) {
            boolean won = gameView.isLowerBetter() ? score > 0 && score < targetScore : score > targetScore;
            String name = challengeTargetName;
            Toast.makeText(this,
                    won ? getString(R.string.eng_challenge_won, name)
                            : getString(R.string.eng_challenge_lost, name), Toast.LENGTH_LONG).show();
            if (won) {
                Analytics.logEvent("games_challenge_won");
            }
        }
        return result;
    }

    /**
     * Adapts a showing result panel for an online match. The secondary button becomes
     * play-versus-phone, and a "new match" button is inserted once directly below it. Nothing
     * happens unless the panel is showing and has its secondary button and label.
     */
    public final void showOnlineRematch(String message) {
        ResultPanel panel = this.resultPanel;
        String newMatchLabel = getString(R.string.online_new_match);
        GameCallback newMatchAction = new GameCallback(this, (byte) 0);
        String phoneLabel = getString(R.string.game_vs_phone);
        ResultPanelCallbacks panelCallbacks = callbacks;
        PermissionCallback phoneAction = new PermissionCallback(panelCallbacks, (byte) 9);
        if (panel.showing && panel.secondaryButton != null && panel.secondaryLabel != null) {
            panel.setMessage(message);
            panel.secondaryLabel.setText(phoneLabel);
            panel.secondaryButton.setOnClickListener(new ListActionListener(panel, phoneAction, (byte) 22));
            // The rematchButton check keeps repeated calls from inserting a second "new match"
            // button.
            if (panel.rematchButton == null) {
                LinearLayout button = panel.makeButton(R.drawable.ic_game_versus, newMatchLabel,
                        new int[]{0xFF0A84FF, 0xFF0060DF});
                button.setOnClickListener(new ListActionListener(panel, newMatchAction, (byte) 23));
                ViewGroup parent = (ViewGroup) panel.secondaryButton.getParent();
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(-1, panel.secondaryButton.getLayoutParams().height);
                params.topMargin = panel.dp(10.0F);
                parent.addView(button, parent.indexOfChild(panel.secondaryButton) + 1, params);
                panel.rematchButton = button;
            }
        }
    }

    /**
     * Builds the result panel's content from the round and shows it, then applies any pending
     * online or challenge message. It also sets pendingRank so the submit flow knows what to send.
     */
    public final void showResult(int score, boolean newBest, int par, ProgressResult progress) {
        ResultInfo info = new ResultInfo();
        SoundEffect outcome = this.lastOutcome;
        int stars = 3;
        info.outcome = outcome == SoundEffect.WIN ? 2 : outcome == SoundEffect.DRAW ? 3 : 1;
        String title = this.resultTitle;
        info.title = title == null ? getString(R.string.game_over) : title;
        info.subtitle = resultSubtitle;
        info.score = score;
        info.newBest = newBest;
        info.best = bestPrefs.getInt(gameId.name(), -1);
        // Stars need a win and are 3 by default. With a par, a higher-is-better score below par
        // gets 2 stars at 60% of par or more, else 1: par 100 with 70 gives 2 and with 50 gives 1.
        // For lower-is-better, a score above par gets 2 up to 130% of par: par 30 with 36 gives 2
        // and with 40 gives 1. A negative par leaves 3.
        if (info.outcome == 2) {
            if (par >= 0) {
                if (gameView.isLowerBetter()) {
                    if (score > par) {
                        stars = score <= par * 1.3F ? 2 : 1;
                    }
                } else if (score < par) {
                    stars = score >= par * 0.6F ? 2 : 1;
                }
            }
        } else {
            stars = 0;
        }
        info.stars = stars;
        info.canContinue = gameView.canContinue() && score > 0;
        info.showAds = !AdHelper.isAdFree(this);
        // A score of 0 is submittable only for lower-is-better games, and games with lockInfo
        // never offer submission.
        info.canSubmit = score >= 0 && (score > 0 || gameView.isLowerBetter()) && gameView.lockInfo == null;
        info.progress = progress;
        // Button labels: a challenge session offers a new game plus the challenge ranking and
        // hides the challenge button. An offline game with friends listed for it offers a friends
        // match. An online game with an opponent gets a rematch as its primary action.
        if (challengeSession != null) {
            info.showChallenge = false;
            info.primaryLabel = getString(R.string.games_new);
            info.secondaryIconRes = R.drawable.ic_leaderboard;
            info.secondaryLabelRes = R.string.chl_ranking;
        } else if (gameView.overlayController == null && !Challenges.listFriends(this, gameId).isEmpty()) {
            info.secondaryIconRes = R.drawable.ic_game_versus;
            info.secondaryLabelRes = R.string.chl_friends_short;
        }
        OverlayController host = gameView.overlayController;
        if (host != null && host.presenter.hasOpponent()) {
            info.primaryLabel = getString(R.string.online_rematch);
        }
        // Old result state is cleared before the panel is shown, and the new pendingRank is set,
        // so the submit button acts on this round only.
        resetResultState();
        inputLocked = false;
        pendingRank = !info.canSubmit ? -1 : score;
        awaitingSubmit = false;
        this.resultPanel.show(info, effectPlayer);
        // These messages are applied after show, because the panel only accepts message and label
        // changes while it is showing. Both pending fields are then cleared so a later result does
        // not repeat them.
        String matchId = pendingOnlineMatchId;
        if (matchId != null) {
            showOnlineRematch(matchId);
        } else if (pendingChallengeMessage != null) {
            OverlayController onlineHost = gameView.overlayController;
            if (onlineHost != null && onlineHost.presenter.hasOpponent()) {
                ResultPanel panel = this.resultPanel;
                String message = pendingChallengeMessage;
                String acceptLabel;
                if (pendingChallengeAccepted) {
                    acceptLabel = getString(R.string.online_accept);
                } else {
                    acceptLabel = null;
                }
                if (panel.showing) {
                    panel.setMessage(message);
                    if (acceptLabel != null) {
                        TextView label = panel.secondaryLabel;
                        if (label != null) {
                            label.setText(acceptLabel);
                        }
                    }
                }
            }
        }
        pendingOnlineMatchId = null;
        pendingChallengeMessage = null;
        // Submittable results get an enabled submit action on the panel right away.
        if (info.canSubmit) {
            this.resultPanel.setAction(null, getString(R.string.lb_submit), true, false);
        }
        if (info.canContinue) {
            Analytics.logEvent("games_continue_offer");
        }
    }

    /**
     * Shows the current score and stored best in both the options panel and the title chip. A best
     * of -1 (none stored) appears as an en dash. The header is re-laid out because the chip wraps
     * its content and its width may change with the text.
     */
    public final void refreshScoreText() {
        int best = bestPrefs.getInt(gameId.name(), -1);
        String bestText;
        if (best < 0) {
            bestText = "\u2013";
        } else {
            bestText = String.valueOf(best);
        }
        scoreView.setText(getString(R.string.games_score, Integer.valueOf(currentScore), bestText));
        TextView chip = this.titleChip;
        if (chip != null) {
            chip.setText(getString(R.string.games_score, Integer.valueOf(currentScore), bestText));
        }
        View header = headerLayout;
        if (header != null) {
            header.requestLayout();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "game" extra becomes the string "null" through String.valueOf.
        // GameType.valueOf then throws IllegalArgumentException, as it does for any unknown name,
        // and the activity finishes without building anything.
        try {
            gameId =
                    GameType.valueOf(String.valueOf(getIntent().getStringExtra("game")));
        } catch (IllegalArgumentException ignored) {
            finish();
            return;
        }
        // Games that only play in portrait; all others keep the orientation they start in.
        int orientation = switch (gameId.ordinal()) {
            case 7, 9, 11, 13, 46, 47, 49, 58, 59, 81, 84, 85, 86, 87, 88, 94 ->
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            default -> ActivityInfo.SCREEN_ORIENTATION_LOCKED;
        };
        setRequestedOrientation(orientation);
        // The screen stays on during play, and the volume keys adjust the music stream used by the
        // game sounds.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Chooses by enum name which extra sound effects the SoundPlayer loads for this game;
        // games not listed get an empty array.
        SoundEffect[] soundCodes = switch (gameId.name()) {
            case "JIGSAW" -> new SoundEffect[] { SoundEffect.CARD_PLACE };
            case "LIGHTS" -> new SoundEffect[] { SoundEffect.SWITCH };
            case "DOTS_BOXES", "TIC_TAC_TOE", "PICTURE_CROSS" -> new SoundEffect[] { SoundEffect.PENCIL };
            case "MEMORY", "SPIDER", "HIGHER_LOWER", "WILD_EIGHTS", "RUMMY", "FREE_CELLS", "SOLITAIRE" ->
                    new SoundEffect[] { SoundEffect.CARD_FLIP, SoundEffect.CARD_PLACE, SoundEffect.CARD_SLIDE };
            case "CHECKERS", "CHESS" -> new SoundEffect[] { SoundEffect.WOOD_MOVE, SoundEffect.WOOD_CAPTURE };
            case "COLOUR_SORT" -> new SoundEffect[] { SoundEffect.WATER_POUR };
            case "SNAKES", "BACKGAMMON", "LUDO" ->
                    new SoundEffect[] { SoundEffect.DICE_ROLL, SoundEffect.TOKEN, SoundEffect.WOOD_CAPTURE };
            case "FLIP_DISCS" -> new SoundEffect[] { SoundEffect.CHIP_FLIP };
            case "SEA_BATTLE" -> new SoundEffect[] { SoundEffect.METAL_CLUNK };
            case "TARGET_THROW", "STACK" -> new SoundEffect[] { SoundEffect.THUNK };
            case "PADDLE_DUEL" -> new SoundEffect[] { SoundEffect.BALL_HIT };
            case "MINI_GOLF" -> new SoundEffect[] { SoundEffect.GOLF_PUTT, SoundEffect.BALL_HIT };
            case "BLOCK_FIT" -> new SoundEffect[] { SoundEffect.BLOCK_PLACE };
            case "SLIDE_PUZZLE", "MERGE", "PARK_OUT" -> new SoundEffect[] { SoundEffect.TILE_SLIDE };
            case "FOUR" -> new SoundEffect[] { SoundEffect.DISC_DROP };
            case "MAZE" -> new SoundEffect[] { SoundEffect.MARBLE };
            case "POOL" -> new SoundEffect[] { SoundEffect.BALL_HIT, SoundEffect.MARBLE, SoundEffect.DISC_DROP };
            case "MOLES" -> new SoundEffect[] { SoundEffect.WHACK };
            case "PIPES" -> new SoundEffect[] { SoundEffect.METAL_CLICK };
            case "BRIDGES", "HANGMAN" -> new SoundEffect[] { SoundEffect.PLANK };
            case "PEG_JUMP" -> new SoundEffect[] { SoundEffect.PEG };
            case "MANCALA" -> new SoundEffect[] { SoundEffect.MARBLE, SoundEffect.TOKEN, SoundEffect.WOOD_CAPTURE };
            case "DOMINOES" ->
                    new SoundEffect[] { SoundEffect.TILE_SLIDE, SoundEffect.BLOCK_PLACE, SoundEffect.CARD_SLIDE };
            case "BRICKS" -> new SoundEffect[] { SoundEffect.BALL_HIT, SoundEffect.BRICK_BREAK };
            case "CARROM" -> new SoundEffect[] { SoundEffect.WOOD_CAPTURE, SoundEffect.WOOD_MOVE, SoundEffect.THUNK };
            case "GOMOKU" -> new SoundEffect[] { SoundEffect.TOKEN };
            case "HOCKEY" -> new SoundEffect[] { SoundEffect.PUCK };
            default -> new SoundEffect[0];
        };
        this.effectPlayer = new SoundPlayer(this, soundCodes);
        bestPrefs = getSharedPreferences("games_best", MODE_PRIVATE);
        accountStore = new PlayerProgress(this);
        dailyChallenge = getIntent().getBooleanExtra("daily", false);
        eventId = getIntent().getStringExtra("event");
        targetScore = getIntent().getLongExtra("target", -1L);
        challengeTargetName = getIntent().getStringExtra("target_name");
        if (dailyChallenge)
            Analytics.logEvent("games_daily_start");
        // A launch is recorded on a background executor only for a fresh start, not when the
        // activity is recreated with saved state.
        if (savedInstanceState == null) {
            GameType launchedType = gameId;
            Context applicationContext = getApplicationContext();
            long now = System.currentTimeMillis();
            GameStats.EXECUTOR.execute(new RecordLaunchTask(applicationContext, now, launchedType, (byte) 2));
        }
        Window window = getWindow();
        // The window is laid out edge to edge, and applyInsets then supplies all padding.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        int sdk = Build.VERSION.SDK_INT;
        // Display cutout modes: 3 = always, 1 = short edges.
        if (sdk >= 30) {
            window.getAttributes().layoutInDisplayCutoutMode = 3;
        } else if (sdk >= 28) {
            window.getAttributes().layoutInDisplayCutoutMode = 1;
        }
        Window barsWindow = getWindow();
        View decorView = barsWindow.getDecorView();
        WindowInsetsControllerCompat barsController = new WindowInsetsControllerCompat(barsWindow, decorView);
        // System bars are hidden and come back only briefly after a swipe; onWindowFocusChanged
        // hides them again when focus returns.
        barsController.hide(WindowInsetsCompat.Type.systemBars());
        barsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        darkMode = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES;
        rootContainer = new GameRootLayout(this, getColor(R.color.tg_picker_background));
        contentColumn = new LinearLayout(this);
        contentColumn.setOrientation(LinearLayout.VERTICAL);
        View spacer = new View(this);
        // Non-arcade games reserve 56dp at the top of the column so the board starts below the
        // floating header; arcade games draw under it.
        contentColumn.addView(spacer,
                new LinearLayout.LayoutParams(-1, gameId.isArcade() ? 0 : dpToPx(56)));
        headerRow = new LinearLayout(this);
        headerRow.setGravity(Gravity.CENTER_VERTICAL);
        headerRow.setPadding(dpToPx(16), dpToPx(6), dpToPx(6), dpToPx(6));
        GradientDrawable headerBg = new GradientDrawable();
        headerBg.setCornerRadius(dpToPx(16));
        headerBg.setColor(getColor(R.color.tg_sheet_group));
        headerRow.setBackground(headerBg);
        statusText = new TextView(this);
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        statusText.setTextColor(getColor(R.color.tg_text_primary));
        headerRow.addView(statusText, new LinearLayout.LayoutParams(0, -2, 1));
        actionButton = new TextView(this);
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        actionButton.setTextColor(getColor(R.color.tg_on_accent));
        actionButton.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        actionButton.setPadding(dpToPx(16), dpToPx(8), dpToPx(16), dpToPx(8));
        GradientDrawable actionBg = new GradientDrawable();
        actionBg.setCornerRadius(dpToPx(20));
        actionBg.setColor(getColor(R.color.tg_accent));
        actionButton.setBackground(actionBg);
        // The action and challenge buttons share one listener class; the byte selects the handler
        // (0 for the action, 2 for the challenge).
        actionButton.setOnClickListener(new ActivityClickListener(this, (byte) 0));
        headerRow.addView(actionButton);
        challengeButton = GameUi.secondaryButton(this, getString(R.string.eng_challenge));
        challengeButton.setOnClickListener(new ActivityClickListener(this, (byte) 2));
        challengeButton.setVisibility(View.GONE);
        LinearLayout.LayoutParams challengeLp =
                new LinearLayout.LayoutParams(-2, -2);
        challengeLp.leftMargin = dpToPx(6);
        headerRow.addView(challengeButton, challengeLp);
        headerRow.setVisibility(View.GONE);
        LinearLayout.LayoutParams headerParams =
                new LinearLayout.LayoutParams(-1, -2);
        headerParams.setMargins(dpToPx(12), 0, dpToPx(12), dpToPx(4));
        contentColumn.addView(headerRow, headerParams);
        final Intent launchIntent = getIntent();
        OptionPicker seedConfig = null;
        // A challenge seed is used only when the launch has both "challenge_id" and
        // "challenge_seed"; " 42 " is trimmed and parsed as 42. A seed that does not parse leaves
        // no seed config.
        if (launchIntent.getStringExtra("challenge_id") != null) {
            String seed = launchIntent.getStringExtra("challenge_seed");
            if (seed != null) {
                try {
                    seedConfig = new OptionPicker(
                            Long.parseLong(seed.trim()),
                            launchIntent.getStringExtra("challenge_settings"));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        // The seed config is published in a static field just for the game constructor below, and
        // cleared right after, so later games do not see it.
        OptionPicker.current = seedConfig;
        // Creates the game view for the ordinal. Ordinal 13, and any ordinal not listed, falls to
        // the default branch.
        GameView game = switch (gameId.ordinal()) {
            case 0 -> new MergeGame(this);
            case 1 -> new SlitherGame(this);
            case 2 -> new MemoryGame(this);
            case 3 -> new MinesGame(this);
            case 4 -> new SudokuGame(this);
            case 5 -> new TicTacToeGame(this);
            case 6 -> new FourGame(this);
            case 7 -> new MazeGame(this);
            case 8 -> new TapRushGame(this);
            case 9 -> new BricksGame(this);
            case 10 -> new JumpGameView(this);
            case 11 -> new StackGameView(this);
            case 12 -> new LightsGame(this);
            case 14 -> new SolitaireGame(this);
            case 15 -> new SpiderGame(this);
            case 16 -> new FreeCellsGame(this);
            case 17 -> new HigherLowerView(this);
            case 18 -> new WildEightsGame(this);
            case 19 -> new RummyGame(this);
            case 20 -> new ChessGame(this);
            case 21 -> new CheckersGame(this);
            case 22 -> new FlipDiscsGame(this);
            case 23 -> new LudoGame(this);
            case 24 -> new SnakesGame(this);
            case 25 -> new DotsBoxesGame(this);
            case 26 -> new SeaBattleGame(this);
            case 27 -> new DominoesGame(this);
            case 28 -> new MancalaGame(this);
            case 29 -> new BlockFitGame(this);
            case 30 -> new ColourSortGame(this);
            case 31 -> new PictureCrossGame(this);
            case 32 -> new SlideGameView(this);
            case 33 -> new JigsawView(this);
            case 34 -> new PipesGame(this);
            case 35 -> new ParkOutGame(this);
            case 36 -> new PegJumpView(this);
            case 37 -> new BridgesView(this);
            case 38 -> new MathCagesGame(this);
            case 39 -> new FiveLettersGame(this);
            case 40 -> new WordSearchGame(this);
            case 41 -> new WordGuessGame(this);
            case 42 -> new AnagramsGame(this);
            case 43 -> new SpaceDriftGame(this);
            case 44 -> new TargetThrowGame(this);
            case 45 -> new MolesGame(this);
            case 46 -> new MiniGolfGame(this);
            case 47 -> new PaddleDuelGame(this);
            case 48 -> new DashGameView(this);
            case 49 -> new ColourGateGame(this);
            case 50 -> new ReactionGame(this);
            case 51 -> new EchoMemoryGame(this);
            case 52 -> new QuickMathsGame(this);
            case 53 -> new NumberHuntGame(this);
            case 54 -> new ColourWordsGame(this);
            case 55 -> new BackgammonGame(this);
            case 56 -> new GomokuGame(this);
            case 57 -> new HangmanGame(this);
            case 58 -> new CarromGame(this);
            case 59 -> new PoolGame(this);
            case 60 -> new LampGridGame(this);
            case 61 -> new CampSpotsGame(this);
            case 62 -> new TwinStarsGame(this);
            case 63 -> {
                ShadeOutGame shadeOut = new ShadeOutGame(this, "game_shadeout");
                shadeOut.numbers = new int[0];
                shadeOut.shaded = new boolean[0];
                shadeOut.autoCheck = true;
                shadeOut.showErrors = true;
                yield shadeOut;
            }
            case 64 -> new IslandMapGame(this);
            case 65 -> new SumCrossGame(this);
            case 66 -> new ShapeFitGame(this);
            case 67 -> new PixelPaintGame(this);
            case 68 -> new MiniCrossGame(this);
            case 69 -> new WordStepsView(this);
            case 70 -> new WordWheelGame(this);
            case 71 -> new SpellItView(this);
            case 72 -> new TilePairsGame(this);
            case 73 -> new PyramidGame(this);
            case 74 -> {
                FairwayGame fairway = new FairwayGame(this, 9, 2);
                fairway.palette.backgroundColor = 0xFF2E6B3A;
                yield fairway;
            }
            case 75 -> new HeartHuntGame(this);
            case 76 -> new SpadeTricksGame(this);
            case 77 -> new StonesGame(this);
            case 78 -> new MillRowsGame(this);
            case 79 -> new StarHopView(this);
            case 80 -> new FiveDiceGame(this);
            case 81 -> new BubblePopGame(this);
            case 82 -> new TowerGuardGame(this);
            case 83 -> new ArrowRangeGame(this);
            case 84 -> new BowlingView(this);
            case 85 -> new TiltRacerView(this);
            case 86 -> new HoopShotGame(this);
            case 87 -> new PenaltyShootout(this);
            case 88 -> new PinballGame(this);
            case 89 -> new SliceRushView(this);
            case 90 -> new PuffFlyerView(this);
            case 91 -> new FlagQuizGame(this, "game_flagquiz");
            case 92 -> new CapitalQuizGame(this);
            case 93 -> new TriviaDuelGame(this);
            case 94 -> new MathDuelGame(this);
            default -> new HockeyGame(this);
        };
        gameView = game;
        OptionPicker.current = null;
        game.activity = this;
        game.resultListener = effectPlayer;
        // The play area stacks its children in the order added: the game, then the result panel,
        // the leave dialog and, for online games, the lobby, each later one drawing above.
        FrameLayout playArea = new FrameLayout(this);
        playArea.addView(gameView, new FrameLayout.LayoutParams(-1, -1));
        resultPanel = new ResultPanel(this, callbacks);
        playArea.addView(resultPanel, new FrameLayout.LayoutParams(-1, -1));
        leaveDialog = new DialogHost(this);
        leaveDialog.sounds = effectPlayer;
        playArea.addView(leaveDialog, new FrameLayout.LayoutParams(-1, -1));
        final GameView gameViewLocal = gameView;
        final GameType currentGameId = gameId;
        final Intent intentBase = getIntent();
        // A challenge session needs a challenge id and a game that exposes lockInfo. Without a
        // "challenge_rule" extra the rule defaults to "solved_then_time_asc".
        String challengeId = intentBase.getStringExtra("challenge_id");
        if (challengeId != null && gameViewLocal.lockInfo != null) {
            String rule = intentBase.getStringExtra("challenge_rule");
            if (rule == null) {
                rule = "solved_then_time_asc";
            }
            this.challengeSession =
                    new ChallengeDialogs(
                            this, gameViewLocal, currentGameId, challengeId, rule,
                            gameViewLocal.lockInfo.settings);
        }
        // An already finished challenge is replaced by a plain launch of the same game, and
        // onCreate stops here.
        if (challengeSession != null && challengeSession.finished) {
            GameType gameIdRef = gameId;
            startActivity(new Intent(this, GameActivity.class).putExtra("game", gameIdRef.name()));
            finish();
            return;
        }
        // Challenge sessions get an extra back callback. The dispatcher tries callbacks newest
        // first, so the general one added at 1713 is tried before this one.
        if (challengeSession != null)
            getOnBackPressedDispatcher().addCallback(this, new ActivityBackCallback(this, (byte) 0));
        if (gameView.overlayController != null) {
            GameLobby lobby = new GameLobby(this, gameId);
            lobby.sounds = effectPlayer;
            playArea.addView(lobby, new FrameLayout.LayoutParams(-1, -1));
            OverlayController netPlay = gameView.overlayController;
            netPlay.lobby = lobby;
            lobby.host = netPlay;
            OnlineGameSpec spec = netPlay.spec;
            lobby.lobbyTitle = spec.getLobbyTitle();
            lobby.lobbyIcon = spec.getLobbyIcon();
            // The lobby allows at least two players, and its current player count is clamped to
            // that maximum. Games without lobby options get no options source.
            int maxPlayers = lobby.maxPlayers = Math.max(2, spec.getMaxPlayers());
            lobby.playerCount = Math.min(lobby.playerCount, maxPlayers);
            lobby.optionsSource = spec.getOptionCount() <= 0 ? null : spec;
            netPlay.presenter.lobby = lobby;
            rootContainer.lobby = lobby;
            // The turn time from the launch is stored for online matches, with negatives raised to
            // 0, and only when online play is enabled.
            if (getIntent().hasExtra("match_turn")) {
                int turnSec = getIntent().getIntExtra("match_turn", 0);
                Context ctx = getApplicationContext();
                if (Leaderboard.isOnlineEnabled(ctx))
                    ctx.getSharedPreferences("online_match", MODE_PRIVATE)
                            .edit().putInt("turn_seconds", Math.max(0, turnSec)).apply();
            }
            // A blank "match_base" clears the stored base URL; any other value is stored trimmed.
            if (getIntent().hasExtra("match_base")) {
                String baseUrl = getIntent().getStringExtra("match_base");
                Context ctx = getApplicationContext();
                if (Leaderboard.isOnlineEnabled(ctx) && baseUrl != null) {
                    SharedPreferences.Editor ed = ctx.getSharedPreferences("online_match", MODE_PRIVATE).edit();
                    if (baseUrl.trim().isEmpty()) ed.remove("base_url");
                    else ed.putString("base_url", baseUrl.trim());
                    ed.apply();
                }
            }
            String matchId = getIntent().getStringExtra("match");
            // A match id from the intent is joined after the game view is laid out, and only on a
            // fresh start, so a recreated activity does not join twice.
            if (matchId != null && savedInstanceState == null)
                gameView.post(new DispatchRunnable(this, matchId, (byte) 13));
        }
        LinearLayout.LayoutParams playParams = new LinearLayout.LayoutParams(-1, 0, 1f);
        contentColumn.addView(playArea, playParams);
        // Screens shorter than 480dp get no banner. Otherwise the listed ordinals get a banner
        // host under the board and set hasBottomInset.
        int result = getResources().getConfiguration().screenHeightDp < 480 ? 1 : 0;
        // Games that leave room for a banner below the board on tall enough screens.
        switch (gameId.ordinal()) {
            case 0: case 2: case 3: case 4: case 5: case 6: case 12:
            case 14: case 15: case 16: case 17: case 18: case 19: case 20: case 21: case 22: case 23:
            case 24: case 25: case 26: case 27: case 28: case 29: case 30: case 31: case 32: case 33:
            case 34: case 35: case 36: case 37: case 38: case 39: case 40: case 41: case 42:
            case 55: case 56: case 57:
            case 60: case 61: case 62: case 63: case 64: case 65: case 66: case 67: case 68: case 69:
            case 70: case 71: case 72: case 73: case 74: case 75: case 76: case 77: case 78: case 79:
            case 80:
            case 91: case 92:
                if (result == 0) {
                    FrameLayout adHost = new FrameLayout(this);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
                    lp.topMargin = dpToPx(16);
                    contentColumn.addView(adHost, lp);
                    BannerAds.attach(this, adHost);
                    hasBottomInset = true;
                }
                break;
            default:
                break;
        }
        // The root stacks the content column, then the header, then the chat panel for online
        // games, and finally the options panel.
        rootContainer.addView(contentColumn, new FrameLayout.LayoutParams(-1, -1));
        rootContainer.addView(buildHeader(), new FrameLayout.LayoutParams(-1, -2, Gravity.TOP));
        if (gameView.overlayController != null && quickChatButton != null) {
            GameRootLayout rootContainerLocal = rootContainer;
            final GameView netPlayLocal = gameView;
            final ChatChannel chatLocal = netPlayLocal.overlayController.presenter.chat;
            final ImageView hdrChatBtnLocal = quickChatButton;
            final boolean darkLocal = darkMode;
            rootContainerLocal.addView(
                    new ScrollPanel(
                            this,
                            chatLocal,
                            netPlayLocal,
                            hdrChatBtnLocal,
                            darkLocal,
                            new GameCallback(this, (byte) 5)),
                    new FrameLayout.LayoutParams(-1, -1));
        }
        rootContainer.addView(overlayView, new FrameLayout.LayoutParams(-1, -1));
        backCallback = new ActivityBackCallback(this, (byte) 1);
        getOnBackPressedDispatcher().addCallback(this, backCallback);
        GameRootLayout root = rootContainer;
        GameView rootGame = gameView;
        ResultPanel rootPanel = this.resultPanel;
        // The root layout keeps references to the game and result panel, receives the game's frame
        // callback, and is notified of the game view's layout changes.
        root.game = rootGame;
        root.resultPanel = rootPanel;
        rootGame.frameCallback = new PermissionCallback(root, (byte) 11);
        rootGame.addOnLayoutChangeListener(new LayoutChangeRelay(root, (byte) 3));
        ViewCompat.setOnApplyWindowInsetsListener(rootContainer, new GameActivityCallback(this, (byte) 0));
        setContentView(rootContainer);
        // The score text needs scoreView, which buildHeader has just set.
        refreshScoreText();
        gameView.post(new GameViewTask(gameView, (byte) 0));
        AdHelper.preload(this);
        Challenges.checkIncoming(this, null);
    }

    /**
     * Delivers a challenge offer and reports whether it was handled. A showing panel takes the
     * message (and the accept label if offered) at once. If the game has reached its result but
     * the panel is not yet up, the offer is stored for showResult. Otherwise it returns false.
     */
    public final boolean onChallengeOffer(String msg, boolean offered) {
        ResultPanel resultPanel = this.resultPanel;
        if (resultPanel.showing) {
            String offerBadge = offered ? getString(R.string.online_accept) : null;
            if (resultPanel.showing) {
                resultPanel.setMessage(msg);
                if (offerBadge != null && resultPanel.secondaryLabel != null)
                    resultPanel.secondaryLabel.setText(offerBadge);
            }
            return true;
        }
        GameView gameView = this.gameView;
        if (gameView != null && gameView.resultShown) {
            pendingChallengeMessage = msg;
            pendingChallengeAccepted = offered;
            return true;
        }
        return false;
    }

    /**
     * Sends the pending score as a challenge, but only when a score is pending and the score was
     * already submitted. The challenge button is disabled while ChallengeSendTask runs;
     * TaskCallback selector 1 handles the reply.
     */
    public final void submitPendingScore() {
        if (pendingRank < 0) return;
        if (!awaitingSubmit) return;
        challengeButton.setEnabled(false);
        Leaderboard.runAsync(
                new TaskCallback(this, pendingRank, (byte) 1),
                new ChallengeSendTask(
                        getApplicationContext(),
                        gameId.name(),
                        pendingRank
                )
        );
    }

    /**
     * Outside a challenge session, or once the challenge is finished, the leave action runs at
     * once. Otherwise a confirmation dialog opens, and its leave button runs the action through
     * the session.
     */
    public final void confirmLeave(Runnable onLeave) {
        if (challengeSession != null) {
            ChallengeDialogs s = challengeSession;
            DialogHost leaveDialog = this.leaveDialog;
            String rule = s.rule;
            if (s.finished) {
                onLeave.run();
                return;
            }
            // The rule picks the dialog text. Rules starting with "solved_" (including the default
            // "solved_then_time_asc") use the main body, "score_desc" uses the score body, and any
            // other rule uses the plain one.
            int messageRes = (rule.startsWith("solved_")
                    ? R.string.chl_leave_body : "score_desc".equals(rule)
                    ? R.string.chl_leave_body_score : R.string.chl_leave_body_none);
            String message = s.activity.getString(messageRes);
            int[] colors = DialogHost.ACCENT_COLORS;
            ActionRunnable leaveAction = new ActionRunnable(s, onLeave, (byte) 12);
            leaveDialog.showHeader(colors, R.string.chl_leave_title);
            ViewGroup container = leaveDialog.body;
            container.addView(leaveDialog.makeText(message));
            String label = leaveDialog.getContext().getString(R.string.chl_leave);
            View btnLeave = DialogHost.makeButton(leaveDialog.getContext(), label, colors);
            btnLeave.setOnClickListener(new ActionClickListener3(leaveDialog, leaveAction, (byte) 5));
            container.addView(btnLeave, leaveDialog.marginTop(18));
            leaveDialog.addSecondaryButton(R.string.chl_keep, new DialogDismissAction(leaveDialog, (byte) 0));
            leaveDialog.open();
            return;
        }
        onLeave.run();
    }

    @Override
    public final void onDestroy() {
        // A request still in flight is marked cancelled, its listener is dropped and its handle
        // cancelled, so no reply reaches this destroyed activity.
        ScoreRequest pendingRequest = this.pendingRequest;
        if (pendingRequest != null) {
            pendingRequest.cancelled = true;
            pendingRequest.listener = null;
            PendingHandle.cancel((PendingHandle) pendingRequest.handle);
            pendingRequest.handle = null;
        }
        GameView gameView = this.gameView;
        if (gameView != null) gameView.resultListener = null;
        SoundPlayer gameSoundCache = this.effectPlayer;
        if (gameSoundCache != null) {
            // The released flag is set and the sound pool released while holding the player's
            // monitor.
            synchronized (gameSoundCache) {
                gameSoundCache.released = true;
                gameSoundCache.soundPool.release();
            }
        }
        super.onDestroy();
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Locale handling is applied again after creation, in addition to the wrapped base context
        // from attachBaseContext.
        LocaleContext.apply(this);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Regaining focus, for example after a dialog or a transient bar swipe, hides the system
        // bars again.
        if (hasFocus) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            WindowInsetsControllerCompat barsController = new WindowInsetsControllerCompat(window, decorView);
            barsController.hide(WindowInsetsCompat.Type.systemBars());
            barsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        }
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContext.wrap(newBase));
    }

    @Override
    public final void onResume() {
        super.onResume();
        GameView game = gameView;
        if (game != null) {
            // Resuming restarts the game and reactivates online polling that onPause stopped.
            game.setResumed(true);
            OverlayController netPlay = gameView.overlayController;
            if (netPlay != null) {
                // A pending local-network permission is treated as resolved when the platform
                // predates the check, or when the permission is now granted. The lobby is then
                // redrawn for the current state.
                if (netPlay.permissionPending && (Build.VERSION.SDK_INT < 37 ||
                        ContextCompat.checkSelfPermission(netPlay.owner.getContext(), "android.permission.ACCESS_LOCAL_NETWORK")
                                == PackageManager.PERMISSION_GRANTED)) {
                    GameLobby lobby = netPlay.lobby;
                    if (lobby != null) {
                        netPlay.permissionPending = false;
                        lobby.showState(netPlay.currentState());
                    }
                }
                OnlineSearchPresenter presenter = netPlay.presenter;
                presenter.active = true;
                // In presenter mode 1 with no opponent and no load in progress, a background load
                // starts only if a leaderboard token is stored, and the method returns without
                // refreshing. A loading or matched presenter is refreshed.
                if (presenter.mode == 1) {
                    View anchor = presenter.anchor;
                    if (!presenter.loading && !presenter.hasOpponent()) {
                        if (Leaderboard.prefs(anchor.getContext()).getString("token", null) != null) {
                            presenter.loading = true;
                            Context context = anchor.getContext();
                            OnlineMatch.runAsync(
                                    new PresenterTask(presenter, (byte) 11),
                                    new ContextTask(context.getApplicationContext(), (byte) 12)
                            );
                        }
                        return;
                    }
                    // A match under way is polled again.
                    presenter.refresh();
                } else {
                    // In other modes an existing session is resumed first, and then the presenter
                    // refreshes.
                    if (presenter.session != null) presenter.resumeSession();
                    presenter.refresh();
                }
            }
        }
    }

    @Override
    public final void onPause() {
        // An unfinished challenge saves its attempt under "attempt_" plus the challenge id as
        // "elapsed,moves,score". Session totals are added to the game's current values, with
        // negatives raised to 0. Session 5000 ms and 3 moves plus game 2000 ms, 4 moves and score
        // 150 gives "7000,7,150".
        if (challengeSession != null && !challengeSession.finished) {
            GameState state =
                    challengeSession.game.getControls();
            if (state != null) {
                ChallengeDialogs challenge =
                        challengeSession;
                challenge.activity.getApplicationContext()
                        .getSharedPreferences("challenges", MODE_PRIVATE).edit()
                        .putString(
                                "attempt_".concat(
                                        challenge.challengeId),
                                challenge.elapsedMs
                                        + Math.max(
                                        0L,
                                        state.elapsedMs)
                                        + ","
                                        + (challenge.moves
                                        + Math.max(
                                        0,
                                        state.moves))
                                        + ","
                                        + Math.max(
                                        0L,
                                        state.score))
                        .apply();
            }
        }
        GameView gameView = this.gameView;
        if (gameView != null) {
            // The game is paused, online polling stops by removing both the poll and timeout
            // tasks, and playing sounds are paused before the platform's onPause runs.
            gameView.setResumed(false);
            OverlayController onlineSearchHost = this.gameView.overlayController;
            if (onlineSearchHost != null) {
                OnlineSearchPresenter onlineSearchPresenter = onlineSearchHost.presenter;
                onlineSearchPresenter.active = false;
                Handler handler = onlineSearchPresenter.handler;
                handler.removeCallbacks(onlineSearchPresenter.pollTask);
                handler.removeCallbacks(onlineSearchPresenter.timeoutTask);
            }
        }
        SoundPlayer gameSoundCache = this.effectPlayer;
        if (gameSoundCache != null) {
            gameSoundCache.soundPool.autoPause();
        }
        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 7301 is handled here; other results only reach the platform handler.
        if (requestCode != 7301) {
            return;
        }
        GameView gameView = this.gameView;
        if (gameView == null || gameView.overlayController == null) {
            return;
        }
        OverlayController onlineSearchHost = gameView.overlayController;
        // A grant is a first result equal to 0, which is PackageManager.PERMISSION_GRANTED. An
        // empty result array counts as denied.
        boolean granted = grantResults.length > 0 && grantResults[0] == 0;
        GameLobby gameLobby = onlineSearchHost.lobby;
        if (gameLobby != null) {
            if (granted) {
                gameLobby.showState(onlineSearchHost.currentState());
                return;
            }
            Context context = onlineSearchHost.owner.getContext();
            Activity activity = context instanceof Activity ? (Activity) context : null;
            // When the platform reports that no rationale is needed, the dialog button offers to
            // open settings and PermissionAction is told to open them. Otherwise the button asks
            // for the permission again.
            boolean showRationale = activity != null
                    && activity.shouldShowRequestPermissionRationale(
                    "android.permission.ACCESS_LOCAL_NETWORK"
            );
            GameLobby permissionLobby = onlineSearchHost.lobby;
            boolean openSettings = !showRationale;
            int[] colors = GameLobby.ACCENT_COLORS;
            permissionLobby.showHeader(colors, R.string.lan_title);
            IconBadgeView badge =
                    new IconBadgeView(permissionLobby.getContext(), 0, colors);
            ViewGroup body = permissionLobby.body;
            body.addView(
                    badge,
                    permissionLobby.sizedParams(
                            permissionLobby.dp(72f), permissionLobby.dp(72f), 4));
            body.addView(permissionLobby.makeText(R.string.lan_permission));
            View button = permissionLobby.makeButton(
                    colors,
                    !showRationale ? R.string.lan_settings : R.string.lan_allow);
            button.setOnClickListener(
                    new PermissionAction(permissionLobby, openSettings, (byte) 1));
            body.addView(button, permissionLobby.marginTop(18));
            permissionLobby.addCancel();
            permissionLobby.open();
        }
    }
}
