package android.support.v4.a;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that also passes the class loader on to its callbacks.
 */
class ClassLoaderCompatCreator extends CompatCreator implements Parcelable.ClassLoaderCreator {
   ClassLoaderCompatCreator(ParcelableCompatCreatorCallbacks callbacks) {
      super(callbacks);
   }

   @Override
   public Object createFromParcel(Parcel source, ClassLoader loader) {
      return callbacks.createFromParcel(source, loader);
   }
}
