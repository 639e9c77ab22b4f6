/*
 * MediatorLiveData that delivers each value at most once to each registration. Every observer is
 * wrapped; setValue marks all wrappers pending, and a wrapper forwards a change only while
 * pending, then clears the flag. A newly added observer starts with pending false, so the current
 * value is not replayed to it.
 */
package com.zenvelio.iptv.data

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class LiveEvent<T> : MediatorLiveData<T>() {

    /**
     * One wrapper per registration; registering the same observer twice keeps two wrappers.
     */
    private val observerWrappers = mutableSetOf<ObserverWrapper<T>>()

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val wrapper = ObserverWrapper(observer)
        observerWrappers.add(wrapper)
        super.observe(owner, wrapper)
    }

    @MainThread
    override fun observeForever(observer: Observer<in T>) {
        val wrapper = ObserverWrapper(observer)
        observerWrappers.add(wrapper)
        super.observeForever(wrapper)
    }

    @MainThread
    override fun removeObserver(observer: Observer<in T>) {
        @Suppress("UNCHECKED_CAST")
        val removed = (observer as? ObserverWrapper<T>)?.let { observerWrappers.remove(it) } == true
        if (removed) {
            super.removeObserver(observer)
        } else {
            val sourceIterator = observerWrappers.iterator()
            while (sourceIterator.hasNext()) {
                val wrapper = sourceIterator.next()
                if (wrapper.delegate == observer) {
                    sourceIterator.remove()
                    super.removeObserver(wrapper)
                    break
                }
            }
        }
    }

    @MainThread
    override fun setValue(t: T) {
        val sourceIterator = observerWrappers.iterator()
        while (sourceIterator.hasNext()) {
            val wrapper = sourceIterator.next()
            // Flags are set before super.setValue so the dispatch it triggers sees them.
            wrapper.pending = true
        }
        super.setValue(t)
    }

    class ObserverWrapper<T>(val delegate: Observer<in T>) : Observer<T> {
        var pending = false
        /**
         * An observer inactive when the value was set keeps its flag and gets the value once on
         * becoming active.
         */
        override fun onChanged(t: T) {
            if (pending) {
                pending = false
                delegate.onChanged(t)
            }
        }
    }
}
