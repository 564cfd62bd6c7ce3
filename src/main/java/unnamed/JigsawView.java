/*
 * Runs a jigsaw puzzle inside a game view. resetBoard picks the grid for the chosen difficulty,
 * gives each shared edge a random tab direction and starts a "jigsaw" worker thread with the
 * picture source and a fresh gameId. updateLayout fits a 4:3 board and a tray area into the view
 * and scatters the pieces over the tray. drawScene draws the frame, the placed pieces, the
 * snapping animations and then the loose pieces in drawOrder. handleTouch drags pieces, snaps them
 * home when dropped close enough and cycles piece count or scene from the two-button bar.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.Random;

public final class JigsawView extends GameView {
    public final Paint paint = this.fillPaint;
	/**
	 * The piece counts match the products of GRID_SIZES: 4×3=12, 6×4=24 and 8×6=48.
	 */
	public static final int[] PIECE_COUNTS = {12, 24, 48};
	/**
	 * Columns and rows for each difficulty index; every grid keeps the board's 4:3 shape.
	 */
	public static final int[][] GRID_SIZES = {{4, 3}, {6, 4}, {8, 6}};
	public final SharedPreferences prefs;
	public final ButtonBar buttonBar = new ButtonBar(2);
	public final Paint shaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final Paint imagePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	public final Matrix matrix = new Matrix();
	public int difficulty, source;
	public int cols, rows;
	/**
	 * Tab direction (+1 or -1) of the edge below cell (row, col), stored at row*cols+col; the
	 * bottom row has no entry.
	 */
	public int[] hEdges = new int[0];
	/**
	 * Tab direction of the edge right of cell (row, col), stored at (cols-1)*row+col; the last
	 * column has no entry.
	 */
	public int[] vEdges = new int[0];
	/**
	 * Centre of each loose piece as a fraction of the view width and height, so the values are
	 * rescaled by the current size when drawn.
	 */
	public float[] pieceX = new float[0], pieceY = new float[0];
	public boolean[] placed = new boolean[0];
	/**
	 * Uptime in ms when each piece snapped in; it drives the 260 ms snap animation in drawScene.
	 */
	public long[] placedTime = new long[0];
	/**
	 * Distance from the drop point to the home centre, faded to zero during the snap animation.
	 */
	public float[] offsetX = new float[0], offsetY = new float[0];
	/**
	 * Back-to-front paint order of piece ids; handleTouch moves a grabbed piece to the end so it
	 * draws on top and is hit first.
	 */
	public int[] drawOrder = new int[0];
	/**
	 * Outline of each piece in board coordinates, built lazily by drawPiece and discarded when the
	 * cell size differs from cachedWidth/cachedHeight.
	 */
	public Path[] pathCache = new Path[0];
	public float cachedWidth, cachedHeight;
	public int dragIndex = -1;
	public float dragOffsetX;
	public float dragOffsetY;
	public float downX;
	public float downY;
	public boolean finished, started;
	public int placedCount;
	public long startTime, finishTime, winFlashTime;
	public int moveCount;
	public int gameId;
	public boolean needsLayout = false;
	/**
	 * boardRect is the tray the pieces are scattered over, not the target board; lastBoardRect
	 * lets updateLayout skip rescattering when the tray is unchanged.
	 */
	public final RectF boardRect = new RectF(), lastBoardRect = new RectF();
	/**
	 * Target board where the assembled picture goes, in view pixels.
	 */
	public float boardLeft, boardTop, boardWidth, boardHeight;
	public Bitmap sourceBitmap;
	public BitmapShader bitmapShader;
	public final ShadowPainter shadowPainter = new ShadowPainter(getResources().getDisplayMetrics().density);
	public JigsawView(GameActivity host) {
		super(host);
		prefs = host.getSharedPreferences("game_jigsaw", Context.MODE_PRIVATE);
		// Difficulty is read clamped to 0..2; a stored source of -1 or 6 and above falls back to
		// scene 0.
		difficulty = PrefValues.getIntInRange(prefs, "pieces", 0, 2, 0);
		source = prefs.getInt("source", 0);
		if (source == -1 || source >= 6) source = 0;
		if (lockInfo != null) {
			difficulty = lockInfo.pickOption(difficulty, new String[]{"12", "24", "48"});
		}
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeJoin(Paint.Join.ROUND);
		// Alpha 46 of 255 keeps the guide picture under the pieces faint.
		imagePaint.setAlpha(46);
		buttonBar.painter = shadowPainter;
	}
	@Override
	public final boolean isLowerBetter() {
		return true;
	}
	/**
	 * When the range is inverted (the area is smaller than a piece) the midpoint is returned: min
	 * 100, max 80 gives 90.
	 */
	public static float clamp(float v, float min, float max) {
		return min > max ? (min + max) / 2f : Math.max(min, Math.min(max, v));
	}
	/**
	 * Appends one side of a piece from the current path point (expected to be start) to end. dir 0
	 * gives a straight border edge; ±1 pushes a knob of height tab along the normal (dy, -dx). For
	 * a left-to-right edge with dir 1 that normal points up the screen. Example: edge
	 * (0,0)-(100,0), tab 24, dir 1: line to x=37, curves through the tip at (50,-24), back to
	 * x=63, then line to 100.
	 */
	public static void addJigsawEdge(Path path, float startX, float startY, float endX, float endY, int dir, float tab) {
		if (dir == 0) {
			path.lineTo(endX, endY);
			return;
		}
		float dx = endX - startX;
		float dy = endY - startY;
		float len = (float) Math.hypot(dx, dy);
		float normalX = dy / len * tab * dir;
		float normalY = -dx / len * tab * dir;
		// Tab outline: fraction along the edge, fraction out along the normal.
		float[][] shape = {{0.37f, 0f}, {0.43f, 0.08f}, {0.29f, 1f}, {0.5f, 1f}, {0.71f, 1f}, {0.57f, 0.08f},
			{0.63f, 0f}};
		float[] px = new float[7];
		float[] py = new float[7];
		for (int i = 0; i < 7; i++) {
			float[] p = shape[i];
			px[i] = p[1] * normalX + (p[0] * dx + startX);
			py[i] = p[1] * normalY + (p[0] * dy + startY);
		}
		// Straight run to 37%, two cubics forming the neck and round head of the knob, then
		// straight to the corner.
		path.lineTo(px[0], py[0]);
		path.cubicTo(px[1], py[1], px[2], py[2], px[3], py[3]);
		path.cubicTo(px[4], py[4], px[5], py[5], px[6], py[6]);
		path.lineTo(endX, endY);
	}
	@Override
	public final void resetBoard() {
		started = false;
		finished = false;
		dragIndex = -1;
		placedCount = 0;
		moveCount = 0;
		finishTime = 0;
		// The seeded random sets the edge directions here and, with lockInfo, the scene index.
		Random random = createSeededRandom(0);
		int[] sizes = GRID_SIZES[difficulty];
		cols = sizes[0];
		rows = sizes[1];
		int count = cols * rows;
		// A 4×3 grid has (3-1)*4 = 8 horizontal and (4-1)*3 = 9 vertical inner edges.
		hEdges = new int[(rows - 1) * cols];
		vEdges = new int[(cols - 1) * rows];
		for (int i = 0; i < hEdges.length; i++) hEdges[i] = random.nextBoolean() ? 1 : -1;
		for (int i = 0; i < vEdges.length; i++) vEdges[i] = random.nextBoolean() ? 1 : -1;
		pieceX = new float[count];
		pieceY = new float[count];
		placed = new boolean[count];
		placedTime = new long[count];
		offsetX = new float[count];
		offsetY = new float[count];
		winFlashTime = 0;
		drawOrder = new int[count];
		for (int i = 0; i < count; i++) drawOrder[i] = i;
		pathCache = new Path[count];
		// Zeroing cachedWidth makes the next drawPiece call rebuild pathCache at the real cell
		// size.
		cachedWidth = 0;
		needsLayout = true;

		// The incremented gameId and the chosen source go to the worker thread; with lockInfo the
		// scene is a random 0..5 instead of the saved one.
		final int id = ++gameId;
		final int requestedSource = lockInfo == null ? source : random.nextInt(6);
		final Random decodeRandom = createSeededRandom(2);
		new Thread(new WorkerTask(this, requestedSource, id, decodeRandom, (byte) 14), "jigsaw").start();
	}
	@Override
	public final GameState getControls() {
		// Elapsed time is the frozen finishTime once finished, the running time since startTime
		// while started, and 0 before.
		long elapsed = finished ? finishTime : started ? getElapsedTime() - startTime : 0;
		return new GameState(finished, elapsed, moveCount, elapsed / 1000);
	}
	/**
	 * Checks whether a free area can hold the tray. It needs one cell plus 24% tab room on each
	 * side, and at least 1.1× the board's area. Example: board 400×300 at 4×3 gives 100×100 cells
	 * and a 148×148 minimum. The area must then reach 132000.
	 */
	public final boolean fitsBoard(float freeW, float freeH) {
		float preferredCellWidth = boardWidth / cols;
		float preferredCellHeight = boardHeight / rows;
		float horizontalTabRoom = Math.min(preferredCellWidth, preferredCellHeight) * 0.24f;
		float minBoardWidth = preferredCellWidth + horizontalTabRoom * 2f;
		float minBoardHeight = preferredCellHeight + horizontalTabRoom * 2f;
		return freeW >= minBoardWidth && freeH >= minBoardHeight &&
			freeW * freeH >= boardWidth * boardHeight * 1.1f;
	}
	public final void updateLayout() {
		float w = getWidth();
		float h = getHeight();
		float pad = dp(8);
		float button = dp(44);
		((String[]) buttonBar.labels)[0] = getFormattedString(new Object[]{PIECE_COUNTS[difficulty]}, R.string.g_jigsaw_pieces);
		((String[]) buttonBar.labels)[1] = source == -1 ? getFormattedString(new Object[0], R.string.g_jigsaw_wallpaper)
			: getFormattedString(new Object[]{source + 1}, R.string.g_jigsaw_scene);
		// Landscape (width above 1.15× height): board on the left, button bar and tray on the
		// right. Otherwise the board sits under the bar with the tray below it.
		if (w > h * 1.15f) {
			float many = pad * 2;
			// Starts at 42% of the width as 4:3 height, then shrinks 6% per pass until the
			// right-hand panel passes fitsBoard. It also stops at the 60dp floor or while cols is
			// still 0.
			boardHeight = Math.max(dp(60), Math.min(h - many, w * .56f * .75f));
			do {
				boardWidth = boardHeight / .75f;
				float panelLeft = boardWidth + pad + many;
				float panelWidth = w - pad - panelLeft;
				if (cols == 0 || boardHeight <= dp(60) || fitsBoard(panelWidth, h - pad * 3 - button)) break;
				boardHeight *= .94f;
			} while (true);
			boardLeft = pad;
			boardTop = (h - boardHeight) / 2f;
			float panelLeft = boardWidth + pad + many;
			float right = w - pad;
			buttonBar.setBounds(panelLeft,
				pad, right, pad + button, dp(8));
			boardRect.set(panelLeft, many + button,
				right, h - pad);
		} else {
			float many = pad * 2;
			// The button bar is centred and no wider than 420dp.
			float boardW = Math.min(w - many, dp(420));
			buttonBar.setBounds((w - boardW) / 2, pad,
				(boardW + w) / 2, pad + button, dp(8));
			float top = pad * 2 + button;
			// Starts at half the height left below the bar (as 4:3 width) and shrinks 6% per pass
			// until the strip underneath fits the tray.
			boardWidth = Math.max(dp(60), Math.min(w - many, (h - top - pad) * .5f / .75f));
			do {
				boardHeight = boardWidth * .75f;
				float bottom = boardHeight + top + many;
				if (cols == 0 || boardWidth <= dp(60) || fitsBoard(w - many, h - pad - bottom)) break;
				boardWidth *= .94f;
			} while (true);
			boardLeft = (w - boardWidth) / 2;
			boardTop = top;
			boardRect.set(pad, top + boardHeight + many,
				w - pad, h - pad);
		}
		// Pieces are rescattered only after a reset or a tray change, and never while the view or
		// grid is empty.
		if ((!needsLayout && lastBoardRect.equals(boardRect)) || w <= 0 || h <= 0 || cols <= 0) return;
		Random random = createSeededRandom(1);
		int count = cols * rows;
		float startW = getWidth();
		float startH = getHeight();
		float cellW = boardWidth / cols, cellH = boardHeight / rows;
		// Tray columns are chosen so slots come out near square. Example: a 600×300 tray with 12
		// pieces gives round(√24) = 5 columns and 3 rows.
		int trayCols = Math.max(1, Math.round((float) Math.sqrt(boardRect.width() * count / Math.max(1f, boardRect.height()))));
		int trayRows = (count + trayCols - 1) / trayCols;
		int[] slots = new int[count];
		for (int i = 0; i < count; i++) slots[i] = i;
		// Fisher–Yates shuffle so each piece gets a distinct random slot.
		for (int i = count - 1; i > 0; i--) {
			int j = random.nextInt(i + 1);
			int t = slots[i];
			slots[i] = slots[j];
			slots[j] = t;
		}
		float slotW = boardRect.width() / trayCols;
		float slotH = boardRect.height() / trayRows;
		for (int i = 0; i < count; i++) {
			int slot = slots[i];
			float centerX = GridMath.cellCenter(slot % trayCols, .5f, slotW, boardRect.left);
			// Jitter of up to ±20% of the slot keeps pieces from looking gridded.
			float x = centerX + (random.nextFloat() - .5f) * slotW * .4f;
			float centerY = GridMath.cellCenter(slot / trayCols, .5f, slotH, boardRect.top);
			float y = centerY + (random.nextFloat() - .5f) * slotH * .4f;
			float tab = Math.min(cellW, cellH) * .24f;
			// Clamping keeps a whole piece, knobs included, inside the tray.
			x = clamp(x, boardRect.left + cellW / 2 + tab,
				boardRect.right - cellW / 2 - tab);
			y = clamp(y, boardRect.top + cellH / 2 + tab,
				boardRect.bottom - cellH / 2 - tab);
			// Dividing by the view size matches how drawScene and handleTouch multiply the
			// fractions back.
			pieceX[i] = x / startW;
			pieceY[i] = y / startH;
		}
		needsLayout = false;
		lastBoardRect.set(boardRect);
	}
	@Override
	public final void drawScene(Canvas c) {
		updateLayout();
		boolean dark = isNightMode();
		float w = getWidth();
		float h = getHeight();
		float cellW = boardWidth / cols;
		float cellH = boardHeight / rows;
		long now = SystemClock.uptimeMillis();
		RectF bg = tmpRect;
		bg.set(0, 0, w, h);
		drawHelper.fillTexture(c, bg, 0, dark ? 0xFF5A3A26 : 0xFFB88252, 7);
		drawHelper.drawVignette(c, (int) w, (int) h, dark ? 0x66000000 : 0x33000000);

		RectF frame = boardRect;

		RectF shadow = bg;
		shadow.set(frame.left - dp(3), frame.top - dp(3), frame.right + dp(3), frame.bottom + dp(3));
		drawHelper.fillTexture(c, shadow, dp(18), dark ? 0xFF4A2E1C : 0xFF9A6A3E, 11);
		drawHelper.strokeInset(dp(15), dark ? 0xFF161D33 : 0xFF2A3658, c, frame);
		float margin = dp(6);
		RectF placementArea = shadow;
		placementArea.set(boardLeft - margin, boardTop - margin,
			boardLeft + boardWidth + margin, boardTop + boardHeight + margin);
		drawHelper.drawShadow(c, placementArea, dp(8), dp(5));
		drawHelper.fillTexture(c, placementArea, dp(8), dark ? 0xFF5E3A22 : 0xFF8E5C34, 3);
		float innerTabSize = Math.min(dp(28), boardWidth * .12f);
		float rim = dp(5);
		LinearGradient gradient = shadowPainter.gradient;
		float density = shadowPainter.density;
		Paint fill = shadowPainter.fillPaint;
		Paint outline = shadowPainter.strokePaint;
		RectF cornerRect = shadowPainter.tempRect;
		Path cornerPath = shadowPainter.path;
		// An L-shaped bracket on each corner of the frame.
		for (int corner = 0; corner < 4; corner++) {
			boolean right = corner == 1 || corner == 2;
			boolean bottom = corner >= 2;
			float cornerX = right ? placementArea.right : placementArea.left;
			float cornerY = bottom ? placementArea.bottom : placementArea.top;
			float dirX = right ? -1f : 1f;
			float dirY = bottom ? -1f : 1f;
			cornerPath.rewind();
			cornerPath.moveTo(cornerX, cornerY);
			float armX = dirX * innerTabSize + cornerX;
			cornerPath.lineTo(armX, cornerY);
			float innerY = dirY * rim + cornerY;
			cornerPath.lineTo(armX, innerY);
			float innerX = dirX * rim + cornerX;
			cornerPath.lineTo(innerX, innerY);
			float armY = dirY * innerTabSize + cornerY;
			cornerPath.lineTo(innerX, armY); cornerPath.lineTo(cornerX, armY);
			cornerRect.set(Math.min(cornerX, armX), Math.min(cornerY, armY), Math.max(cornerX, armX), Math.max(cornerY, armY));
			shadowPainter.updateGradient(gradient, cornerRect);
			fill.setStyle(Paint.Style.FILL);
			fill.setColor(0xFF000000);
			fill.setShader(gradient);
			c.drawPath(cornerPath, fill);
			fill.setShader(null);
			outline.setStrokeWidth(Math.max(1, .8f * density));
			outline.setColor(0x80503810);
			c.drawPath(cornerPath, outline);
		}
		placementArea.set(boardLeft, boardTop, boardLeft + boardWidth, boardTop + boardHeight);
		drawHelper.strokeInset(dp(4), dark ? 0xFF1A2038 : 0xFF2E3A5C, c, placementArea);
		buttonBar.draw(this, c);
		// Only the frame, buttons and a "making" message show until started is set and the picture
		// exists.
		if (!started || sourceBitmap == null) {
			drawCenteredText(c, getFormattedString(new Object[0], R.string.g_jigsaw_making), boardLeft + boardWidth / 2, boardTop + boardHeight / 2, dp(16), 0xFFF3E2B8);
			return;
		}
		// Scaling the shader to boardWidth × boardHeight lines it up with the board-space piece
		// paths. drawPiece's canvas translate then makes each piece show its own cell of the
		// picture.
		if (bitmapShader != null) {
			float sx = boardWidth / sourceBitmap.getWidth();
			float sy = boardHeight / sourceBitmap.getHeight();
			matrix.setScale(sx, sy);
			bitmapShader.setLocalMatrix(matrix);
		}
		c.drawBitmap(sourceBitmap, null, placementArea, imagePaint);
		for (int i = 0; i < placed.length; i++) {
			// Pieces older than the 260 ms snap animation are drawn still at their home cell;
			// younger ones are drawn in the next loop.
			if (!placed[i] || (now - placedTime[i]) < 260) continue;
			drawPiece(
				boardLeft + i % cols * cellW,
				boardTop + i / cols * cellH, cellW, cellH, 1, 0, i, c, false);
		}
		boolean anim = false;
		for (int i = 0; i < placed.length; i++) {
			if (!placed[i]) continue;
			long age = now - placedTime[i];
			if (age >= 260) continue;
			anim = true;
			// Over the 260 ms, the drop offset eases out during the first 60%, the scale pops to
			// 1.07 at the midpoint and the white flash fades from 1. At age 130: u=0.5, pop 1.07,
			// flash 0.5.
			float u = age / 260f;
			float ease = 1 - ColorUtils.easeOut(Math.min(1, u / .6f));
			float pop = 1 + .07f * (float) Math.sin(u * Math.PI);
			drawPiece(
				boardLeft + i % cols * cellW + offsetX[i] * ease,
				boardTop + i / cols * cellH + offsetY[i] * ease,
				cellW, cellH, pop, 1 - u, i, c, false);
		}
		// First-play hint, shown until a piece is placed or picked up.
		if (placedCount == 0 && dragIndex < 0) {
			String hint = getFormattedString(new Object[0], R.string.g_jigsaw_hint);
			textPaint.setTextSize(dp(14));
			float hintW = Math.min(textPaint.measureText(hint), boardWidth - dp(24));
			float hintCenterX = boardLeft + boardWidth / 2;
			RectF hintChip = bg;
			hintChip.set(hintCenterX - hintW / 2 - dp(12), boardTop + boardHeight / 2 - dp(18),
				hintCenterX + hintW / 2 + dp(12), boardTop + boardHeight / 2 + dp(18));
			float hintRadius = dp(10);
			shadowPainter.drawShadow(c, hintChip, hintRadius, 4 * density);
			Paint backing = fill;
			backing.setShader(null);
			backing.setStyle(Paint.Style.FILL);
			backing.setColor(0xB31A2035);
			c.drawRoundRect(hintChip, hintRadius, hintRadius, backing);
			cornerRect.set(hintChip.left, hintChip.top, hintChip.right, LayoutMath.fractionFrom(hintChip, .5f, hintChip.top));
			shadowPainter.drawHighlight(c, cornerRect, hintRadius, shadowPainter.highlight);
			Paint hintStroke = outline;
			hintStroke.setStrokeWidth(Math.max(1, 1.5f * density));
			hintStroke.setColor(0xFFD2AE5C);
			c.drawRoundRect(hintChip, hintRadius, hintRadius, hintStroke);
			CanvasDrawing.drawFittedText(boardLeft + boardWidth / 2, boardTop + boardHeight / 2,
				boardWidth - dp(24), dp(14), 0xFFF3E2B8, this, c, hint);
		}
		// Loose pieces are painted in drawOrder, so the last entry (the one handleTouch hits
		// first) is on top; the held piece is enlarged 4%.
		int[] order = drawOrder;
		for (int i : order) {
			if (placed[i]) continue;
			drawPiece(pieceX[i] * w - cellW / 2, pieceY[i] * h - cellH / 2,
				cellW,
				cellH, i == dragIndex ? 1.04f : 1f, 0, i, c, true);
		}
		// winFlashTime is set 260 ms after the final snap, so the sheen starts after that piece's
		// animation. A 20°-tilted three-band sweep then crosses the board, clipped to it, over
		// 1000 ms.
		if (winFlashTime > 0) {
			long a = now - winFlashTime;
			if (a < 1000) {
				float t = a / 1000f;
				float width = boardHeight * .5f;
				float x = boardLeft - width * 2 + (boardWidth + width * 4) * ColorUtils.ease(t);
				c.save();
				RectF clip = bg;
				clip.set(boardLeft, boardTop, boardLeft + boardWidth, boardTop + boardHeight);
				c.clipRect(clip);
				c.rotate(20, x, boardTop + boardHeight / 2);
				for (int i = 0; i < 3; i++) {
					float inset = i * .3f;
					float bandWidth = width * (1f - inset);
					paint.setColor(0x26FFFFFF);
					c.drawRect(x - bandWidth / 2, boardTop - boardHeight,
						x + bandWidth / 2, boardTop + boardHeight * 2, paint);
				}
				c.restore();
				anim = true;
			}
		}
		// Any running animation requests another frame; once none run, redrawing stops.
		if (anim) postInvalidateOnAnimation();
	}

	/**
	 * Draws piece id with its top-left cell corner at (left, top), scaled about the cell centre.
	 * When shadow is set (loose pieces) it adds depth layers and a bevel; flash > 0 overlays a
	 * white fill.
	 */
	public final void drawPiece(float left, float top, float width, float height, float scale, float flash, int id, Canvas c,
						   boolean shadow) {
		if (cachedWidth != width || cachedHeight != height) {
			pathCache = new Path[cols * rows];
			cachedWidth = width;
			cachedHeight = height;
		}
		if (pathCache[id] == null) {
			int row = id / cols, col = id % cols;
			float tab = Math.min(width, height) * .24f;
			Path path = new Path();
			path.moveTo(0, 0);
			// The top edge negates the tab of the edge above. It runs the opposite way to that
			// piece's bottom edge, and the two flips cancel, so a knob on one piece meets a socket
			// on its neighbour. The left edge mirrors this with vEdges.
			addJigsawEdge(path, 0, 0, width, 0, row == 0 ? 0 : -hEdges[(row - 1) * cols + col], tab);
			addJigsawEdge(path, width, 0, width, height, col == cols - 1 ? 0 : vEdges[(cols - 1) * row + col], tab);
			addJigsawEdge(path, width, height, 0, height, row == rows - 1 ? 0 : hEdges[row * cols + col], tab);
			addJigsawEdge(path, 0, height, 0, 0, col == 0 ? 0 : -vEdges[(cols - 1) * row + col - 1], tab);
			path.close();
			// The path sits at the cell's place in the board; the translate below subtracts that
			// offset again.
			path.offset(col * width, row * height);
			pathCache[id] = path;
		}
		Path path = pathCache[id];
		c.save();
		if (scale != 1) c.scale(scale, scale, left + width / 2, top + height / 2);
		c.translate(left - id % cols * width, top - id / cols * height);
		if (shadow) {
			boolean held = id == dragIndex;
			// A held piece casts a deeper, darker drop shadow.
			float depth = dp(held ? 7 : 2.5f);
			paint.setColor(held ? 0x44000000 : 0x3A000000);
			c.save();
			c.translate(depth * .4f, depth);
			c.drawPath(path, paint);
			c.restore();
			// Piece thickness: the outline drawn slightly lower in a solid tone.
			paint.setColor(0xFF7A4E2C);
			c.save();
			c.translate(0, Math.max(dp(1.5f), Math.min(width, height) * .035f));
			c.drawPath(path, paint);
			c.restore();
		}
		if (bitmapShader != null) {
			c.drawPath(path, shaderPaint);
		}
		Paint stroke = strokePaint;
		if (shadow || flash > 0) {
			c.save();
			c.clipPath(path);
			// Bevel width is 5% of the smaller cell side, kept within 1.2–3dp. The clip keeps only
			// the inner half of the doubled stroke: light down-right, dark up-left.
			float chip = Math.max(dp(1.2f), Math.min(dp(3), Math.min(width, height) * .05f));
			stroke.setStrokeWidth(chip * 2);
			stroke.setColor(0x70FFFFFF);
			c.save();
			c.translate(chip * .5f, chip * .5f);
			c.drawPath(path, stroke);
			c.restore();
			stroke.setColor(0x50000000);
			c.save();
			c.translate(-chip * .5f, -chip * .5f);
			c.drawPath(path, stroke);
			c.restore();
			if (flash > 0) {
				paint.setColor(ColorUtils.withAlpha(.55f * flash, 0xFFFFFFFF));
				c.drawPath(path, paint);
			}
			c.restore();
		}
		// Loose pieces get a dark 1.2dp outline; placed pieces a faint light seam.
		stroke.setStrokeWidth(shadow ? dp(1.2f) : dp(.6f));
		stroke.setColor(shadow ? 0x995A3518 : 0x26FFFFFF);
		c.drawPath(path, stroke);
		c.restore();
	}
	@Override
	public final void handleTouch(MotionEvent e) {
		updateLayout();
		float x = e.getX();
		float y = e.getY();
		float w = getWidth();
		float h = getHeight();
		float cellW = boardWidth / cols, cellH = boardHeight / rows;
		switch (e.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = x;
				downY = y;
				dragIndex = -1;
				// Pieces can be grabbed only while the game is running, but the buttons still
				// respond on ACTION_UP.
				if (!started || finished) break;
				for (int i = drawOrder.length - 1; i >= 0; i--) {
					int id = drawOrder[i];
					if (placed[id]) {
						continue;
					}
					float cx = pieceX[id] * w;
					float cy = pieceY[id] * h;
					// Hit box of ±62% of a cell around the centre, slightly larger than the cell
					// so knobs count. The scan runs from the topmost piece down.
					if (Math.abs(x - cx) < cellW * .62f && Math.abs(y - cy) < cellH * .62f) {
						dragIndex = id;
						// Keeping the grab offset stops the piece jumping its centre to the
						// finger.
						dragOffsetX = cx - x;
						dragOffsetY = cy - y;
						// Shifts later entries down one so the grabbed piece becomes last, the top
						// of the paint order.
						System.arraycopy(drawOrder, i + 1, drawOrder, i, drawOrder.length - i - 1);
						drawOrder[drawOrder.length - 1] = id;
						playSound(SoundEffect.TAP, .4f);
						break;
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (dragIndex >= 0) {
					pieceX[dragIndex] = (x + dragOffsetX) / w;
					pieceY[dragIndex] = (y + dragOffsetY) / h;
				}
				break;
			case MotionEvent.ACTION_UP:
				if (dragIndex >= 0) {
					int id = dragIndex;
					dragIndex = -1;
					// Every drop counts as a move, whether or not it snaps.
					moveCount++;
					float px = x + dragOffsetX, py = y + dragOffsetY;
					float tx = GridMath.cellCenter(id % cols, .5f, cellW, boardLeft);
					float ty = GridMath.cellCenter(id / cols, .5f, cellH, boardTop);
					float dx = px - tx, dy = py - ty;
					// Snaps when the centre lies within 32% of the larger cell side from home: 32
					// px for a 100×75 cell.
					if (Math.hypot(dx, dy) < Math.max(cellW, cellH) * .32f) {
						placed[id] = true;
						placedCount++;
						placedTime[id] = SystemClock.uptimeMillis();
						offsetX[id] = dx;
						offsetY[id] = dy;
						effects.burst(tx, ty, 70, 0xFFFFFFFF, 7);
						int sec = (int) ((getElapsedTime() - startTime) / 1000);
						// The score committed is whole seconds since startTime.
						commitScore(sec);
						if (placedCount == placed.length) {
							finished = true;
							finishTime = getElapsedTime() - startTime;
							winFlashTime = placedTime[id] + 260;
							float cx = boardLeft + boardWidth / 2;
							float cy = boardTop + boardHeight / 2;
							effects.burst(cx, cy, 230, 0xFFFFD24A, 24);
							effects.burst(cx, cy, 190, 0xFFFF6FA8, 16);
							String won = getFormattedString(new Object[0], R.string.game_won);
							int gameIdNow = gameId;
							effects.showText(cx, cy, won, 0xFFFFFFFF);
							// The 1260 ms delay equals the 260 ms snap plus the 1000 ms sheen; the
							// action carries the gameId and seconds of this finish.
							postDelayed(new DeferredAction(this, gameIdNow, sec, (byte) 13), 1260);
						} else playSound(SoundEffect.CARD_PLACE);
					} else {
						float tab = Math.min(cellW, cellH) * .24f;
						// A missed drop stays where released but is clamped so the whole piece
						// stays inside the view.
						pieceX[id] = clamp(px, cellW / 2 + tab, w - cellW / 2 - tab) / w;
						pieceY[id] = clamp(py, cellH / 2 + tab, h - cellH / 2 - tab) / h;
					}
				} else if (Math.hypot(x - downX, y - downY) < dp(20)) {
					int b = buttonBar.hitTest(x, y);
					if (b == 0) {
						playSound(SoundEffect.TAP);
						// When showLockedMessage returns true, the setting is left unchanged.
						if (showLockedMessage()) break;
						// Cycles 12 → 24 → 48 → 12 pieces, saves the choice and starts a new
						// board.
						difficulty = (difficulty + 1) % 3;
						prefs.edit().putInt("pieces", difficulty).apply();
						resetBoard();
						commitScore(0);
					} else if (b == 1) {
						playSound(SoundEffect.TAP);
						if (showLockedMessage()) break;
						// Cycles scenes 0..5, so a saved -1 wallpaper source is never chosen here.
						source++;
						if (source >= 6) source = 0;
						prefs.edit().putInt("source", source).apply();
						resetBoard();
						commitScore(0);
					}
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				// A cancelled gesture drops the piece where it is, without counting a move.
				dragIndex = -1;
				break;
		}
	}
}
