package com.ixrivio.mvvm.callback.databind

import androidx.databinding.ObservableField

/**
 * An ObservableField whose value is never null; it starts at false.
 */
open class BooleanObservableField(value: Boolean = false) : ObservableField<Boolean>(value) {
    /**
     * The !! throws NullPointerException if the field is ever set to null.
     */
    override fun get(): Boolean = super.get()!!
}
