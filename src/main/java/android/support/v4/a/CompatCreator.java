package android.support.v4.a;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that hands each call on to its callbacks, with no class loader.
 */
class CompatCreator implements Parcelable.Creator {
   final ParcelableCompatCreatorCallbacks callbacks;

   CompatCreator(ParcelableCompatCreatorCallbacks callbacks) {
      this.callbacks = callbacks;
   }

   @Override
   public Object createFromParcel(Parcel source) {
      return callbacks.createFromParcel(source, null);
   }

   @Override
   public Object[] newArray(int size) {
      return callbacks.newArray(size);
   }
}
