package android.support.v4.a;

import android.os.Parcel;

/**
 * Builds objects of one Parcelable type; the creators made by a.createCreator hand on to it.
 */
public interface ParcelableCompatCreatorCallbacks {
   Object createFromParcel(Parcel source, ClassLoader loader);

   Object[] newArray(int size);
}
