/*
 * Groups small helpers for dialog message formatting, range iteration, string building, Koin
 * single-factory registration and warning logging. The object is also an ExoPlayer track-selection
 * invalidation listener.
 */
package unnamed

import androidx.appcompat.app.AlertDialog
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.util.Log
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.InstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import java.util.Arrays
import kotlin.UIntArray
import kotlin.collections.IntIterator
import kotlin.ranges.IntRange

public object MiscUtils2 : TrackSelector.InvalidationListener {
    public fun formatMessageDialog(
        args: Array<Any?>,
        argCount: Int,
        format: String,
        expression: String,
        builder: AlertDialog.Builder,
        cancelable: Boolean
    ): AlertDialog.Builder {
        // Only the first argCount entries of args feed the format: three args with argCount 2 drop
        // the third, while an argCount above args.size pads the copy with nulls.
        val message = String.format(format, *Arrays.copyOf(args, argCount))
        return builder.setMessage(message)
            .setCancelable(cancelable)
    }

    /**
     * Both ends are inclusive, so (2, 4) yields 2, 3, 4, and a start greater than end yields
     * nothing.
     */
    public fun iterateRange(start: Int, end: Int): IntIterator = IntRange(start, end).iterator()

    /**
     * An index outside values throws before block runs.
     */
    public fun applyToUInt(values: UIntArray, index: Int, block: (UInt) -> Any?): Any? =
        block(values[index])

    public fun concatTwo(x: String, y: String): StringBuilder = StringBuilder()
        .append(x)
        .append(y)

    public fun concatThree(x: String, y: String, z: String): StringBuilder = StringBuilder()
        .append(x)
        .append(y)
        .append(z)

    public fun concatWithChar(x: String, c: Char): StringBuilder = StringBuilder()
        .append(x)
        .append(c)

    /**
     * Ints are appended as decimal text, so ("a", 1, "b", 2, "c") builds a1b2c.
     */
    public fun concatMixed(l: String, i: Int, m: String, j: Int, n: String): StringBuilder =
        StringBuilder()
            .append(l)
            .append(i)
            .append(m)
            .append(j)
            .append(n)

    public fun concatWithLong(x: String, y: Long): String = x + y

    /**
     * Indexing the factory under its primary type lets the module resolve it by that type. The
     * indexing member is internal to Koin, so it is reached by its name.
     */
    public fun <T> registerSingle(v: BeanDefinition<T>, m: Module): SingleInstanceFactory<T> {
        val instanceFactory = SingleInstanceFactory(v)
        // The lookup throws if Module has no public method with this name and parameter type.
        Module::class.java.getMethod("indexPrimaryType", InstanceFactory::class.java).invoke(m, instanceFactory)
        return instanceFactory
    }

    /**
     * Logs the concatenation of prefix and suffix at warning level under tag.
     */
    public fun logWarning(prefix: String, suffix: String, tag: String) {
        Log.w(tag, prefix + suffix)
    }

    override fun onTrackSelectionsInvalidated() {
        callShrunk(DownloadHelper::class.java, "d")
    }
}
