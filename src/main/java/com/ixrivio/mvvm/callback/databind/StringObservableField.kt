package com.ixrivio.mvvm.callback.databind

import androidx.databinding.ObservableField

/**
 * An ObservableField whose value is never null; it starts at "".
 */
open class StringObservableField(value: String = "") : ObservableField<String>(value) {
    /**
     * Throws if set(null) was called; the constructor never stores null.
     */
    override fun get(): String = super.get()!!
}
