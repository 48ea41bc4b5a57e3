package com.samsung.android.sdk.professionalaudio;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The SapaPortConnection class represents port connection information of a guitar wave server, such as source port
 * and destination port, etc.
 */
public final class SapaPortConnection implements Parcelable
{
    /**
     * The version of this Sapa Java library.
     */
    public static final int API_LEVEL = 2;

    /**
     * The source port of connection.
     */
    private SapaPort mSourcePort;

    /**
     * The destination port of connection.
     */
    private SapaPort mDestinationPort;

    /**
     * This function is used to create instance of this class from its parcel data.
     * It is used in createFromParcel() of CREATOR.
     * @param in parcel data
     */
    SapaPortConnection(Parcel in)
    {
        // SapaPort's class loader lets readParcelable find SapaPort.CREATOR. Ports are read in the
        // order writeToParcel wrote them, and a port written as null reads back as null.
        ClassLoader classLoader = SapaPort.class.getClassLoader();
        mSourcePort = in.readParcelable(classLoader);
        mDestinationPort = in.readParcelable(classLoader);
    }

    /**
     * This function returns a new SapaPortConnection object.
     * @param sourcePort source port
     * @param destinationPort destination port
     */
    public SapaPortConnection(SapaPort sourcePort, SapaPort destinationPort)
    {
        // Either port may be null. The name getters then return null, and equals treats such a
        // connection as unequal to any other instance.
        mSourcePort = sourcePort;
        mDestinationPort = destinationPort;
    }

    /**
     * This function returns a new SapaPortConnection object.
     * @param sourcePortName source port name
     * @param destinationPortName destination port name
     */
    public SapaPortConnection(String sourcePortName, String destinationPortName)
    {
        mSourcePort = new SapaPort(sourcePortName, SapaPort.SIGNAL_TYPE_AUDIO, SapaPort.INOUT_TYPE_OUT);
        mDestinationPort = new SapaPort(destinationPortName, SapaPort.SIGNAL_TYPE_AUDIO, SapaPort.INOUT_TYPE_IN);
    }

    /**
     * Describes the kind of Parcelable object.
     * @return flag of parcel data
     */
    @Override
    public final int describeContents()
    {
        return 10010;
    }

    /**
     * This function returns TRUE if the parameters of two portconnections are equal.
     * @param o the portconnection to compare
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

        SapaPortConnection newPortConnection = (SapaPortConnection)o;

        // Only the full names of the two ends are compared; signal and in/out types are ignored.
        // Another instance matches only if its full names are equal too.
        if (!(mSourcePort != null && mSourcePort.getFullName() != null &&
                mSourcePort.getFullName().equals(newPortConnection.getSourcePortName())))
        {
            return false;
        }

        if (!(mDestinationPort != null && mDestinationPort.getFullName() != null &&
                mDestinationPort.getFullName().equals(newPortConnection.getDestinationPortName())))
        {
            return false;
        }

        return true;
    }

    /**
     * This function retrieves the destination port.
     * @return the destination port
     */
    public final SapaPort getDestinationPort()
    {
        return mDestinationPort;
    }

    /**
     * This function retrieves the full name of the destination port.
     * @return String data containing the full name of destination port.
     */
    public final String getDestinationPortName()
    {
        return (mDestinationPort != null ? mDestinationPort.getFullName() : null);
    }

    /**
     * This function retrieves the source port.
     * @return the source port
     */
    public final SapaPort getSourcePort()
    {
        return mSourcePort;
    }

    /**
     * This function retrieves the full name of the source port.
     * @return String data containing the full name of source port.
     */
    public final String getSourcePortName()
    {
        return (mSourcePort != null ? mSourcePort.getFullName() : null);
    }

    /**
     * Returns hash code.
     * @return the hash code
     */
    @Override
    public final int hashCode()
    {
        assert false : "hashCode not designed";
        // A constant keeps equal connections hashing equal, at the cost of putting every
        // connection in one bucket.
        return 42; // any arbitrary constant will do
    }

    /**
     * The CREATOR is the object that implements the Parcelable interface, that must be present
     * in your Parcelable class. This is added to your parcel object.
     */
    public static final Parcelable.Creator<SapaPortConnection> CREATOR = new Parcelable.Creator<SapaPortConnection>()
    {
        /**
         * Create the new instance of this class from its parcel data.
         */
        public SapaPortConnection createFromParcel(Parcel in)
        {
            return new SapaPortConnection(in);
        }

        /**
         * This creates the array of this class.
         */
        public SapaPortConnection[] newArray(int size)
        {
            return new SapaPortConnection[size];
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
        // writeParcelable stores each port's class name before its fields, which the parcel
        // constructor needs to rebuild it.
        dest.writeParcelable(mSourcePort, 0);
        dest.writeParcelable(mDestinationPort, 0);
    }
}
