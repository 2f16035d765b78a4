package cn.com.cybetix.soda.app.utils

import android.text.InputFilter

/**
 * Caps the text of an input at maxLength characters; text beyond the cap is dropped as it is
 * typed or pasted.
 */
class MaxLengthInputFilter(maxLength: Int) : InputFilter.LengthFilter(maxLength) {

    companion object {
        /** The filters array for an EditText holding just this cap. */
        @JvmStatic
        fun create(maxLength: Int): Array<InputFilter> = arrayOf(MaxLengthInputFilter(maxLength))
    }
}
