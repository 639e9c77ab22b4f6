/*
 * When the login input gains focus and its text is null or lacks the fragment's phone prefix, the
 * text is reset to the prefix and the cursor is placed after it.
 */
package unnamed

import android.view.View
import com.zenvelio.iptv.front.login.billing.choose_login.BillingLoginFragment

class LoginFocusListener(
    private val fragment: BillingLoginFragment
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        with (fragment.binding) {
            val text = mtsLoginInput.text
            val t = text?.toString()
            // Losing focus never touches the text, and text that already starts with the prefix is
            // kept.
            if (hasFocus && (t == null || !t.startsWith(fragment.phonePrefix))) {
                mtsLoginInput.text?.clear()
                mtsLoginInput.setText(fragment.phonePrefix)
                mtsLoginInput.setSelection(fragment.phonePrefix.length)
            }
        }
    }
}
