/*
 * Compares an Int code with the accepted-promo-code value, and neither branch runs any statements.
 */
package unnamed

import com.zenvelio.iptv.data.remote.responses.ErrorCode

object PromoCodeAcceptedLambda : (Int) -> Unit {


    override fun invoke(resId: Int) {
        when (resId) {
            ErrorCode.PROMO_CODE_ACCEPTED.toValue() -> {}
            else -> {}
        }
    }
}
