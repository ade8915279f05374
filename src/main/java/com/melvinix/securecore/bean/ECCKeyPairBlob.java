/*
 * Holds an EC public key and a private key byte array, and moves them across Android Parcels.
 * writeToParcel writes the public key's part first, then an int length (-1 for a null private
 * key), then the bytes. readFromParcel reads in the same order, so a change to one must be
 * mirrored in the other. toString masks the private key and shows only its length.
 */
package com.melvinix.securecore.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvinix.securecore.utils.HexUtils;

public final class ECCKeyPairBlob implements Parcelable {
    private static final String SEPARATOR = ", ";
    private EccPublicKey pubKey = null;
    private byte[] priKey = null;

    /**
     * Null-safe wrapper around isKeyPairValid.
     */
    public static boolean isValidBlob(ECCKeyPairBlob blob) {
        if (blob == null) {
            return false;
        } else {
            return blob.isKeyPairValid();
        }
    }

    public ECCKeyPairBlob() {
        this.pubKey = new EccPublicKey();
        this.priKey = null;
    }

    /**
     * Requires the public key to pass EccPublicKey.isValid and a private key of exactly 32 bytes;
     * a null key or any other length fails.
     */
    public final boolean isKeyPairValid() {
        if (!EccPublicKey.isValid(this.pubKey))
            return false;

        if (this.priKey == null || 32 != this.priKey.length) {
            return false;
        }

        return true;
    }

    public final EccPublicKey getPubKey() {
        return this.pubKey;
    }

    public final void setPubKey(EccPublicKey pubKey) {
        this.pubKey = pubKey;
    }

    public final byte[] getPriKey() {
        return this.priKey;
    }

    public final void setPriKey(byte[] priKey) {
        this.priKey = priKey;
    }

    /**
     * A 32-byte private key prints as "PriKey:***(32) ", and the result always ends with ", ".
     */
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("");
        stringBuilder.append("PubKey:");
        if (this.pubKey == null) {
            stringBuilder.append("(null) ");
        } else {
            stringBuilder.append(this.pubKey.toString());
        }
        stringBuilder.append(", ");
        stringBuilder.append("PriKey:");
        if (this.priKey == null) {
            stringBuilder.append("(null) ");
        } else {
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append("***");
            stringBuilder2.append("(");
            stringBuilder2.append(this.priKey.length);
            stringBuilder2.append(") ");
            stringBuilder.append(stringBuilder2.toString());
        }
        stringBuilder.append(", ");
        return stringBuilder.toString();
    }

    public ECCKeyPairBlob(Parcel parcel) {
        readFromParcel(parcel);
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        // -1 marks a null private key, which readFromParcel turns back into null.
        int length = -1;
        this.pubKey.writeToParcel(parcel, flags);
        if (this.priKey != null) {
            length = this.priKey.length;
        }
        parcel.writeInt(length);
        if (this.priKey != null) {
            parcel.writeByteArray(this.priKey);
        }
    }

    public final void readFromParcel(Parcel parcel) {
        this.pubKey = new EccPublicKey();
        this.pubKey.readFromParcel(parcel);
        int readInt = parcel.readInt();
        if (-1 == readInt) {
            this.priKey = null;
            return;
        }
        // Sized from the int written just before the bytes, so readByteArray fills an array of the
        // written length.
        this.priKey = new byte[readInt];
        parcel.readByteArray(this.priKey);
    }

    /**
     * Android builds instances from a Parcel through this static CREATOR, which delegates to the
     * Parcel constructor.
     */
    public static final Creator<ECCKeyPairBlob> CREATOR = new Creator<ECCKeyPairBlob>() {
        @Override
        public ECCKeyPairBlob createFromParcel(Parcel parcel) {
            return new ECCKeyPairBlob(parcel);
        }

        @Override
        public ECCKeyPairBlob[] newArray(int size) {
            return new ECCKeyPairBlob[size];
        }
    };
}
