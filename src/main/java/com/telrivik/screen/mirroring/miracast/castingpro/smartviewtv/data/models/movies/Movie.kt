package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.models.movies

import android.os.Parcel
import android.os.Parcelable

/**
 * A movie of the loader's list; it travels as the "movie" extra to the detail screen.
 */
class Movie(
    val id: Int,
    val title: String?,
    val posterPath: String?,
    val overview: String?,
    val releaseDate: String?,
    val voteAverage: Double
) : BaseModel(), Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readDouble()
    )

    /**
     * Writes the fields in constructor order; the Parcel constructor reads them back in that order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeString(posterPath)
        dest.writeString(overview)
        dest.writeString(releaseDate)
        dest.writeDouble(voteAverage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Movie> {
        override fun createFromParcel(parcel: Parcel): Movie {
            return Movie(parcel)
        }

        override fun newArray(size: Int): Array<Movie?> {
            return arrayOfNulls(size)
        }
    }
}
