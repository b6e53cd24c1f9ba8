package com.ixrivio.mvvm.callback.livedata

import androidx.lifecycle.MutableLiveData

/**
 * A LiveData whose value is never null; it starts at false.
 */
class BooleanLiveData(value: Boolean = false) : MutableLiveData<Boolean>(value) {
    /**
     * Throws if setValue or postValue was given null.
     */
    override fun getValue(): Boolean = super.getValue()!!
}
