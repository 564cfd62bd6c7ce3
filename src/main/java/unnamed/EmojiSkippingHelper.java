/*
 * Passes TextView emoji handling to an EmojiTextViewHelperInternal, but only while
 * EmojiSupport.isAvailable() is true. When support is unavailable, filters and transformation
 * methods pass through unchanged and setAllCaps does nothing.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.widget.TextView;

public final class EmojiSkippingHelper extends BaseAnimator {
	public final EmojiTextViewHelperInternal helper;


	public EmojiSkippingHelper(TextView textView) {
		this.helper = new EmojiTextViewHelperInternal(textView);
	}


	@Override
	public final InputFilter[] getFilters(InputFilter[] filters) {
		if (!EmojiSupport.isAvailable())
			return filters;
		return this.helper.getFilters(filters);
	}


	@Override
	public final boolean isEnabled() {
		return this.helper.enabled;
	}

	@Override
	public final void setAllCaps(boolean allCaps) {
		if (EmojiSupport.isAvailable()) {
			this.helper.setAllCaps(allCaps);
		}

	}

	@Override
	public final void setEnabled(boolean enabled) {
		if (!EmojiSupport.isAvailable()) {
			// When support is unavailable the flag is still stored directly on the helper.
			// isEnabled therefore reports the last setEnabled value either way.
			this.helper.enabled = enabled;
		} else {
			this.helper.setEnabled(enabled);
		}

	}

	@Override
	public final TransformationMethod wrapTransformationMethod(TransformationMethod method) {
		return !EmojiSupport.isAvailable() ? method : this.helper.wrapTransformationMethod(method);
	}

}
