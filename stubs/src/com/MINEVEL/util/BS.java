package com.MINEVEL.util;

import android.icu.text.ArabicShaping;

/**
 * Stand-in for the MINEVEL printer SDK's Arabic text helper: finds Arabic letters and shapes
 * them into their joined presentation forms with ICU, keeping the text's length.
 */
public class BS {

    /**
     * 1 when codes hold an Arabic letter, else 0.
     */
    public int IsIncludeArbic(int[] codes) {
        for (int code : codes) {
            if (code >= 0x0600 && code <= 0x06FF) {
                return 1;
            }
        }
        return 0;
    }

    public void Arbic_Convert(int[] codes, int[] wcodes) {
        char[] text = new char[codes.length];
        for (int i = 0; i < codes.length; i++) {
            text[i] = (char) codes[i];
        }
        char[] shaped = new char[codes.length];
        try {
            new ArabicShaping(ArabicShaping.LETTERS_SHAPE | ArabicShaping.LENGTH_FIXED_SPACES_NEAR)
                    .shape(text, 0, text.length, shaped, 0, shaped.length);
        } catch (Exception e) {
            shaped = text;
        }
        for (int i = 0; i < codes.length; i++) {
            wcodes[i] = shaped[i];
        }
    }
}
