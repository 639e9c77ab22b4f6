package com.zenvelio.iptv

import org.junit.rules.ExternalResource

/**
 * Robolectric's AbsSpinner shadow calls onItemSelected straight from setSelection(int), before the spinner has laid
 * out a child (NewUserActivity's country listener reads it). Its own switch keeps the framework's setSelection, whose
 * listener fires after layout as on a device. A custom shadow per test class would be order-dependent: a spinner made
 * earlier in the same JVM keeps the default shadow's instance.
 */
class RealSpinnerSelection : ExternalResource() {

    override fun before() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
    }

    override fun after() {
        System.clearProperty("robolectric.useRealSpinnerSelection")
    }
}
