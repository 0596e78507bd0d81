/*
 * Each check returns true on success. On failure it sets the error text on the field, moves focus
 * there and returns false, so callers can chain checks with && and stop at the first failing
 * field.
 */
package com.garvavia.nagezdriver.core.layers;

import android.util.Patterns;
import android.widget.EditText;

import com.garvavia.nagezdriver.R;

/**
 * Field checks of the forms: each shows the reason on the failing field and returns false.
 */
public class ValidationLayer {

    private static final int MIN_PASSWORD_LENGTH = 6;

    /**
     * The trimmed text, passed through NumbersLayer.wrapToEnglish before any check reads it.
     */
    private static String text(EditText editText) {
        return NumbersLayer.wrapToEnglish(editText.getText().toString().trim());
    }

    private static boolean fail(EditText editText, int message) {
        editText.setError(editText.getContext().getString(message));
        editText.requestFocus();
        return false;
    }

    /**
     * Text made only of spaces counts as empty, because it is trimmed first.
     */
    public static boolean validateEmpty(EditText editText) {
        if (text(editText).isEmpty())
            return fail(editText, R.string.validation_required);
        return true;
    }

    public static boolean validatePhone(EditText editText) {
        if (!validateEmpty(editText))
            return false;
        // Spaces are removed, then an optional leading plus and 9 to 15 digits must remain; "+12
        // 345 678 90" becomes "+1234567890", ten digits, and passes, while eight digits fail.
        if (!text(editText).replace(" ", "").matches("\\+?[0-9]{9,15}"))
            return fail(editText, R.string.validation_phone);
        return true;
    }

    public static boolean validateEmail(EditText editText) {
        if (!validateEmpty(editText))
            return false;
        if (!Patterns.EMAIL_ADDRESS.matcher(text(editText)).matches())
            return fail(editText, R.string.validation_email);
        return true;
    }

    public static boolean validateLength(EditText editText) {
        // Counts the raw, untrimmed text, so spaces count toward the six characters.
        if (editText.getText().toString().length() < MIN_PASSWORD_LENGTH)
            return fail(editText, R.string.validation_password_length);
        return true;
    }

    public static boolean validateMatch(EditText confirm, EditText original) {
        // An exact comparison of the raw texts, sensitive to case and to spaces at either end.
        if (!confirm.getText().toString().equals(original.getText().toString()))
            return fail(confirm, R.string.validation_password_match);
        return true;
    }
}
