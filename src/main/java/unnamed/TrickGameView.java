/*
 * Draws and runs one hand of a four-seat trick-taking card game at a time, with seat 0 as the
 * local player and seats 1 to 3 as computer opponents. startDeal shuffles and fills the hands, and
 * the next drawScene starts the deal animation, which schedules afterDeal. startPlay and nextTurn
 * then loop through playCard, one seat at a time, until four cards trigger resolveTrick. Delayed
 * steps run through aft, which ties each task to animationGeneration so resetBoard can drop stale
 * ones. Cards move as FlyingCard entries, and every drawing path hides a card while it is in
 * flight so it is never drawn twice.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.mh.xiaomilauncher.games.GameActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Shared base for the four-seat trick-taking card games: table layout, the fanned hand,
 * trick and flying-card animations, the result sheet and the rules overlay. Variants
 * supply legality, scoring and the other abstract hooks below.
 */
public abstract class TrickGameView extends GameView
{
	/**
	 * Phase value while seats take turns; drawScene animates continuously while it holds and an
	 * opponent is to move.
	 */
	public static final byte PLAY = 3;
	/**
	 * Phase value while the result sheet covers the table; touches then reach only the result
	 * button and the top buttons.
	 */
	public static final byte PAUSE = 4;

	/**
	 * Counts startDeal calls since the last resetBoard.
	 */
	public int handsDealt;
	/**
	 * Incremented by resetBoard; aft captures it so tasks posted before a reset are tied to the
	 * old game.
	 */
	public int animationGeneration;
	/**
	 * Set by playCard and cleared by nextTurn, so isMyTurn stays false in the gap between a play
	 * and the next turn.
	 */
	public boolean awaitingAdvance;
	public boolean showRules;
	/**
	 * Set by startDeal and consumed by drawScene, so the deal animation is built only once the
	 * layout has been measured.
	 */
	public boolean dealPending;
	/**
	 * Incremented by finishSession on a win and passed to commitScore and showResult.
	 */
	public int sessionWins;
	/**
	 * Optional footer line under the result rows; a non-null value also adds 30dp to the sheet
	 * height.
	 */
	public String resultKey;
	/**
	 * Chooses both the result button label and whether tapping it ends the session or deals again.
	 */
	public boolean handOver;

	// Layout
	public float edgeMargin;
	/**
	 * Width of your own hand cards; every card height is derived as 1.4 times its width.
	 */
	public float cardWidth;
	public float cardHeight;
	public float sideCardWidth;
	public float sideCardHeight;
	public float trickCardWidth;
	public float trickCardHeight;
	public float handBaseY;
	public float handTopY;
	public float trickTop;
	public float trickBottom;
	public float northY;
	public float sideSeatWidth;
	public float sideCenterY;
	public boolean landscape;

	/**
	 * Seat that led the current trick; the trick is drawn and judged in order from this seat.
	 */
	public int leadSeat;
	public int turnSeat;
	/**
	 * Cards in the current trick, from 0 to 4; the first card sets leadSuit and the fourth hands
	 * control to resolveTrick.
	 */
	public int trickCardCount;
	public int tricksPlayed;
	public final Random random = new Random();
	/**
	 * One list per seat, index 0 being you; startDeal sorts each hand and playCard removes the
	 * card that leaves it.
	 */
	public final ArrayList<List<Integer>> hands = new ArrayList<>();
	/**
	 * Card each seat has put into the current trick, or -1 while that seat has not played.
	 */
	public final int[] playedCards = {-1, -1, -1, -1};
	public final int[] tricksWon = new int[4];
	/**
	 * Marks every card played this hand, by index; startDeal clears it.
	 */
	public final boolean[] usedCards = new boolean[52];
	public int leadSuit = -1;
	/**
	 * 0 after startDeal, PLAY during tricks and PAUSE for the result sheet; drawScene also treats
	 * 2 as a state where the seat to move glows.
	 */
	public byte phase = 0;
	/**
	 * Stays -1 until the first deal picks a random seat, and then moves one seat on with each
	 * deal.
	 */
	public int dealer = -1;
	public String statusText = "";
	public String resultTitle = "";
	/**
	 * Column titles for the result sheet; index 0 belongs to the name column and is never drawn.
	 */
	public String[] resultHeaders = new String[0];
	/**
	 * One array per result row: cell 0 is the name and later cells line up with resultHeaders.
	 */
	public final ArrayList<String[]> resultRows = new ArrayList<>();
	/**
	 * Row of resultRows drawn highlighted and in bold.
	 */
	public int resultKeyIndex = -1;
	public String resultHeadline = "";
	public String resultSubtitle = "";
	public SoundEffect resultSound = SoundEffect.LOSE;

	public final RectF ruleButton = new RectF();
	public final RectF modeButton = new RectF();
	public final RectF bannerRect = new RectF();
	public final RectF infoRect = new RectF();
	/**
	 * Shared temporary rectangle for spot, drawBadge, drawSeat and drawScene; each caller sets it
	 * again before use, because any of those calls overwrites it.
	 */
	public final RectF scratchRect = new RectF();
	public final RectF resultBoard = new RectF();
	public final RectF resultButton = new RectF();
	public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/** Pose of a card in your hand: x, y, rotation. */
	public final float[] handPose = new float[3];
	/** Scratch point filled by {@link #seatPoint} and {@link #trickPoint}. */
	public final float[] point = new float[2];
	/**
	 * Active and pending card animations; drawScene removes each one after its start time plus
	 * duration has passed.
	 */
	public final ArrayList<FlyingCard> flights = new ArrayList<>();
	public final SharedPreferences prefs;
	public boolean hardMode;
	public final CardRenderer cardRenderer;
	public final DensityScale panelRenderer;

	public TrickGameView(GameActivity activity, String prefKey)
	{
		super(activity);
		prefs = activity.getSharedPreferences(prefKey, Context.MODE_PRIVATE);
		// Hard mode is the default until the mode button stores a choice under "hard".
		hardMode = prefs.getBoolean("hard", true);
		float density = getResources().getDisplayMetrics().density;
		cardRenderer = new CardRenderer(density);
		panelRenderer = new DensityScale(density);
		// Creates the four seat lists once; later deals clear and refill them, and never replace
		// them.
		for (int seat = 0; seat < 4; seat++) hands.add(new ArrayList<>());
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeCap(Paint.Cap.ROUND);
	}

	/** Rank of a card index, ace high. */
	public static int rank(int index)
	{
		// Indices run 13 per suit with the ace at position 0, so index 13 is the ace of suit 1 and
		// gets rank 14, while index 25 is rank 13.
		int r = index % 13 + 1;
		return r == 1 ? 14 : r;
	}

	public static int index(int suit, int rank)
	{
		// Reverses rank: rank 14 maps back to position 0, so index(1, 14) is 13 and index(1, 13)
		// is 25.
		return suit * 13 + (rank == 14 ? 0 : rank - 1);
	}

	/** The fixed small tilt (degrees) a card lies at on the table. */
	public static float fanAngle(int card)
	{
		// Depends only on the card index, so the same card always lies at the same tilt of at most
		// 6 degrees either way.
		return (Easing.noise(card) - 0.5f) * 12f;
	}

	/** Posts {@code runnable}, dropped if the game restarts before it runs. */
	public final void aft(Runnable runnable, long delay)
	{
		// Copies the current generation now, so the task belongs to the game that was running at
		// post time.
		int generation = animationGeneration;
		postDelayed(new SwitchTask2(this, generation, runnable, (byte) 5), delay);
	}

	@Override
	public final void drawScene(Canvas canvas)
	{
		// With no width yet, no layout exists to draw against, so the frame is skipped and
		// dealPending survives until a later draw.
		if (getWidth() <= 0) return;
		computeLayout();
		ArrayList<List<Integer>> hands = this.hands;
		// Builds the deal animation here and not in startDeal, because the start and end points
		// need the layout that computeLayout has just filled.
		if (dealPending)
		{
			dealPending = false;
			float fromX = getWidth() / 2f;
			float fromY = (trickTop + trickBottom) / 2f;
			int[] next = new int[4];
			long delay = 0L;
			for (int n = 0; n < 52; n++)
			{
				// Cards fly in the same round-robin order startDeal used, starting left of the
				// dealer; next[seat] walks through each seat's sorted hand one card at a time.
				int seat = (dealer + 1 + n) % 4;
				List<Integer> hand = hands.get(seat);
				int card = hand.get(next[seat]++ % hand.size());
				float fromWidth = seat == 0 ? cardWidth : sideCardWidth;
				flyToSeat(card, seat, fromX, fromY, fromWidth, seat == 0, delay, 240L);
				// Each card starts 22ms after the one before, so the 52 cards give a total stagger
				// of 1144ms, and afterDeal runs at 1464ms, once the last 240ms flight has landed
				// with 80ms to spare.
				delay += 22L;
			}
			aft(this::afterDeal, delay + 320L);
		}
		long now = SystemClock.uptimeMillis();
		ArrayList<FlyingCard> flights = this.flights;
		// Runs backwards so that removing an item does not skip the one after it.
		for (int i = flights.size() - 1; i >= 0; i--)
		{
			FlyingCard flight = flights.get(i);
			if (now >= flight.startTime + flight.duration) flights.remove(i);
		}

		boolean dark = isNightMode();
		int width = getWidth();
		int height = getHeight();
		int tableColor = tableColor();
		int bgFill = dark ? ColorUtils.blend(tableColor, 0.25f, -16777216) : tableColor;
		cardRenderer.drawBackground(canvas, width, height, bgFill);
		drawHelper.drawGlow(getWidth() / 2f, -getWidth() * 0.15f, getWidth() * 0.75f, dark ? 0.16f : 0.24f, -7256, canvas);
		spot(canvas, ruleButton, getFormattedString(new Object[0], com.mh.apps.m.launcher.R.string.g_mpcards_rules));
		int modeLabel = hardMode ? com.mh.apps.m.launcher.R.string.game_hard : com.mh.apps.m.launcher.R.string.game_easy;
		spot(canvas, modeButton, getFormattedString(new Object[0], modeLabel));
		String badge = getBannerText();
		if (badge != null) spot(canvas, bannerRect, badge);

		String[] lines = getInfoLines();
		RectF rect = scratchRect;
		rect.set(infoRect);
		panelRenderer.drawPill(canvas, rect, dp(14f), -434496222, true);
		float lineW = rect.width() - dp(16f);
		// A single info line is centred in the pill; with two lines the first sits at 30% and the
		// second at 70% of the pill height.
		if (lines.length == 1)
			CanvasDrawing.drawFittedText(rect.centerX(), rect.centerY(), lineW, dp(13f), -1651572, this, canvas, lines[0]);
		else
		{
			CanvasDrawing.drawFittedText(rect.centerX(), Easing.fractionOfHeight(rect, 0.3f, rect.top), lineW, dp(12f), -594213, this, canvas, lines[0]);
			CanvasDrawing.drawFittedText(rect.centerX(), Easing.fractionOfHeight(rect, 0.7f, rect.top), lineW, dp(12f), -1651572, this, canvas, lines[1]);
		}

		// Opponents (1-3): face-down fan, seat label and the "thinking" dots.
		int[] seatColors = MusicWidgetState.seatColors;
		int[] played = playedCards;
		float[] point = this.point;
		Paint paint = fillPaint;
		for (int seat = 1; seat < 4; seat++)
		{
			seatPoint(seat);
			// The centre is copied out of point because drawSeat calls seatPoint again for side
			// seats and overwrites it.
			float cx = point[0], cy = point[1];
			List<Integer> hand = hands.get(seat);
			int count = 0;
			// Cards still flying in are left out, so an opponent's fan grows as the deal lands.
			for (int idx = 0; idx < hand.size(); idx++) if (!inFlight(hand.get(idx))) count++;
			boolean active = seat == turnSeat && (phase == PLAY || phase == 2) && played[seat] < 0;
			int seatColor = seatColors[seat];
			if (active)
			{
				// The glow strength swings between 0.25 and 0.85 with a period of about 1.9
				// seconds.
				float pulse = (float) Math.sin(now / 300.0) * 0.3f + 0.55f;
				drawHelper.drawGlow(cx, dp(8f) + cy, sideCardHeight * 1.6f, pulse, seatColor, canvas);
			}
			// At most nine backs are drawn, however many cards the seat holds.
			int shown = Math.min(count, 9);
			float dx = sideCardWidth * 0.32f;
			boolean vertical = seat != 2;
			for (int idx = 0; idx < shown; idx++)
			{
				float t;
				// t runs from -1 at the left card to 1 at the right; with five cards, index 0
				// gives -1, index 2 gives 0 and index 4 gives 1, so the cards turn from -14 to 14
				// degrees.
				if (shown > 1)
				{
					float half = (shown - 1) / 2f;
					t = (idx - half) / half;
				}
				else t = 0f;
				canvas.save();
				// West and east fans are turned a quarter turn in opposite directions to face the
				// table; north keeps the unrotated fan.
				if (vertical) canvas.rotate(seat == 1 ? 90f : -90f, cx, cy);
				float bx = (idx - (shown - 1) / 2f) * dx + cx;
				canvas.rotate(t * 14f, bx, sideCardHeight * 1.2f + cy);
				float top = dp(2f) * (t * t) + (cy - sideCardHeight / 2f);
				cardRenderer.drawCardBack(canvas, bx - sideCardWidth / 2f, top, sideCardWidth, sideCardHeight);
				canvas.restore();
			}
			float labelBase;
			float gap;
			if (vertical)
			{
				labelBase = Easing.partOffset(dx, shown - 1, 2f, sideCardWidth * 0.5f + cy);
				gap = dp(8f);
			}
			else
			{
				labelBase = sideCardHeight / 2f + cy;
				gap = dp(6f);
			}
			float labelY = gap + labelBase;
			drawSeat(cx, labelY, vertical ? sideSeatWidth : -1f, seat, canvas, active);
			// Three dots bounce one after another, each 0.9 radians behind the previous, while the
			// opponent's delayed move is pending.
			if (active && phase == PLAY)
			{
				for (int d = 0; d < 3; d++)
				{
					float bounce = (float) Math.sin(now / 160.0 - d * 0.9);
					paint.setColor(-1);
					canvas.drawCircle(dp(9f) * (d - 1) + cx, dp(34f) + labelY - dp(4f) * Math.max(0f, bounce), dp(3f), paint);
				}
			}
		}

		// You (bottom).
		float seatY = landscape ? handBaseY - dp(28f) : trickBottom - dp(30f);
		drawSeat(dp(46f) + edgeMargin, seatY, dp(92f), 0, canvas, isMyTurn());

		// Cards already in the trick, in play order from the leader.
		for (int i = 0; i < 4; i++)
		{
			// Drawing in play order from the leader puts each later card on top of the earlier
			// ones.
			int seat = (leadSeat + i) % 4;
			int index = played[seat];
			if (index >= 0 && !inFlight(index))
			{
				trickPoint(seat);
				canvas.save();
				canvas.rotate(fanAngle(index) * 0.5f, point[0], point[1]);
				cardRenderer.drawCard(canvas, point[0] - trickCardWidth / 2f, point[1] - trickCardHeight / 2f, trickCardWidth, trickCardHeight, index % 13 + 1, index / 13, 0);
				canvas.restore();
			}
		}

		// Your fanned hand.
		List<Integer> hand = hands.get(0);
		int count = hand.size();
		cardRenderer.inHand = true;
		for (int idx = 0; idx < count; idx++)
		{
			int index = hand.get(idx);
			if (inFlight(index)) continue;
			// layoutHand writes into handPose; the rotation pivots one card height below the
			// card's centre, which gives the fan its arc.
			layoutHand(count, idx);
			float raise = cardRaise(index);
			int ring = cardRing(index);
			canvas.save();
			float[] pose = handPose;
			canvas.rotate(pose[2], pose[0], pose[1] + cardHeight);
			float left = pose[0] - cardWidth / 2f;
			float top = pose[1] - cardHeight / 2f - raise;
			cardRenderer.drawCard(canvas, left, top, cardWidth, cardHeight, index % 13 + 1, index / 13, ring);
			if (isDimmed(index))
			{
				paint.setColor(0x47000000);
				rect.set(left, top, left + cardWidth, top + cardHeight);
				canvas.drawRoundRect(rect, Math.max(dp(2f), cardWidth * 0.1f), Math.max(dp(2f), cardWidth * 0.1f), paint);
			}
			canvas.restore();
		}
		cardRenderer.inHand = false;

		Paint text = textPaint;
		String status = statusText;
		// The status pill is hidden while the result sheet is up, and a dot in the colour of the
		// seat to move marks its left end.
		if (status != null && !status.isEmpty() && phase != PAUSE)
		{
			float y = dp(13f) + trickBottom;
			text.setTextSize(dp(14f));
			float w = Math.min(text.measureText(statusText), getWidth() - dp(60f));
			float half = w / 2f;
			rect.set(getWidth() / 2f - half - dp(26f), y - dp(13f), getWidth() / 2f + half + dp(14f), dp(13f) + y);
			panelRenderer.drawPill(canvas, rect, dp(13f), -434627808, false);
			paint.setColor(seatColors[turnSeat]);
			canvas.drawCircle(dp(13f) + rect.left, y, dp(5f), paint);
			CanvasDrawing.drawFittedText(dp(22f) + rect.left + half, y, getWidth() - dp(60f), dp(14f), -1, this, canvas, statusText);
		}

		// Flying cards draw on top of the table and hands.
		for (int i = 0; i < flights.size(); i++)
		{
			FlyingCard flight = flights.get(i);
			if (now < flight.startTime) continue;
			// The started flag makes the slide or flip sound play once, on the first frame after
			// the flight's start time.
			if (!flight.started)
			{
				flight.started = true;
				playSound(flight.startFaceUp != flight.endFaceUp ? SoundEffect.CARD_FLIP : SoundEffect.CARD_SLIDE, 0.55f);
			}
			float t = ColorUtils.ease(ColorUtils.clamp((float) (now - flight.startTime) / flight.duration));
			float x = Easing.interpolate(flight.toX, flight.fromX, t, flight.fromX);
			float baseY = Easing.interpolate(flight.toY, flight.fromY, t, flight.fromY);
			double arc = t * Math.PI;
			// The card rises along a hump that peaks 16dp above the straight path at the midpoint,
			// where t is 0.5 and the sine is 1.
			float y = baseY - dp(16f) * (float) Math.sin(arc);
			float side = Easing.interpolate(flight.toWidth, flight.fromWidth, t, flight.fromWidth);
			float h = 1.4f * side;
			float angle = Easing.interpolate(flight.toAngle, flight.fromAngle, t, flight.fromAngle);
			boolean front = t < 0.5f ? flight.startFaceUp : flight.endFaceUp;
			// A flipping card narrows to its edge half-way so the face change reads as a turn.
			float facet;
			// cos(t·π) falls from 1 to 0 at the midpoint and back up to 1 in size, and the floor
			// of 0.04 keeps the card from reaching zero width when the face swaps at t = 0.5.
			if (flight.startFaceUp != flight.endFaceUp) facet = Math.max(0.04f, Math.abs((float) Math.cos(arc)));
			else facet = 1f;
			cardRenderer.flipProgress = (float) Math.sin(arc);
			canvas.save();
			canvas.rotate(angle, x, y);
			canvas.scale(facet, 1f, x, y);
			if (front)
			{
				int card = flight.card;
				cardRenderer.drawCard(canvas, x - side / 2f, y - h / 2f, side, h, card % 13 + 1, card / 13, 0);
			}
			else cardRenderer.drawCardBack(canvas, x - side / 2f, y - h / 2f, side, h);
			canvas.restore();
			// Reset after each flight so cards drawn later in the frame use a progress of 0.
			cardRenderer.flipProgress = 0f;
		}
		if (phase != PAUSE) drawOverlay(canvas);

		if (phase == PAUSE)
		{
			paint.setColor(-2013265920);
			canvas.drawRect(0f, 0f, getWidth(), getHeight(), paint);
			ArrayList<String[]> rows = resultRows;
			int rowCount = rows.size();
			float boardW = Math.min(getWidth() - dp(32f), dp(400f));
			float rowH = dp(32f);
			float header = dp(54f);
			float bodyTop = dp(26f) + header;
			float rowsH = rowCount * rowH;
			float contentH = bodyTop + rowsH + (resultKey != null ? dp(30f) : 0f);
			// Height is 64dp of frame plus 80dp of title and header plus 32dp per row, plus 30dp
			// for a footer; four rows with a footer give 302dp, capped at the view height minus
			// 16dp.
			float boardH = Math.min(dp(64f) + contentH, getHeight() - dp(16f));
			resultBoard.set((getWidth() - boardW) / 2f, (getHeight() - boardH) / 2f, (getWidth() + boardW) / 2f, (getHeight() + boardH) / 2f);
			drawSheet(canvas, resultBoard);
			int primary = resolveColor(com.mh.apps.m.launcher.R.color.tg_text_primary);
			int dim = resolveColor(com.mh.apps.m.launcher.R.color.tg_text_secondary);
			drawHelper.drawText(canvas, resultTitle, resultBoard.centerX(), dp(28f) + resultBoard.top, dp(18f), primary);
			int cols = resultHeaders.length;
			float label = boardW * 0.42f;
			// The name column takes 42% of the board width and the remaining columns share the
			// rest less 16dp; a 400dp board with three headers gives 168dp and two 108dp columns.
			float colW = cols > 1 ? (boardW - label - dp(16f)) / (cols - 1) : 0f;
			float headerY = dp(62f) + resultBoard.top;
			for (int col = 1; col < cols; col++)
				CanvasDrawing.drawFittedText(Easing.interpolate(col, 0.5f, colW, resultBoard.left + label), headerY, colW - dp(4f), dp(12f), dim, this, canvas, resultHeaders[col]);
			float firstRowY = dp(26f) + headerY;
			for (int row = 0; row < rowCount; row++)
			{
				String[] cells = rows.get(row);
				float cy = row * rowH + firstRowY;
				if (row == resultKeyIndex)
				{
					rect.set(dp(10f) + resultBoard.left, dp(2f) + (cy - rowH / 2f), resultBoard.right - dp(10f), cy + rowH / 2f - dp(2f));
					paint.setColor(ColorUtils.withAlpha(0.16f, resolveColor(com.mh.apps.m.launcher.R.color.tg_accent)));
					canvas.drawRoundRect(rect, dp(10f), dp(10f), paint);
				}
				text.setTextAlign(Paint.Align.LEFT);
				text.setFakeBoldText(row == resultKeyIndex);
				text.setTextSize(dp(14f));
				text.setColor(primary);
				String name = cells[0];
				float nameW = text.measureText(name);
				// A name too wide for its column has its text size scaled down by the same ratio,
				// so it exactly fills the label width less 24dp.
				if (nameW > label - dp(24f)) text.setTextSize((label - dp(24f)) * dp(14f) / nameW);
				canvas.drawText(name, dp(20f) + resultBoard.left, Easing.centerBaseline(text.descent(), 2f, cy, text), text);
				text.setTextAlign(Paint.Align.CENTER);
				// The last column is drawn in the primary colour and the others in the secondary
				// one; rows shorter than the header list simply stop early.
				for (int col = 1; col < cols && col < cells.length; col++)
					CanvasDrawing.drawFittedText(Easing.interpolate(col, 0.5f, colW, resultBoard.left + label), cy, colW - dp(4f), dp(14f), col == cols - 1 ? primary : dim, this, canvas, cells[col]);
				text.setFakeBoldText(false);
			}
			if (resultKey != null)
				CanvasDrawing.drawFittedText(resultBoard.centerX(), dp(6f) + (firstRowY + rowsH), boardW - dp(32f), dp(13f), resolveColor(com.mh.apps.m.launcher.R.color.tg_accent), this, canvas, resultKey);
			float action = Math.min(dp(180f), boardW - dp(40f));
			resultButton.set(resultBoard.centerX() - action / 2f, resultBoard.bottom - dp(56f), resultBoard.centerX() + action / 2f, resultBoard.bottom - dp(14f));
			int buttonLabel = handOver ? com.mh.apps.m.launcher.R.string.g_cards2_see_result : com.mh.apps.m.launcher.R.string.g_cards2_next_hand;
			CanvasDrawing.drawSelectedChip(canvas, this, resultButton, getFormattedString(new Object[0], buttonLabel), true);
		}

		if (showRules)
		{
			paint.setColor(-1728053248);
			canvas.drawRect(0f, 0f, getWidth(), getHeight(), paint);
			float boardW = Math.min(getWidth() - dp(32f), dp(420f));
			text.setTextSize(dp(14f));
			String rules = getRulesText();
			ArrayList<String> ruleLines = CanvasDrawing.wrapText(boardW - dp(36f), text, rules);
			float lineH = dp(14f) * 1.35f;
			float contentH = ruleLines.size() * lineH + dp(64f);
			float boardH = Math.min(dp(58f) + contentH, getHeight() - dp(24f));
			rect.set((getWidth() - boardW) / 2f, (getHeight() - boardH) / 2f, (getWidth() + boardW) / 2f, (getHeight() + boardH) / 2f);
			drawSheet(canvas, rect);
			float top = rect.top;
			drawHelper.drawText(canvas, getFormattedString(new Object[0], com.mh.apps.m.launcher.R.string.g_mpcards_rules), rect.centerX(), dp(30f) + top, dp(18f), resolveColor(com.mh.apps.m.launcher.R.color.tg_text_primary));
			text.setTextAlign(Paint.Align.LEFT);
			text.setTextSize(dp(14f));
			text.setColor(resolveColor(com.mh.apps.m.launcher.R.color.tg_text_secondary));
			float y = dp(64f) + top;
			for (String line : ruleLines)
			{
				// Lines that would run into the bottom 56dp are dropped, so the text never covers
				// the button.
				if (y > rect.bottom - dp(56f)) break;
				canvas.drawText(line, dp(18f) + rect.left, y, text);
				y += lineH;
			}
			text.setTextAlign(Paint.Align.CENTER);
			// resultBoard is reused here as the button rectangle; handleTouch closes the rules on
			// any tap, so this rectangle is never hit-tested.
			resultBoard.set(rect.centerX() - dp(70f), rect.bottom - dp(50f), dp(70f) + rect.centerX(), rect.bottom - dp(12f));
			CanvasDrawing.drawSelectedChip(canvas, this, resultBoard, getFormattedString(new Object[0], com.mh.apps.m.launcher.R.string.g_mpcards_got_it), true);
		}

		// Keep animating while cards fly or an opponent is thinking.
		if (!flights.isEmpty() || (phase == PLAY && turnSeat != 0)) postInvalidateOnAnimation();
	}

	/** Rebuilds the cached layout (buttons, card sizes, seat and trick positions). */
	public final void computeLayout()
	{
		float width = getWidth();
		float height = getHeight();
		if (width <= 0f || height <= 0f) return;

		// Landscape means the width is more than 1.1 times the height, so a square view is treated
		// as portrait.
		landscape = width > 1.1f * height;
		edgeMargin = dp(10f);
		float buttonH = dp(36f);
		// Buttons fill the top-right corner from the edge inward: rules is 80dp wide, then mode
		// and the optional banner are 84dp each, with 8dp gaps.
		ruleButton.set(width - edgeMargin - dp(80f), edgeMargin, width - edgeMargin, edgeMargin + buttonH);
		modeButton.set(ruleButton.left - dp(8f) - dp(84f), edgeMargin, ruleButton.left - dp(8f), edgeMargin + buttonH);
		String extra = getBannerText();
		if (extra != null) bannerRect.set(modeButton.left - dp(8f) - dp(84f), edgeMargin, modeButton.left - dp(8f), edgeMargin + buttonH);
		else bannerRect.setEmpty();

		cardWidth = Math.min(dp(68f), Math.min(Geometry.centerOffset(edgeMargin, 2f, width, 5.4f), (landscape ? 0.17f : 0.11f) * height));
		cardHeight = cardWidth * 1.4f;
		sideCardWidth = Easing.clampProduct(height, 0.042f, dp(28f), dp(18f));
		sideCardHeight = sideCardWidth * 1.4f;
		float top = edgeMargin;
		// In portrait, north's cards sit below the button row instead of beside it.
		if (!landscape) top = top + buttonH + dp(8f);
		northY = top;
		float northLabelBottom = dp(34f) + (top + sideCardHeight);
		handBaseY = height - dp(landscape ? 14f : 8f);
		int size = hands.get(0).size();
		int cards = Math.max(size, 1);
		// Uses the same test as layoutHand, so that a hand split into two rows gets room for the
		// back row, which is raised by 42% of the card height.
		float secondRow = cards <= 1 || !(handSpread() / (cards - 1) < cardWidth * 0.36f) ? 0f : cardHeight * 0.42f;
		handTopY = handBaseY - cardHeight - secondRow - dp(16f);
		trickTop = dp(6f) + northLabelBottom;
		trickBottom = handTopY - dp(28f);
		sideSeatWidth = dp(74f);
		sideCenterY = (northY + handTopY) / 2f;
		// The trick spans its centre plus and minus offset times the card height, plus half a card
		// at each end, which totals (2·offset + 1) heights; portrait gives 1.84 card heights for
		// the space between trickTop and trickBottom.
		trickCardHeight = Math.min((trickBottom - trickTop) / ((landscape ? 0.3f : 0.42f) * 2f + 1f), cardHeight);
		// The width is also limited so three trick cards fit between the side seats, with a floor
		// of 16dp; the height is then derived again to keep the 1.4 ratio.
		trickCardWidth = Math.max(dp(16f), Math.min(trickCardHeight / 1.4f, (width - sideSeatWidth * 2f - edgeMargin * 2f) / 3.2f));
		trickCardHeight = trickCardWidth * 1.4f;

		float infoEnd = landscape ? Math.min(width / 2f - dp(80f), (!bannerRect.isEmpty() ? bannerRect : modeButton).left - dp(8f)) : width / 2f - dp(64f);
		float infoTop = landscape ? edgeMargin : northY;
		// The info pill ends between 60dp and 170dp from the left margin, clamped from the space
		// the layout leaves free.
		float right = Math.max(dp(60f) + edgeMargin, Math.min(infoEnd, dp(170f) + edgeMargin));
		infoRect.set(edgeMargin, infoTop, right, dp(44f) + infoTop);
	}

	public abstract boolean isLegal(int seat, int card);

	public abstract void setupGame();

	/** Advances to the seat in {@link #turnSeat}: a prompt for you, a delayed move for an opponent. */
	public final void nextTurn()
	{
		awaitingAdvance = false;
		int seat = turnSeat;
		// Your turn only sets a prompt and waits for a tap; opponents move on a delayed task.
		if (seat == 0) statusText = leadPrompt();
		else
		{
			statusText = getFormattedString(new Object[]{seatName(seat)}, com.mh.apps.m.launcher.R.string.g_mpcards_thinking);
			// The lambda captures seat, so the delayed move is for that seat even if turnSeat has
			// changed since; playCard's own checks reject it when the turn no longer matches.
			aft(() -> playCard(seat, chooseCard(seat)), hardMode ? 800L : 650L);
		}
		invalidate();
	}

	public abstract int chooseCard(int seat);

	public final void playCard(int seat, int card)
	{
		// Every rejected call returns without changes: the wrong phase or seat, a seat that has
		// already played, or a card not in that hand.
		if (phase != PLAY || seat != turnSeat) return;
		int[] played = playedCards;
		if (played[seat] >= 0) return;
		List<Integer> hand = hands.get(seat);
		int from = hand.indexOf(card);
		if (from < 0) return;
		// The size is read before removal, so layoutHand gives the pose the card had when it was
		// last drawn and the flight starts from its spot in the fan.
		int size = hand.size();
		hand.remove(from);
		played[seat] = card;
		int count = trickCardCount;
		if (count == 0) leadSuit = card / 13;
		trickCardCount = count + 1;
		usedCards[card] = true;
		trickPoint(seat);
		float toX = point[0], toY = point[1];
		float toWidth = trickCardWidth;
		float toAngle = 0.5f * fanAngle(card);
		float[] pose = handPose;
		if (seat == 0) layoutHand(size, from);
		else
		{
			seatPoint(seat);
			pose[0] = point[0];
			pose[1] = point[1];
			pose[2] = 0f;
		}
		addFlyingCard(card, seat == 0, true, pose[0], pose[1], seat == 0 ? cardWidth : sideCardWidth, pose[2], toX, toY, toWidth, toAngle, 0L, 320L);
		onCardPlayed(seat, card);
		awaitingAdvance = true;
		// A full trick pauses 1050ms so all four cards stay visible before resolveTrick; otherwise
		// play passes to the next seat in the order 0, 1, 2, 3 after 340ms.
		if (trickCardCount == 4)
		{
			statusText = "";
			aft(this::resolveTrick, 1050L);
		}
		else
		{
			turnSeat = (seat + 1) % 4;
			aft(this::nextTurn, 340L);
		}
		invalidate();
	}

	public abstract String seatSub(int seat);

	/**
	 * Seats 1, 2 and 3 are west, north and east; any value other than 0, 1 or 2 falls through to
	 * east.
	 */
	public String seatName(int seat)
	{
		switch (seat)
		{
			case 0: return getFormattedString(new Object[0], com.mh.apps.m.launcher.R.string.g_cards2_seat_you);
			case 1: return getFormattedString(new Object[0], com.mh.apps.m.launcher.R.string.g_cards2_seat_west);
			case 2: return getFormattedString(new Object[0], com.mh.apps.m.launcher.R.string.g_cards2_seat_north);
			default: return getFormattedString(new Object[0], com.mh.apps.m.launcher.R.string.g_cards2_seat_east);
		}
	}

	/** Where a seat's hand sits; result in {@link #point}. */
	public final void seatPoint(int seat)
	{
		float width = getWidth();
		float[] point = this.point;
		switch (seat)
		{
			// Side seats sit 14dp above the vertical middle between north and your hand.
			case 1:
				point[0] = sideSeatWidth / 2f + edgeMargin;
				point[1] = sideCenterY - dp(14f);
				return;
			case 2:
				point[0] = width / 2f;
				point[1] = sideCardHeight / 2f + northY;
				return;
			case 3:
				point[0] = width - edgeMargin - sideSeatWidth / 2f;
				point[1] = sideCenterY - dp(14f);
				return;
			// Seat 0 and any other value give the centre of your hand area.
			default:
				point[0] = width / 2f;
				point[1] = cardHeight / 2f + handTopY;
		}
	}

	/** Shuffles and deals a new hand; the deal animation starts on the next draw. */
	public final void startDeal()
	{
		// Clears everything that belongs to one hand but keeps sessionWins, handOver and the
		// dealer rotation.
		handsDealt++;
		for (List<Integer> hand : hands) hand.clear();
		Arrays.fill(playedCards, -1);
		Arrays.fill(tricksWon, 0);
		Arrays.fill(usedCards, false);
		trickCardCount = 0;
		leadSuit = -1;
		tricksPlayed = 0;
		statusText = "";
		awaitingAdvance = false;
		resultRows.clear();
		resultKey = null;
		phase = 0;
		dealer = dealer < 0 ? random.nextInt(4) : (dealer + 1) % 4;
		ArrayList<Integer> deck = new ArrayList<>();
		for (int i = 0; i < 52; i++) deck.add(i);
		Collections.shuffle(deck, random);
		// Card i goes to seat (dealer + 1 + i) mod 4, so each seat gets 13 cards and the seat left
		// of the dealer gets the first.
		for (int i = 0; i < 52; i++) hands.get((dealer + 1 + i) % 4).add(deck.get(i));
		for (List<Integer> hand : hands) Collections.sort(hand, new ObjectComparator((byte) 3));
		// Cards are already in the hands here, but drawScene flies them in, and inFlight hides
		// each one until it lands.
		dealPending = true;
		invalidate();
	}

	/**
	 * Opens a trick led by the given seat and hands control to nextTurn.
	 */
	public final void startPlay(int leader)
	{
		phase = PLAY;
		leadSeat = leader;
		turnSeat = leader;
		trickCardCount = 0;
		leadSuit = -1;
		Arrays.fill(playedCards, -1);
		nextTurn();
	}

	/**
	 * Plays only a legal card on your turn; an illegal card on your turn plays the wrong sound,
	 * and taps out of turn are silent.
	 */
	public void tryPlay(int card)
	{
		if (isMyTurn() && isLegal(0, card))
		{
			playCard(0, card);
			return;
		}
		if (isMyTurn()) playSound(SoundEffect.WRONG, 0.6f);
	}

	@Override
	public final void resetBoard()
	{
		// Invalidates every task posted through aft before this point, so stale moves or trick
		// resolutions cannot act on the new game.
		animationGeneration++;
		flights.clear();
		showRules = false;
		handOver = false;
		handsDealt = 0;
		// setupGame runs first so any variant state it sets up is in place when startDeal reads
		// it.
		setupGame();
		startDeal();
	}

	/** Lets a variant consume a table tap before the hand is hit-tested. */
	public abstract boolean handleTableTap(float x, float y);

	/** Where a seat's card lies in the trick; result in {@link #point}. */
	public final void trickPoint(int seat)
	{
		float cx = getWidth() / 2f;
		float cy = (trickTop + trickBottom) / 2f;
		float offset = landscape ? 0.3f : 0.42f;
		float[] point = this.point;
		switch (seat)
		{
			case 1:
				// West and east cards sit 0.95 trick-card widths left and right of centre, and
				// north and south are shifted up and down by the same fraction of a card height
				// used in computeLayout.
				point[0] = cx - trickCardWidth * 0.95f;
				point[1] = cy;
				return;
			case 2:
				point[0] = cx;
				point[1] = cy - trickCardHeight * offset;
				return;
			case 3:
				point[0] = trickCardWidth * 0.95f + cx;
				point[1] = cy;
				return;
			default:
				point[0] = cx;
				point[1] = trickCardHeight * offset + cy;
		}
	}

	public void highlightSeat(int seat)
	{
		seatPoint(seat);
		effects.burst(point[0], point[1], 90f, MusicWidgetState.seatColors[seat], 8);
	}

	/** Trump suit, or -1 when the variant has none. */
	public int trumpSuit()
	{
		return -1;
	}

	/**
	 * Prompt for your turn: the first lead of the hand has its own text, later leads another, and
	 * any card already in the trick makes it a follow prompt.
	 */
	public String leadPrompt()
	{
		if (trickCardCount == 0)
		{
			if (tricksPlayed == 0) return getFormattedString(new Object[0], com.mh.apps.m.launcher.R.string.g_hearthunt_lead_two);
			return getFormattedString(new Object[0], com.mh.apps.m.launcher.R.string.g_cards2_your_lead);
		}
		return getFormattedString(new Object[0], com.mh.apps.m.launcher.R.string.g_cards2_your_follow);
	}

	/** Seat currently holding the best card of the trick, or -1. */
	public final int winningSeat()
	{
		int best = -1;
		// Walks in play order, and a later card replaces the best only if beats says so, so an
		// off-suit non-trump card never takes over; a hearts ten led by west keeps the trick
		// against north's spade ace when there are no trumps.
		for (int i = 0; i < 4; i++)
		{
			int seat = (leadSeat + i) % 4;
			int[] played = playedCards;
			int card = played[seat];
			if (card >= 0 && (best < 0 || beats(card, played[best]))) best = seat;
		}
		return best;
	}

	@Override
	public final void handleTouch(MotionEvent event)
	{
		// Layout is refreshed first so the hit areas match the current size even if no frame has
		// been drawn yet.
		computeLayout();
		if (event.getActionMasked() != MotionEvent.ACTION_UP) return;
		float x = event.getX(), y = event.getY();
		SoundEffect tap = SoundEffect.TAP;
		// Taps are handled by priority: an open rules sheet takes any tap, then the rules, mode
		// and banner buttons, then the result button while paused, then the variant, and the hand
		// last.
		if (showRules)
		{
			showRules = false;
			playSound(tap);
			return;
		}
		if (hitTest(ruleButton, x, y))
		{
			playSound(tap);
			showRules = true;
			return;
		}
		if (hitTest(modeButton, x, y))
		{
			playSound(tap);
			hardMode ^= true;
			// The toggle is stored at once, so it carries over to the next session via the
			// constructor.
			prefs.edit().putBoolean("hard", hardMode).apply();
			return;
		}
		if (hitTest(bannerRect, x, y))
		{
			playSound(tap);
			onExtraTap();
			return;
		}
		if (phase == PAUSE)
		{
			if (!resultButton.contains(x, y)) return;
			playSound(tap);
			if (handOver)
			{
				// After the final hand the button reports the session; otherwise it deals the next
				// hand.
				commitScore(sessionWins);
				showResult(sessionWins, resultHeadline, resultSubtitle, resultSound);
				return;
			}
			startDeal();
			return;
		}
		if (inputBlocked || handleTableTap(x, y)) return;
		List<Integer> hand = hands.get(0);
		int size = hand.size();
		int card = -1;
		// Walks from the last card, which is drawn on top, so overlapping cards resolve to the
		// visible one, and the front row of a two-row hand is tested before the back row.
		for (int i = size - 1; i >= 0; i--)
		{
			int index = hand.get(i);
			layoutHand(size, i);
			float[] pose = handPose;
			// Rotate the touch into the card's own frame around its pivot.
			double angle = Math.toRadians(-pose[2]);
			float pivotX = pose[0];
			float pivotY = pose[1] + cardHeight;
			double dx = x - pivotX;
			double dy = y - pivotY;
			float localX = (float) (Math.cos(angle) * dx + pivotX - Math.sin(angle) * dy);
			float localY = (float) (Math.cos(angle) * dy + (Math.sin(angle) * dx + pivotY));
			float raise = cardRaise(index);
			float halfW = cardWidth / 2f;
			if (localX >= pose[0] - halfW && localX <= halfW + pose[0])
			{
				float halfH = cardHeight / 2f;
				// The top edge is extended by the raise, so a lifted playable card can be hit
				// where it is drawn.
				if (localY >= pose[1] - halfH - raise && localY <= halfH + pose[1])
				{
					card = index;
					break;
				}
			}
		}
		if (card >= 0) tryPlay(card);
	}

	public abstract void resolveTrick();

	/** True when {@code card} beats {@code other}: higher in the same suit, or a trump. */
	public final boolean beats(int card, int other)
	{
		// Suits are index divided by 13; in the same suit ace counts as 14, so index 0 beats index
		// 12, and equal ranks never beat each other.
		int suit = card / 13;
		if (suit == other / 13)
		{
			if (rank(card) <= rank(other)) return false;
		}
		else
		{
			int trump = trumpSuit();
			// A card of another suit wins only when it is the trump and the variant has one.
			if (trump < 0 || suit != trump) return false;
		}
		return true;
	}

	public final boolean isMyTurn()
	{
		// Also requires that your seat has not played, the trick is not full and neither the rules
		// sheet nor an input block is up, so taps during animations or overlays do nothing.
		return phase == PLAY && turnSeat == 0 && !awaitingAdvance && playedCards[0] < 0 && trickCardCount < 4 && !showRules && !inputBlocked;
	}

	public abstract void onCardPlayed(int seat, int card);

	/** Small score pill centred on ({@code cx}, {@code cy}). */
	public final void drawBadge(Canvas canvas, String label, float cx, float cy)
	{
		Paint text = textPaint;
		text.setTextSize(dp(12f));
		// The pill is at least 19dp wide and otherwise 10dp wider than the label; a copy shifted
		// 1dp down is drawn first as a shadow.
		float half = Math.max(dp(19f), dp(10f) + text.measureText(label)) / 2f;
		RectF rect = scratchRect;
		rect.set(cx - half, cy - dp(9.5f), half + cx, dp(9.5f) + cy);
		Paint paint = fillPaint;
		paint.setColor(855638016);
		rect.offset(0f, dp(1f));
		canvas.drawRoundRect(rect, dp(9.5f), dp(9.5f), paint);
		rect.offset(0f, -dp(1f));
		paint.setColor(-1054506);
		canvas.drawRoundRect(rect, dp(9.5f), dp(9.5f), paint);
		drawHelper.drawText(canvas, label, cx, cy, dp(11f), -14473682);
	}

	/** Pill button with a centred label. */
	public final void spot(Canvas canvas, RectF target, String text)
	{
		RectF rect = scratchRect;
		rect.set(target);
		float radius = rect.height() / 2f;
		// Night mode darkens the button fill; the label is fitted within the pill less 14dp.
		int fill = isNightMode() ? ColorUtils.blend(-14276047, 0.2f, -16777216) : -14276047;
		panelRenderer.drawPill(canvas, rect, radius, fill, false);
		CanvasDrawing.drawFittedText(rect.centerX(), rect.centerY() - dp(1f), rect.width() - dp(14f), dp(13f), -594213, this, canvas, text);
	}

	public abstract void drawOverlay(Canvas canvas);

	/** Seat name plate with its score badge; side seats put the badge on their hand. */
	public final void drawSeat(float x, float y, float width, int seat, Canvas canvas, boolean active)
	{
		String name = seatName(seat);
		String sub = seatSub(seat);
		Paint text = textPaint;
		text.setTextSize(dp(12f));
		boolean side = seat == 1 || seat == 3;
		float badgeW;
		// Side seats show their badge on their hand instead of in the plate, so the plate needs no
		// room for it.
		if (side) badgeW = 0f;
		else badgeW = Math.max(dp(19f), dp(10f) + text.measureText(sub));
		float nameW = Math.min(text.measureText(name), dp(90f));
		// Your plate and north's plate grow to fit the name, capped at 90dp, plus the badge plus
		// 28dp.
		if (!side) width = Math.max(width, dp(28f) + (nameW + badgeW));
		float half = width / 2f;
		// The plate's centre is clamped so the plate stays at least 4dp inside the view.
		float cx = Math.max(dp(4f) + half, Math.min(getWidth() - dp(4f) - half, x));
		RectF rect = scratchRect;
		rect.set(cx - half, y, cx + half, dp(24f) + y);
		int seatColor = MusicWidgetState.seatColors[seat];
		Paint paint = fillPaint;
		// The seat to move gets a solid plate in its seat colour; other seats get a dark pill with
		// a coloured dot.
		if (active)
		{
			paint.setColor(seatColor);
			canvas.drawRoundRect(rect, rect.height() / 2f, rect.height() / 2f, paint);
		}
		else
		{
			panelRenderer.drawPill(canvas, rect, rect.height() / 2f, -15065822, false);
			paint.setColor(seatColor);
			canvas.drawCircle(dp(10f) + rect.left, rect.centerY(), dp(4.5f), paint);
		}
		float textW = width - badgeW - dp(24f);
		CanvasDrawing.drawFittedText(textW / 2f + (dp(17f) + rect.left), rect.centerY(), textW, dp(12f), -1, this, canvas, name);
		if (side)
		{
			// seatPoint overwrites point here, which is why callers copy point before calling
			// drawSeat.
			seatPoint(seat);
			drawBadge(canvas, sub, point[0], point[1]);
			return;
		}
		drawBadge(canvas, sub, rect.right - dp(3f) - badgeW / 2f, rect.centerY());
	}

	public final void drawSheet(Canvas canvas, RectF rect)
	{
		drawHelper.drawShadow(canvas, rect, dp(22f), dp(6f));
		Paint paint = fillPaint;
		paint.setColor(resolveColor(com.mh.apps.m.launcher.R.color.tg_sheet_group));
		canvas.drawRoundRect(rect, dp(22f), dp(22f), paint);
	}

	/** Closes the session and fills the result shown by the end-of-hand button. */
	public final void finishSession(String headline, String detail, boolean won, boolean drawn)
	{
		// Only fills fields; the result is shown when the player taps the result button while
		// handOver is set.
		handOver = true;
		if (won) sessionWins++;
		resultHeadline = headline;
		resultSubtitle = new StringBuilder(detail).append(" \u00b7 ")
				.append(getFormattedString(new Object[]{Integer.valueOf(sessionWins)}, com.mh.apps.m.launcher.R.string.g_cards2_session))
				.toString();
		// A win takes precedence over a draw when choosing the sound.
		resultSound = won ? SoundEffect.WIN : drawn ? SoundEffect.DRAW : SoundEffect.LOSE;
		if (won) effects.burst(getWidth() / 2f, getHeight() / 2f, 260f, -14275, 40);
	}

	public String getBannerText()
	{
		return null;
	}

	public void onExtraTap() {}

	/** Pose of slot {@code slot} in a hand of {@code count}; a crowded hand splits into two rows. */
	public final void layoutHand(int count, int slot)
	{
		// Splits into two rows when the gap between cards would be below 36% of a card width; with
		// 13 cards the first 7 slots form the back row and the other 6 are renumbered 0 to 5 in
		// front.
		int rows = (count <= 1 || !(handSpread() / (count - 1) < cardWidth * 0.36f)) ? 1 : 2;
		int perRow = rows == 2 ? (count + 1) / 2 : count;
		boolean backRow = rows == 2 && slot < perRow;
		if (rows == 2)
		{
			if (backRow) count = perRow;
			else count -= perRow;
		}
		if (rows == 2 && !backRow) slot -= perRow;
		float spread = handSpread();
		// Spacing is capped at 66% of a card width, so small hands stay bunched around the centre.
		float step = count > 1 ? Math.min(cardWidth * 0.66f, spread / (count - 1)) : 0f;
		float t;
		if (count > 1)
		{
			float half = (count - 1) / 2f;
			t = (slot - half) / half;
		}
		else t = 0f;
		float[] pose = handPose;
		pose[0] = slot * step + Easing.projectOffset(step, count - 1, 2f, getWidth() / 2f);
		// Edge cards dip by up to 7% of a card height for the arc, and back-row cards are raised
		// by 42% of the card height.
		pose[1] = t * t * cardHeight * 0.07f + (handBaseY - cardHeight / 2f) - (backRow ? cardHeight * 0.42f : 0f);
		// The tilt reaches at most 7 degrees at the ends; 4 cards give 4.4 degrees, while 7 or
		// more give the full 7.
		pose[2] = Math.min(7f, count * 1.1f) * t;
	}

	/** Horizontal room available for the hand fan. */
	public final float handSpread()
	{
		// Takes into account how far the outer cards swing out at the 7 degree maximum tilt;
		// landscape also keeps 104dp clear on each side for the side seats.
		float arc = cardHeight * 1.5f * (float) Math.sin(Math.toRadians(7.0));
		float inset = landscape ? dp(104f) : edgeMargin;
		return Easing.stepDown(arc, 2f, getWidth() - inset * 2f - cardWidth, cardWidth);
	}

	public int tableColor()
	{
		return -9822418;
	}

	public final void addFlyingCard(int card, boolean startFaceUp, boolean endFaceUp, float fromX, float fromY, float fromWidth, float fromAngle,
			float toX, float toY, float toWidth, float toAngle, long delay, long duration)
	{
		FlyingCard flight = new FlyingCard();
		flight.card = card;
		flight.startFaceUp = startFaceUp;
		flight.endFaceUp = endFaceUp;
		flight.fromX = fromX;
		flight.fromY = fromY;
		flight.fromWidth = fromWidth;
		flight.fromAngle = fromAngle;
		flight.toX = toX;
		flight.toY = toY;
		flight.toWidth = toWidth;
		flight.toAngle = toAngle;
		// The start time is now plus the delay, so drawScene skips the flight and inFlight still
		// hides the card until it starts.
		flight.startTime = SystemClock.uptimeMillis() + delay;
		flight.duration = (short) (int) duration;
		flights.add(flight);
		invalidate();
	}

	/** Flies {@code card} from a point to its place in {@code seat}'s hand. */
	public final void flyToSeat(int card, int seat, float fromX, float fromY, float fromWidth, boolean faceUp, long delay, long duration)
	{
		float flat = 0f;
		float[] pose = handPose;
		if (seat == 0)
		{
			List<Integer> hand = hands.get(0);
			// Your cards end at their final slot in the full hand; a card not found falls back to
			// slot 0.
			layoutHand(hand.size(), Math.max(0, hand.indexOf(Integer.valueOf(card))));
		}
		else
		{
			seatPoint(seat);
			pose[0] = point[0];
			pose[1] = point[1];
			pose[2] = 0f;
		}
		// Only your cards land face up; opponent cards end face down, flat, at the seat centre.
		addFlyingCard(card, faceUp, seat == 0, fromX, fromY, fromWidth, 0f, pose[0], pose[1], seat == 0 ? cardWidth : sideCardWidth, seat == 0 ? pose[2] : flat, delay, duration);
	}

	/**
	 * Linear scan over the active flights.
	 */
	public final boolean inFlight(int card)
	{
		for (int i = 0; i < flights.size(); i++)
			if (flights.get(i).card == card) return true;
		return false;
	}

	/** Hit test with a little slack around {@code rect}. */
	public final boolean hitTest(RectF rect, float x, float y)
	{
		// Adds 4dp of slack left and right and 6dp above and below; an empty rectangle, such as
		// the banner when there is no banner text, never matches.
		return !rect.isEmpty() && x >= rect.left - dp(4f) && x <= dp(4f) + rect.right
				&& y >= rect.top - dp(6f) && y <= dp(6f) + rect.bottom;
	}

	/** Cards you cannot legally play are dimmed on your turn. */
	public boolean isDimmed(int card)
	{
		return isMyTurn() && !isLegal(0, card);
	}

	public abstract void afterDeal();

	/**
	 * Playable cards get a ring on your turn, and 0 means no ring.
	 */
	public int cardRing(int card)
	{
		if (isMyTurn() && isLegal(0, card)) return -14275;
		return 0;
	}

	public float cardRaise(int card)
	{
		// Playable cards lift by 7% of a card height on your turn; handleTouch uses the same value
		// so the lifted area stays tappable.
		if (isMyTurn() && isLegal(0, card)) return cardHeight * 0.07f;
		return 0f;
	}

	public String getRulesText()
	{
		return getFormattedString(new Object[0], com.mh.apps.m.launcher.R.string.g_hearthunt_howto);
	}

	public abstract String[] getInfoLines();
}
