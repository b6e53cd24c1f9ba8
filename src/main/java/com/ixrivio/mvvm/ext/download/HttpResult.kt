/*
 * Holds one of three values: a Progress, a File on success, or a private Failure. The private
 * constructor leaves the three factories as the only way to build one.
 */
package com.ixrivio.mvvm.ext.download

import java.io.File

/**
 * One step of a download: a Progress, the finished File, or a failure.
 */
class HttpResult private constructor(val value: Any?) {

    class Progress(val currentLength: Long, val length: Long, val process: Float)

    /**
     * Private, so callers reach the error only through exceptionOrNull.
     */
    private class Failure(val exception: Throwable)

    fun isFailure(): Boolean = value is Failure

    fun isLoading(): Boolean = value is Progress

    fun exceptionOrNull(): Throwable? = (value as? Failure)?.exception

    companion object {
        fun progress(currentLength: Long, length: Long, process: Float) =
            HttpResult(Progress(currentLength, length, process))

        /**
         * A success is neither loading nor failure; callers read the File from value.
         */
        fun success(file: File) = HttpResult(file)

        fun failure(e: Throwable) = HttpResult(Failure(e))
    }
}
