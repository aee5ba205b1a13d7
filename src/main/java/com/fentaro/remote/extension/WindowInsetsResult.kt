/*
 * Holds two integer values, top and bottom, marked @Keep so code shrinking keeps the class.
 */
package com.fentaro.remote.extension

import androidx.annotation.Keep

@Keep
data class WindowInsetsResult(
    val top: Int,
    val bottom: Int
) {
}
