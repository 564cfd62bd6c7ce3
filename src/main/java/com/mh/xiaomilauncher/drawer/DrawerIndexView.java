package com.mh.xiaomilauncher.drawer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.AppDetail;

import java.util.List;

/**
 * The drawer's A-Z index: a strip of letters (# for labels that start with no letter) beside the
 * app list. Touching a letter scrolls the list to the first app whose label starts with it (or the
 * nearest letter after it) and draws that letter on a round mark. AppDrawerController sets its
 * colours (indexColor for the touched letter's mark, indexBgColor for the letter on it).
 */
public class DrawerIndexView extends View {
    public static final String LETTERS = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    public int indexColor = 0xB3000000;
    public int indexBgColor = 0xFFFFFFFF;
    /** The letter under the finger, or -1. */
    public int touched = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DrawerIndexView(Context context) {
        super(context);
        init();
    }

    public DrawerIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getHeight() / (float) LETTERS.length();
        float x = getWidth() / 2f;
        for (int i = 0; i < LETTERS.length(); i++) {
            float y = step * i + step / 2f;
            if (i == touched) {
                paint.setColor(indexColor);
                canvas.drawCircle(x, y, Math.min(step, getWidth()) / 2f, paint);
                paint.setColor(indexBgColor);
            } else {
                paint.setColor(indexColor);
            }
            canvas.drawText(LETTERS.substring(i, i + 1), x, y - (paint.descent() + paint.ascent()) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int letter = Math.max(0, Math.min(LETTERS.length() - 1, (int) (event.getY() / (getHeight() / (float) LETTERS.length()))));
                if (letter != touched) {
                    touched = letter;
                    scrollTo(LETTERS.charAt(letter));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touched = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** The position of the first app in the drawer whose label starts at or after the letter ('#' first). */
    public static int positionOf(List<AppDetail> apps, char letter) {
        for (int i = 0; i < apps.size(); i++) {
            String label = apps.get(i).label;
            char first = label == null || label.isEmpty() ? '#' : Character.toUpperCase(label.charAt(0));
            if (first < 'A' || first > 'Z') first = '#';
            if (letter == '#' ? first == '#' : first != '#' && first >= letter) return i;
        }
        return letter == '#' ? positionOf(apps, 'A') : -1;
    }

    /** Scrolls the drawer's list (recyclerView_apps) to the letter's first app. */
    public void scrollTo(char letter) {
        if (!(getContext() instanceof MainActivity)) return;
        MainActivity activity = (MainActivity) getContext();
        int position = positionOf(activity.startMenuApps, letter);
        RecyclerView list = activity.findViewById(R.id.recyclerView_apps);
        if (position < 0 || list == null) return;
        if (list.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        } else {
            list.scrollToPosition(position);
        }
    }
}
