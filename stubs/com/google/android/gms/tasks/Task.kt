// Stand-in for Play services' Task: an already finished task whose listeners run on the main looper.
package com.google.android.gms.tasks

import android.app.Activity
import android.os.Handler
import android.os.Looper

class Task<TResult> internal constructor(
    val isSuccessful: Boolean,
    val result: TResult?,
    val exception: Exception?,
) {
    fun addOnCompleteListener(listener: OnCompleteListener<TResult>): Task<TResult> {
        Handler(Looper.getMainLooper()).post { listener.onComplete(this) }
        return this
    }

    fun addOnCompleteListener(activity: Activity, listener: OnCompleteListener<TResult>) = addOnCompleteListener(listener)

    internal companion object {
        fun <T> success(result: T?) = Task<T>(true, result, null)
        fun <T> failure(exception: Exception) = Task<T>(false, null, exception)
    }
}
