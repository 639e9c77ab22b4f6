package unnamed

import android.content.DialogInterface
import android.widget.EditText
import com.zenvelio.iptv.front.newuser.NewUserActivity

/**
 * Kind 1: target is the promo-code field and value the callback that gets its text. Kind 2:
 * target is the sign-up screen and value the confirmed number, which is sent for sign-up.
 */
class NewUserConfirmClickListener(
    private val target: Any,
    private val value: Any?,
    private val kind: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            1 -> {
                val callback = value as (String) -> Unit
                callback((target as EditText).text.toString())
            }
            else -> {
                val activity = target as NewUserActivity
                activity.signUpViewModel.signUp(activity.appFlavor(), value as String)
            }
        }
    }
}
