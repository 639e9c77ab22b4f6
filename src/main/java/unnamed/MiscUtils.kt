/*
 * Small stateless helpers for logging and unsigned arithmetic, callable from Java through
 * @JvmStatic.
 */
package unnamed

import com.google.android.exoplayer2.util.Log

import kotlin.jvm.internal.Intrinsics

object MiscUtils {
    @JvmStatic
    fun checkedLength(
        sequence: CharSequence,
        sequenceName: String,
        function: Function1<*, *>,
        functionName: String
    ): Int {
        Intrinsics.checkNotNullParameter(sequence, sequenceName)
        Intrinsics.checkNotNullParameter(function, functionName)
        // The function is only checked for null and otherwise ignored.
        return sequence.length
    }

    @JvmStatic
    fun logWarning(msg: String?, length: Int, tag: String) {
        // The number is appended directly to the message, so "size=" with 3 logs "size=3", and a
        // null message logs "null3".
        Log.w(tag, msg + length)
    }

    @JvmStatic
    fun lengthWithOffset(str: String?, offset: Int): Int {
        // A null string counts as "null", so it adds 4 before the offset.
        return str.toString().length + offset
    }

    @JvmStatic
    fun logStackTrace(e: Throwable?, builder: StringBuilder, tag: String?) {
        // The builder keeps the appended stack trace after logging.
        builder.append(android.util.Log.getStackTraceString(e))
        android.util.Log.e(tag, builder.toString())
    }

    @JvmStatic
    fun addUInt(limit: UInt?, offset: Int): UInt {
        // A null limit throws at !!, and a negative offset wraps when converted, so 5u with offset
        // -1 adds 4294967295u and wraps to 4u.
        return limit!! + offset.toUInt()
    }

    /**
     * Logs an unexpected error with its stack trace (used by the SDK's WebView callbacks, which
     * must not throw).
     */
    @JvmStatic
    fun logException(msg: String, t: Throwable) {
        android.util.Log.e("Peer5", msg, t)
    }

    @JvmStatic
    fun applyToULongElement(list: LongArray, index: Int, function: (ULong) -> Any?): Any? {
        // The signed value is reinterpreted as unsigned, so -1L reaches the function as
        // ULong.MAX_VALUE.
        return function(list[index].toULong())
    }
}
