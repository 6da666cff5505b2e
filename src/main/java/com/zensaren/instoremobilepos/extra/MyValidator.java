/*
 * Checks Android form widgets and shows failures on the widget itself. Most checks read the view's
 * text or selection, trimming text where it is read. On failure they set an error message through
 * setError, and on success they clear it with setError(null). Several checks also request focus on
 * the failing field. TimeValidator and isValidImage only return a result and set no error. The
 * static checks share no state.
 */
package com.zensaren.instoremobilepos.extra;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class MyValidator {

    private static final String REQUIRED_MSG = "Field required";
    private static final String PASSWORD = "Enter valid Password";

    //    region Regex Format
    private static final String EMAIL_REGEX = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@" + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
    private static final String PHONE_REGEX = "\\d{3}-\\d{7}";
    //    endregion

    Bitmap bitmap = null;

    public MyValidator() {
    }

    /**
     * Passes only when the trimmed text has at least four characters, so "abc" fails and "abcd"
     * passes.
     */
    public static boolean isValidPassword(EditText password) {
        String mpassword = password.getText().toString().trim();
        if (mpassword != null && mpassword.length() > 3) {
            password.setError(null);
            return true;
        }
        password.setError(PASSWORD);
        return false;
    }
    /**
     * Applies the same four-character rule as isValidPassword.
     */
    public static boolean isValidPasswordConFirmPswd(EditText password) {
        String mpassword = password.getText().toString().trim();
        if (mpassword.length() > 3) {
            password.setError(null);
            return true;
        }
        password.setError(PASSWORD);
        return false;
    }
    public static boolean isValidTime(EditText time) {
        String stime = time.getText().toString().trim();
        // Accepts 24-hour H:mm or HH:mm, so "9:05" and "23:59" pass while "24:00" and "9:5" fail.
        if (Pattern.matches("([01]?\\d|2[0-3]):[0-5]\\d", stime)) {
            time.setError(null);
            return true;
        }
        time.setError("Enter valid time");
        return false;
    }
    /**
     * Returns true only when time2 is strictly after time1. Equal times such as "10:00" and
     * "10:00" give false. Unparseable input prints the stack trace and leaves the result false.
     */
    public static boolean TimeValidator(String time1, String time2) {
        boolean sucess = false;
        // Locale.US keeps parsing of the pattern independent of the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);
        Date date1 = null;
        try {
            date1 = sdf.parse(time1);
            Date date2 = sdf.parse(time2);
            sucess= date2.after(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sucess;
    }

    public static boolean isValidNotGreaterThan(EditText textToTextView, EditText textFromTextView) {
        // An EditText is a TextView, so the TextView version handles both.
        return isValidNotGreaterThanTxt(textToTextView, textFromTextView);
    }
    /**
     * Every error message and focus request goes to the To field, even when the From text is the
     * one that cannot be parsed. An empty To returns before any parsing is tried.
     */
    public static boolean isValidNotGreaterThanTxt(TextView textToTextView, TextView textFromTextView) {
        String textTo = textToTextView.getText().toString();
        if (TextUtils.isEmpty(textTo)) {
            textToTextView.setError("Enter To");
            textToTextView.requestFocus();
            return false;
        } else {
            // Equal values pass: From 5 with To 5 is valid, but To 3 is not.
            int to, from;
            try {
                to = Integer.parseInt(textToTextView.getText().toString().trim());
                from = Integer.parseInt(textFromTextView.getText().toString().trim());
            } catch (NumberFormatException e) {
                textToTextView.setError("Enter valid From and To");
                textToTextView.requestFocus();
                return false;
            }
            if (to < from) {
                textToTextView.setError("To must be gretter than From");
                textToTextView.requestFocus();
                return false;
            } else {
                textToTextView.setError(null);
                return true;
            }
        }
    }

    public static boolean isValidEmail(EditText email) {
        String emailTxt = email.getText().toString().trim();
        // The pattern is compiled again on each call. The whole trimmed text must match.
        boolean valid = Pattern.compile(EMAIL_REGEX).matcher(emailTxt).matches();
        if (!valid) {
            email.setError("Enter valid Email");
            return false;
        }
        email.setError(null);
        return true;
    }

    public static boolean isValidField(EditText editText) {
        String text = editText.getText().toString().trim();
        // The text is trimmed first, so whitespace-only input such as "   " counts as empty.
        if (text.length() == 0) {
            editText.setError(REQUIRED_MSG);
            return false;
        }
        editText.setError(null);
        return true;
    }
    public static boolean isValidFieldTV(TextView editText) {
        String text = editText.getText().toString().trim();
        if (text.length() == 0) {
            editText.setError(REQUIRED_MSG);
            return false;
        }
        editText.setError(null);
        return true;
    }

    public static boolean isValidSpinner(Spinner spinner) {
        // The selected view must be a TextView or the cast throws. Position 0 is treated as
        // "nothing chosen", so the first entry can never pass.
        TextView selection = (TextView) spinner.getSelectedView();
        if ( spinner.getSelectedItemPosition() == 0 ) {
            selection.setError("None selected");
            return false;
        }
        selection.setError(null);
        return true;
    }

    public static boolean isValidMobile(EditText phone) {
        String mobile = phone.getText().toString().trim();
        // Only the length is checked, not the characters, so "12345abcde" passes and "123456789"
        // fails.
        if (mobile != null && mobile.length() == 10) {
            phone.setError(null);
            return true;
        }

        phone.setError(REQUIRED_MSG + " Enter 10 digits");
        return false;
    }

    public static boolean isValidRadio(RadioGroup radioGroup, RadioButton radioButton) {
        int checkedId = radioGroup.getCheckedRadioButtonId();
        // View.NO_ID is what getCheckedRadioButtonId returns when nothing in the group is checked.
        if (checkedId == View.NO_ID) {
            // The error is shown on whichever button the caller passes, since the group itself
            // cannot show one.
            radioButton.setError("Please select one");
            return false;
        }
        radioButton.setError(null);
        return true;
    }

    public static boolean isValidImage(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        boolean hasImage = (drawable != null);
        // Any non-null drawable counts as an image, except a BitmapDrawable whose bitmap is null.
        if (hasImage && (drawable instanceof BitmapDrawable)) {
            hasImage = ((BitmapDrawable) drawable).getBitmap() != null;
        }
        return hasImage;
    }

    public static boolean isMatchPassword(EditText passwordNew, EditText confirmPassword) {
        String mPassword = passwordNew.getText().toString().trim();
        String mConfirmPassword = confirmPassword.getText().toString().trim();
        // An empty confirmation is checked first, so its message wins over the mismatch message.
        // The comparison after trimming is case-sensitive, so "Abc1" and "abc1" do not match.
        if (mConfirmPassword.length() == 0) {
            confirmPassword.setError("Enter Confirm password");
            confirmPassword.requestFocus();
            return false;
        }

        if (!mPassword.equals(mConfirmPassword)) {
            confirmPassword.setError("New password and Confirm password is not match");
            confirmPassword.requestFocus();
            return false;
        }

        confirmPassword.setError(null);
        return true;
    }
}
