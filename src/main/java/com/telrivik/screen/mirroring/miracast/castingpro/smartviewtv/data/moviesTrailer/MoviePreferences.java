/*
 * Reads the list sort order from the app's default shared preferences, using the key and fallback
 * value held in string resources when no choice has been stored.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.moviesTrailer;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.R;

public class MoviePreferences {

    /**
     * The private constructor keeps this static-only holder from being instantiated.
     */
    private MoviePreferences() {}

    public static String getSortBy(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String keyForSort = context.getString(R.string.pref_list_key);
        String defaultSort = context.getString(R.string.pref_sort_by_default_value);
        return sp.getString(keyForSort, defaultSort);
    }

}
