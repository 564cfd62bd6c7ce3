/*
 * Custom view that draws a month grid of days under a row of localized weekday labels, for the
 * month held by the HijriCalendarPage controller. Measuring, drawing and touch handling share one
 * geometry: seven columns, a 28dp header, cells width/7 wide and min(width/7, 54dp) tall, with day
 * n in cell firstDayOffset + n − 1. onDraw draws nothing while selectedDate is null, and
 * daysInMonth limits how many cells are filled. A tap writes the chosen day to the controller and
 * to a static cache, then redraws.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import com.mh.apps.m.launcher.R;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Calendar;
import java.util.Locale;

public final class WeekCalendarView extends View {
    public final Paint dayPaint;
    public final Paint countPaint;
    public final Paint headerPaint;
    public final Paint circlePaint;
    public final Paint ringPaint;
    public final String[] weekdayLabels;
    /**
     * Indexed by day − 1; each entry is the small line drawn under that day's number.
     */
    public final String[] subtitles;
    /**
     * Indexed directly by day number: slot 0 is unused and the constructor fills only 1 to 30.
     */
    public final String[] dayLabels;
    public LocalDate selectedDate;
    /**
     * Number of empty cells before day 1 in the first row.
     */
    public int firstDayOffset;
    public int daysInMonth;
    public int selectedDay;
    /**
     * Day last chosen by touch; it gets a filled cell background and, when it isn't the selected
     * day, an accent ring.
     */
    public int pressedDay;
    /**
     * ISO day number (Monday = 1 … Sunday = 7) of the locale's first weekday.
     */
    public final int weekStart;
    public final HijriCalendarPage controller;

    public WeekCalendarView(HijriCalendarPage controller, Context context) {
        super(context);
        dayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        countPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        headerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        weekdayLabels = new String[7];
        subtitles = new String[30];
        dayLabels = new String[31];
        this.controller = controller;
        dayPaint.setTextAlign(Paint.Align.CENTER);
        dayPaint.setTextSize(TextViewFactory.dpToPx(17.0f, context));
        countPaint.setTextAlign(Paint.Align.CENTER);
        countPaint.setTextSize(TextViewFactory.dpToPx(10.0f, context));
        headerPaint.setTextAlign(Paint.Align.CENTER);
        headerPaint.setTextSize(TextViewFactory.dpToPx(12.0f, context));
        headerPaint.setColor(context.getColor(R.color.tg_text_secondary));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(TextViewFactory.dpToPx(2.0f, context));
        ringPaint.setColor(context.getColor(R.color.tg_accent));
        int calValue = Calendar.getInstance(Locale.getDefault()).getFirstDayOfWeek();
        // Calendar numbers Sunday as 1 and Monday as 2, while DayOfWeek uses Monday = 1 … Sunday =
        // 7, so Sunday maps to 7 and the others shift down by one; Calendar.MONDAY (2) gives 1.
        weekStart = calValue == 1 ? 7 : calValue - 1;
        for (int i = 0; i < 7; i++) {
            // Labels rotate to start at weekStart: with weekStart 7 the formula (6 + i) % 7 + 1
            // gives 7, 1, 2 … 6, that is Sunday through Saturday.
            weekdayLabels[i] = DayOfWeek.of(((weekStart - 1 + i) % 7) + 1).getDisplayName(TextStyle.SHORT, Locale.getDefault());
        }
        for (int i = 1; i <= 30; i++) {
            dayLabels[i] = DataResult.formatDay(i);
        }
    }

    @Override
    public final void onMeasure(int widthSize, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthSize);
        // Row height uses a seventh of the width capped at 54dp, the same value onDraw uses for
        // cell height.
        float cellWidth = Math.min(width / 7.0f, TextViewFactory.dpToPx(54.0f, getContext()));
        float headerHeight = TextViewFactory.dpToPx(28.0f, getContext());
        int totalCells = firstDayOffset + daysInMonth;
        // At least five rows are reserved, and (totalCells + 6) / 7 rounds up: offset 3 with 30
        // days gives 33 cells and 5 rows, offset 6 with 30 days gives 36 cells and 6 rows.
        int rows = Math.max(5, (totalCells + 6) / 7);
        setMeasuredDimension(width, (int) (headerHeight + (rows * cellWidth)));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (selectedDate == null) return;
        Context ctx = getContext();
        float cellWidth = getWidth() / 7.0f;
        float cellHeight = Math.min(getWidth() / 7.0f, TextViewFactory.dpToPx(54.0f, getContext()));
        float headerHeight = TextViewFactory.dpToPx(28.0f, ctx);
        for (int d = 0; d < 7; d++) {
            canvas.drawText(weekdayLabels[d], (d + 0.5f) * cellWidth, headerHeight * 0.65f, headerPaint);
        }
        int primary = ctx.getColor(R.color.tg_text_primary);
        int secondary = ctx.getColor(R.color.tg_text_secondary);
        int accent = ctx.getColor(R.color.tg_accent);
        for (int day = 1; day <= daysInMonth; day++) {
            // Cells fill rows left to right: with offset 2, day 1 sits at idx 2 (column 2, row 0)
            // and day 6 at idx 7 (column 0, row 1).
            int idx = firstDayOffset + day - 1;
            float cx = (0.5f + (idx % 7)) * cellWidth;
            float cy = (idx / 7 + 0.5f) * cellHeight + headerHeight;
            float radius = cellHeight * 0.44f;
            boolean hasEvent = false;
            int m = controller.month;
            // Checks the first six rows of DataResult.eventDays for a (month, day) pair matching
            // the controller's month and this day.
            for (int i = 0; i < 6; i++) {
                if (DataResult.eventDays[i][0] == m && DataResult.eventDays[i][1] == day) {
                    hasEvent = true;
                    break;
                }
            }
            // The pressed cell gets a tg_sheet_cell circle. The selected day's accent fill is
            // painted over it, and only a pressed day that isn't selected also gets the accent
            // ring.
            if (day == pressedDay) {
                circlePaint.setColor(ctx.getColor(R.color.tg_sheet_cell));
                canvas.drawCircle(cx, cy, radius, circlePaint);
            }
            if (day == selectedDay) {
                circlePaint.setColor(accent);
                canvas.drawCircle(cx, cy, radius, circlePaint);
            } else if (day == pressedDay) {
                canvas.drawCircle(cx, cy, radius, ringPaint);
            }
            // The selected day uses tg_on_accent, an event day the accent colour, and any other
            // day the primary colour; event and selected days are bold.
            int txtColor = day == selectedDay ? ctx.getColor(R.color.tg_on_accent) : (hasEvent ? accent : primary);
            dayPaint.setColor(txtColor);
            dayPaint.setTypeface(hasEvent || day == selectedDay ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            canvas.drawText(dayLabels[day], cx, cy, dayPaint);
            int cntColor = day == selectedDay ? ctx.getColor(R.color.tg_on_accent) : secondary;
            countPaint.setColor(cntColor);
            canvas.drawText(subtitles[day - 1], cx, cy + cellHeight * 0.27f, countPaint);
            // The event dot below the subtitle is drawn only for days that aren't selected.
            if (hasEvent && day != selectedDay) {
                circlePaint.setColor(accent);
                canvas.drawCircle(cx, cy + cellHeight * 0.41f, TextViewFactory.dpToPx(2.5f, ctx), circlePaint);
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP picks a day. ACTION_DOWN falls through to return true, which keeps the
        // gesture's later events coming to this view; all other actions go to super.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            if (event.getAction() != MotionEvent.ACTION_UP) return super.onTouchEvent(event);
            float headHeight = TextViewFactory.dpToPx(28.0f, getContext());
            // Reverses the drawing layout: with 100 px cells and offset 2, a touch at x = 150 and
            // 120 px below the header gives column 1, row 1 and day 7 + 1 − 2 + 1 = 7.
            int col = (int) (event.getX() / (getWidth() / 7.0f));
            int row = (int) ((event.getY() - headHeight) / Math.min(getWidth() / 7.0f, TextViewFactory.dpToPx(54.0f, getContext())));
            int day = row * 7 + col - firstDayOffset + 1;
            // The (int) cast truncates toward zero, so a touch just above the header would still
            // give row 0; the explicit y check rejects it, and the day range check rejects empty
            // leading and trailing cells.
            if (event.getY() > headHeight && day >= 1 && day <= daysInMonth) {
                controller.day = day;
                pressedDay = day;
                // The chosen year, month and day go into the static cachedDate with a timestamp in
                // cacheTime; only pressedDay changes here, and selectedDay keeps its value.
                HijriCalendarPage.cachedDate = new int[]{controller.year, controller.month, day};
                HijriCalendarPage.cacheTime = System.currentTimeMillis();
                invalidate();
                controller.updateSelectedLabel();
                // performClick calls any attached click listener and sends the accessibility click
                // event for this tap.
                super.performClick();
                return true;
            }
        }
        return true;
    }
}
