package android.support.v4.a;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that passes the class loader on to its callbacks.
 */
class d implements Parcelable.ClassLoaderCreator {
   private final c callbacks;

   d(c callbacks) {
      this.callbacks = callbacks;
   }

   @Override
   public Object createFromParcel(Parcel source) {
      return callbacks.createFromParcel(source, null);
   }

   @Override
   public Object createFromParcel(Parcel source, ClassLoader loader) {
      return callbacks.createFromParcel(source, loader);
   }

   @Override
   public Object[] newArray(int size) {
      return callbacks.newArray(size);
   }
}
