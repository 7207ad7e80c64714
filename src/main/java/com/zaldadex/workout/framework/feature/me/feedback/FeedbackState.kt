/*
 * Parcelable snapshot of the feedback form's photo list and tag flags. Each list is written as its
 * size followed by its elements, and createFromParcel reads them back in the same order, so the
 * two methods must change together.
 */
package com.zaldadex.workout.framework.feature.me.feedback

import android.os.Parcel
import android.os.Parcelable

data class FeedbackState(
    val photos: List<ImageItem>,
    val tags: List<Boolean>
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(photos.size)
        photos.forEach { it.writeToParcel(dest, flags) }

        dest.writeInt(tags.size)
        // Booleans are stored as ints, 1 for true, and reading treats any non-zero value as true.
        tags.forEach { dest.writeInt(if (it) 1 else 0) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedbackState> = object : Parcelable.Creator<FeedbackState> {
            override fun createFromParcel(source: Parcel): FeedbackState {
                val photos = List(source.readInt()) { ImageItem.CREATOR.createFromParcel(source) }
                val tags = List(source.readInt()) { source.readInt() != 0 }
                return FeedbackState(photos, tags)
            }

            override fun newArray(size: Int): Array<FeedbackState?> = arrayOfNulls(size)
        }
    }
}
