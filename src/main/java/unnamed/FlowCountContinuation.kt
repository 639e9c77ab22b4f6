package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.count

/**
 * Helper entry point for [Flow.count] operator. See its documentation for details.
 */
public suspend fun <T> Flow<T>.count(): Int = count()
