/*
 * Extension helpers for Android screens: RecyclerView dividers and focus, URI query editing, a
 * fade-out animation, on-screen visibility percentages, soft keyboard and system bar control, HTML
 * spans, dp conversion and the current time in CET. Drawable comparison runs Drawable.bytesEqualTo
 * or pixelsEqualTo through toBitmap, then the Bitmap versions, which compare toBytes or toPixels
 * output and may free both bitmaps with doRecycle. Visibility runs getVisibilityPercentageFor
 * through getGlobalVisibleRect into calculateVisibilityPercentage. The helpers share no state.
 */
package com.zenvelio.iptv.shared.utils

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvelio.iptv.shared.R
import java.io.ByteArrayOutputStream
import java.util.Timer
import kotlin.math.roundToInt
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * Does nothing on a null receiver; the !! throws if the divider drawable resource cannot be
 * loaded.
 */
fun RecyclerView?.addDecoration() {
    this?.apply {
        val dividerItemDecoration = DividerItemDecoration(
            context, LinearLayoutManager.VERTICAL
        )
        dividerItemDecoration.setDrawable(
            ContextCompat.getDrawable(context, R.drawable.line_divider)!!
        )
        addItemDecoration(dividerItemDecoration)
    }
}

/**
 * Example: "a=1&b=2" with ("b", "9") gives "a=1&b=9", and with ("c", "3") gives "a=1&b=2&c=3". A
 * name repeated in the original query comes out once, carrying its first value, because the names
 * form a set.
 */
fun Uri.addOrReplaceQueryParameter(query: String, value: String): Uri {
    val existingParamNames = queryParameterNames
    var paramAlreadyExists = false

    // The query is cleared so every parameter can be re-appended in its original order.
    val uriBuilder = this.buildUpon().clearQuery()

    existingParamNames.forEach { paramName ->
        val valueToUse = if (paramName == query) {
            paramAlreadyExists = true
            value
        } else {
            getQueryParameter(paramName)
        }
        uriBuilder.appendQueryParameter(paramName, valueToUse)
    }

    if (paramAlreadyExists.not()) {
        uriBuilder.appendQueryParameter(query, value)
    }

    return uriBuilder.build()
}

/**
 * Each call restarts the effect: the view shows fully opaque, fades to alpha 0 over 500 ms, then
 * becomes INVISIBLE. Alpha is reset to 1 so a later visibility change shows it opaque, and a
 * cancelled fade leaves it visible.
 */
fun AppCompatTextView.animateShowHide() {
    this.animate().cancel()
    this.animate().alpha(0f)
        .setDuration(500)
        .setListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
                visibility = View.VISIBLE
                alpha = 1f
            }

            override fun onAnimationEnd(p0: Animator) {
                visibility = View.INVISIBLE
                alpha = 1f
            }

            override fun onAnimationCancel(p0: Animator) {
                visibility = View.VISIBLE
                alpha = 1f
            }

            override fun onAnimationRepeat(p0: Animator) {}

        })
        .start()
}

// compare two bitmaps bytes
fun <T : Drawable> T.bytesEqualTo(other: T?): Boolean =
    toBitmap().bytesEqualTo(other?.toBitmap(), this !is BitmapDrawable && other !is BitmapDrawable)

/**
 * The visible span is divided by the full height and capped at 100. Example with height 200:
 * parent bottom 1000 and item top 900 give 100/200, so 50; otherwise parent top 100 and item
 * bottom 250 give 150/200, so 75. A null parent gives 0.
 */
fun View.calculateVisibilityPercentage(itemVisibleRect: Rect, parentVisibleRect: Rect?): Float {
    parentVisibleRect ?: return 0f
    return when {
        // Element is visible from top to bottom
        itemVisibleRect.bottom >= parentVisibleRect.bottom -> {
            (parentVisibleRect.bottom - itemVisibleRect.top).toFloat() / height
        }
        // Element is visible from bottom to top
        else -> {
            parentVisibleRect.top.let { top ->
                (itemVisibleRect.bottom - top).toFloat() / height
            }
        }
    }.coerceAtMost(1f) * 100f
}

/**
 * Checks the sign bit, so -0.0 also counts as negative.
 */
val Double.isNegative get() = toRawBits() < 0L

/**
 * Blank or one-character input gives "en". Otherwise the first two characters are used, with "bs"
 * mapped to "ba". Example: "de-DE" gives "de", and "bs_BA" gives "ba".
 */
fun String.getApiLocale() = if (isBlank() || length < 2) "en" else substring(0, 2).let { init ->
    if (init == "bs") "ba" else init
}

fun View.getVisibilityPercentageFor(parentVisibleRect: Rect?): Float {
    val rect = Rect()
    return when {
        // The height check guards the division in calculateVisibilityPercentage, and a view with
        // no on-screen area gives 0.
        height > 0 ->
            if (getGlobalVisibleRect(rect))
                calculateVisibilityPercentage(rect, parentVisibleRect) else 0f
        else -> 0f
    }
}

/**
 * Ignores whether any part of the view is actually visible.
 */
fun View.getVisibilityRectangle() = Rect().also { getGlobalVisibleRect(it) }

fun Activity.hideSoftKeyboard() {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.apply {
        hideSoftInputFromWindow(currentFocus?.windowToken, 0)
    }
}

/**
 * On API 30 and above, both bars are hidden through the insets controller and reappear briefly on
 * a swipe. Older versions set the equivalent deprecated flags.
 */
fun Activity.hideSystemUI() {
    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        window?.setDecorFitsSystemWindows(false)
        window?.insetsController?.apply {
            hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
            systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    } else {
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                // Set the content to appear under the system bars so that the
                // content doesn't resize when the system bars hide and show.
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                // Hide the nav bar and status bar
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }
}

/**
 * Both drawable comparisons recycle the bitmaps only when neither drawable is a BitmapDrawable,
 * since only then did toBitmap render fresh bitmaps rather than return the drawable's own.
 */
fun <T : Drawable> T.pixelsEqualTo(other: T?): Boolean =
    toBitmap().pixelsEqualTo(other?.toBitmap(), this !is BitmapDrawable && other !is BitmapDrawable)

fun Activity.showKeyboardOn(view: View) {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.apply {
        showSoftInput(view, 0)
    }
}

/**
 * cancel stops the timer, and purge then drops the cancelled tasks from its queue. A null receiver
 * is ignored.
 */
fun Timer?.stopAndClean() {
    this?.cancel()
    this?.purge()
}

/**
 * A BitmapDrawable returns its own bitmap. Any other drawable is drawn at its intrinsic size, and
 * its bounds are changed as a side effect. createBitmap throws if either intrinsic dimension is
 * not positive.
 */
fun <T : Drawable> T.toBitmap(): Bitmap {
    if (this is BitmapDrawable) return bitmap
    return Bitmap.createBitmap(
        intrinsicWidth,
        intrinsicHeight,
        Bitmap.Config.ARGB_8888
    ).also {
        val canvas =
            Canvas(it)
        setBounds(0, 0, canvas.width, canvas.height)
        draw(canvas)
    }
}

fun Bitmap.toBytes(): ByteArray {
    val stream = ByteArrayOutputStream()
    return stream.use {
        // JPEG discards alpha, so bitmaps that differ only in transparency can encode to equal
        // bytes.
        compress(Bitmap.CompressFormat.JPEG, 100, it)
        it.toByteArray()
    }
}

/**
 * Uses the legacy mode flag on API 24 and above, and the single-argument form before that.
 */
fun String.toHtmlSpan(): Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
    Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(this)

fun Bitmap.bytesEqualTo(otherBitmap: Bitmap?, shouldRecycle: Boolean = false): Boolean {
    // Null or differently sized input returns false early, without recycling either bitmap.
    if (otherBitmap == null || width != otherBitmap.width || height != otherBitmap.height) {
        return false
    }

    return toBytes().contentEquals(otherBitmap.toBytes()).also {
        if (shouldRecycle) {
            doRecycle()
            otherBitmap.doRecycle()
        }
    }
}

fun Bitmap.pixelsEqualTo(otherBitmap: Bitmap?, shouldRecycle: Boolean = false): Boolean {
    if (otherBitmap == null || width != otherBitmap.width || height != otherBitmap.height) {
        return false
    }

    return toPixels().contentEquals(otherBitmap.toPixels()).also {
        if (shouldRecycle) {
            doRecycle()
            otherBitmap.doRecycle()
        }
    }
}

fun Fragment.hideSoftKeyboard() {
    (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.apply {
        hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)
    }
}

fun Fragment.showKeyboardOn(view: View) {
    (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.apply {
        showSoftInput(view, 0)
    }
}

/**
 * Uses the "CET" zone id, so the result carries that zone's offset.
 */
fun cetNowTime(): DateTime = DateTime.now(DateTimeZone.forID("CET"))

fun Bitmap.doRecycle() {
    // The guard lets doRecycle be called more than once.
    if (!isRecycled) recycle()
}

/**
 * Example: 8 dp at density 2.625 gives 21 px.
 */
fun Context.dpToPx(dp: Int): Int {
    val density: Float = resources.displayMetrics.density
    return (dp * density).roundToInt()
}

fun Context.getHtmlSpannedString(@StringRes id: Int, vararg formatArgs: Any) =
    getString(id, *formatArgs).toHtmlSpan()

fun View.hide() {
    this.visibility = View.INVISIBLE
}

val View.isGone: Boolean
    get() {
        return visibility == View.GONE;
    }

/**
 * Only an Activity can be invalid; any other Context counts as valid.
 */
fun Context.isValidContext(): Boolean =
    !(this is Activity && (isDestroyed || isFinishing))

val View.isVisible: Boolean get() = visibility == View.VISIBLE

/**
 * Returns whether the request was queued; focus is taken later on the UI thread.
 */
fun View.postFocus(): Boolean = post { requestFocus() }

fun RecyclerView.scrollToSelectedItemAt(index: Int = 0) {
    // Posting lets layout bind the holder first. If that position has no holder, nothing gets
    // focus.
    post {
        findViewHolderForAdapterPosition(index)?.itemView?.requestFocus()
    }
}

fun Bitmap.toPixels(): IntArray {
    val width = this.width
    val height = this.height

    // One Int per pixel in row-major order with stride equal to width; for example, a 4x3 bitmap
    // yields 12 entries.
    val pixelsArray = IntArray(width * height)
    getPixels(pixelsArray, 0, width, 0, 0, width, height)

    return pixelsArray
}
