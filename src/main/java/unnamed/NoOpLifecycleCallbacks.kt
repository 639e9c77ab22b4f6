/*
 * Holds six functions named after DefaultLifecycleObserver's lifecycle events, each taking the
 * observer and its owner; every body is empty, so calling any of them changes nothing.
 */
package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * The default bodies of DefaultLifecycleObserver's callbacks, which do nothing.
 */
object NoOpLifecycleCallbacks {
    /**
     * Neither parameter is read, and the observer's own callback is not called.
     */
    fun dispatchCreate(observer: DefaultLifecycleObserver, owner: LifecycleOwner) {}
    fun dispatchStart(observer: DefaultLifecycleObserver, owner: LifecycleOwner) {}
    fun dispatchResume(observer: DefaultLifecycleObserver, owner: LifecycleOwner) {}
    fun dispatchPause(observer: DefaultLifecycleObserver, owner: LifecycleOwner) {}
    fun dispatchStop(observer: DefaultLifecycleObserver, owner: LifecycleOwner) {}
    fun dispatchDestroy(observer: DefaultLifecycleObserver, owner: LifecycleOwner) {}
}
