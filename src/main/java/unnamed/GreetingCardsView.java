/*
 * Builds a greeting-card editor page: a form with nine template thumbnails, headline, message and
 * name fields and a reset chip, shown with a CardPreviewView and share and save actions. The
 * chosen template, each template's own headline and message edits, and one shared name persist in
 * the "app_greeting_cards" SharedPreferences. loadCard reads them back, falling back to the
 * template's string resources. Each text change writes its preference and then invalidates the
 * preview; choosing a template or resetting also rebuilds the whole form. Save asks the activity
 * for a JPEG document with request code 4101, and onResult renders the card and exports it to the
 * returned Uri; share renders a bitmap through a supplier.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

import java.util.List;

public final class GreetingCardsView extends ToolPage {
	/**
	 * This array, HEADLINE_RES_IDS and MESSAGE_RES_IDS are indexed by template number 0 to 8, so
	 * they must keep nine entries in matching order; rebuildForm loops over nine and the stored
	 * index is read with the bounds 0 and 8.
	 */
	public static final int[] TITLE_RES_IDS = {
			R.string.ap_greeting_cards_t_birthday, R.string.ap_greeting_cards_t_eid,
			R.string.ap_greeting_cards_t_ramadan, R.string.ap_greeting_cards_t_new_year,
			R.string.ap_greeting_cards_t_wedding, R.string.ap_greeting_cards_t_thanks,
			R.string.ap_greeting_cards_t_congrats, R.string.ap_greeting_cards_t_get_well,
			R.string.ap_greeting_cards_t_love
	};
	public static final int[] HEADLINE_RES_IDS = {
			R.string.ap_greeting_cards_h_birthday, R.string.ap_greeting_cards_h_eid,
			R.string.ap_greeting_cards_h_ramadan, R.string.ap_greeting_cards_h_new_year,
			R.string.ap_greeting_cards_h_wedding, R.string.ap_greeting_cards_h_thanks,
			R.string.ap_greeting_cards_h_congrats, R.string.ap_greeting_cards_h_get_well,
			R.string.ap_greeting_cards_h_love
	};
	public static final int[] MESSAGE_RES_IDS = {
			R.string.ap_greeting_cards_m_birthday, R.string.ap_greeting_cards_m_eid,
			R.string.ap_greeting_cards_m_ramadan, R.string.ap_greeting_cards_m_new_year,
			R.string.ap_greeting_cards_m_wedding, R.string.ap_greeting_cards_m_thanks,
			R.string.ap_greeting_cards_m_congrats, R.string.ap_greeting_cards_m_get_well,
			R.string.ap_greeting_cards_m_love
	};
	public static final int[][] EMPTY_GRID = {};
	public static final float[] CARD_HEIGHTS = {
			455f, 400f, 300f, 400f, 380f, 360f, 400f, 340f, 430f
	};

	public final SharedPreferences preferences;
	public final CardPreviewView preview;
	public final LinearLayout form;
	/**
	 * Template index used to pick from the resource arrays and to build the per-template
	 * preference keys "h" + index and "m" + index.
	 */
	public int selectedTemplate;

	public GreetingCardsView(ToolActivity activity) {
		super(activity);
		this.preferences = activity.getSharedPreferences("app_greeting_cards", 0);
		// Restores the last chosen template, passing bounds 0 and 8 with fallback 0, so the index
		// stays usable on the nine-entry arrays.
		this.selectedTemplate = PrefValues.getIntInRange(this.preferences, "template", 0, 8, 0);
		LinearLayout actionBar = PhotoKitUtils.createActionBar(activity);
		PhotoKitUtils.styleActionBar(actionBar);
		PhotoKitUtils.addAction(actionBar, 3, R.string.ap_photokit_share, v -> share());
		PhotoKitUtils.addAction(actionBar, 2, R.string.ap_photokit_save, v -> save());
		this.preview = new CardPreviewView(activity, this);
		// attachLayout returns the container that rebuildForm fills, so the form must be assigned
		// before rebuildForm is called on the next line.
		this.form = PhotoKitUtils.attachLayout(this, actionBar, this.preview);
		rebuildForm();
	}

	// Renders the card at 1080 px wide with a 4:5 aspect ratio.
	public static Bitmap createCardBitmap(int template, GreetingCard card) {
		Bitmap bitmap = Bitmap.createBitmap(1080, Math.round(1080 * (5f / 4f)), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// The bitmap is 1080 x 1350 because 1080 * 1.25 = 1350; scaling by 1.08 gives the renderer
		// a 1000 x 1250 drawing space.
		canvas.scale(1.08f, 1.08f);
		new GreetingCardRenderer().draw(canvas, template, card);
		return bitmap;
	}

	@Override
	public final void onResult(int i, List<Uri> list) {
		// 4101 is the request code that save() passes to createDocument; an empty list, meaning
		// nothing was picked, exports nothing, and only the first Uri is used.
		if (i == 4101 && !list.isEmpty()) {
			// Card and template are copied into locals, so the supplier renders this snapshot
			// instead of reading the fields whenever it runs.
			GreetingCard card = loadCard();
			int template = this.selectedTemplate;
			Context appContext = this.getContext().getApplicationContext();
			PhotoKitUtils2.exportToUri((ToolActivity) this.getContext(), (Uri) list.get(0),
					() -> createCardBitmap(template, card),
					Bitmap.CompressFormat.JPEG, 95);
		}
	}

	public final EditText createInputField(String s, int hintRes, String tag, boolean multiline) {
		Context ctx = this.getContext();
		EditText editText = new EditText(ctx);
		editText.setText(s);
		editText.setHint(hintRes);
		editText.setTextColor(ctx.getColor(R.color.tg_text_primary));
		editText.setHintTextColor(ctx.getColor(R.color.tg_text_secondary));
		// Fields are recreated by rebuildForm with text taken from preferences, so saved view
		// state is turned off and cannot overwrite that text on restore.
		editText.setSaveEnabled(false);
		if (multiline) {
			// Android input flags: text class with sentence capitalisation and multi-line; gravity
			// 8388659 is top and start.
			editText.setInputType(0x24001);
			editText.setMinLines(2);
			editText.setMaxLines(5);
			editText.setGravity(8388659);
		} else {
			// Text class with word capitalisation, on a single line.
			editText.setInputType(0x2001);
			editText.setSingleLine(true);
		}
		// Every edit is saved under tag at once and redrawn; because the preview reads the card
		// through loadCard, saving first keeps it current.
		ActionButtonFactory.watchText(editText, text -> {
			preferences.edit().putString(tag, text).apply();
			preview.invalidate();
		});
		// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
		editText.setLayoutParams(lp);
		return editText;
	}

	public final void rebuildForm() {
		LinearLayout form = this.form;
		// Clears the old rows first so that a rebuild after a template change or a reset does not
		// stack a second copy of the form.
		form.removeAllViews();
		Context context = this.getContext();
		form.addView(PhotoKitUtils.createHeader(context, R.string.ap_greeting_cards_design));
		LinearLayout templates = new LinearLayout(context);
		for (int i = 0; i < 9; i++) {
			boolean selected = i == this.selectedTemplate;
			CardThumbView progressRingView = new CardThumbView(context, i, selected);
			progressRingView.setContentDescription(context.getString(TITLE_RES_IDS[i]));
			// The loop counter changes each round, so a final copy is captured for the click
			// lambda.
			final int template = i;
			progressRingView.setOnClickListener(v -> selectTemplate(template));
			LinearLayout.LayoutParams lp =
					new LinearLayout.LayoutParams(dp(64f), dp(96f));
			lp.setMarginEnd(dp(8f));
			templates.addView(progressRingView, lp);
		}
		HorizontalScrollView scroller = new HorizontalScrollView(context);
		scroller.setHorizontalScrollBarEnabled(false);
		scroller.addView(templates);
		form.addView(scroller);
		// Posted to the scroller's queue, so DeferredAction2 runs on a later UI-thread pass after
		// the scroller has been added to the form.
		scroller.post(new DeferredAction2(this, scroller, (byte) 11));
		GreetingCard card = this.loadCard();
		form.addView(PhotoKitUtils.createHeader(context, R.string.ap_greeting_cards_headline));
		// Headline and message keys include the template index, so each template keeps its own
		// edits.
		form.addView(this.createInputField(card.headline, R.string.ap_greeting_cards_headline, "h" + this.selectedTemplate, false));
		form.addView(PhotoKitUtils.createHeader(context, R.string.ap_greeting_cards_message));
		form.addView(this.createInputField(card.message, R.string.ap_greeting_cards_message, "m" + this.selectedTemplate, true));
		form.addView(PhotoKitUtils.createHeader(context, R.string.ap_greeting_cards_name));
		// The name key has no template index, so one name is shared by all nine templates.
		form.addView(this.createInputField(card.name, R.string.ap_greeting_cards_name_hint, "name", false));
		LinearLayout buttonLayout = new LinearLayout(context);
		buttonLayout.setPadding(0, dp(8f), 0, 0);
		buttonLayout.addView(
				UiKit.chip(context, context.getString(R.string.ap_greeting_cards_reset), false, v -> reset()));
		form.addView(buttonLayout);
	}

	public final void selectTemplate(int template) {
		// The field is set before rebuildForm because loadCard and the preference keys read
		// selectedTemplate.
		selectedTemplate = template;
		preferences.edit().putInt("template", template).apply();
		rebuildForm();
		preview.invalidate();
	}

	/** Puts the template's own headline and message back. */
	public final void reset() {
		// Removing both keys makes loadCard fall back to the template's string resources; the
		// shared name is kept.
		preferences.edit().remove("h" + selectedTemplate).remove("m" + selectedTemplate).apply();
		rebuildForm();
		preview.invalidate();
	}

	public final void share() {
		int template = selectedTemplate;
		GreetingCard card = loadCard();
		// Shares a file named as PNG, while save and onResult export JPEG at quality 95.
		PhotoKitUtils2.share((ToolActivity) getContext(), "greeting_card.png", () -> createCardBitmap(template, card));
	}

	/**
	 * The file name carries the current time in milliseconds; the chosen Uri comes back through
	 * onResult with request code 4101.
	 */
	public final void save() {
		((ToolActivity) getContext()).createDocument("greeting_card_" + System.currentTimeMillis() + ".jpg", 4101, "image/jpeg");
	}

	public final GreetingCard loadCard() {
		Context context = this.getContext();
		int template = this.selectedTemplate;
		GreetingCard card = new GreetingCard();
		String headlineKey = "h" + template;
		String defaultHeadline = context.getString(HEADLINE_RES_IDS[template]);
		SharedPreferences preferences = this.preferences;
		card.headline = preferences.getString(headlineKey, defaultHeadline);
		card.message = preferences.getString("m" + template, context.getString(MESSAGE_RES_IDS[template]));
		// The name defaults to an empty string when it has never been typed.
		card.name = preferences.getString("name", "");
		return card;
	}
}
