/*
 * Describes a file by name, size and read and write right codes, and moves these across Android
 * Parcels. writeToParcel writes name, size, read right and write right in that order, and
 * readFromParcel reads them back in the same order, so the two must change together.
 */
package com.melvinix.securecore.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FileAttribute implements Parcelable {
    private String fileName = "";
    private int fileSize = 0;
    private int readRight = 0;
    private int writeRight = 0;

    public final void setFileName(String s) {
        fileName = s;
    }

    public final void setFileSize(int n) {
        fileSize = n;
    }

    public final void setReadRight(int right) {
        readRight = right;
    }

    public final void setWriteRight(int right) {
        writeRight = right;
    }

    public final String getFileName() {
        return fileName;
    }

    public final int getFileSize() {
        return fileSize;
    }

    public final int getReadRight() {
        return readRight;
    }

    public final int getWriteRight() {
        return writeRight;
    }

    /**
     * fileName already starts as ""; the other fields keep their 0 defaults.
     */
    public FileAttribute() {
        fileName = "";
    }

    /**
     * Gives, e.g., "FileName:a.txt, FileSize:10, ReadRight:1, WriteRight:0. ", ending with a
     * period and a space.
     */
    public final String toString() {
        String s = "FileName:" + fileName + ", ";
        String s2 = "FileSize:" + fileSize + ", ";
        String s3 = "ReadRight:" + readRight + ", ";
        String s4 = "WriteRight:" + writeRight + ". ";
        return s + s2 + s3 + s4;
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.fileName);
        parcel.writeInt(this.fileSize);
        parcel.writeInt(this.readRight);
        parcel.writeInt(this.writeRight);
    }

    public final void readFromParcel(Parcel parcel) {
        this.fileName = parcel.readString();
        this.fileSize = parcel.readInt();
        this.readRight = parcel.readInt();
        this.writeRight = parcel.readInt();
    }

    public final int describeContents() {
        return 0;
    }

    /**
     * Used by CREATOR; reads fields in writeToParcel's order.
     */
    public FileAttribute(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * Android builds instances from a Parcel through this static CREATOR.
     */
    public static final Creator<FileAttribute> CREATOR = new Creator<FileAttribute>() {
        @Override
        public FileAttribute createFromParcel(Parcel parcel) {
            return new FileAttribute(parcel);
        }

        @Override
        public FileAttribute[] newArray(int size) {
            return new FileAttribute[size];
        }
    };
}
