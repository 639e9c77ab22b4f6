/*
 * Static helpers that Java callers can reach through @JvmStatic: a Moshi adapter lookup, a Koin
 * scope lookup, string building, element conversion and canvas restore. They keep no state, and
 * each result depends only on its arguments or the objects passed in.
 */
package unnamed

import android.graphics.Canvas

import androidx.fragment.app.Fragment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import kotlin.jvm.internal.Intrinsics
import kotlin.sequences.Sequence

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

object Helpers {
    @JvmStatic
    fun adapterFor(moshi: Moshi, typeClass: Class<*>, arg: String?, arg2: String): JsonAdapter<*> {
        // Moshi's three-argument overload takes no annotations here, and `arg` is the field name
        // Moshi uses in its error messages.
        val adapter: JsonAdapter<Any> = moshi.adapter(typeClass, emptySet(), arg)
        // If the adapter is null, this throws with arg2 in the message instead of returning null.
        Intrinsics.checkNotNullExpressionValue(adapter, arg2)
        return adapter
    }

    @JvmStatic
    fun getFromScope(
        clazz: Class<*>,
        scope: Scope,
        qualifier: Qualifier?,
        parameters: ParametersDefinition?,
        marker: Int,
        typeName: String
    ): Any? {
        // The class is turned into its KClass for the Koin lookup, and the qualifier and
        // parameters are passed through unchanged.
        val instance: Any? = scope.get(clazz.kotlin, qualifier, parameters)
        Intrinsics.reifiedOperationMarker(marker, typeName)
        return instance
    }

    @JvmStatic
    fun applyToUByteElement(list: ByteArray, index: Int, function: (UByte) -> Any?): Any? {
        // The signed byte is reinterpreted as unsigned before the call, so -1 reaches the function
        // as 255.
        return function(list[index].toUByte())
    }

    @JvmStatic
    fun concatWithFragment(str: String?, fragment: Fragment?, suffix: String?): String {
        // Null parts are written as "null", and the fragment contributes its toString().
        return str + fragment + suffix
    }

    @JvmStatic
    fun appendAll(builder: StringBuilder, str: String?, str2: String?, str3: String?, str4: String?): String {
        builder.append(str)
        builder.append(str2)
        builder.append(str3)
        builder.append(str4)

        // The builder is changed in place, so the result also contains anything the builder held
        // before, and each null argument appends "null".
        return builder.toString()
    }

    @JvmStatic
    fun newBuilder(string: String?): StringBuilder {
        // A null string starts the builder with the text "null".
        return StringBuilder().append(string)
    }

    @JvmStatic
    fun iteratorOf(
        sequence: Sequence<*>,
        sequenceName: String,
        function: Function1<*, *>,
        functionName: String
    ): Iterator<*> {
        // The function is only checked for null and is never applied, so the iterator yields the
        // sequence's elements unchanged.
        Intrinsics.checkNotNullParameter(sequence, sequenceName)
        Intrinsics.checkNotNullParameter(function, functionName)
        return sequence.iterator()
    }

    @JvmStatic
    fun String.hashMix(it: Int, offset: Int): Int {
        // The result is (it + hashCode()) * offset with Int overflow wrapping; for example "a"
        // (hash 97) with it 1 and offset 31 gives 98 * 31 = 3038.
        return hashCode().let { acc -> it + acc } * offset
    }

    // The first and last arguments only mark an inlined finally block and are not used
    @JvmStatic
    fun restoreCanvas(finallyStartDepth: Int, canvas: Canvas, saveCount: Int, finallyEndDepth: Int) {
        // Every save made after saveCount was taken is popped, so the canvas returns to the state
        // it had at that point.
        canvas.restoreToCount(saveCount)
    }

}
