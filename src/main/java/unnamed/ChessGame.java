/*
 * Runs a chess game on a board view: taps on cells pick a piece and a destination from the
 * legal-move list that the board generates, and moves from taps, the promotion picker and remote
 * text all go through makeMove. makeMove stores a copy of the position in history, plays the move,
 * regenerates the move list, starts a short slide animation and checks for mate, stalemate,
 * repetition, the fifty-move count or too little material. drawBoard paints squares, highlights,
 * pieces, the move in flight and the promotion picker from the same fields, so selected, promoFrom
 * and the anim squares must stay consistent with board. Pieces are vector outlines in a unit
 * square, built once in the constructor and scaled to each cell by drawPiece.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.SystemClock;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.ArrayList;
import java.util.Random;

public final class ChessGame extends BaseGame {
   /**
    * Label resources for the difficulty choices, passed to the base class; the chosen difficulty
    * is later handed to the move search.
    */
   public static final int[] DIFFICULTY_LABELS = new int[]{
      R.string.game_easy,   R.string.game_medium,   R.string.game_hard};

   /**
    * Promotion picker slots from left to right: queen, rook, bishop, knight as piece type codes;
    * onOverlayTouch maps a tapped slot back through this table.
    */
   public static final int[] PROMO_TYPES = new int[]{5, 4, 3, 2};

   /**
    * Count of valid entries at the front of moves, regenerated after every position change; zero
    * right after a move means mate or stalemate.
    */
   public int moveCount;
   /**
    * Signed piece read from the from-square before the move is played, so a promoting pawn still
    * animates as a pawn.
    */
   public int movingPiece;
   /** A game against the computer is under way (set on its first move; not the result state, which locks the board). */
   public boolean started;
   /**
    * Signed piece removed by the last move, or 0; kept because the board no longer holds it while
    * the capture fades out.
    */
   public int capturedPiece;
   public ChessBoard board = ChessBoard.initial();
   /**
    * Board copies taken before each move, oldest first; makeMove also scans them to count
    * repetitions.
    */
   public final ArrayList history = new ArrayList();
   /**
    * Runs in step with history: each entry is the {lastFrom, lastTo} highlight in force before
    * that move, so undo can put it back.
    */
   public final ArrayList highlightHistory = new ArrayList();
   /**
    * Filled by generateMoves; only the first moveCount entries belong to the current position.
    */
   public final int[] moves = new int[256];
   /**
    * Square index (row * 8 + col) of the picked piece, or -1 when nothing is picked.
    */
   public int selected = -1;
   public int lastFrom = -1;
   public int lastTo = -1;
   /**
    * promoFrom >= 0 means the promotion picker is open for the move from promoFrom to promoTo;
    * each path that plays or cancels a move sets it back to -1.
    */
   public int promoFrom = -1;
   public int promoTo = -1;
   public final RectF promoRect = new RectF();
   public final Random random = new Random();

   // Indexed by piece type: 1 pawn, 2 knight, 3 bishop, 4 rook, 5 queen, 6 king
   public final Path[] pieceShapes = new Path[7];
   /**
    * Filled in the detail colour over knights only, so it is kept apart from the knight outline.
    */
   public final Path knightEyes = new Path();
   /**
    * Gradients run across the unit square of a piece, so the canvas scale in drawPiece stretches
    * them together with the shape.
    */
   public final LinearGradient whiteGradient;
   public final LinearGradient blackGradient;
   public final RectF shadowOval = new RectF();
   /**
    * During an animation the board already holds the result: animTo and rookTo are drawn in flight
    * instead of in place, and capturedSquare marks the piece that fades out.
    */
   public int animFrom = -1;
   public int animTo = -1;
   public int capturedSquare = -1;
   public int rookFrom = -1;
   public int rookTo = -1;

   /**
    * pieceShapes[0] stays null, so piece 0 must never reach drawPiece; drawBoard and
    * drawAnimatingMove both skip it.
    */
   public ChessGame(GameActivity context) {
      super(context, "chess", DIFFICULTY_LABELS, 1);
      // Chess is played online too: a match link seats this phone in the match.
      this.overlayController = new BoardRoom(this);
      this.whiteGradient = new LinearGradient(0.2F, 0.0F, 0.8F, 0.0F, new int[]{-1, -792624, -3295858}, new float[]{0.1F, 0.5F, 1.0F}, Shader.TileMode.CLAMP);
      this.blackGradient = new LinearGradient(0.2F, 0.0F, 0.8F, 0.0F, new int[]{-9541515, -13356998, -15330278}, new float[]{0.0F, 0.45F, 1.0F}, Shader.TileMode.CLAMP);
      // Pedestal shared by every piece
      Path base = new Path();
      base.addRoundRect(new RectF(0.2F, 0.77F, 0.8F, 0.88F), 0.05F, 0.05F, Path.Direction.CW);
      base.addOval(new RectF(0.26F, 0.71F, 0.74F, 0.81F), Path.Direction.CW);
      Path pawn = new Path();
      pawn.moveTo(0.3F, 0.76F);
      pawn.cubicTo(0.34F, 0.62F, 0.43F, 0.57F, 0.43F, 0.47F);
      pawn.lineTo(0.57F, 0.47F);
      pawn.cubicTo(0.57F, 0.57F, 0.66F, 0.62F, 0.7F, 0.76F);
      pawn.close();
      pawn.addOval(new RectF(0.35F, 0.43F, 0.65F, 0.5F), Path.Direction.CW);
      pawn.addCircle(0.5F, 0.33F, 0.115F, Path.Direction.CW);
      this.pieceShapes[1] = combine(base, pawn);
      Path rook = new Path();
      rook.moveTo(0.31F, 0.76F);
      rook.lineTo(0.36F, 0.42F);
      rook.lineTo(0.64F, 0.42F);
      rook.lineTo(0.69F, 0.76F);
      rook.close();
      rook.addRoundRect(new RectF(0.3F, 0.37F, 0.7F, 0.44F), 0.02F, 0.02F, Path.Direction.CW);
      // Battlements: a plate with two notches cut out of its top edge, then joined onto the tower.
      Path plate = new Path();
      plate.addRoundRect(new RectF(0.28F, 0.17F, 0.72F, 0.38F), 0.02F, 0.02F, Path.Direction.CW);
      Path notches = new Path();
      notches.addRect(0.37F, 0.15F, 0.45F, 0.25F, Path.Direction.CW);
      notches.addRect(0.55F, 0.15F, 0.63F, 0.25F, Path.Direction.CW);
      plate.op(notches, Path.Op.DIFFERENCE);
      rook.op(plate, Path.Op.UNION);
      this.pieceShapes[4] = combine(base, rook);
      Path knight = new Path();
      knight.moveTo(0.29F, 0.76F);
      knight.cubicTo(0.3F, 0.64F, 0.4F, 0.58F, 0.45F, 0.5F);
      knight.cubicTo(0.38F, 0.5F, 0.32F, 0.52F, 0.27F, 0.5F);
      knight.cubicTo(0.2F, 0.48F, 0.17F, 0.42F, 0.21F, 0.37F);
      knight.lineTo(0.37F, 0.22F);
      knight.lineTo(0.39F, 0.12F);
      knight.lineTo(0.47F, 0.18F);
      knight.cubicTo(0.66F, 0.2F, 0.76F, 0.38F, 0.73F, 0.76F);
      knight.close();
      this.pieceShapes[2] = combine(base, knight);
      this.knightEyes.addCircle(0.38F, 0.3F, 0.028F, Path.Direction.CW);
      this.knightEyes.addCircle(0.24F, 0.42F, 0.018F, Path.Direction.CW);
      Path bishop = new Path();
      bishop.moveTo(0.3F, 0.76F);
      bishop.cubicTo(0.36F, 0.65F, 0.44F, 0.61F, 0.44F, 0.54F);
      bishop.lineTo(0.56F, 0.54F);
      bishop.cubicTo(0.56F, 0.61F, 0.64F, 0.65F, 0.7F, 0.76F);
      bishop.close();
      bishop.addOval(new RectF(0.35F, 0.5F, 0.65F, 0.57F), Path.Direction.CW);
      // Mitre as a closed teardrop, with a small ball added on top.
      bishop.moveTo(0.5F, 0.16F);
      bishop.cubicTo(0.67F, 0.28F, 0.67F, 0.45F, 0.5F, 0.52F);
      bishop.cubicTo(0.33F, 0.45F, 0.33F, 0.28F, 0.5F, 0.16F);
      bishop.close();
      bishop.addCircle(0.5F, 0.13F, 0.045F, Path.Direction.CW);
      this.pieceShapes[3] = combine(base, bishop);
      Path queen = new Path();
      queen.moveTo(0.29F, 0.76F);
      queen.cubicTo(0.35F, 0.62F, 0.42F, 0.53F, 0.41F, 0.43F);
      queen.lineTo(0.59F, 0.43F);
      queen.cubicTo(0.58F, 0.53F, 0.65F, 0.62F, 0.71F, 0.76F);
      queen.close();
      queen.addOval(new RectF(0.33F, 0.4F, 0.67F, 0.47F), Path.Direction.CW);
      // Open zigzag crown with three balls on its points.
      queen.moveTo(0.35F, 0.42F);
      queen.lineTo(0.26F, 0.21F);
      queen.lineTo(0.4F, 0.32F);
      queen.lineTo(0.5F, 0.15F);
      queen.lineTo(0.6F, 0.32F);
      queen.lineTo(0.74F, 0.21F);
      queen.lineTo(0.65F, 0.42F);
      queen.addCircle(0.26F, 0.2F, 0.042F, Path.Direction.CW);
      queen.addCircle(0.5F, 0.13F, 0.045F, Path.Direction.CW);
      queen.addCircle(0.74F, 0.2F, 0.042F, Path.Direction.CW);
      this.pieceShapes[5] = combine(base, queen);
      Path king = new Path();
      king.moveTo(0.29F, 0.76F);
      king.cubicTo(0.35F, 0.62F, 0.42F, 0.53F, 0.41F, 0.43F);
      king.lineTo(0.59F, 0.43F);
      king.cubicTo(0.58F, 0.53F, 0.65F, 0.62F, 0.71F, 0.76F);
      king.close();
      king.addOval(new RectF(0.33F, 0.4F, 0.67F, 0.47F), Path.Direction.CW);
      // Crown lobes, then a cross made of an upright and a crossbar rectangle.
      king.moveTo(0.36F, 0.42F);
      king.cubicTo(0.26F, 0.32F, 0.36F, 0.24F, 0.5F, 0.29F);
      king.cubicTo(0.64F, 0.24F, 0.74F, 0.32F, 0.64F, 0.42F);
      king.close();
      king.addRect(0.465F, 0.08F, 0.535F, 0.3F, Path.Direction.CW);
      king.addRect(0.41F, 0.13F, 0.59F, 0.19F, Path.Direction.CW);
      this.pieceShapes[6] = combine(base, king);
   }

   /**
    * Returns a new path that is the union of both outlines; both inputs are copied first, so the
    * caller's paths are left unchanged.
    */
   public static Path combine(Path base, Path shape) {
      Path result = new Path(base);
      Path copy = new Path(shape);
      Path union = new Path();
      union.op(copy, Path.Op.UNION);
      result.op(union, Path.Op.UNION);
      return result;
   }

   // Moves keep the from-square in the low 6 bits
   public static String moveToString(int move) {
      // For a move whose from-square is 52, target 36 and no promotion, the text is "52,36,0";
      // applyRemoteMove compares incoming text with exactly this form.
      return (move & 0x3f) + "," + ChessBoard.to(move) + "," + ChessBoard.promotion(move);
   }

   /**
    * Position follows the eased progress, while the lift follows sin(t·π): at t = 0.5 the piece is
    * raised by 12% of a cell and drawn 1.1× larger, and at t = 0 and t = 1 it sits flat on its
    * square.
    */
   public final void drawAnimatingMove(Canvas canvas, int piece, int from, int to, float t) {
      if (piece == 0) {
         return;
      }

      float value = ColorUtils.ease(t);
      int fromCol = from & 7;
      float startX = this.cellLeft(fromCol);
      float cx = (this.cellLeft(to & 7) - this.cellLeft(fromCol)) * value + startX;
      int fromRow = from >> 3;
      float startY = this.cellTop(fromRow);
      float cy = (this.cellTop(to >> 3) - this.cellTop(fromRow)) * value + startY;
      float lift = (float)Math.sin(t * Math.PI);
      float cell = this.cellSize;

      this.drawPiece(cx, cy - lift * cell * 0.12F, cell, lift * 0.1F + 1.0F, piece, 255, canvas);
   }

   @Override
   public final void reset() {
      // Clears every highlight and animation square, so nothing from the old game is drawn, and
      // regenerates the move list so the first tap already finds legal moves.
      this.clearTurnState();
      this.board = ChessBoard.initial();
      this.history.clear();
      this.highlightHistory.clear();
      this.selected = -1;
      this.lastFrom = -1;
      this.lastTo = -1;
      this.promoFrom = -1;
      this.moveCount = this.board.generateMoves(this.moves);
      this.animStart = 0L;
      this.rookTo = -1;
      this.rookFrom = -1;
      this.capturedSquare = -1;
      this.animTo = -1;
      this.animFrom = -1;
   }

   @Override
   public final boolean applyRemoteMove(String text) {
      String trimmed = text.trim();
      for (int i = 0; i < this.moveCount; i++) {
         if (moveToString(this.moves[i]).equals(trimmed)) {
            this.selected = -1;
            this.promoFrom = -1;
            this.makeMove(this.moves[i]);
            return true;
         }
      }
      return false;
   }

   @Override
   public final boolean canUndo() {
      // Against the computer, undo rewinds to a position with white to move, so it needs an
      // earlier such position; after white's first move (one entry, black to move) undo is
      // refused.
      if (this.vsComputer) {
         return this.history.size() >= 2 || this.history.size() == 1 && this.board.side > 0;
      } else {
         return !this.history.isEmpty();
      }
   }

   @Override
   public final String gameKey() {
      return "CHESS";
   }

   @Override
   public final void drawBoard(Canvas canvas) {
      float cell = this.cellSize;
      int checkSquare = -1;
      if (this.board.inCheck()) {
         checkSquare = this.board.kingSquare(this.board.side);
      }

      float progress = this.animProgress();
      boolean animating;
      // After undo or reset animFrom is -1, so a leftover progress value never makes a piece fly.
      if (progress < 1.0F && this.animFrom >= 0) {
         animating = true;
      } else {
         animating = false;
      }

      Paint fill = this.fillPaint;
      fill.setColor(-1122885);
      RectF rect = this.boardRect;
      canvas.drawRect(rect, fill);
      fill.setColor(-5604784);

      // Dark squares are those whose row plus column is odd; the light colour is already the
      // background.
      for (int sq = 0; sq < 64; sq++) {
         int row = sq >> 3;
         int col = sq & 7;
         if ((row + col & 1) == 1) {
            canvas.drawRect(this.cellLeft(col), this.cellTop(row), this.cellLeft(col) + cell, this.cellTop(row) + cell, fill);
         }
      }

      this.boardRenderer.fillTexture(canvas, rect, 16, 442119189, 3);

      for (int sq = 0; sq < 64; sq++) {
         float x = this.cellLeft(sq & 7);
         float y = this.cellTop(sq >> 3);
         // Last-move and selection tints go on after the texture, so the texture does not hide
         // them.
         if (sq == this.lastFrom || sq == this.lastTo) {
            fill.setColor(1895155010);
            canvas.drawRect(x, y, x + cell, y + cell, fill);
         }

         if (sq == this.selected) {
            fill.setColor(-2007452824);
            canvas.drawRect(x, y, x + cell, y + cell, fill);
         }
      }

      Paint text = this.textPaint;
      text.setTextAlign(Paint.Align.LEFT);
      text.setTextSize(cell * 0.2F);

      // Rank numbers sit in the top-left corner of column 0 (row 0 shows 8), file letters in the
      // bottom-right of row 7 (column 0 shows a); each label takes the colour of the opposite
      // square so it stays readable.
      for (int k = 0; k < 8; k++) {
         text.setColor((k & 1) == 0 ? -5604784 : -1122885);
         canvas.drawText(String.valueOf(8 - k), 0.06F * cell + this.cellLeft(0), 0.24F * cell + this.cellTop(k), text);
         text.setColor((k + 7 & 1) == 0 ? -5604784 : -1122885);
         canvas.drawText(String.valueOf((char)(k + 97)), 0.78F * cell + this.cellLeft(k), 0.94F * cell + this.cellTop(7), text);
      }

      text.setTextAlign(Paint.Align.CENTER);
      this.boardRenderer.drawShading(canvas, rect, 0.0F, 0.35F);
      this.boardRenderer.drawOutline(canvas, rect, this.dp(2.0F));
      if (checkSquare >= 0) {
         float half = cell / 2.0F;
         this.boardRenderer.drawGlow(this.cellLeft(checkSquare & 7) + half, half + this.cellTop(checkSquare >> 3), 0.62F * cell, 0.9F, -50384, canvas);
      }

      if (this.selected >= 0) {
         float half = cell / 2.0F;
         this.boardRenderer.drawGlow(this.cellLeft(this.selected & 7) + half, this.cellTop(this.selected >> 3) + half, cell * 0.6F, 0.8F, -4656502, canvas);
      }

      for (int sq = 0; sq < 64; sq++) {
         int piece = this.board.squares[sq];
         // While animating, the pieces already standing on animTo and rookTo are left out here and
         // drawn in flight below, so they don't appear twice.
         if (piece != 0 && (!animating || sq != this.animTo && sq != this.rookTo)) {
            this.drawPiece(this.cellLeft(sq & 7), this.cellTop(sq >> 3), cell, 1.0F, piece, 255, canvas);
         }
      }

      if (animating) {
         if (this.capturedSquare >= 0 && this.capturedPiece != 0) {
            // Captured piece shrinks and fades out during the second half of the move
            float fade = ColorUtils.clamp(1.0F - (progress - 0.45F) / 0.55F);
            // Example: at progress 0.725 fade is 0.5, so the piece is drawn at scale 0.9 with
            // alpha 128.
            drawPiece(
               cellLeft(this.capturedSquare & 7),
               cellTop(this.capturedSquare >> 3),
               cell,
               fade * 0.2F + 0.8F,
               this.capturedPiece,
               Math.round(fade * 255.0F),
               canvas
            );
         }

         if (this.rookFrom >= 0) {
            // The rook is read from its target square because the board has already played the
            // castling move.
            this.drawAnimatingMove(canvas, this.board.squares[this.rookTo], this.rookFrom, this.rookTo, progress);
         }

         this.drawAnimatingMove(canvas, this.movingPiece, this.animFrom, this.animTo, progress);
      }

      // Hints appear only while no promotion is pending; the loop takes each legal move starting
      // on the selected square.
      if (this.selected >= 0 && this.promoFrom < 0) {
         for (int k = 0; k < this.moveCount; k++) {
            int move = this.moves[k];
            if ((move & 0x3f) == this.selected) {
               int to = ChessBoard.to(move);
               float half = cell / 2.0F;
               float cx = this.cellLeft(to & 7) + half;
               float cy = this.cellTop(to >> 3) + half;
               // Flag 1 is en passant, which also captures
               if (this.board.squares[to] == 0 && ChessBoard.flag(this.moves[k]) != 1) {
                  // Quiet move: shadow, dot and a small highlight offset up and left.
                  fill.setColor(1073741824);
                  canvas.drawCircle(cx, 0.02F * cell + cy, 0.15F * cell, fill);
                  fill.setColor(-868315570);
                  canvas.drawCircle(cx, cy, cell * 0.14F, fill);
                  fill.setColor(1728053247);
                  float offset = cell * 0.04F;
                  canvas.drawCircle(cx - offset, cy - offset, cell * 0.045F, fill);
               } else {
                  // Captures, en passant included, get a shadowed ring instead of a dot.
                  Paint stroke = this.strokePaint;
                  stroke.setColor(855638016);
                  stroke.setStrokeWidth(0.09F * cell);
                  float radius = 0.43F * cell;
                  canvas.drawCircle(cx, 0.02F * cell + cy, radius, stroke);
                  stroke.setColor(-857388979);
                  stroke.setStrokeWidth(0.07F * cell);
                  canvas.drawCircle(cx, cy, radius, stroke);
               }
            }
         }
      }

      if (this.promoFrom >= 0) {
         fill.setColor(1711276032);
         canvas.drawRect(rect, fill);
         // Slot width is 1.1 cells but at least 48dp; the panel is four slots wide plus 8dp of
         // padding on each side.
         float slot = Math.max(cell * 1.1F, this.dp(48.0F));
         float halfWidth = (this.dp(16.0F) + 4.0F * slot) / 2.0F;
         float halfHeight = (this.dp(16.0F) + slot) / 2.0F;
         RectF panel = this.promoRect;
         panel.set(rect.centerX() - halfWidth, rect.centerY() - halfHeight, rect.centerX() + halfWidth, rect.centerY() + halfHeight);
         float radius = this.dp(16.0F);
         int color = this.resolveColor(R.color.tg_sheet_group);
         this.boardRenderer.fillRoundRect(radius, color, canvas, panel, true);

         for (int k = 0; k < 4; k++) {
            // The pending promotion has not been played yet, so the side to move is the side that
            // promotes and gives the colour of the choices.
            int piece = PROMO_TYPES[k] * this.board.side;
            float x = this.dp(8.0F) + panel.left + k * slot;
            float y = this.dp(6.0F) + panel.top;
            this.drawPiece(x, y, slot, 1.0F, piece, 255, canvas);
         }
      }
   }

   @Override
   public final boolean isFirstSideToMove() {
      return this.board.side > 0;
   }

   @Override
   public final boolean isBoardGame() {
      return true;
   }

   @Override
   public final String hintText() {
      return getFormattedString(new Object[0], this.promoFrom >= 0 ? R.string.g_chess_promote : R.string.g_chess_hint);
   }

   @Override
   public final void onCellTap(int row, int col) {
      // Taps count online only on this player's turn, locally against the computer only with white
      // to move, in two-player games always, and never while the picker is open.
      if ((this.online ? this.isMyTurn() : !this.vsComputer || this.board.side > 0) && this.promoFrom < 0) {
         int square = row * 8 + col;
         // With a piece picked, a tap on one of its targets plays that move; a tap elsewhere falls
         // through to selection.
         if (this.selected >= 0) {
            for (int i = 0; i < this.moveCount; i++) {
               int move = this.moves[i];
               if ((move & 0x3f) == this.selected && ChessBoard.to(move) == square) {
                  // A promotion needs a piece choice, so it only opens the picker; onOverlayTouch
                  // plays the move.
                  if (ChessBoard.promotion(this.moves[i]) != 0) {
                     this.promoFrom = this.selected;
                     this.promoTo = square;
                     this.playSound(SoundEffect.TAP);
                     return;
                  }

                  int chosen = this.moves[i];
                  this.makeMove(chosen);
                  String text = moveToString(chosen);
                  // Online, the move is sent in the same text form that applyRemoteMove matches on
                  // the other side.
                  if (this.online) {
                     this.peer.sendMove(text);
                  }
                  return;
               }
            }
         }

         // A piece of the side to move (signs agree) can be picked only if it has a legal move;
         // tapping the picked square again unpicks it, and tapping another own piece switches to
         // it.
         if (this.board.squares[square] * this.board.side > 0) {
            for (int i = 0; i < this.moveCount; i++) {
               int move = this.moves[i];
               if ((move & 0x3f) == square) {
                  this.selected = this.selected == square ? -1 : square;
                  this.playSound(SoundEffect.WOOD_MOVE, 0.35F);
                  return;
               }
            }
         }

         // Any other tap drops the selection.
         this.selected = -1;
      }
   }

   @Override
   public final boolean onOverlayTouch(float x, float y) {
      if (this.promoFrom < 0) {
         return false;
      } else {
         RectF panel = this.promoRect;
         if (panel.contains(x, y)) {
            // Example: a 400px-wide panel tapped 250px from its left edge gives slot 2, the
            // bishop; results are held to 0..3.
            int slot = Math.min(3, Math.max(0, (int)((x - panel.left) / (panel.width() / 4.0F))));

            for (int i = 0; i < this.moveCount; i++) {
               int move = this.moves[i];
               if ((move & 0x3f) == this.promoFrom && ChessBoard.to(move) == this.promoTo && ChessBoard.promotion(move) == PROMO_TYPES[slot]) {
                  this.makeMove(move);
                  String text = moveToString(move);
                  if (this.online) {
                     this.peer.sendMove(text);
                  }

                  return true;
               }
            }
         }

         // A tap outside the panel, or one that matches no move, cancels the promotion and the
         // selection; while the picker is open every touch is consumed.
         this.promoFrom = -1;
         this.selected = -1;
         return true;
      }
   }

   @Override
   public final int playerColor(int faction) {
      // Same colours as the middle stops of the white and black piece gradients.
      return faction == 1 ? -792624 : -13356998;
   }

   @Override
   public final String statusText() {
      if (this.thinking) {
         return getFormattedString(new Object[0], R.string.game_phone_thinking);
      } else {
         // Against the computer the player is always addressed as "you"; otherwise the side to
         // move is named, with a check prefix when in check.
         String turn = this.vsComputer ? getFormattedString(new Object[0], R.string.g_chess_your_turn) : this.board.side > 0 ? getFormattedString(new Object[0], R.string.g_chess_white_turn) : getFormattedString(new Object[0], R.string.g_chess_black_turn);
         return this.board.inCheck() ? getFormattedString(new Object[0], R.string.g_chess_check) + " " + turn : turn;
      }
   }

   @Override
   public final void undo() {
      // Example against the computer: history [white to move, black to move] pops the black entry,
      // keeps going, then stops on the white one, removing two moves; each pop also restores that
      // move's highlight.
      do {
         int last = this.history.size() - 1;
         this.board = (ChessBoard) this.history.remove(last);
         int[] pair = (int[]) this.highlightHistory.remove(last);
         this.lastFrom = pair[0];
         this.lastTo = pair[1];
      } while (this.vsComputer && this.board.side < 0 && !this.history.isEmpty());

      this.selected = -1;
      this.promoFrom = -1;
      this.moveCount = this.board.generateMoves(this.moves);
      this.animStart = 0L;
      this.rookTo = -1;
      this.rookFrom = -1;
      this.capturedSquare = -1;
      this.animTo = -1;
      this.animFrom = -1;
   }

   /** A copy of the position, as undo's history keeps it. */
   @Override
   public final Object currentState() {
      return this.board.copy();
   }

   /** Puts a position from currentState back as undo does, and redraws. */
   @Override
   public final void applyState(Object state) {
      this.board = (ChessBoard) state;
      this.selected = -1;
      this.promoFrom = -1;
      this.moveCount = this.board.generateMoves(this.moves);
      this.animStart = 0L;
      this.invalidate();
   }

   /**
    * Canvas is moved to the cell centre, scaled by size × scale and shifted by half a unit, so
    * path coordinates 0..1 cover the cell and scale > 1 grows the piece about its centre.
    */
   public final void drawPiece(float left, float top, float size, float scale, int piece, int alpha, Canvas canvas) {
      Path shape = this.pieceShapes[Math.abs(piece)];
      boolean white = piece > 0;
      canvas.save();
      float half = size / 2.0F;
      canvas.translate(left + half, top + half);
      float scaled = size * scale;
      canvas.scale(scaled, scaled);
      canvas.translate(-0.5F, -0.5F);
      Paint fill = this.fillPaint;
      fill.setShader(null);
      fill.setColor(1073741824);
      // Shadow alpha follows the piece alpha: 255 gives 64, a half-faded 128 gives 32.
      fill.setAlpha(alpha * 64 / 255);
      this.shadowOval.set(0.2F, 0.8F, 0.86F, 0.95F);
      canvas.drawOval(this.shadowOval, fill);
      fill.setColor(-16777216);
      fill.setAlpha(alpha);
      fill.setShader(white ? this.whiteGradient : this.blackGradient);
      canvas.drawPath(shape, fill);
      // The shader is cleared at once because fillPaint is shared with the board drawing.
      fill.setShader(null);
      int outline = white ? -11912662 : -16119540;
      Paint stroke = this.strokePaint;
      stroke.setColor(outline);
      stroke.setAlpha(alpha);
      stroke.setStrokeWidth(0.028F);
      stroke.setStrokeJoin(Paint.Join.ROUND);
      canvas.drawPath(shape, stroke);
      int detail = white ? -9742784 : -4608096;
      stroke.setColor(detail);
      stroke.setAlpha(alpha * 200 / 255);
      stroke.setStrokeWidth(0.022F);
      stroke.setStrokeCap(Paint.Cap.ROUND);
      int type = Math.abs(piece);
      if (type == 2) {
         fill.setColor(detail);
         fill.setAlpha(alpha);
         canvas.drawPath(this.knightEyes, fill);
         canvas.drawLine(0.53F, 0.26F, 0.63F, 0.4F, stroke);
         canvas.drawLine(0.6F, 0.3F, 0.67F, 0.48F, stroke);
      } else if (type == 3) {
         canvas.drawLine(0.55F, 0.27F, 0.47F, 0.39F, stroke);
      }

      // Line across every piece where its body meets the pedestal, plus a short gloss stroke on
      // the pedestal.
      canvas.drawLine(0.3F, 0.765F, 0.7F, 0.765F, stroke);
      stroke.setColor(white ? -855638017 : 1442840575);
      stroke.setAlpha(alpha * (white ? 204 : 85) / 255);
      stroke.setStrokeWidth(0.03F);
      canvas.drawLine(0.27F, 0.83F, 0.36F, 0.83F, stroke);
      // Cap and alphas go back to the defaults of the shared paints before the canvas is restored.
      stroke.setStrokeCap(Paint.Cap.BUTT);
      stroke.setAlpha(255);
      fill.setAlpha(255);
      canvas.restore();
   }

   public final void makeMove(int m) {
      // Capture is judged before the move is played, because afterwards the target square always
      // holds the mover.
      boolean cap = this.board.squares[ChessBoard.to(m)] != 0 || ChessBoard.flag(m) == 1;
      int from = m & 0x3f;
      int to = ChessBoard.to(m);
      this.movingPiece = this.board.squares[from];
      this.animFrom = from;
      this.animTo = to;
      int outcome = -1;
      this.capturedSquare = -1;
      if (ChessBoard.flag(m) == 1) {
         // En passant: the captured pawn stands on the from-row, to-column
         this.capturedSquare = m & 0x38 | to & 7;
      } else if (this.board.squares[to] != 0) {
         this.capturedSquare = to;
      }

      this.capturedPiece = this.capturedSquare >= 0 ? this.board.squares[this.capturedSquare] : 0;
      this.rookTo = -1;
      this.rookFrom = -1;
      if (ChessBoard.flag(m) == 2) {
         // Castling also moves the rook
         this.rookFrom = to > from ? from + 3 : from - 4;
         this.rookTo = to > from ? from + 1 : from - 1;
      }

      this.animStart = SystemClock.uptimeMillis();
      this.animDuration = 0.24F;
      this.invalidate();
      // The copy must be taken before play so undo can return to the position before this move.
      this.history.add(this.board.copy());
      this.highlightHistory.add(new int[]{this.lastFrom, this.lastTo});
      this.board.play(m);
      this.board.searchNodes = 0;
      this.lastFrom = from;
      this.lastTo = ChessBoard.to(m);
      this.selected = -1;
      this.promoFrom = -1;
      if (this.vsComputer) {
         this.started = true;
      }

      this.moveCount = this.board.generateMoves(this.moves);
      String left;
      String right;
      SoundEffect snd = SoundEffect.DRAW;
      // After play, the side to move is the one that may be mated, so black to move with no moves
      // and in check means white won.
      if (this.moveCount == 0) {
         if (this.board.inCheck()) {
            boolean whiteWon = this.board.side < 0;
            left = getFormattedString(new Object[0], R.string.g_chess_checkmate);
            snd = SoundEffect.WIN;
            if (this.vsComputer) {
               if (whiteWon) {
                  outcome = 1;
               }
               // Against the computer the player is white: a white win scores outcome 1, a loss
               // keeps -1 and the LOSE sound.
               right = getFormattedString(new Object[0], whiteWon ? R.string.game_you_win : R.string.game_phone_wins);
               if (!whiteWon) {
                  snd = SoundEffect.LOSE;
               }
            } else {
               right = getFormattedString(new Object[0], whiteWon ? R.string.g_chess_white_wins : R.string.g_chess_black_wins);
               outcome = 0;
            }
         } else {
            right = getFormattedString(new Object[0], R.string.game_draw);
            left = getFormattedString(new Object[0], R.string.g_chess_stalemate);
            outcome = 0;
         }
      } else {
         // Starts at 1 for the current position and adds each earlier copy with the same hash;
         // three occurrences draw.
         int reps = 1;

         for (int k = 0; k < this.history.size(); k++) {
            if (((ChessBoard) this.history.get(k)).hash == this.board.hash) {
               reps++;
            }
         }

         if (reps >= 3) {
            right = getFormattedString(new Object[0], R.string.game_draw);
            left = getFormattedString(new Object[0], R.string.g_chess_repetition);
         } else if (this.board.halfmoveClock < 100) {
            int minors = 0;
            int knights = 0;
            int bishopParity = 0;
            boolean drawByMaterial = true;

            for (int sq = 0; sq < 64; sq++) {
               int pt = Math.abs(this.board.squares[sq]);
               // Any pawn, rook or queen can still mate, so the scan stops; kings are ignored.
               if (pt == 1 || pt == 4 || pt == 5) {
                  drawByMaterial = false;
                  break;
               }

               if (pt == 2) {
                  knights++;
                  minors++;
               } else if (pt == 3) {
                  minors++;
                  // Bit 0 marks a bishop on an even square and bit 1 one on an odd square, so 3
                  // means bishops stand on both colours.
                  bishopParity |= 1 << ((sq >> 3) + (sq & 7) & 1);
               }
            }

            // Insufficient material: at most one minor piece, or only bishops all on one square colour
            if (drawByMaterial && (minors <= 1 || knights == 0 && bishopParity != 3)) {
               right = getFormattedString(new Object[0], R.string.game_draw);
               left = getFormattedString(new Object[0], R.string.g_chess_material);
            } else {
               left = null;
               right = null;
            }
         } else {
            right = getFormattedString(new Object[0], R.string.game_draw);
            left = getFormattedString(new Object[0], R.string.g_chess_fifty);
         }

         // Matters only for the draws found above; when the game goes on, the early return below
         // ignores it.
         outcome = 0;
      }

      // A null result means the game continues: play the move sound, and if black is now to move
      // against the computer, start its search.
      if (right == null) {
         this.playSound(this.board.inCheck() ? SoundEffect.FLAG : (cap ? SoundEffect.WOOD_CAPTURE : SoundEffect.WOOD_MOVE));
         if (this.vsComputer && this.board.side < 0) {
            ChessBoard snap = this.board.copy();
            long[] hashes = new long[this.history.size()];

            for (int i = 0; i < hashes.length; i++) {
               hashes[i] = ((ChessBoard) this.history.get(i)).hash;
            }

            // The search gets its own copy of the board, the hashes of earlier positions and a
            // fresh seed, so it never touches the live position.
            this.runAsync(new MoveSearchTask(snap, this.difficulty, hashes, this.random.nextLong()), new ChemTabChangeListener(this, (byte)6));
         }
         return;
      }

      if (this.online) {
         boolean hasMate = this.moveCount == 0 && this.board.inCheck();
         if (hasMate) {
            int kSq = this.board.kingSquare(this.board.side);
            float kxc = this.cellSize / 2.0F + this.cellLeft(kSq & 7);
            float kyc = this.cellSize / 2.0F + this.cellTop(kSq >> 3);
            this.glowRenderer.burst(kxc, kyc, 260.0F, -14006, 40);
            this.shake.amplitude = this.dp(5.0F);
            this.shake.duration = 0.3F;
         }

         int winner = 0;
         if (hasMate) {
            // 1 when white delivered mate, 2 when black did, 0 for any draw.
            winner = this.board.side < 0 ? 1 : 2;
         }

         this.finishOnlineGame(winner, left);
         return;
      }

      if (this.moveCount == 0 && this.board.inCheck()) {
         int kSq = this.board.kingSquare(this.board.side);
         int kc = kSq & 7;
         int kr = kSq >> 3;
         float kxc = this.cellSize / 2.0F + this.cellLeft(kc);
         float kyc = this.cellSize / 2.0F + this.cellTop(kr);
         this.glowRenderer.burst(kxc, kyc, 260.0F, -14006, 40);
         kxc = this.cellSize / 2.0F + this.cellLeft(kc);
         kyc = this.cellSize / 2.0F + this.cellTop(kr);
         this.glowRenderer.burst(kxc, kyc, 180.0F, -50384, 20);
         this.shake.amplitude = this.dp(5.0F);
         this.shake.duration = 0.3F;
      }

      // Against the computer a win shows the streak it will reach; the streak passed on is raised
      // on a win, kept on a draw (outcome 0) and reset to 0 on a loss.
      String message = this.vsComputer && outcome > 0
         ? new StringBuilder(left).append(" \u00b7 ")
            .append(getFormattedString(new Object[]{Integer.valueOf(this.streak + 1)}, R.string.g_board1_streak))
            .toString()
         : left;
      int streakValue = 0;
      if (this.vsComputer) {
         if (outcome > 0) {
            streakValue = this.streak + 1;
         } else if (outcome >= 0) {
            streakValue = this.streak;
         }
      }

      this.showGameOver(right, message, outcome, streakValue, snd);
   }
}
