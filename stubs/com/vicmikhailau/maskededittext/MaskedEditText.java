// Stand-in for com.vicmikhailau.maskededittext.MaskedEditText (library "MaskedEditText", not served
// on Maven Central). The app's layout sets no mask, so it behaves as a plain EditText; the app only
// calls EditText methods on it.
package com.vicmikhailau.maskededittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MaskedEditText extends AppCompatEditText {
    public MaskedEditText(Context context) {
        super(context);
    }

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
