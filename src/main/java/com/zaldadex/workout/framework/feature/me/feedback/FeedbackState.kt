package com.zaldadex.workout.framework.feature.me.feedback

import android.os.Parcel
import android.os.Parcelable
import unnamed.ParcelCreator

data class FeedbackState(
    val photos: List<ImageItem>,
    val tags: List<Boolean>
) : Parcelable {

    /**
     * The reader must use the same order: photo count, photos, tag count, then each tag as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(photos.size)
        photos.forEach { it.writeToParcel(dest, flags) }

        dest.writeInt(tags.size)
        tags.forEach { dest.writeInt(if (it) 1 else 0) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedbackState> = ParcelCreator(3)
    }
}
