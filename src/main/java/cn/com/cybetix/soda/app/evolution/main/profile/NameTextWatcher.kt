/*
 * Checks the name being typed after every edit and sets the error label and confirm button to
 * match. The trimmed text falls into the first matching state: empty, containing special
 * characters, or valid.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.binding.ProfileEditNameBinding
import app.util.StringUtils

class NameTextWatcher(
    private val binding: ProfileEditNameBinding
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        // Trimming drops every char at or below a space, so "  " becomes empty. A null editable
        // gives null text.
        val text = editable?.toString()?.trim { it <= ' ' }

        when {
            // Empty input disables the button without showing the error label. It is tested before
            // the special-character check.
            StringUtils.isEmpty(text) -> {
                binding.tvError.visibility = View.INVISIBLE
                binding.btnOk.isEnabled = false
            }

            StringUtils.containsSpecialChars(text) -> {
                binding.tvError.visibility = View.VISIBLE
                binding.btnOk.isEnabled = false
            }

            else -> {
                binding.tvError.visibility = View.INVISIBLE
                binding.btnOk.isEnabled = true
            }
        }
    }
}
