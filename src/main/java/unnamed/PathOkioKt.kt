/*
 * Opens a java.nio Path as an Okio Sink or Source through Files output and input streams, passing
 * the open options through unchanged.
 */
package unnamed

import java.io.IOException
import java.nio.file.Files
import java.nio.file.OpenOption
import java.nio.file.Path
import java.util.logging.Logger
import okio.Sink
import okio.Source
import okio.sink
import okio.source
import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement

/**
 * This annotation tells the animal-sniffer check to accept these java.nio.file calls.
 */
@IgnoreJRERequirement
@Throws(IOException::class)
public fun Path.sink(vararg options: OpenOption): Sink = Files.newOutputStream(this, *options).sink()

@IgnoreJRERequirement
@Throws(IOException::class)
public fun Path.source(vararg options: OpenOption): Source = Files.newInputStream(this, *options).source()

public val logger: Logger = Logger.getLogger("okio.Okio")
