/*
 * Runs a ten-pin bowling game on a lane drawn in perspective. Touch aims and throws the ball, a
 * fixed-step physics loop moves the ball and pins and resolves their circle collisions, and the
 * score is rebuilt from the recorded pin counts after every ball. update drives three states: aim,
 * rolling and result. handleTouch acts only while aiming, and a valid swipe starts a roll.
 * stepPhysics records the roll and enters the result state, whose countdown then calls
 * advanceAfterRoll to rerack or end the game. Lane positions use x as a fraction of lane width and
 * a depth down the lane, and projection needs ensureLayout to have cached the geometry first.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.LinearGradient;
import android.graphics.Path;
import android.graphics.Shader;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.Arrays;

public final class BowlingView extends StageGameView
{
	/**
	 * Aliases the inherited fillPaint, so shader and colour changes made here stay on the shared
	 * paint; that is why drawScene sets the shader back to null after each gradient fill.
	 */
	public final Paint paint = this.fillPaint;
	// --- game state
	private static final byte STATE_AIM = 0, STATE_ROLLING = 1, STATE_RESULT = 2;

	/**
	 * rollCount is the number of entries written to rollPins over the whole game, and frameIndex
	 * runs 0..9. rollInFrame counts balls finished in the current frame; advanceAfterRoll
	 * increments it before deciding what comes next.
	 */
	public int rollCount, frameIndex, rollInFrame;
	public byte gameState;
	/**
	 * Counts up while rolling, with a timeout at 6, and counts down from 1.1 while a result is
	 * shown.
	 */
	public float stateTimer;
	/**
	 * Overwritten with a full recomputation after each ball, never accumulated.
	 */
	public int totalScore;

	// --- table geometry (set in ensureLayout)
	public float laneCenterX, laneWidth, laneBottomY, pinDeckY, horizonY;

	// --- pins: triangular rack of four rows
	private static final float PIN_RADIUS = 0.058f, PIN_SPACING = 0.29f, ROW_SPACING = 0.26f;

	/**
	 * Pin x is a lane-width fraction and pin y is depth on the same axis as ballDistance.
	 */
	public final float[] pinX = new float[10], pinY = new float[10];
	public final float[] pinVelocityX = new float[10], pinVelocityY = new float[10];
	/**
	 * Rest spots are set by setupPins; a pin drifting more than 0.05 from its rest spot starts to
	 * fall.
	 */
	public final float[] restX = new float[10], restY = new float[10];
	public final float[] pinRotation = new float[10];
	/**
	 * pinFallen means toppled but still simulated this roll. pinKnocked means the pin left the
	 * lane area and is frozen. pinRemoved means it was cleared between balls and is skipped by
	 * physics and drawing.
	 */
	public final boolean[] pinFallen = new boolean[10];
	public final boolean[] pinKnocked = new boolean[10];
	public final boolean[] pinRemoved = new boolean[10];

	// --- ball
	private static final float BALL_RADIUS = 0.1f, BALL_START_DISTANCE = 0.25f, HOOK_START = 1.8f, LANE_END = 6.7999997f;

	/**
	 * ballStartX keeps the aimed start across rolls, because resetRoll copies it back into ballX.
	 */
	public float ballX = 0.5f, ballStartX = 0.5f;
	public float ballDistance;
	/**
	 * Sideways speed in lane widths per second and forward speed in depth per second; forwardSpeed
	 * is floored at 1.2 while rolling.
	 */
	public float lateralVelocity, forwardSpeed;
	/**
	 * curveTarget lies in -1..1 and feeds the hook. wobbleAngle is the phase used to draw the
	 * turning finger holes.
	 */
	public float curveTarget, wobbleAngle;
	public boolean inGutter;
	/**
	 * Count of standing pins at the start of a roll; subtracting the count after the roll gives
	 * the pins this ball knocked down.
	 */
	public int pinsStanding;

	// --- frame record
	public final int[] rollPins = new int[21];
	/**
	 * The size the geometry was computed for; the initial zeros force the first layout to run.
	 */
	public int cachedWidth, cachedHeight;
	/**
	 * A null laneGradient means both gradients must be rebuilt; darkTheme records the theme they
	 * were built for.
	 */
	public LinearGradient laneGradient;
	public LinearGradient backdropGradient;
	public boolean darkTheme;

	/**
	 * Sized from the system display density and used for rounded lines, the scorecard fill and its
	 * own stroke paint.
	 */
	public final DensityScale frameRenderer = new DensityScale(Resources.getSystem().getDisplayMetrics().density);
	/**
	 * Cumulative total per frame, left null until that frame's bonus balls are known.
	 */
	public final String[] frameScoreTexts = new String[10];
	/**
	 * One-character buffer so roll marks can be drawn without building a String.
	 */
	public final char[] scoreCharBuffer = new char[1];

	// --- swipe tracking
	public boolean isSwiping;
	/**
	 * Finger-down y; more than 24dp of upward travel from here turns an aiming drag into a throw.
	 */
	public float touchStartY;
	/**
	 * Number of valid samples in the history arrays, at most 64.
	 */
	public int touchSampleCount;
	/**
	 * Touch history kept oldest first; once full, recordTouchSample shifts it and drops the oldest
	 * sample.
	 */
	public final float[]	touchXHistory	= new float[64], touchYHistory = new float[64];
	public final long[]	touchTimes = new long[64];

	// reused path objects to avoid allocations during draw
	public final Path lanePath = new Path(), leftGutterPath = new Path(), rightGutterPath = new Path(), approachPath = new Path(), pinPath = new Path();

	/**
	 * Ten pin slots plus one for the ball, which is stored as index -1.
	 */
	public final int[] sortedIndexes = new int[11];
	// top-down camera: nearer the camera = drawn later
	public final float[] sortedDepths = new float[11];

	/**
	 * Creates the view for the hosting activity; no lane geometry exists until ensureLayout
	 * succeeds.
	 */
	public BowlingView(GameActivity context)
	{
		super(context, null);
	}

	// --- projection ---

	public static float perspectiveScale(float z)
	{
		// Equals 1 at depth 0 and shrinks with depth; at LANE_END it is 1/(2.856+1), about 0.259.
		// Negative depths give values above 1.
		return 1f / (z * 0.42f + 1f);
	}

	public final float toScreenY(float z)
	{
		// Depth 0 maps to laneBottomY, and larger depths approach horizonY.
		return horizonY + perspectiveScale(z) * (laneBottomY - horizonY);
	}

	public final float toScreenX(float laneFraction, float z)
	{
		// Lane fraction 0.5 is the lane centre, and lane width shrinks by the same scale as the
		// vertical projection.
		return laneCenterX + (laneFraction - 0.5f) * laneWidth * perspectiveScale(z);
	}

	// --- lifecycle ---

	@Override
	public final void resetBoard()
	{
		// Clears the score state, racks all ten pins and returns to aiming.
		rollCount = frameIndex = rollInFrame = totalScore = 0;
		Arrays.fill(frameScoreTexts, null);
		setupPins();
		resetRoll();
	}

	// single quad used for lane, gutters and the pin deck highlight
	public final void buildLanePath(Path path, float bottomLeft, float bottomRight, float nearZ, float farZ)
	{
		// Near edge at nearZ and far edge at farZ, so the shared perspective turns the rectangle
		// into a trapezoid.
		path.reset();
		path.moveTo(toScreenX(bottomLeft, nearZ), toScreenY(nearZ));
		path.lineTo(toScreenX(bottomRight, nearZ), toScreenY(nearZ));
		path.lineTo(toScreenX(bottomRight, farZ), toScreenY(farZ));
		path.lineTo(toScreenX(bottomLeft, farZ), toScreenY(farZ));
		path.close();
	}

	// picks up view size changes and re-caches the lane geometry when they happen
	public final boolean ensureLayout()
	{
		int width = getWidth(), height = getHeight();

		// Before layout the view has no size; callers then skip their work for this tick.
		if (width <= 0 || height <= 0) return false;

		// Same size as last time, so the cached geometry and paths remain valid.
		if (width == cachedWidth && height == cachedHeight) return true;

		cachedWidth = width;
		cachedHeight = height;
		laneCenterX = width / 2f;
		laneBottomY = height - dp(96f);
		pinDeckY = dp(140f);

		// position the horizon so the far end of the lane lands on pinDeckY
		float pinScale = perspectiveScale(LANE_END);

		// Solves horizonY + s*(laneBottomY - horizonY) = pinDeckY for horizonY, where s is the
		// scale at LANE_END. With laneBottomY 904, pinDeckY 140 and s 0.259, this gives (140 -
		// 234.1)/0.741, about -127, which is above the top of the view.
		horizonY = (pinDeckY - pinScale * laneBottomY) / (1f - pinScale);
		// Takes the smaller of 80% of the width and 0.62 of the vertical span, so tall or wide
		// views both fit.
		laneWidth = Math.min(width * 0.8f, (laneBottomY - pinDeckY) * 0.62f);
		
		// The lane starts slightly behind the foul line at -0.3. Each gutter is 0.17 lane widths
		// wide, and approachPath spans depths 4.65..6.2, around the rack rows at 5..5.78.
		buildLanePath(lanePath, 0f, 1f, -0.3f, LANE_END);
		buildLanePath(leftGutterPath, -0.17f, 0f, -0.3f, LANE_END);
		buildLanePath(rightGutterPath, 1f, 1.17f, -0.3f, LANE_END);
		buildLanePath(approachPath, 0f, 1f, 4.65f, 6.2f);

		// mark the gradient stale for the next draw
		laneGradient = null;

		return true;
	}

	@Override
	public final void update()
	{
		// No projection can be done until the size is known.
		if (!ensureLayout()) return;

		if (gameState == STATE_ROLLING)
			stepPhysics();
		else if (gameState == STATE_RESULT)
		{
			// Subtracts 1/120 per update, so the 1.1 set when a roll ends lasts about 132 updates.
			stateTimer -= 0.008333334f;

			if (stateTimer <= 0f) advanceAfterRoll();
		}
	}

	@Override
	public final void handleTouch(MotionEvent event)
	{
		// Input is ignored unless the game is running and waiting for an aim.
		if (!running || gameState != STATE_AIM) return;

		if (!ensureLayout()) return;

		float x = event.getX(), y = event.getY();

		switch (event.getActionMasked())
		{
			case MotionEvent.ACTION_DOWN:
				// Each touch-down starts a fresh gesture with an empty history.
				touchSampleCount = 0;
				isSwiping = false;
				touchStartY = y;
				updateAimFromX(x);
				recordTouchSample(x, y, event.getEventTime());
				break;

			case MotionEvent.ACTION_MOVE:
				// After the swipe starts, aiming freezes and the history restarts, so velocity and
				// bend come only from the throwing motion.
				if (!isSwiping && touchStartY - y > dp(24f))
				{
					isSwiping = true;
					touchSampleCount = 0;
				}

				if (!isSwiping) updateAimFromX(x);

				// record history samples for accurate velocity computation
				for (int i = 0; i < event.getHistorySize(); i++)
				{
					recordTouchSample(event.getHistoricalX(i), event.getHistoricalY(i), event.getHistoricalEventTime(i));
				}

				recordTouchSample(x, y, event.getEventTime());
				break;

			case MotionEvent.ACTION_UP:
				recordTouchSample(x, y, event.getEventTime());
				// A throw needs a swipe, at least three samples and at least 36dp of upward travel
				// between the oldest and newest samples. Any other release just leaves the game
				// aiming.
				if (isSwiping && touchSampleCount >= 3 && !(touchYHistory[0] - touchYHistory[touchSampleCount - 1] < dp(36f)))
				{
					int last = touchSampleCount - 1, start = last;
					// use up to ~110 ms of trailing history for a stable velocity read
					while (start > 0 && touchTimes[last] - touchTimes[start] < 110) start--;
					// A floor of 16 ms keeps very short windows from producing huge velocities.
					float dt = Math.max(0.016f, (touchTimes[last] - touchTimes[start]) / 1000f);
					float vY = (touchYHistory[start] - touchYHistory[last]) / dt; // px/s, upward positive
					float vX = (touchXHistory[last] - touchXHistory[start]) / dt;

					// Upward speed in dp per second times 0.0048, clamped to 3.2..9.5; 1500 dp/s
					// gives 7.2, and a downward release gives 0, which is then clamped up to 3.2.
					forwardSpeed = Math.max(3.2f, Math.min(9.5f, Math.max(0f, vY) / dp(1f) * 0.0048f));

					// steer harder on shallow swipes than when throwing straight down the lane
					float steer = Math.max(-0.7f, Math.min(0.7f, vX / Math.max(1f, Math.abs(vY))));

					// For example, speed 7.2 and steer 0.5 give 0.576 lane widths per second.
					lateralVelocity = forwardSpeed * steer * 0.16f;

					// hook derived from the swipe's bend, not the ending angle
					int midSample = last / 2;
					double startAngle = Math.atan2(touchXHistory[midSample] - touchXHistory[0], touchYHistory[0] - touchYHistory[midSample]);
					double endingAngle = Math.atan2(touchXHistory[last] - touchXHistory[midSample], touchYHistory[midSample] - touchYHistory[last]);

					curveTarget = (float) Math.max(-1.0, Math.min(1.0, (endingAngle - startAngle) * 1.6));
					gameState = STATE_ROLLING;
					stateTimer = 0f;
					// Snapshot used later to work out how many pins this ball knocked down.
					pinsStanding = countStandingPins();
					playSound(SoundEffect.WHOOSH, 0.4f);
				}

				// Cleared whether or not a ball was thrown.
				isSwiping = false;
				break;

			case MotionEvent.ACTION_CANCEL:
				isSwiping = false;
				break;
		}
	}

	/**
	 * When all 64 slots are full, every array shifts left one place before the write. Index 0 then
	 * holds the oldest kept sample rather than the touch-down point.
	 */
	public final void recordTouchSample(float x, float y, long time)
	{
		int samples = touchSampleCount;
		long[] times = touchTimes;
		float[] yPos = touchYHistory;
		float[] xPos = touchXHistory;

		if (samples == 64)
		{
			System.arraycopy(xPos, 1, xPos, 0, 63);
			System.arraycopy(yPos, 1, yPos, 0, 63);
			System.arraycopy(times, 1, times, 0, 63);
			samples = --touchSampleCount;
		}

		xPos[samples] = x;
		yPos[samples] = y;
		times[samples] = time;
		touchSampleCount = samples + 1;
	}

	public final void updateAimFromX(float x)
	{
		// maps screen x to a lane position at the start line, clamped to 0.1..0.9
		ballStartX = Math.max(0.1f, Math.min(0.9f, 0.5f + (x - laneCenterX) / (laneWidth * perspectiveScale(BALL_START_DISTANCE))));
		ballX = ballStartX;
	}

	@Override
	public final String getHint()
	{
		// Localized hint text taken from the game's resources.
		return getFormattedString(new Object[0], R.string.g_pinstrike_hint);
	}

	// --- frame flow ---

	public final void setupPins()
	{
		// A full rerack clears all three flags, so pins removed earlier in the frame come back.
		Arrays.fill(pinRemoved, false);
		Arrays.fill(pinFallen, false);
		Arrays.fill(pinKnocked, false);

		int n = 0;

		// Row 0 is the single head pin at depth 5, and each row behind it adds one pin. In row 3,
		// offsets of -1.5..1.5 times 0.29 put pins at x 0.065..0.935.
		for (int row = 0; row < 4; row++)
		{
			for (int col = 0; col <= row; col++)
			{
				restX[n] = 0.5f + (col - row / 2f) * PIN_SPACING;
				restY[n] = 5f + row * ROW_SPACING;
				n++;
			}
		}

		// With every flag clear, this only places all ten pins at rest.
		resetPinsForRoll();
	}

	public final void resetPinsForRoll()
	{
		// Pins downed on the previous ball become removed before their flags are cleared, so this
		// order must stay. Every pin is moved back to rest with zero velocity, but removed ones
		// are skipped afterwards.
		for (int i = 0; i < 10; i++)
		{
			if (pinFallen[i] || pinKnocked[i]) pinRemoved[i] = true;

			pinX[i] = restX[i];
			pinY[i] = restY[i];
			pinVelocityX[i] = pinVelocityY[i] = 0f;
			pinFallen[i] = pinKnocked[i] = false;
		}
	}

	public final void resetRoll()
	{
		// The next ball starts where the player last aimed.
		ballX = ballStartX;
		ballDistance = BALL_START_DISTANCE;
		lateralVelocity = forwardSpeed = curveTarget = 0f;
		inGutter = false;
		gameState = STATE_AIM;
		isSwiping = false;

		pinsStanding = countStandingPins();
	}

	/**
	 * A pin counts as standing only when none of the three flags is set.
	 */
	public final int countStandingPins()
	{
		int standing = 0;
		
		for (int i = 0; i < 10; i++)
			if (!pinRemoved[i] && !pinFallen[i] && !pinKnocked[i]) standing++;

		return standing;
	}

	private void advanceAfterRoll()
	{
		// Counts the ball just recorded by stepPhysics, which also guarantees rollCount is at
		// least 1 here.
		rollInFrame++;
		int lastRoll = rollPins[rollCount - 1];

		// In frames one to nine, a strike or a second ball moves to the next frame with a full
		// rack; otherwise the second ball faces the leftover pins.
		if (frameIndex < 9)
		{
			if (rollInFrame == 1 && lastRoll < 10)
			{
				// second ball: clear the fallen pins, leave the rest standing
				resetPinsForRoll();
			} else
			{
				frameIndex++;
				rollInFrame = 0;
				setupPins();
			}
		} else
		{
			// Index in rollPins of the tenth frame's first ball.
			int rollStart = rollCount - rollInFrame;
			int firstPartCount = rollPins[rollStart];
			int fillRollRecorded = rollInFrame;

			// After one ball: a strike earns a fresh rack, anything else leaves the remaining
			// pins.
			if (fillRollRecorded == 1)
			{
				if (lastRoll == 10)
					setupPins();
				else
					resetPinsForRoll();
			} else if (fillRollRecorded == 2)
			{
				// After two balls: a strike then a miss leaves the leftovers for the fill ball.
				// Two strikes or a spare rerack. An open frame ends the game.
				int secondRollPins = rollPins[rollStart + 1];

				if (firstPartCount == 10 && secondRollPins < 10)
					resetPinsForRoll();
				else if (firstPartCount == 10 || firstPartCount + secondRollPins == 10)
					setupPins();
				else
				{
					// no fill roll earned
					int finalScore = totalScore;

					// Returns without resetRoll, so play does not go back to aiming.
					showResult(finalScore, getFormattedString(new Object[0], finalScore == 300 ? R.string.g_pinstrike_perfect : R.string.g_pinstrike_done), getFormattedString(new Object[]{finalScore}, R.string.game_points), SoundEffect.WIN);
					return;
				}
			} else
			{
				// The third tenth-frame ball always ends the game.
				int finalScore = totalScore;

				showResult(finalScore, getFormattedString(new Object[0], finalScore == 300 ? R.string.g_pinstrike_perfect : R.string.g_pinstrike_done), getFormattedString(new Object[]{finalScore}, R.string.game_points), SoundEffect.WIN);
				return;
			}
		}

		resetRoll();
	}

	// --- physics ---

	private void stepPhysics()
	{
		// Each update advances four substeps of 1/480, and stateTimer accumulates 1/120 per
		// update.
		stateTimer += 0.008333334f;

		int substep = 0;

		while (substep < 4)
		{
			// --- ball motion ---
			float distance = ballDistance;

			// The ball stops moving once it reaches depth 6.7.
			if (distance < 6.7f)
			{
				// the hook only kicks in once the ball is some way down the lane
				if (!inGutter && distance > HOOK_START)
				{
					// Easing.addProduct updates the sideways speed from curveTarget.
					lateralVelocity = Easing.addProduct(curveTarget, 0.95f, 0.0020833334f, lateralVelocity);
				}

				ballX += lateralVelocity * 0.0020833334f;
				// Advances depth by speed times the substep.
				ballDistance = forwardSpeed * 0.0020833334f + distance;

				// Slows the ball by 0.15 depth units per second, but never below 1.2.
				forwardSpeed = Math.max(1.2f, forwardSpeed - 0.00031250002f);
				wobbleAngle = Easing.addProduct(forwardSpeed, 0.0020833334f, 9f, wobbleAngle);

				// slipped off the side while still in front of the pins: gutter
				if (!inGutter && ballDistance < 6f && (ballX < 0f || ballX > 1f))
				{
					inGutter = true;
					ballX = ballX < 0f ? -0.11f : 1.11f;
					lateralVelocity = 0f;
					curveTarget = 0f;
					playSound(SoundEffect.SLIDE, 0.5f);
				}
			}
			// --- elastic collisions: ball vs each pin, pin vs pin ---
			for (int a = 0; a < 10; a++)
			{
				// Frozen or cleared pins take part in no collisions.
				if (pinRemoved[a] || pinKnocked[a]) continue;

				// each live pin is tested against the ball, then against the remaining pins
				if (!inGutter && ballDistance < 6.7f) resolveCollision(a, -1);

				for (int b = a + 1; b < 10; b++)
				{
					if (pinRemoved[b] || pinKnocked[b]) continue;

					resolveCollision(a, b);
				}
			}

			// --- friction and movement ---
			float friction = (float) Math.exp(-0.005000000353902578);

			for (int i = 0; i < 10; i++)
			{
				if (pinRemoved[i] || pinKnocked[i]) continue;

				pinX[i] += pinVelocityX[i] * 0.0020833334f;
				pinY[i] += pinVelocityY[i] * 0.0020833334f;
				pinVelocityX[i] *= friction;
				pinVelocityY[i] *= friction;

				// Being pushed more than 0.05 from rest topples a pin even without a hard hit.
				if (!pinFallen[i] && Math.hypot(pinX[i] - restX[i], pinY[i] - restY[i]) > 0.05f) startFalling(i);

				// out of the lane/runoff counts as knocked down
				if (pinX[i] < -0.04f || pinX[i] > 1.04f || pinY[i] > 6.35f)
				{
					pinKnocked[i] = pinFallen[i] = true;
				}
			}

			substep++;
		}

		// --- end of roll: everything has stopped ---
		boolean settled = true;

		// Settled means every still-simulated pin has |vx|+|vy| no greater than 0.06.
		for (int i = 0; i < 10 && settled; i++)
			if (!pinRemoved[i] && !pinKnocked[i] && Math.abs(pinVelocityX[i]) + Math.abs(pinVelocityY[i]) > 0.06f) settled = false;

		// Parsed as (ball past 6.5 and settled) or timed out after 6 seconds.
		if (ballDistance > 6.5f && settled || stateTimer > 6f)
		{
			int knocked = pinsStanding - countStandingPins();

			// 21 slots hold the maximum game: nine frames of two balls plus three in the tenth.
			rollPins[rollCount++] = knocked;
			gameState = STATE_RESULT;
			stateTimer = 1.1f;

			float ballScreenX = laneCenterX;
			float effectScreenY = toScreenY(5f) - dp(40f);
			// A full rack means the first ball of a frame, or a tenth-frame ball after a strike or
			// spare rerack. Only then do ten pins count as a strike.
			boolean clearedPins = rollInFrame == 0 || frameIndex == 9 && pinsStanding == 10;

			if (knocked == 10 && clearedPins)
			{
				playSound(SoundEffect.STAR);
				effects.showText(ballScreenX, effectScreenY, getFormattedString(new Object[0], R.string.g_pinstrike_strike), 0xFFFFE27A);
				effects.burst(ballScreenX, dp(30f) + effectScreenY, 260f, 0xFFFFC145, 34);
				// Shakes the screen briefly on a strike.
				shake.amplitude = dp(4f);
				shake.duration = 0.25f;
			} else if (knocked > 0 && knocked == pinsStanding)
			{
				playSound(SoundEffect.POINT);
				effects.showText(ballScreenX, effectScreenY, getFormattedString(new Object[0], R.string.g_pinstrike_spare), 0xFF9FE8FF);
				effects.burst(ballScreenX, dp(30f) + effectScreenY, 200f, 0xFF4FC3F7, 22);
			} else if (knocked == 0)
			{
				playSound(SoundEffect.WRONG, 0.6f);
				// Shows the gutter text only when the ball went into the gutter; otherwise it
				// shows 0.
				effects.showText(ballScreenX, effectScreenY, inGutter ? getFormattedString(new Object[0], R.string.g_pinstrike_gutter) : "0", 0xFFFFFFFF);
			} else
			{
				effects.showText(ballScreenX, effectScreenY, String.valueOf(knocked), 0xFFFFFFFF);
			}

			// Recomputes every frame from rollPins. The loop stops at the first frame whose bonus
			// balls are not thrown yet, leaving that frame's text null. For example, strike, 7, 2
			// scores 19 and then 28.
			int total = 0, rollIdx = 0;

			for (int frame = 0; frame < 10 && rollIdx < rollCount; frame++)
			{
				if (frame == 9)
				{
					// The tenth frame takes three balls after a strike or spare, otherwise two,
					// and it is scored only once all of them are recorded.
					int first = rollPins[rollIdx];
					int rolls = first == 10 || rollIdx + 1 < rollCount && first + rollPins[rollIdx + 1] == 10 ? 3 : 2;

					if (rollIdx + rolls > rollCount) break;

					int frameTotal = 0;

					for (int k = 0; k < rolls; k++)
						frameTotal += rollPins[rollIdx + k];

					total += frameTotal;
					frameScoreTexts[frame] = String.valueOf(total);
				} else if (rollPins[rollIdx] == 10)
				{
					// A strike needs the next two balls before it can be totalled.
					if (rollIdx + 2 >= rollCount) break;

					total += 10 + rollPins[rollIdx + 1] + rollPins[rollIdx + 2];
					frameScoreTexts[frame] = String.valueOf(total);
					// A strike uses only one roll entry.
					rollIdx += 1;
				} else
				{
					// An open frame or spare uses two entries, and a spare also waits for the
					// following ball.
					if (rollIdx + 1 >= rollCount) break;

					int frameTotal = rollPins[rollIdx] + rollPins[rollIdx + 1];

					if (frameTotal == 10)
					{
						if (rollIdx + 2 >= rollCount) break;
						total += 10 + rollPins[rollIdx + 2];
					} else
						total += frameTotal;

					frameScoreTexts[frame] = String.valueOf(total);
					rollIdx += 2;
				}
			}

			totalScore = total;
			commitScore(totalScore);
		}
	}

	public final void startFalling(int pin)
	{
		// Idempotent, so repeated hard hits keep the first fall direction.
		if (pinFallen[pin]) return;

		pinFallen[pin] = true;

		float vX = pinVelocityX[pin], vY = pinVelocityY[pin];

		// Depth grows upward on screen, so vY is negated; a pin moving straight back lies at -90
		// degrees.
		pinRotation[pin] = (float) Math.toDegrees(Math.atan2(-vY, vX));

		if (vX == 0f && vY == 0f) pinRotation[pin] = -90f; // toppled straight back
	}

	// other < 0 means the pin is tested against the ball
	public final void resolveCollision(int pin, int other)
	{
		// Treats both bodies as circles. For the ball, ballDistance acts as y, and lateralVelocity
		// with forwardSpeed act as its velocity.
		boolean ballVsPin = other < 0;

		float x1 = pinX[pin], y1 = pinY[pin];
		float x2 = ballVsPin ? ballX : pinX[other];
		float y2 = ballVsPin ? ballDistance : pinY[other];
		float vx2 = ballVsPin ? lateralVelocity : pinVelocityX[other];
		float vy2 = ballVsPin ? forwardSpeed : pinVelocityY[other];

		// Contact distance is 0.158 for ball and pin, and 0.116 for two pins.
		final float MINDISTANCE = (ballVsPin ? BALL_RADIUS : PIN_RADIUS) + PIN_RADIUS;

		float dx = x1 - x2, dy = y1 - y2;
		float distanceSquared = dy * dy + dx * dx;

		// Skipped when there is no overlap, or when the centres coincide so no normal can be
		// formed.
		if (distanceSquared >= MINDISTANCE * MINDISTANCE || distanceSquared < 1e-8f) return;

		float distance = (float) Math.sqrt(distanceSquared);
		// The unit normal points from the other body toward this pin.
		float nx = dx / distance, ny = dy / distance;
		float relativeVx = (pinVelocityX[pin] - vx2) * nx;

		// relative speed along the contact normal
		float p2 = Easing.subMulAdd(pinVelocityY[pin], vy2, ny, relativeVx);

		// the ball is five times as heavy as a pin
		float mass1 = ballVsPin ? 5f : 1f;
		// The ball bounces pins harder than pins bounce each other.
		float restitution = ballVsPin ? 0.65f : 0.55f;
		float overlap = MINDISTANCE - distance;
		// The pin is pushed out by mass1/(mass1+1) of the overlap: 5/6 against the ball, which
		// itself is not moved, or half against another pin, which takes the other half.
		float targetShareRatio = mass1 / (mass1 + 1f);

		pinX[pin] += nx * overlap * targetShareRatio;
		pinY[pin] += ny * overlap * targetShareRatio;

		if (!ballVsPin)
		{
			pinX[other] -= nx * overlap * (1f - targetShareRatio);
			pinY[other] -= ny * overlap * (1f - targetShareRatio);
		}

		// Overlap is corrected but no impulse is applied when the bodies are already moving apart.
		if (p2 >= 0f) return; // already separating

		// approach speed is negative, so the impulse comes out positive
		float impulse = -(1f + restitution) * p2 / (1f / mass1 + 1f);

		pinVelocityX[pin] += nx * impulse;
		pinVelocityY[pin] += ny * impulse;

		if (ballVsPin)
		{
			// The ball feels a fifth of the impulse, and its forward speed keeps the 1.2 floor.
			lateralVelocity -= nx * impulse / mass1;
			forwardSpeed = Math.max(1.2f, forwardSpeed - ny * impulse / mass1);
			// Louder for harder hits, capped at full volume.
			playSound(SoundEffect.WOOD_CAPTURE, Math.min(1f, 0.4f + impulse * 0.15f));
		} else
		{
			pinVelocityX[other] -= nx * impulse;
			pinVelocityY[other] -= ny * impulse;
			playSound(SoundEffect.PLANK, Math.min(0.8f, 0.25f + impulse * 0.15f));
		}

		// a hard hit knocks the pins over
		if (impulse > 0.15f)
		{
			startFalling(pin);
			if (!ballVsPin) startFalling(other);
		}
	}

	// --- rendering ---

	@Override
	public final void drawScene(Canvas canvas)
	{
		DensityScale r = frameRenderer;
		int width = getWidth(), height = getHeight();

		// Width and height are read first, but nothing is drawn until the geometry exists.
		if (!ensureLayout()) return;

		boolean dark = isNightMode();

		// The gradients are rebuilt when ensureLayout nulls laneGradient after a size change, or
		// when the theme flips.
		if (laneGradient == null || darkTheme != dark)
		{
			float topY = toScreenY(6.2f);
			float bottomY = laneBottomY;

			laneGradient = new LinearGradient(0f, topY, 0f, bottomY, new int[]{0xFFB98A55, 0xFFDDB27A, 0xFFE9C590}, new float[]{0f, 0.5f, 1f}, Shader.TileMode.CLAMP);

			backdropGradient = new LinearGradient(0f, 0f, 0f, height, dark ? new int[]{0xFF10122E, 0xFF231A48, 0xFF1A1230} : new int[]{0xFF2B2F78, 0xFF5A3D9A, 0xFF3A2A66}, new float[]{0f, 0.5f, 1f}, Shader.TileMode.CLAMP);

			darkTheme = dark;
		}

		// backdrop
		paint.setShader(backdropGradient);
		// The shader supplies the colours; the opaque colour only sets full alpha.
		paint.setColor(0xFF000000);
		canvas.drawRect(0, 0, width, height, paint);
		paint.setShader(null);

		// side rails running up to the pin deck
		float deckY = toScreenY(LANE_END);
		// Rails are drawn in perspective, from outside the near lane edges to beside the pin deck.
		r.drawRoundLine(toScreenX(-0.6f, 0f), laneBottomY + dp(20f), toScreenX(-0.4f, LANE_END), deckY - dp(30f), dp(3f), 0xFFFF5AC8, canvas);
		r.drawRoundLine(toScreenX(1.6f, 0f), laneBottomY + dp(20f), toScreenX(1.4f, LANE_END), deckY - dp(30f), dp(3f), 0xFF4FC3F7, canvas);

		// panel behind the pins with a light strip along its top
		tmpRect.set(toScreenX(-0.4f, LANE_END), deckY - dp(46f), toScreenX(1.4f, LANE_END), deckY + dp(2f));
		drawHelper.fillRoundRect(dp(8f), 0xFF2A2350, canvas, tmpRect, false);
		r.drawRoundLine(tmpRect.left + dp(10f), tmpRect.top + dp(10f), tmpRect.right - dp(10f), tmpRect.top + dp(10f), dp(2f), 0xFFFFC145, canvas);

		// soft light over the pin deck
		drawHelper.drawGlow(laneCenterX, toScreenY(5.4f), 0.55f * laneWidth, 1f, 0x44FFE6B0, canvas);

		// gutters, lane surface and the pin deck highlight
		paint.setColor(0xFF2E3140);
		// Gutters are drawn before the lane so the lane edges sit on top.
		canvas.drawPath(leftGutterPath, paint);
		canvas.drawPath(rightGutterPath, paint);

		paint.setShader(laneGradient);
		paint.setColor(0xFF000000);
		canvas.drawPath(lanePath, paint);
		paint.setShader(null);

		paint.setColor(0x22FFFFFF);
		canvas.drawPath(approachPath, paint);

		// board lines running down the lane
		r.paint.setShader(null);
		r.paint.setStrokeWidth(Math.max(1f, dp(0.8f)));
		r.paint.setColor(0x26603A1A);

		// Fourteen interior lines split the lane into fifteen boards.
		for (int i = 1; i < 15; i++)
		{
			float fx = i / 15f;

			canvas.drawLine(toScreenX(fx, -0.3f), toScreenY(-0.3f), toScreenX(fx, LANE_END), toScreenY(LANE_END), r.paint);
		}

		// pit behind the pins
		paint.setColor(0xFF15131F);
		// Dark area from the far lane end to depth 6.2, as wide as lane plus gutters; pins are
		// drawn over it later.
		tmpRect.set(toScreenX(-0.17f, LANE_END), toScreenY(LANE_END), toScreenX(1.17f, LANE_END), toScreenY(6.2f));
		canvas.drawRect(tmpRect, paint);

		// foul line + dots and arrows
		r.paint.setStrokeWidth(dp(2.5f));
		r.paint.setColor(0xCCB0302A);
		// The foul line sits at depth 0.
		canvas.drawLine(toScreenX(0f, 0), toScreenY(0f), toScreenX(1f, 0), toScreenY(0f), r.paint);

		paint.setColor(0x995A3418);

		// Seven dots at depth 0.7 and seven arrows on the eighths; the centre arrow is at 1.6, and
		// the outer ones reach 1.96.
		for (int i = 1; i <= 7; i++)
		{
			float fx = i / 8f;

			canvas.drawCircle(toScreenX(fx, 0.7f), toScreenY(0.7f), dp(2.2f), paint);

			// the outer arrows sit further down the lane
			float z = 1.6f + Math.abs(i - 4) * 0.12f;

			float cx = toScreenX(fx, z), ty = toScreenY(z);
			// Arrow size shrinks with the same perspective as the lane.
			float s = dp(5f) * perspectiveScale(z);

			pinPath.reset();
			pinPath.moveTo(cx, ty - s * 1.6f);
			pinPath.lineTo(cx + s, ty + s);
			pinPath.lineTo(cx - s, ty + s);
			pinPath.close();

			canvas.drawPath(pinPath, paint);
		}

		// aim guide dots straight ahead of the ball while aiming
		if (gameState == STATE_AIM && running)
		{
			for (int i = 0; i < 9; i++)
			{
				float z = 0.75f + i * 0.5f;
				float guideX = ballX, fade = 1f - i / 9f;

				paint.setColor(ColorUtils.withAlpha(fade * 0.45f, 0xFFFFFFFF));
				float gx = toScreenX(guideX, z), gy = toScreenY(z);
				float gs = dp(2.6f) * perspectiveScale(z);

				canvas.drawCircle(gx, gy, gs + dp(0.6f), paint);
			}
		}

		// pins + ball sorted far to near (larger z is further from the camera and drawn first)
		int count = 0;

		for (int i = 0; i < 10; i++)
		{
			// Knocked pins are still drawn while in the runoff, but not once they pass the far
			// lane end.
			if (!pinRemoved[i] && !(pinKnocked[i] && pinY[i] > LANE_END))
			{
				sortedIndexes[count] = i;
				sortedDepths[count] = pinY[i];

				count++;
			}
		}

		// The ball disappears once it is past the end of the lane.
		if (ballDistance < LANE_END)
		{
			sortedIndexes[count] = -1;
			sortedDepths[count] = ballDistance;
			count++;
		}

		// insertion sort (tiny array)
		for (int i = 1; i < count; i++)
		{
			int indexCopy = sortedIndexes[i];
			float depthCopy = sortedDepths[i];
			int j = i - 1;

			// Sorts by descending depth, and the strict comparison keeps equal depths in their
			// collected order.
			while (j >= 0 && sortedDepths[j] < depthCopy)
			{
				sortedIndexes[j + 1] = sortedIndexes[j];
				sortedDepths[j + 1] = sortedDepths[j];
				j--;
			}

			sortedIndexes[j + 1] = indexCopy;
			sortedDepths[j + 1] = depthCopy;
		}

		for (int i = 0; i < count; i++)
		{
			int index = sortedIndexes[i];

			if (index < 0) // the ball
			{
				float baseScale = laneWidth * perspectiveScale(ballDistance);
				float cx = toScreenX(ballX, ballDistance);
				float centerY = toScreenY(ballDistance);
				float radius = baseScale * BALL_RADIUS;

				// A flattened shadow sits at lane level, with the ball centred one radius above
				// it.
				paint.setColor(0x44000000);
				tmpRect.set(cx - radius, centerY - radius * 0.3f, cx + radius, centerY + radius * 0.3f);
				canvas.drawOval(tmpRect, paint);

				float ballY = centerY - radius;

				drawHelper.drawBall(cx, ballY, radius, 0xFF3949AB, canvas, false);

				// finger holes turning with the roll
				float cos = (float) Math.cos(wobbleAngle);

				// Holes are hidden while they face away, and their alpha follows the cosine.
				if (cos > -0.2f)
				{
					float orbit = (float) Math.sin(wobbleAngle) * radius * 0.5f;

					paint.setColor(ColorUtils.withAlpha(Math.max(0f, cos) * 0.5f + 0.4f, 0xFF101436));

					float holeSpacing = radius * 0.22f;
					float holeY = ballY + orbit;
					float topHoleY = holeY - radius * 0.15f;

					canvas.drawCircle(cx - holeSpacing, topHoleY, radius * 0.11f, paint);
					canvas.drawCircle(cx + holeSpacing, topHoleY, radius * 0.11f, paint);
					canvas.drawCircle(cx, holeY + holeSpacing, radius * 0.13f, paint);
				}

				continue;
			}

			// pin: a rounded body with a red collar, drawn lying along its fall direction once toppled
			float depth = Math.min(pinY[index], 6.7f);
			float baseScale = laneWidth * perspectiveScale(depth);
			float cx = toScreenX(pinX[index], depth), centerY = toScreenY(depth);
			float pinHeight = 0.38f * baseScale;
			float radius = baseScale * 0.064f;

			paint.setColor(0x44000000);
			tmpRect.set(cx - radius * 1.2f, centerY - radius * 0.35f, cx + radius * 1.2f, centerY + radius * 0.35f);
			canvas.drawOval(tmpRect, paint);

			if (pinFallen[index])
			{
				// A fallen pin is drawn lying along +x from its base and rotated to pinRotation
				// around that point.
				canvas.save();

				float headRadius = radius * 0.6f;
				float bodyY = centerY - headRadius;

				canvas.rotate(pinRotation[index], cx, bodyY);

				float halfBody = radius * 0.8f;

				tmpRect.set(cx - 0.1f * pinHeight, bodyY - halfBody, cx + pinHeight * 0.62f, bodyY + halfBody);
				paint.setColor(0xFFEDEDED);
				canvas.drawRoundRect(tmpRect, halfBody, halfBody, paint);

				float collarX = Easing.setColorMulAdd(paint, 0xFFD32F2F, pinHeight, 0.5f, cx);
				float collarHalf = radius * 0.5f;

				canvas.drawRect(collarX, bodyY - collarHalf, cx + 0.56f * pinHeight, bodyY + collarHalf, paint);

				drawHelper.drawBall(cx + pinHeight * 0.72f, bodyY, headRadius, 0xFFF4F4F4, canvas, false);

				canvas.restore();
			} else
			{
				// The belly is an ellipse made by squashing a drawn ball.
				float bodyY = centerY - pinHeight * 0.27f;

				canvas.save();
				canvas.scale(0.78f, 1.25f, cx, bodyY);
				drawHelper.drawBall(cx, bodyY, radius * 1.1f, 0xFFF4F4F4, canvas, false);
				canvas.restore();

				// neck + red collar band
				paint.setColor(0xFFF0F0F0);
				tmpRect.set(cx - radius * 0.42f, centerY - pinHeight * 0.78f, cx + radius * 0.42f, centerY - pinHeight * 0.4f);
				canvas.drawRoundRect(tmpRect, radius * 0.4f, radius * 0.4f, paint);

				paint.setColor(0xFFD32F2F);
				canvas.drawRect(cx - radius * 0.44f, centerY - pinHeight * 0.64f, cx + radius * 0.44f, centerY - pinHeight * 0.6f, paint);
				canvas.drawRect(cx - radius * 0.44f, centerY - pinHeight * 0.57f, cx + radius * 0.44f, centerY - pinHeight * 0.53f, paint);

				drawHelper.drawBall(cx, centerY - pinHeight * 0.84f, radius * 0.62f, 0xFFF4F4F4, canvas, false);
			}
		}

		// scorecard HUD
		float cellW = Math.min(dp(40f), (width - dp(16f)) / 10.5f);
		float boardW = cellW * 10.5f;
		float boardX = (width - boardW) / 2f, boardY = dp(10f), boardH = dp(48f);
		float boardBottom = boardY + boardH;

		tmpRect.set(boardX - dp(5f), boardY - dp(4f), boardX + boardW + dp(5f), boardBottom + dp(4f));
		r.fillRoundRect(dp(12f), 0xFF3949AB, canvas, tmpRect);

		int rollIdx = 0;

		for (int frame = 0; frame < 10; frame++)
		{
			float fx = boardX + frame * cellW;
			float fw = frame == 9 ? cellW * 1.5f : cellW;

			// Highlights the frame being played.
			if (frame == frameIndex && running)
			{
				tmpRect.set(fx + dp(1f), boardY + dp(1f), fx + fw - dp(1f), boardBottom - dp(1f));
				paint.setColor(0x40FFD24A);
				canvas.drawRoundRect(tmpRect, dp(6f), dp(6f), paint);
			}

			if (frame > 0)
			{
				r.paint.setStrokeWidth(Math.max(1f, dp(1f)));
				r.paint.setColor(0x55FFFFFF);

				canvas.drawLine(fx, boardY + dp(4f), fx, boardBottom - dp(4f), r.paint);
			}

			// The tenth frame shows up to three balls, and a strike in frames one to nine uses one
			// roll entry. rollIdx walks rollPins the same way the scoring does.
			int rollsInFrame = frame == 9 ? 3 : rollIdx < rollCount && rollPins[rollIdx] == 10 ? 1 : 2;
			float rowWidth = fw / (frame == 9 ? 3 : 2);

			for (int i = 0; i < rollsInFrame && rollIdx + i < rollCount; i++)
			{
				int pins = rollPins[rollIdx + i];
				int previous;
				boolean fullRack;
				char mark;

				// Chooses the mark for each ball. In the tenth frame, X,3,7 shows '/' for the
				// third ball, X,X,7 shows '7', and 6,4,X shows 'X'.
				if (i == 0)
				{
					previous = 0;
					fullRack = true;
				} else if (frame < 9)
				{
					previous = rollPins[rollIdx];
					fullRack = false;
				} else if (i == 1)
				{
					previous = rollPins[rollIdx];
					fullRack = previous == 10;
				} else
				{
					int firstBall = rollPins[rollIdx];

					previous = rollPins[rollIdx + 1];
					fullRack = firstBall == 10 && previous == 10 || firstBall < 10 && firstBall + previous == 10;
				}

				// a ball at a full rack can be a strike, otherwise it can complete a spare
				if (fullRack)
					mark = pins == 10 ? 'X' : pins == 0 ? '-' : (char) ('0' + pins);
				else if (previous + pins == 10 && pins > 0)
					mark = '/';
				else
					mark = pins == 0 ? '-' : (char) ('0' + pins);

				int subCol = i;

				// A strike in frames one to nine is shown in the right-hand box.
				if (frame < 9 && rollsInFrame == 1) subCol = 1;

				scoreCharBuffer[0] = mark;
				textPaint.setTextSize(dp(12f));

				textPaint.setColor(mark == 'X' ? 0xFFFFE27A : mark == '/' ? 0xFF9FE8FF : 0xFFFFFFFF);
				canvas.drawText(scoreCharBuffer, 0, 1, Easing.offsetPosition(subCol, 0.5f, rowWidth, fx), boardY + dp(17f), textPaint);
			}

			if (frameScoreTexts[frame] != null)
			{
				textPaint.setTextSize(dp(13f));
				textPaint.setColor(0xFFFFFFFF);
				textPaint.setFakeBoldText(true);
				canvas.drawText(frameScoreTexts[frame], fx + fw / 2f, boardBottom - dp(9f), textPaint);
				textPaint.setFakeBoldText(false);
			}

			// Advances by the rolls this frame used, never past rollCount.
			rollIdx += Math.min(rollsInFrame, Math.max(0, rollCount - rollIdx));
		}

		// Frame number for display, capped at 10.
		drawHelper.drawCenteredText(canvas, getFormattedString(new Object[]{Math.min(10, frameIndex + 1)}, R.string.g_pinstrike_frame), width / 2f, boardBottom + dp(20f), dp(15f), 0xFFE6E9FF);
	}
}
