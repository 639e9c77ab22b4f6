/*
 * Provides an HLS extractor factory that hands every extractor request to
 * MediaParserHlsMediaChunkExtractor.a, together with a shared instance and unrelated static
 * helpers. The helpers build strings, format with a checked result, put a fresh list into a map,
 * start a null-checked iteration and register a Koin factory. The helpers keep no state and can be
 * called in any order.
 */
package unnamed

import android.net.Uri
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.analytics.PlayerId
import com.google.android.exoplayer2.extractor.ExtractorInput
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory
import com.google.android.exoplayer2.source.hls.HlsMediaChunkExtractor
import com.google.android.exoplayer2.source.hls.MediaParserHlsMediaChunkExtractor
import com.google.android.exoplayer2.util.TimestampAdjuster
import java.util.Arrays
import kotlin.jvm.internal.Intrinsics
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module

class MediaParserExtractorFactory : HlsExtractorFactory {
    override fun createExtractor(
        uri: Uri,
        format: Format,
        muxedCaptionFormats: List<Format>?,
        timestampAdjuster: TimestampAdjuster,
        sniffedExtractor: Map<String, List<String>>,
        playerExtractorInput: ExtractorInput,
        playerId: PlayerId
    ): HlsMediaChunkExtractor {
        // All seven arguments are passed through unchanged and in the same order.
        return MediaParserHlsMediaChunkExtractor.a(
            uri,
            format,
            muxedCaptionFormats,
            timestampAdjuster,
            sniffedExtractor,
            playerExtractorInput,
            playerId
        )
    }

    companion object {
        @JvmField
        val instance = MediaParserExtractorFactory()

        @JvmStatic
        fun concatSized(capacity: Int, text: String?, number: Int): String {
            // Capacity only presizes the builder; a null text appends "null", so (8, null, 5)
            // gives "null5".
            return StringBuilder(capacity).append(text).append(number).toString()
        }

        @JvmStatic
        fun concatNumber(text: String?, number: Int): String {
            // Gives the same result as concatSized without presizing; a null text also becomes
            // "null".
            return text + number
        }

        // formats with the first [count] arguments and checks the result against the given expression text
        @JvmStatic
        fun formatChecked(args: Array<Any?>, count: Int, format: String, expression: String): String {
            // Only the first count arguments are used; if count exceeds args.size, Arrays.copyOf
            // pads with nulls, which format renders as "null", and a negative count throws.
            val result = String.format(format, *Arrays.copyOf(args, count))
            Intrinsics.checkNotNullExpressionValue(result, expression)
            return result
        }

        @JvmStatic
        fun appendAll(capacity: Int, first: String?, second: String?, third: String?, fourth: String?): StringBuilder {
            // Null parts append as "null"; capacity is only the starting size and the builder
            // grows past it.
            return StringBuilder(capacity).append(first).append(second).append(third).append(fourth)
        }

        @JvmStatic
        fun putNewList(map: LinkedHashMap<Any?, Any?>, key: Any?): ArrayList<Any?> {
            val list = ArrayList<Any?>()
            // This replaces any list already stored under the key, and an existing key keeps its
            // insertion position in the LinkedHashMap.
            map[key] = list
            return list
        }

        // checks both arguments for null under the given parameter names before iterating
        @JvmStatic
        fun checkedIterator(iterable: Iterable<*>?, iterableName: String, function: Function1<*, *>?, functionName: String): Iterator<*> {
            Intrinsics.checkNotNullParameter(iterable, iterableName)
            Intrinsics.checkNotNullParameter(function, functionName)
            // The function is only null-checked here and never invoked; the !! cannot fail because
            // the check above already throws on null.
            return iterable!!.iterator()
        }

        @JvmStatic
        fun <T> registerFactory(definition: BeanDefinition<T>, module: Module): FactoryInstanceFactory<T> {
            val factory = FactoryInstanceFactory(definition)
            // The returned factory is the same object that was indexed, so the module and the
            // caller share it.
            module.indexPrimaryType(factory)
            return factory
        }
    }
}
