package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.utils

import android.content.Context

object GridUtils {

    private const val ITEM_WIDTH_DP = 120

    /**
     * How many movie rows of ITEM_WIDTH_DP fit across the screen, at least two.
     */
    fun calculateNumberOfColumns(context: Context): Int {
        val metrics = context.resources.displayMetrics
        val columns = (metrics.widthPixels / metrics.density / ITEM_WIDTH_DP).toInt()
        return maxOf(columns, 2)
    }
}
