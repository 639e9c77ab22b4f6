package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * These shared instances let default calls pass the same references each time, which is what lets
 * distinctFlow reuse a flow.
 */
@JvmField
public val identitySelector: (Any?) -> Any? = IdentitySelector

@JvmField
public val equalityComparer: (Any?, Any?) -> Boolean = AreEqualComparer

// Reuses the flow when it already applies the same key selector and comparison
public fun <T> Flow<T>.distinctFlow(keySelector: (T) -> Any?,
      areEquivalent: (Any?, Any?) -> Boolean): Flow<T> {
  if (this is DistinctUntilChangedFlow<*>) {
    // The checks use reference identity, so an equal but separate lambda still wraps the flow
    // again.
    if (this.transform === keySelector) {
      if (this.areEquivalent === areEquivalent) {
        return this;
      }
    }
  }

  return DistinctUntilChangedFlow(this, keySelector, areEquivalent) as Flow<T>;
}
