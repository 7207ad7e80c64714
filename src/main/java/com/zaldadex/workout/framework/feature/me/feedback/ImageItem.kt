/*
 * Entry in the feedback image list, made of a type code and an optional file. writeToParcel writes
 * the type and then the file as a Serializable, and CREATOR reads them back in that order. A null
 * file round-trips as null.
 */
package com.zaldadex.workout.framework.feature.me.feedback

import android.os.Parcel
import android.os.Parcelable
import java.io.File

class ImageItem(
    val type: Int, // TYPE_CAMERA / TYPE_ADD / TYPE_PICTURE
    val file: File? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeSerializable(file)
    }

    companion object {
        const val TYPE_CAMERA = 0
        const val TYPE_ADD = 1
        const val TYPE_PICTURE = 2

        @JvmField
        val CREATOR: Parcelable.Creator<ImageItem> = object : Parcelable.Creator<ImageItem> {
            // The read order here must match writeToParcel.
            override fun createFromParcel(source: Parcel): ImageItem = ImageItem(source.readInt(), source.readSerializable() as File?)

            override fun newArray(size: Int): Array<ImageItem?> = arrayOfNulls(size)
        }
    }
}
