/*
 * LinearLayout variant, constructible from XML or code, that changes only clearFocus.
 */
package com.zenvelio.iptv.shared.utils

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/*
  Ignores clearFocus while the layout has no parent
 */
class FocusFixedLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Calls made while detached are lost, not deferred until the view is attached.
     */
    override fun clearFocus() {
        if (parent != null) {
            super.clearFocus()
        }
    }
}
