package unnamed;

import com.google.android.material.textfield.TextInputLayout;

/** Shows an entry's error on its input field (the PIN check's wrong PIN, ClickHandler's default kind). */
public final class ErrorNotifier {
    private ErrorNotifier() {
    }

    public static void showError(TextInputLayout field, CharSequence message) {
        field.setError(message);
    }

    /** The field's error goes (the PIN dialog clears all three before it checks them again). */
    public static void clearError(TextInputLayout field) {
        field.setError(null);
    }
}
