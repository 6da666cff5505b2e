package com.zensaren.instoremobilepos.extra;

import android.content.Context;
import android.widget.EditText;

/**
 * Login's field checks; MyValidator does the work and sets the field's error.
 */
public class InputValidation {

    public InputValidation(Context context) {
    }

    public boolean isInputEditTextFilled(EditText editText) {
        return MyValidator.isValidField(editText);
    }

    public boolean isInputEditTextEmail(EditText editText) {
        return MyValidator.isValidEmail(editText);
    }
}
