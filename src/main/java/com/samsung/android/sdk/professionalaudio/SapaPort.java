package com.samsung.android.sdk.professionalaudio;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The SapaPort class represents information of a guitar wave IO port such as name, signal type, etc.
 */
public final class SapaPort implements Parcelable
{
   /**
    * The version of this Sapa Java library.
    */
   public static final int API_LEVEL = 1;

   /**
    * Type of Audio Signal.
    */
   public static final int SIGNAL_TYPE_AUDIO  = 1;

   /**
    * Type of MIDI Signal.
    */
   public static final int SIGNAL_TYPE_MIDI  = 2;

   /**
    * Type of INPUT port.
    */
   public static final int INOUT_TYPE_IN = 2;

   /**
    * Type of OUTPUT port.
    */
   public static final int INOUT_TYPE_OUT = 1;

   /**
     * The full name of this port. The name is composed in the format: pluginName:portName.
     */
   private String mFullName;

   /**
     * The port name. FullName is composed in the format: pluginName:portName.
     * This value is got by parsing in the constructor.
     */
   private String mPortName;

   /**
     * The signal type of this port.
     */
   private int mSignalType;

   /**
    * The inout type of this port.
    */
   private int mInOutType;

   /**
    * This function is used to create instance of this class from its parcel data.
    * It is used in createFromParcel() of CREATOR.
    * @param in parcel data
    */
   SapaPort(Parcel in)
   {
      // Read order must match writeToParcel exactly: full name, port name, signal type, in/out
      // type. No validation is done on this path.
      mFullName = in.readString();
      mPortName = in.readString();
      mSignalType = in.readInt();
      mInOutType = in.readInt();
   }

   /**
     * This function creates a new SapaPort object. the fullName is fullname of port.
     * @param fullName full port name. in the format: [jackClientName]:[portName]
     * @param signalType the signal type of this port
     * @param inOutType the inout type of this port
     * @throws IllegalArgumentException if an invalid value is specified.
     */
   public SapaPort(String fullName, int signalType, int inOutType)
   {
      // Only the declared constants are accepted for each type. Note that INOUT_TYPE_IN is 2 and
      // INOUT_TYPE_OUT is 1.
      if ((signalType != SIGNAL_TYPE_AUDIO) && (signalType != SIGNAL_TYPE_MIDI))
      {
         throw new IllegalArgumentException("The signalType parameter is invalid");
      }

      if ((inOutType != INOUT_TYPE_IN) && (inOutType != INOUT_TYPE_OUT))
      {
         throw new IllegalArgumentException("The inOutType parameter is invalid");
      }

      mFullName = fullName;
      mSignalType = signalType;
      mInOutType = inOutType;

      // get the port name
      try {
          // The port name is the text after the last colon: "wave_1:OUT" gives "OUT" and "a:b:c"
          // gives "c". A name with no colon is kept whole, since lastIndexOf returns -1. A null
          // fullName is reported as IllegalArgumentException.
          mPortName = mFullName.substring(mFullName.lastIndexOf(":") + 1);
      } catch(NullPointerException npe) {
          throw new IllegalArgumentException("the fullName parameter is null");
      } catch(IndexOutOfBoundsException iobe) {
          throw new IllegalArgumentException("the fullName parameter is invalid");
      }
   }

   /**
    * Describes the kind of Parcelable object.
    * @return flag of parcel data
    */
   @Override
   public final int describeContents()
   {
      return 10001;
   }

   /**
    * This function returns TRUE if the parameters of two ports are equal.
    * @param o the port to compare
    * @return TRUE if name is equal
    */
   @Override
   public final boolean equals(Object o)
   {
      if (o == this)
      {
         return true;
      }

      if (o == null || o.getClass() != this.getClass())
      {
         return false;
      }

      SapaPort newPort = (SapaPort)o;
      // Compares full name, signal type and in/out type. The port name is derived from the full
      // name, so it is not compared separately. Two null full names count as equal.
      if (!((mFullName == newPort.mFullName ||
             (mFullName != null && mFullName.equals(newPort.mFullName))) &&
             mSignalType == newPort.mSignalType &&
             mInOutType == newPort.mInOutType))
      {
         return false;
      }

      return true;
   }

   /**
    * This function retrieves the full name of this port.
    * The full name has a format: clientName:portName
    * @return String data containing the port's full name.
    */
   public final String getFullName()
   {
       return mFullName;
   }

   /**
    * This function retrieves the inOut Type of this port.
    * This function differentiates an input port and an output port.
    * @return type value
    */
   public final int getInOutType()
   {
       return  mInOutType;
   }

   /**
    * This function returns the name of this port, NOT IN full name.
    * For instance, if the fullname of this port is "wave_1:OUT", this port returns "OUT".
    * @return String data containing the port name.
    */
   public final String getName()
   {
       return mPortName;
   }

   /**
    * This function returns the port name.
    * @return String data containing the port name.
    * @hide
    */
   final String getPortName()
   {
       return mPortName;
   }

   /**
     * This function retrieves the signal type of this port.
     * This function is used to determine if this port is an audio port or a midi port.
     * @return type value
     */
    public final int getSignalType()
    {
        return mSignalType;
    }

    /**
     * Returns hash code.
     * @return the hash code
     */
    @Override
    public final int hashCode()
    {
        assert false : "hashCode not designed";
        // A constant keeps the equals/hashCode contract, since equal ports always hash equal. The
        // cost is that every port shares one hash bucket.
        return 41; // any arbitrary constant will do
    }

    /**
     * The CREATOR is the object that implements the Parcelable interface, that must be present
     * in your Parcelable class. This is added to your parcel object.
     */
   public static final Parcelable.Creator<SapaPort> CREATOR = new Parcelable.Creator<SapaPort>()
   {
       /**
        * Create the new instance of this class from its parcel data.
        */
       public SapaPort createFromParcel(Parcel in)
       {
           return new SapaPort(in);
       }

       /**
        * This creates the array of this class.
        */
       public SapaPort[] newArray(int size)
       {
           return new SapaPort[size];
       }
   };

   /**
     * Flatten this object in to a Parcel.
     * @param dest The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     */
   @Override
   public final void writeToParcel(Parcel dest, int flags)
   {
      // Write order must mirror the SapaPort(Parcel) constructor field for field.
      dest.writeString(mFullName);
      dest.writeString(mPortName);
      dest.writeInt(mSignalType);
      dest.writeInt(mInOutType);
   }
}
