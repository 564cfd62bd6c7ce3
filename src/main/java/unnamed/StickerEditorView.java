/*
 * Fits the preview bitmap from the shared ToolPanelView into the view, draws every text layer in a
 * coordinate space 1000 units wide, and outlines the layer selected in that state with a dashed
 * ring. Touches are hit-tested against each layer's rotated rectangle; one finger drags the hit
 * layer, and two fingers scale and rotate the state's selected layer. contentBounds is computed in
 * onDraw and read by hitTest and onTouchEvent, so touch handling relies on a prior draw. A gesture
 * that changes a layer pushes one undo snapshot before its first change, then saves state and
 * rebuilds the layer controls when it ends.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.TextPaint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

import java.util.ArrayList;

/** Photo text editor surface: draws the preview with its text layers, selects a layer on tap,
 * drags it, and pinch-scales and rotates the selected layer with two fingers */
public final class StickerEditorView extends View
{
	public final ToolPanelView state;
	public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG
	| Paint.FILTER_BITMAP_FLAG);
	public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Screen rectangle of the fitted preview; layer anchors are stored as fractions of it.
	 */
	public final RectF contentBounds = new RectF();
	public final RectF selectionBounds = new RectF();
	public final Matrix imageMatrix = new Matrix(), inverseMatrix = new Matrix();
	public final float[] touchPoint = new float[2];
	public final GestureDetector gestureDetector;
	
	/**
	 * lastScale caches the canvas scale the ring stroke was sized for; lastTouchX and lastTouchY
	 * hold the previous pointer position in view pixels.
	 */
	public float lastScale, lastTouchX, lastTouchY;
	/**Index of the layer the current gesture acts on, or -1*/
	public int selectedIndex = -1;
	
	/**Whether a two-finger pinch/rotate is in progress*/
	public boolean pinching;
	
	/**
	 * Pinch baseline taken when the second finger lands: finger distance, finger angle in degrees,
	 * and the layer's text size and rotation at that moment.
	 */
	public float startDistance, startScale, startAngle, startRotation;
	/**Whether the current gesture has already changed the layer*/
	public boolean moved;
	
	public StickerEditorView(ToolPanelView state, ToolActivity activity)
	{
		super(activity);
		this.state = state;
		setBackgroundColor(activity.getColor(R.color.tg_sheet_cell));
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(activity.getColor(R.color.tg_accent));
		
		setContentDescription(activity.getString(R.string.tool_photo_text));
		
		gestureDetector = new GestureDetector(activity, new TextLayerGestureListener(this, state));
	}
	
	/**Maps a screen point into a text layer's rotated local space and returns the index of
	 * the topmost layer whose padded rect contains it, or -1.*/
	public int hitTest(float screenX, float screenY)
	{
		float cw = contentBounds.width(), ch = contentBounds.height();
		float scale = cw / 1000F;
		// Before the first draw contentBounds is empty, so the scale is zero and nothing can be
		// hit.
		if(scale <= 0) return -1;
		
		float lh = ch / scale;
		ToolPanelView state = this.state;
		
		// Walks from the last layer to the first, so the layer drawn on top wins where rects
		// overlap.
		for(int i = ((ArrayList) state.firstSlot).size() - 1;
		i >= 0; i--)
		{
			TextLayer layer = (TextLayer) ((ArrayList) state.firstSlot).get(i);
			Layout layout = layer.getLayout(textPaint);
			
			Matrix m = inverseMatrix;
			m.reset();
			
			// screen -> content -> units -> translate to the anchor -> unrotate
			m.postTranslate(-contentBounds.left, -contentBounds.top);
			m.postScale(1f / scale, 1f / scale);
			// Example: content of 500 by 750 px gives scale 0.5 and lh 1500, so a layer centred at
			// (0.5, 0.2) sits at unit point (500, 300).
			m.postTranslate(-layer.centerX * 1000F, -layer.centerY * lh);
			m.postRotate(-layer.rotation);
			
			float[] p = touchPoint;
			p[0] = screenX;
			p[1] = screenY;
			m.mapPoints(p);
			
			// extra touch margin around the text, so small text stays grabbable
			float pad = Math.max(layer.textSize * 0.3f, TextViewFactory.dpToPx(16F, getContext()) / scale);
			if(Math.abs(p[0]) <= layout.getWidth() / 2f + pad
			&& Math.abs(p[1]) <= layout.getHeight() / 2f + pad)
				return i;
		}
		return -1;
	}
	
	@Override
	public void onDraw(Canvas canvas)
	{
		ToolPanelView state = this.state;
		Bitmap preview = (Bitmap) state.dataSlot;
		ArrayList layers = (ArrayList) state.firstSlot;
		if(preview == null) return;
		
		// fit the preview inside the padded view, centered
		float pad = TextViewFactory.dpToPx(12F, getContext());
		// Example: with a 1080 by 1200 view, 36 px padding and a 2000 by 1000 preview, sc =
		// min(1008/2000, 1128/1000) = 0.504, giving a 1008 by 504 image at left 36, top 348.
		float sc = Math.min((getWidth() - 2f * pad) / preview.getWidth(),
		(getHeight() - 2f * pad) / preview.getHeight());
		float w = preview.getWidth() * sc, h = preview.getHeight() * sc;
		float left = (getWidth() - w) / 2f, top = (getHeight() - h) / 2f;
		contentBounds.set(left, top, (getWidth() + w) / 2f, (getHeight() + h) / 2f);
		
		Matrix m = imageMatrix;
		m.setScale(sc, sc);
		m.postTranslate(contentBounds.left, contentBounds.top);
		canvas.drawBitmap(preview, m, bitmapPaint);
		
		canvas.save();
		// Clipping keeps layers dragged near an edge from drawing outside the image; the restore
		// at the end undoes the clip, translate, scale and rotate.
		canvas.clipRect(contentBounds);
		canvas.translate(contentBounds.left, contentBounds.top);
		
		float scale = contentBounds.width() / 1000F;
		canvas.scale(scale, scale); // layers use a 1000-unit wide coordinate space
		
		float lh = contentBounds.height() / scale;
		
		TextPaint tp = textPaint;
		for(int i = 0; i < layers.size(); i++)
		{
			ToolPanelView.drawLayer(canvas, (TextLayer) layers.get(i), lh, tp);
		}
		
		// selection ring around the selected layer
		int sel = state.selectedIndex;
		if(sel >= 0 && sel < layers.size())
		{
			TextLayer layer = (TextLayer) layers.get(state.selectedIndex);
			Layout layout = layer.getLayout(tp);
			
			canvas.translate(layer.centerX * 1000F, layer.centerY * lh);
			// The canvas is now in the layer's translated and rotated frame, so the ring follows
			// the layer's rotation.
			canvas.rotate(layer.rotation);
			
			float ringPad = layer.textSize * 0.2f;
			selectionBounds.set(-layout.getWidth() / 2f - ringPad, -layout.getHeight() / 2f - ringPad,
			layout.getWidth() / 2f + ringPad, layout.getHeight() / 2f + ringPad);
			
			Paint p = strokePaint;
			// Stroke width and dash lengths are divided by the scale so they stay at fixed dp on
			// screen; they are rebuilt only when the scale changes.
			if(scale != lastScale)
			{
				lastScale = scale;
				p.setStrokeWidth(TextViewFactory.dpToPx(1.5F, getContext()) / scale);
				float[] dashes = {
					TextViewFactory.dpToPx(6F, getContext()) / scale,
					TextViewFactory.dpToPx(4F, getContext()) / scale
				};
				p.setPathEffect(new DashPathEffect(dashes, 0));
			}
			canvas.drawRoundRect(selectionBounds, ringPad, ringPad, p);
		}
		
		canvas.restore();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent e)
	{
		ToolPanelView state = this.state;
		Bitmap preview = (Bitmap) state.dataSlot;
		ArrayList layers = (ArrayList) state.firstSlot;
		if(preview == null) return false;
		
		gestureDetector.onTouchEvent(e);
		
		switch(e.getActionMasked())
		{
			case MotionEvent.ACTION_DOWN:
			{
				int hit = hitTest(e.getX(), e.getY());
				selectedIndex = hit;
				pinching = false;
				moved = false;
				if(hit >= 0)
				{
					state.setSelected(hit);
					// Stops parents from intercepting the moves that follow while a layer is being
					// dragged.
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				lastTouchX = e.getX();
				lastTouchY = e.getY();
				// Returns true even on a miss, so the gesture detector keeps receiving the rest of
				// the gesture.
				return true;
			}
			case MotionEvent.ACTION_POINTER_DOWN:
			{
				// The pinch acts on the layer selected in state rather than on a fresh hit, and it
				// starts only when exactly two fingers are down.
				if(state.selectedIndex >= 0 && state.selectedIndex < layers.size()
				&& e.getPointerCount() == 2)
				{
					selectedIndex = state.selectedIndex;
					pinching = true;
					startDistance = (float) Math.hypot(e.getX(1) - e.getX(0),
					e.getY(1) - e.getY(0));
					startAngle = (float) Math.toDegrees(Math.atan2(e.getY(1) - e.getY(0),
					e.getX(1) - e.getX(0)));
					startScale = ((TextLayer) layers.get(selectedIndex)).textSize;
					startRotation = ((TextLayer) layers.get(selectedIndex)).rotation;
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				break;
			}
			case MotionEvent.ACTION_POINTER_UP:
				// The baseline moves to the finger that stays down: index 1 when finger 0 lifts,
				// otherwise index 0, so the next move does not jump.
				lastTouchX = e.getX(e.getActionIndex() == 0 ? 1 : 0);
				lastTouchY = e.getY(e.getActionIndex() == 0 ? 1 : 0);
				break;
			case MotionEvent.ACTION_MOVE:
			{
				int sel = selectedIndex;
				if(sel >= 0 && sel < layers.size())
				{
					// a drag past the tap slop (or any pinch) snapshots once for undo
					if(!moved && (pinching || Math.hypot(e.getX() - lastTouchX,
					e.getY() - lastTouchY) > 0.5))
					{
						// moved lets this run once per gesture, so one undo step covers the whole
						// drag or pinch.
						state.pushUndo();
						moved = true;
					}
					TextLayer layer = (TextLayer) layers.get(selectedIndex);
					if(pinching && e.getPointerCount() >= 2)
					{
						float distance = (float) Math.hypot(e.getX(1) - e.getX(0),
						e.getY(1) - e.getY(0));
						// Example: a size of 40 with fingers going from 100 to 250 px apart gives
						// 100; a zero start distance leaves the size unchanged.
						if(startDistance > 0)
							layer.textSize = Math.max(16F, Math.min(400F, startScale *
							distance / startDistance)); // clamp the size to 16..400
							
						float angle = (float) Math.toDegrees(Math.atan2(e.getY(1) - e.getY(0),
						e.getX(1) - e.getX(0))) - startAngle;
						
						float rotation = startRotation + angle;
						// snap to the right angles within 4 degrees so barely upright is upright
						float snapped = Math.round(rotation / 90F) * 90F;
						// Example: 87.5 rounds to 90 and lies within 4 degrees, so it snaps; 85 is
						// 5 away and stays as it is.
						if(Math.abs(rotation - snapped) < 4F) rotation = snapped;
						
						layer.rotation = rotation;
					}
					else if(!pinching)
					{
						float scale = contentBounds.width() / 1000F;
						// Pixel deltas become fractions: dividing by scale and then by 1000 equals
						// dividing by the content width, so a 50 px move on 500 px content adds
						// 0.1. Both fractions are clamped to 0..1 so the anchor stays on the
						// image.
						layer.centerX = Math.max(0F, Math.min(1F, layer.centerX + (e.getX() -
						lastTouchX) / scale / 1000F));
						layer.centerY = Math.max(0F, Math.min(1F, layer.centerY + (e.getY() -
						lastTouchY) / contentBounds.height()));
					}
					lastTouchX = e.getX();
					lastTouchY = e.getY();
					invalidate();
				}
				return true;
			}
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
			{
				// Saving and rebuilding the controls happen only when the gesture changed a layer,
				// so a plain tap leaves state untouched here.
				if(selectedIndex >= 0 && moved)
				{
					state.saveState();
					state.buildLayerControls();
				}
				selectedIndex = -1;
				pinching = false;
				return true;
			}
		}
		return true;
	}
}
