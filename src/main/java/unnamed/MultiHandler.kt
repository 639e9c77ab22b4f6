/*
 * One class implements many single-method callback interfaces from ExoPlayer, Firebase, Sentry,
 * Play services, ConstraintLayout and Material tabs. An integer kind, fixed at construction, picks
 * the behaviour where an interface needs more than one. Callers use the shared instances in the
 * companion object, so choosing a given INSTANCE field chooses a branch. Most overrides ignore
 * kind and forward straight to a library or helper call. Only createExtractors, extract,
 * fromBundle and getInterpolation return different results for different kinds.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import com.google.android.datatransport.Transformer
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.analytics.PlayerId
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.extractor.TrackOutput
import com.google.android.exoplayer2.extractor.flv.FlvExtractor
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor
import com.google.android.exoplayer2.extractor.ogg.OggExtractor
import com.google.android.exoplayer2.extractor.ts.Ac4Extractor
import com.google.android.exoplayer2.extractor.ts.PsExtractor
import com.google.android.exoplayer2.extractor.wav.WavExtractor
import com.google.android.exoplayer2.source.ads.AdPlaybackState
import com.google.android.exoplayer2.source.chunk.BundledChunkExtractor
import com.google.android.exoplayer2.source.chunk.ChunkExtractor
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory
import com.google.android.exoplayer2.util.Consumer
import com.google.android.exoplayer2.util.FlagSet
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.video.ColorInfo
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.gms.dynamite.DynamiteModule
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender
import com.google.firebase.platforminfo.LibraryVersionComponent
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.core.Sentry
import io.sentry.core.SentryOptions
import timber.log.Timber
import java.lang.reflect.Constructor

/**
 * kind is read by the dispatching methods and never changes, so one instance always takes the same
 * branch in each of them.
 */
public class MultiHandler(
    private val kind: Int
):
    Interpolator,
    ListenerSet.IterationFinishedEvent<Any?>,
    Consumer<Any?>,
    DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier,
    ExtractorsFactory,
    Bundleable.Creator<Bundleable>,
    ChunkExtractor.Factory,
    CacheKeyFactory,
    LibraryVersionComponent.VersionExtractor<Context>,
    Transformer<Any?, Any?>,
    OnFailureListener,
    TabLayoutMediator.TabConfigurationStrategy,
    Sentry.OptionsConfiguration<SentryOptions>
{

    companion object {
        @JvmField
        public val INSTANCE = MultiHandler(0)

        @JvmField
        public val INSTANCE1 = MultiHandler(1)

        @JvmField
        public val INSTANCE10 = MultiHandler(10)

        @JvmField
        public val INSTANCE11 = MultiHandler(11)

        @JvmField
        public val INSTANCE12 = MultiHandler(12)

        @JvmField
        public val INSTANCE13 = MultiHandler(13)

        @JvmField
        public val INSTANCE14 = MultiHandler(14)

        @JvmField
        public val INSTANCE15 = MultiHandler(15)

        @JvmField
        public val INSTANCE16 = MultiHandler(16)

        @JvmField
        public val INSTANCE17 = MultiHandler(17)

        @JvmField
        public val INSTANCE18 = MultiHandler(18)

        @JvmField
        public val INSTANCE19 = MultiHandler(19)

        @JvmField
        public val INSTANCE2 = MultiHandler(2)

        @JvmField
        public val INSTANCE20 = MultiHandler(20)

        @JvmField
        public val INSTANCE21 = MultiHandler(21)

        @JvmField
        public val INSTANCE22 = MultiHandler(22)

        @JvmField
        public val INSTANCE23 = MultiHandler(23)

        @JvmField
        public val INSTANCE24 = MultiHandler(24)

        @JvmField
        public val INSTANCE25 = MultiHandler(25)

        @JvmField
        public val INSTANCE26 = MultiHandler(26)

        @JvmField
        public val INSTANCE3 = MultiHandler(3)

        @JvmField
        public val INSTANCE4 = MultiHandler(4)

        @JvmField
        public val INSTANCE5 = MultiHandler(5)

        @JvmField
        public val INSTANCE6 = MultiHandler(6)

        @JvmField
        public val INSTANCE7 = MultiHandler(7)

        @JvmField
        public val INSTANCE8 = MultiHandler(8)

        @JvmField
        public val INSTANCE9 = MultiHandler(9)

    }

    /**
     * Walks the cause chain of e. At each link it logs an extra line if that link is a
     * DynamiteModule.LoadingException, then logs the message of the next link down, then logs e
     * itself. For e -> A -> B, the order is B's message at A, then null at B, then e.
     */
    override fun onFailure(e: Exception) {
        when (kind) {
            23 -> {
                var cause = e.cause
                while (cause != null) {
                    if (cause is DynamiteModule.LoadingException) {
                        Timber.e("cast context error")
                    }
                    Timber.e(cause.cause?.message)
                    cause = cause.cause
                }
                Timber.e(e)
            }
            else -> {
                var cause = e.cause
                while (cause != null) {
                    if (cause is DynamiteModule.LoadingException) {
                        Timber.e("cast context error")
                    }
                    Timber.e(cause.cause?.message)
                    cause = cause.cause
                }
                Timber.e(e)
            }
        }
    }

    /**
     * Consumer callback that reports loaded DRM keys to the given dispatcher. Any other argument
     * type throws ClassCastException at the cast.
     */
    override fun accept(t: Any?) {
        (t as DrmSessionEventListener.EventDispatcher).drmKeysLoaded()
    }

    /**
     * Transformer for Crashlytics reports. The argument must be a CrashlyticsReport, or the cast
     * throws.
     */
    override fun apply(obj: Any?): Any? {
        return DataTransportCrashlyticsReportSender.a(obj as CrashlyticsReport)
    }

    /**
     * Cache keys come from CacheKeys for every kind, so all instances produce the same key for the
     * same DataSpec.
     */
    override fun buildCacheKey(dataSpec: DataSpec): String {
        return CacheKeys.buildCacheKey(dataSpec)
    }

    /**
     * Sentry configuration hook. The options object must be SentryAndroidOptions for the cast to
     * succeed.
     */
    override fun configure(options: SentryOptions) {
        SentryAndroid.b(options as SentryAndroidOptions)
    }

    /**
     * Kind 6 takes the array from MediaExtractors. Kinds 7 to 12 take it from FlvExtractor,
     * Mp3Extractor, Mp4Extractor, OggExtractor, Ac4Extractor and PsExtractor in that order. Every
     * other kind, including 0 to 5 and 13 upward, gets WavExtractor's array. For example,
     * INSTANCE9 yields Mp4Extractor.b().
     */
    override fun createExtractors(): Array<Extractor> {
        return when (kind) {
            6 -> MediaExtractors.createExtractors()
            7 -> FlvExtractor.a()
            8 -> Mp3Extractor.a()
            9 -> Mp4Extractor.b()
            10 -> OggExtractor.a()
            11 -> Ac4Extractor.a()
            12 -> PsExtractor.a()
            else -> WavExtractor.a()
        }
    }

    /**
     * This overload passes this instance, the URI and the response headers to MediaExtractors and
     * returns its choice unchanged.
     */
    override fun createExtractors(
        uri: Uri,
        responseHeaders: MutableMap<String, MutableList<String>>
    ): Array<Extractor> {
        return MediaExtractors.createExtractorsForUri(this, uri, responseHeaders)
    }

    /**
     * Every argument is forwarded unchanged to BundledChunkExtractor, whatever the kind.
     */
    override fun createProgressiveMediaExtractor(
        primaryTrackType: Int,
        representationFormat: Format,
        enableEventMessageTrack: Boolean,
        closedCaptionFormats: MutableList<Format>,
        playerEmsgTrackOutput: TrackOutput?,
        playerId: PlayerId
    ): ChunkExtractor {
        return BundledChunkExtractor.a(
            primaryTrackType,
            representationFormat,
            enableEventMessageTrack,
            closedCaptionFormats,
            playerEmsgTrackOutput,
            playerId
        )
    }

    /**
     * Kind 20 obtains the string through FirebaseCommonRegistrar.c, and every other kind through
     * FirebaseCommonRegistrar.a.
     */
    override fun extract(context: Context): String {
        return when (kind) {
            20 -> FirebaseCommonRegistrar.c(context)
            else -> FirebaseCommonRegistrar.a(context)
        }
    }

    /**
     * Rebuilds a Bundleable from the bundle. Kind 14 uses AdPlaybackState, 16 uses CueGroup and 18
     * uses ColorInfo. Any other kind, such as 15, uses VideoSize.
     */
    override fun fromBundle(bundle: Bundle): Bundleable {
        return when (kind) {
            14 -> AdPlaybackState.a(bundle)
            16 -> CueGroup.a(bundle)
            18 -> ColorInfo.a(bundle)
            else -> VideoSize.a(bundle)
        }
    }

    /**
     * Every kind returns the same constructor from DefaultExtractorsFactory, and the nullable
     * return type allows null.
     */
    override fun getConstructor(): Constructor<out Extractor>? {
        return DefaultExtractorsFactory.b()
    }

    /**
     * Kind 0 maps f through Transition.d and kind 1 through Transition.b. Any other kind uses
     * Transition.h, so INSTANCE2 and INSTANCE26 give the same curve.
     */
    override fun getInterpolation(f: Float): Float {
        return when (kind) {
            0 -> Transition.d(f)
            1 -> Transition.b(f)
            else -> Transition.h(f)
        }
    }

    /**
     * Per-listener callback for a ListenerSet event. The listener must be an AnalyticsListener,
     * and both it and the flags go to DefaultAnalyticsCollector.
     */
    override fun invoke(listener: Any?, flags: FlagSet) {
        DefaultAnalyticsCollector.i0(listener as AnalyticsListener, flags)
    }


    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // the tabs need no configuration
    }

}
