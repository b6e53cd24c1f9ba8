package com.ixrivio.mvvm.callback.databind

import androidx.databinding.ObservableField

/**
 * An ObservableField whose value is never null; it starts at 0.
 */
open class IntObservableField(value: Int = 0) : ObservableField<Int>(value) {
    /**
     * Throws if set(null) was called; the constructor never stores null.
     */
    override fun get(): Int = super.get()!!
}
