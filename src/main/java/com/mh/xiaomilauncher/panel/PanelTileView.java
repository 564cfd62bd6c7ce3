/*
 * Control panel tile made of a Lottie icon plus a label and a status line inside a body layout,
 * shown either as a square icon-only tile or as a wide row. setVisualState picks the layout,
 * applyLayoutMode rearranges the views, and refreshColors repaints backgrounds, glyph and text
 * from on, onColor and mode. Views and backgrounds are resolved in onFinishInflate, and the
 * setters use them without null checks, so inflation must finish first. getBounds reports the
 * touchable area that PanelGridFrame hit-tests.
 */
package com.mh.xiaomilauncher.panel;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.mh.apps.m.launcher.R;

import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;

import unnamed.BoundsProvider;
import unnamed.NightModeUtil;
import unnamed.RoundedButtonDrawable;
import unnamed.ThemeUtils;
import unnamed.VisualStateTarget;

public final class PanelTileView extends FrameLayout implements VisualStateTarget, BoundsProvider {

    public static final int INITIAL_FLAG = 0;
    /** The tile's value DispatchWrapper.getValue hands out; nothing in the build sets it. */
    public Object tileValue;

    /**
     * customGlyph becomes true in setGlyph and is never reset. It moves glyph colouring from the
     * Lottie filter to the image tint list.
     */
    public boolean on, dark, horizontal, customGlyph;
    // Tile mode: 1 has no status line, 2 announces its status, 3 shows on/off as status.
    public int mode = 1, onColor = 0xff2f7cf6;
    public int glyphColor = Color.WHITE;
    /**
     * Handed to Lottie for every layer, and replaced rather than changed in place when the colour
     * changes.
     */
    public PorterDuffColorFilter glyphTint = new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

    public RoundedButtonDrawable iconBackground, bodyBackground;
    public LinearLayout body, textContainer;
    public TextView label;
    public LottieAnimationView icon;
    public TextView status;

    public PanelTileView( Context context, AttributeSet as ) {
        super(context, as);
    }

    public PanelTileView( Context context ) {
        super(context);
    }

    /**
     * With a custom glyph, the tint list does the colouring. Otherwise the tint list is cleared,
     * and the Lottie filter is rebuilt only when the colour actually changes, after which the icon
     * is repainted.
     */
    private void setGlyphColor( int color ) {

        if( customGlyph ) {
            icon.setImageTintList(ColorStateList.valueOf(color));
            return;
        }

        icon.setImageTintList(null);
        if( glyphColor != color ) {
            glyphColor = color;
            glyphTint = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            icon.invalidate();
        }
    }

    @Override
    public final void setVisualState( int state ) {

        // States 2 and above use the wide layout. Nothing is redone unless the layout actually
        // flips.
        boolean wideLayout = state >= 2;
        if( wideLayout == horizontal )
            return;
        horizontal = wideLayout;

        applyLayoutMode();

    }

    @Override
    public final void getBounds( RectF rect ) {
        // Wide tiles report the whole body, square tiles only the icon.
        if( horizontal )
            rect.set(
                    body.getLeft(), body.getTop(),
                    body.getRight(), body.getBottom()
            );
        else {
            // The icon sits inside body, so body's offset is added. The rect stays in tile
            // coordinates.
            float left = body.getLeft() + icon.getLeft(), top = body.getTop() + icon.getTop();
            rect.set(left, top, left + icon.getWidth(), top + icon.getHeight());
        }
    }

    public final void applyLayoutMode() {

        float density = getResources().getDisplayMetrics().density;
        FrameLayout.LayoutParams bodyParams = (LayoutParams) body.getLayoutParams();
        LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) icon.getLayoutParams();
        LinearLayout.LayoutParams labelParams = (LinearLayout.LayoutParams) textContainer.getLayoutParams();
        bodyParams.height = LayoutParams.MATCH_PARENT;
        bodyParams.gravity = Gravity.CENTER;

        // Wide layout: a 26 dp icon (72 px at density 2.75) followed by the text block, which
        // takes the remaining width through weight 1, with the status line hidden in mode 1.
        // Square layout: icon size and padding are left to onMeasure.
        if( horizontal ) {
            body.setOrientation(LinearLayout.HORIZONTAL);
            body.setGravity(Gravity.CENTER_VERTICAL);
            body.setBackground(bodyBackground);
            icon.setBackground(null);
            iconParams.width = iconParams.height = Math.round(26 * density);
            icon.setPadding(0, 0, 0, 0);
            labelParams.width = 0;
            labelParams.weight = 1F;
            labelParams.setMarginStart(Math.round(10 * density));
            textContainer.setVisibility(VISIBLE);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F);
            status.setVisibility(mode == 1 ? GONE : VISIBLE);
            body.setPadding(Math.round(18 * density), 0, Math.round(12 * density), 0);
        } else {
            body.setOrientation(LinearLayout.VERTICAL);
            body.setGravity(Gravity.CENTER);
            body.setBackground(null);
            icon.setBackground(iconBackground);
            labelParams.width = LayoutParams.WRAP_CONTENT;
            labelParams.weight = 0F;
            labelParams.setMarginStart(0);
            textContainer.setVisibility(GONE);
            body.setPadding(0, 0, 0, 0);
        }

        // The parameters were changed in place, so they are set back to make the views lay out
        // again.
        body.setLayoutParams(bodyParams);
        icon.setLayoutParams(iconParams);
        textContainer.setLayoutParams(labelParams);

        refreshColors();
    }

    public final void refreshColors() {

        // Does nothing until onFinishInflate has found the views.
        if( body == null )
            return;
        // Each background is invalidated only when its active flag changes.
        if( iconBackground.active != on ) {
            iconBackground.active = on;
            iconBackground.invalidateSelf();
        }
        if( bodyBackground.active != on ) {
            bodyBackground.active = on;
            bodyBackground.invalidateSelf();
        }
        setGlyphColor(on ? onColor : Color.WHITE);
        // Text is dark only on a wide tile that is on, and white otherwise.
        label.setTextColor(horizontal && on ? 0xff15151a : 0xffffffff);
        status.setTextColor(horizontal && on ? 0xff6e6e78 : 0xccffffff);
        // In mode 3 the status text mirrors on and off.
        if( mode == 3 )
            status.setText(on ? R.string.on : R.string.off);
    }

    public LottieAnimationView getIcon() {
        return icon;
    }

    public TextView getLabel() {
        return label;
    }

    public TextView getStatus() {
        return status;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        // Resolve views once after inflation so later state changes only repaint properties.
        body = findViewById(R.id.panel_tile_body);
        icon = findViewById(R.id.panel_tile_icon);
        textContainer = findViewById(R.id.panel_tile_texts);
        label = findViewById(R.id.panel_tile_label);
        status = findViewById(R.id.panel_tile_status);
        dark = ThemeUtils.isPanelDark(getContext());
        iconBackground = new RoundedButtonDrawable(getContext(), 1, ThemeUtils.panelColor(dark));
        bodyBackground = new RoundedButtonDrawable(getContext(), 2, ThemeUtils.panelColor(dark));
        // Every layer of the glyph is drawn through glyphTint.
        icon.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, frameInfo -> glyphTint);
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo( AccessibilityNodeInfo info ) {
        super.onInitializeAccessibilityNodeInfo(info);

        CharSequence labelText = label.getText();
        CharSequence statusText = mode == 2 ? status.getText() : null;
        // Announce the label, followed by the status in mode 2.
        info.setContentDescription(TextUtils.isEmpty(statusText) ? labelText : TextUtils.concat(labelText, ", ", statusText));

        // Modes 2 and 3 present as a checkable switch that reflects on; mode 1 presents as a plain
        // button.
        if( mode != 1 ) {
            info.setClassName("android.widget.Switch");
            info.setCheckable(true);
            info.setChecked(on);
        } else {
            info.setClassName("android.widget.Button");
        }
    }

    @Override
    public final void onMeasure( int widthSpec, int heightSpec ) {
        // In the square layout the icon fills the smaller side, padded by 30% on each edge.
        if( !horizontal && icon != null ) {
            int widthSize = View.MeasureSpec.getSize(widthSpec);
            int heightSize = View.MeasureSpec.getSize(heightSpec);
            int size = Math.min(widthSize, heightSize);
            if( size > 0 ) {
                ViewGroup.LayoutParams iconParams = icon.getLayoutParams();
                // Sizes are set before super.onMeasure so the icon is measured with them. For
                // example, a 200 by 240 spec gives a 200 px icon with 60 px padding, leaving 80 px
                // for the glyph.
                iconParams.width = size;
                iconParams.height = size;
                int iconPadding = Math.round(0.6F * size / 2F);
                // Padding is reset only when it changes, because setPadding requests another
                // layout.
                if( icon.getPaddingLeft() != iconPadding )
                    icon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
            }
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    public final boolean performClick() {

        // Tiles ignore clicks while their grid is in edit mode.
        if( getParent() instanceof PanelGridView && ((PanelGridView) getParent()).editMode )
            return false;
        return super.performClick();
    }

    public void setDark( boolean isDark ) {
        if( dark == isDark )
            return;
        // dark is updated inside the call, so both backgrounds take the new theme colour.
        iconBackground.setColor(ThemeUtils.panelColor(dark = isDark));
        bodyBackground.setColor(ThemeUtils.panelColor(dark));
    }

    public void setGlyph( int resId ) {
        // From here on the glyph is a plain image coloured through its tint list.
        customGlyph = true;
        icon.setImageResource(resId);
        refreshColors();
    }

    public void setOn( boolean s ) {
        on = s;
        refreshColors();
    }

    public void setOnColor( int hintColor ) {
        onColor = hintColor;
        refreshColors();
    }
}
