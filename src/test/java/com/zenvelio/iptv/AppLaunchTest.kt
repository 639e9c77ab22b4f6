package com.zenvelio.iptv

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenvelio.iptv.front.althome.AltHomeActivity
import com.zenvelio.iptv.front.loader.LoaderActivity
import com.zenvelio.iptv.front.setup.SetupActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Starts the app as a phone's launcher would: GssGoApplication, then LoaderActivity, following each screen it opens.
 * It prints the visible texts of the screen reached and saves its picture as target/screen-<screen>.png, so it is also
 * the README's start command.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen: Robolectric's default cuts the main screen's channel list off
class AppLaunchTest : BackendTestBase() {

    @Test
    fun freshInstallReachesSetup() {
        assertEquals(SetupActivity::class.java, show(launch()).javaClass)
    }

    @Test
    fun savedSessionReachesMainScreen() {
        signIn("marko", "marko456")
        assertEquals(AltHomeActivity::class.java, show(launch()).javaClass)
    }

    private fun launch(): Activity {
        val start = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        var activity: Activity = Robolectric.buildActivity(LoaderActivity::class.java, start).setup().get()
        while (true) {
            val next = shadowOf(activity).nextStartedActivity ?: return activity
            @Suppress("UNCHECKED_CAST")
            val screen = Class.forName(next.component!!.className) as Class<out Activity>
            activity = Robolectric.buildActivity(screen, next).setup().get()
        }
    }

    private fun show(activity: Activity): Activity {
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // A screen that opens with a dialog (the setup's language choice) is shown through that dialog.
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        val root = (dialog?.window ?: activity.window).decorView
        println("Screen: ${activity.javaClass.simpleName}" + if (dialog != null) " (dialog)" else "")
        visibleTexts(root).forEach { println("  $it") }
        val width = root.width.takeIf { it > 0 } ?: 1080
        val height = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screen-${activity.javaClass.simpleName}.png")
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: ${file.absolutePath}")
        return activity
    }

    private fun visibleTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
