/*
 * Keeps the SMS billing phone field starting with the fragment's phonePrefix whenever the field
 * gains focus.
 */
package unnamed

import android.view.View
import com.zenvelio.iptv.front.login.billing.choose_login.BillingSmsFragment

class PhoneFocusListener(private val fragment: BillingSmsFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        var phoneNumberInput = fragment.binding.mtsPhoneInput.text?.toString()
        // Text already starting with the prefix is left alone; otherwise only the prefix remains
        // and the cursor is placed after it, so "555" with prefix "+1" becomes "+1" with the
        // cursor at 2.
        if (hasFocus && (phoneNumberInput == null || !phoneNumberInput.startsWith(fragment.phonePrefix))) {
            fragment.binding.mtsPhoneInput.text?.clear()
            fragment.binding.mtsPhoneInput.setText(fragment.phonePrefix)
            fragment.binding.mtsPhoneInput.setSelection(fragment.phonePrefix.length)
        }
    }
}
