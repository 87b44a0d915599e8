/*
 * Builds TextWatchers that run after each edit. They strip the field to digits, lay them into a
 * mask where each "#" takes one digit, and write the result back when it differs. The phone
 * watcher has no listener, while the zip watcher reports the masked text to one.
 */
package br.com.torlalin.cleanversion.views;

import android.text.Editable;
import android.text.TextWatcher;

import br.com.torlalin.cleanversion.util.formatting.StringFormatter;

/**
 * Text watchers that keep a field's digits in a mask as the user types, e.g. a phone number as
 * "(11) 91234-5678" or a zip code (CEP) as "12345-678".
 */
public final class MaskBuilder {

    private static final String TOKEN = "#";
    private static final String PHONE = "(##) #####-####";
    private static final String ZIP_CODE = "#####-###";

    /**
     * Receives the masked text after each change.
     */
    public interface MaskedTextListener {
        void onTextChanged(String maskedText);
    }

    private MaskBuilder() {
    }

    public static TextWatcher buildPhone() {
        return build(PHONE, null);
    }

    public static TextWatcher buildZipCode(MaskedTextListener listener) {
        return build(ZIP_CODE, listener);
    }

    private static TextWatcher build(final String mask, final MaskedTextListener listener) {
        return new TextWatcher() {
            // Each watcher returned by build gets its own flag.
            private boolean isUpdating;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The replace below fires afterTextChanged again on this watcher. The flag makes
                // that nested call return at once, which stops a loop.
                if (isUpdating) {
                    return;
                }
                // Every non-digit is dropped, including mask characters, so re-masking starts from
                // the digits alone: "12345678" and "12345-678" both give "12345678".
                String digits = editable.toString().replaceAll("[^0-9]", "");
                String masked = StringFormatter.formattedString(digits, mask, TOKEN);
                // Skipping the replace when the text already matches avoids rewriting the field,
                // e.g. after an edit that kept the mask intact.
                if (!masked.equals(editable.toString())) {
                    isUpdating = true;
                    editable.replace(0, editable.length(), masked);
                    isUpdating = false;
                }
                if (listener != null) {
                    // Runs once per user edit and not for the nested call, which returned early,
                    // and it runs even when no replace was needed.
                    listener.onTextChanged(masked);
                }
            }
        };
    }
}
