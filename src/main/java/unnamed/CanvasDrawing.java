/*
 * Static helpers draw onto a GameView's canvas: pill-shaped chips, dice with pips, a piece on a
 * small base, and text that shrinks or wraps to a width. The text path runs drawWrappedText to
 * wrapText, then drawFittedText for each line, then GameView.drawCenteredText, measuring with the
 * view's shared textPaint. Drawing calls change the shared context.textPaint and context.fillPaint
 * (size, style, colour, stroke), so callers should not count on those paints keeping earlier
 * settings. The class also holds unrelated utilities: a column-name lookup on a SQLiteStatement,
 * ARGB darken and lighten, a value-to-list accumulator, and readers of unsigned and fixed-point
 * numbers from a ByteBuffer.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.mh.apps.m.launcher.R;

import androidx.sqlite.SQLiteStatement;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public abstract class CanvasDrawing {
   public static final Object LOCK;

   static {
      LOCK = new Object();
   }

   /**
    * A selected chip is filled with the accent or group colour and its label is raised by half the
    * same depth drawDie uses. For example, with a 40 px tall rect and dp(3.5) above 2.8, lift is
    * 2.8 / 2 = 1.4. An unselected chip uses the group colour at 55% alpha whatever accent is, and
    * its label is not raised.
    */
   public static void drawChip(Canvas canvas, GameView context, RectF rect, String label, boolean accent, boolean selected, float textSize) {
      int groupColor = R.color.tg_sheet_group;
      float lift;
      if(selected) {
         // A corner radius of half the height turns the rect into a pill with fully round ends.
         context.drawHelper.fillRoundRect(rect.height() / 2.0F, context.resolveColor(accent ? R.color.tg_accent : groupColor), canvas, rect, true);
         lift = Math.min(rect.height() * 0.07F, context.dp(3.5F)) / 2.0F;
      } else {
         context.drawHelper.fillRoundRect(rect.height() / 2.0F, ColorUtils.withAlpha(0.55F, context.resolveColor(R.color.tg_sheet_group)), canvas, rect);
         lift = 0.0F;
      }

      // Leaves 14 dp of horizontal room for the label. Text colour is on-accent whenever accent is
      // true, otherwise primary when selected and secondary when not.
      drawFittedText(rect.centerX(), rect.centerY() - lift, rect.width() - context.dp(14.0F), textSize,
              context.resolveColor(accent ? R.color.tg_on_accent : selected ? R.color.tg_text_primary : R.color.tg_text_secondary), context, canvas,
              label);
   }

   public static void drawSelectedChip(Canvas canvas, GameView context, RectF rect, String label, boolean accent) {
      drawChip(canvas, context, rect, label, accent, true, context.dp(13.0F));
   }

   /**
    * Returns the first column whose name equals name exactly. If there is none, it returns the
    * first column equal to the backticked form, such as `id` for id. It returns -1 when neither
    * form is found.
    */
   public static final int getColumnIndex(SQLiteStatement statement, String name) {
      int columnCount = statement.getColumnCount();
      for(int i = 0; i < columnCount; ++i) {
         if(name.equals(statement.getColumnName(i))) {
            return i;
         }
      }

      // Falls back to the backtick-quoted column name.
      String quotedName = "`" + name + "`";
      int quotedColumnCount = statement.getColumnCount();
      for(int i = 0; i < quotedColumnCount; ++i) {
         if(quotedName.equals(statement.getColumnName(i))) {
            return i;
         }
      }

      return -1;
   }

   /**
    * Each channel is scaled by 0.7 and truncated, so 200 becomes 140. The input alpha is dropped
    * and the top byte is set to all ones.
    */
   public static int darken(int color) {
      int red = color >> 16 & 255;
      int green = color >> 8 & 255;
      int blue = color & 255;
      return (int)((float)red * 0.7F) << 16 | -16777216 | (int)((float)green * 0.7F) << 8 | (int)((float)blue * 0.7F);
   }

   /**
    * The body is filled with a corner radius of 0.22 of the width. A thinner border is then
    * stroked 0.06 width inside it, with its bottom raised by depth so the border and pips sit on
    * the upper face. The face centre is moved up by depth / 2 to match.
    */
   public static void drawDie(Canvas canvas, GameView context, RectF rect, int pips, int fillColor, int borderColor, int pipColor) {
      float width = rect.width();
      Paint paint = context.fillPaint;
      context.drawHelper.fillRoundRect(width * 0.22F, fillColor, canvas, rect, true);
      float depth = Math.min(rect.height() * 0.07F, context.dp(3.5F));
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeWidth(0.045F * width);
      paint.setColor(ColorUtils.withAlpha(0.75F, borderColor));
      float inset = 0.06F * width;
      float cornerRadius = width * 0.17F;
      canvas.drawRoundRect(rect.left + inset, rect.top + inset, rect.right - inset, rect.bottom - depth - inset, cornerRadius, cornerRadius, paint);
      paint.setStyle(Paint.Style.FILL);
      float pipRadius = width * 0.088F;
      float offset = width * 0.25F;
      float centerX = rect.centerX();
      float centerY = rect.centerY() - depth / 2.0F;
      // Pips build up by count. Odd counts add the centre, 2 or more add one diagonal, and 4 or
      // more add the other diagonal. Only 6 adds the two middle side pips. So 3 is the centre plus
      // one diagonal, 5 is the centre plus four corners, and 0 draws nothing.
      if(pips % 2 == 1) {
         drawPip(canvas, paint, centerX, centerY, pipRadius, pipColor);
      }
      if(pips >= 2) {
         drawPip(canvas, paint, centerX - offset, centerY - offset, pipRadius, pipColor);
         drawPip(canvas, paint, centerX + offset, centerY + offset, pipRadius, pipColor);
      }
      if(pips >= 4) {
         drawPip(canvas, paint, centerX + offset, centerY - offset, pipRadius, pipColor);
         drawPip(canvas, paint, centerX - offset, centerY + offset, pipRadius, pipColor);
      }
      if(pips == 6) {
         drawPip(canvas, paint, centerX - offset, centerY, pipRadius, pipColor);
         drawPip(canvas, paint, centerX + offset, centerY, pipRadius, pipColor);
      }
   }

   // Shrinks the text size so the text fits maxWidth, down to 60% of textSize.
   public static void drawFittedText(float x, float y, float maxWidth, float textSize, int color, GameView context, Canvas canvas, String text) {
      context.textPaint.setTextSize(textSize);
      float measuredWidth = context.textPaint.measureText(text);
      // Shrinks the size in proportion to the overflow. For example, size 30 with a measured width
      // of 200 and maxWidth 150 gives 150 * 30 / 200 = 22.5, which is above the floor of 18. At
      // the floor the text can still be wider than maxWidth. A maxWidth of zero or less turns
      // shrinking off.
      context.drawCenteredText(canvas, text, x, y, measuredWidth > maxWidth && maxWidth > 0.0F ? Math.max(maxWidth * textSize / measuredWidth, textSize * 0.6F) : textSize, color);
   }

   /**
    * Each channel moves toward 255 by the fraction amount: c + (255 - c) * amount, truncated. For
    * example, 100 with amount 0.5 gives 177. Amount 0 leaves the channels unchanged and 1 gives
    * 255, and the top byte is set to all ones.
    */
   public static int lighten(float amount, int color) {
      int red = color >> 16 & 255;
      int green = color >> 8 & 255;
      int blue = color & 255;
      return (int)((float)(255 - blue) * amount + (float)blue)
              | (-16777216 | (int)((float)(255 - red) * amount + (float)red) << 16 | (int)((float)(255 - green) * amount + (float)green) << 8);
   }

   /**
    * Three circles are drawn in order, each painting over the last. The first uses a y returned by
    * Outlines.setColorAndOffset. The second is the full pip in a blend of color and opaque black
    * with factor 0.4. The third is a 0.78-radius circle in color, again at an offset y.
    */
   public static void drawPip(Canvas canvas, Paint paint, float x, float y, float radius, int color) {
      canvas.drawCircle(x, Outlines.setColorAndOffset(paint, 1728053247, radius, 0.22F, y), radius, paint);
      paint.setColor(ColorUtils.blend(color, 0.4F, -16777216));
      canvas.drawCircle(x, y, radius, paint);
      canvas.drawCircle(x, Outlines.setColorAndOffset(paint, color, radius, 0.18F, y), radius * 0.78F, paint);
   }

   // Returns item alone, or a list holding the earlier value(s) and item.
   public static final Object accumulate(Object current, Object item) {
      Object result;
      if(current == null) {
         result = item;
      } else if(current instanceof ArrayList) {
         ((ArrayList)current).add(item);
         result = current;
      } else {
         ArrayList list = new ArrayList(4);
         list.add(current);
         list.add(item);
         result = list;
      }

      return result;
   }

   /**
    * The base is drawn first so the ball, set 0.16 * size above y, paints over it. The base is
    * centred 0.12 * size below y and measures 0.92 * size by 0.22 * size.
    */
   public static void drawCircleOnBase(Canvas canvas, GameView context, float x, float y, float size, int color) {
      context.drawHelper.drawCenteredRoundRect(x, 0.12F * size + y, size * 0.92F, size * 0.22F, color, canvas);
      context.drawHelper.drawBall(x, y - 0.16F * size, size * 0.5F, color, canvas, false);
   }

   /**
    * Wraps greedily by words split on single spaces, measuring each candidate line with paint.
    * Empty text yields one empty word that is never added, so the list comes back empty.
    */
   public static ArrayList wrapText(float maxWidth, Paint paint, String text) {
      ArrayList lines = new ArrayList<>();
      StringBuilder line = new StringBuilder();
      for(String word : text.split(" ")) {
         String candidate;
         if(line.length() == 0) {
            candidate = word;
         } else {
            candidate = line + " " + word;
         }

         // A word that fits is joined to the current line. A word that does not fit first flushes
         // the current line, so a long word always starts on a fresh line.
         if(paint.measureText(candidate) <= maxWidth) {
            line.setLength(0);
            line.append(candidate);
         } else {
            if(line.length() > 0) {
               lines.add(line.toString());
               line.setLength(0);
            }

            // Breaks a word that does not fit character by character.
            for(int i = 0; i < word.length(); ++i) {
               line.append(word.charAt(i));
               // The length check keeps at least one character on every line, even when a single
               // character is wider than maxWidth. The last fragment stays in line, so the next
               // word can join it after a space.
               if(paint.measureText(line.toString()) > maxWidth && line.length() > 1) {
                  line.setLength(line.length() - 1);
                  lines.add(line.toString());
                  line.setLength(0);
                  line.append(word.charAt(i));
               }
            }
         }
      }

      if(line.length() > 0) {
         lines.add(line.toString());
      }

      return lines;
   }

   public static float drawWrappedText(Canvas canvas, GameView context, String text, float x, float y, float maxWidth, float textSize, int color, int maxLines) {
      context.textPaint.setTextSize(textSize);
      ArrayList lines = wrapText(maxWidth, context.textPaint, text);
      // Lines are spaced at 1.3 times the text size, and lines past maxLines are dropped with no
      // marker.
      float lineHeight = textSize * 1.3F;
      for(int i = 0; i < lines.size() && i < maxLines; ++i) {
         drawFittedText(x, (float)i * lineHeight + y, maxWidth, textSize, color, context, canvas, (String)lines.get(i));
      }

      // Returns y advanced by the number of lines drawn. For example, 3 wrapped lines with
      // maxLines 2 and textSize 20 give y + 2 * 26 = y + 52, and empty text gives y.
      return (float)Math.min(lines.size(), maxLines) * lineHeight + y;
   }

   /**
    * getInt reads four bytes in the buffer's byte order and advances it. A negative result is
    * shifted up by 2^32, so 0xFFFFFFFF (read as -1) becomes 4294967295.
    */
   public static long readUInt32(ByteBuffer buffer) {
      long value = buffer.getInt();
      return value < 0L ? value + 4294967296L : value;
   }

   public static long readUInt64(ByteBuffer buffer) {
      // The first four bytes form the high word. If that word's top bit is set, shifting it left
      // by 32 makes it negative, and the method calls ThrowHelper.throwAssertion instead of adding
      // the low word.
      long high = readUInt32(buffer) << 32;
      if(high >= 0L) {
         return readUInt32(buffer) + high;
      }

      ThrowHelper.throwAssertion("I don't know how to deal with UInt64! long is not sufficient and I don't want to use BigInt");
      return 0L;
   }

   public static double readFixedPoint1616(ByteBuffer buffer) {
      byte[] bytes = new byte[4];
      buffer.get(bytes);
      // Assembles the four bytes big-endian into a signed int, whatever the buffer's byte order,
      // then divides by 2^16. For example, bytes 00 01 80 00 give 98304 / 65536 = 1.5.
      return (bytes[0] << 24 & ~0xffffff | bytes[1] << 16 & 0xff0000 | 0xff00 & bytes[2] << 8 | bytes[3] & 0xff) / 65536.0;
   }

   public static double readFixedPoint0230(ByteBuffer buffer) {
      byte[] bytes = new byte[4];
      buffer.get(bytes);
      // Assembles the bytes the same way but divides by 2^30, so bytes 40 00 00 00 give 1.0 and a
      // set top bit gives a negative value.
      return (bytes[0] << 24 & ~0xffffff | bytes[1] << 16 & 0xff0000 | 0xff00 & bytes[2] << 8 | bytes[3] & 0xff) / 1.073741824E09;
   }
}
