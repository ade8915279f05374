/*
 * Wraps a byte array with a separately stored length, which several methods go by instead of the
 * array size. Constructors fill it from strings, byte arrays or a repeated char. String input is
 * encoded with the platform default charset, and two string constructors also keep a UTF-8 copy.
 * equals and isEmpty use the stored length, while the string getters decode the whole array.
 */
package com.melvinix.securecore.bean;

import java.io.UnsupportedEncodingException;

public class DataBuffer {
    private int length;
    private byte[] bytes;
    private byte[] rawBytes;
    /**
     * Filled only by the two String constructors and null otherwise.
     */
    private byte[] utf8Bytes;

    public byte[] getUtf8Bytes() {
        return utf8Bytes;
    }

    public DataBuffer() {
        length = 0;
        bytes = null;
    }

    /**
     * length is taken as given, not from the encoded bytes.
     */
    public DataBuffer(String data, int length) {
        this.length = length;
        this.bytes = data.getBytes();
        try {
            utf8Bytes = data.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public DataBuffer(byte[] data) {
        length = data.length;
        bytes = data;

    }

    /**
     * Keeps the caller's array; length may be smaller than data.length, and equals then compares
     * only that prefix.
     */
    public DataBuffer(byte[] data, int length) {
        this.length = length;
        bytes = data;
    }

    public DataBuffer(String data) {
        try {
            utf8Bytes = data.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        rawBytes = data.getBytes();
        length = rawBytes.length;
        bytes = rawBytes;
    }

    /**
     * Repeats ch length times and encodes with the default charset, so a char that encodes to
     * several bytes leaves bytes.length larger than length.
     */
    public DataBuffer(char ch, int length) {
        String string = new String();
        for (int i = 0; i < length; i++)
            string = string.concat(new Character(ch).toString());
        bytes = string.getBytes();
        this.length = length;
    }
    public int getLength() {
        return length;
    }
    public byte[] getBytes() {
        return bytes;
    }
    public String getTrimmedString() {
        if (0 == length)
            return new String("");
        else
            return new String(bytes).trim();
    }
    public String getString() {
        if (0 == length)
            return new String("");
        else
            return new String(bytes);
    }
    public void setLength(int length) {
        this.length = length;
    }
    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }
    public void setByte(byte value, int index) {
        this.bytes[index] = value;
    }

    public void setBytes(String data) {
        this.bytes = data.getBytes();
    }

    /**
     * Compares only the first getLength() bytes, so buffers of length 2 over {1,2,3} and {1,2,9}
     * are equal. Any exception, such as an array shorter than length or a null array, yields
     * false.
     */
    public boolean equals(Object obj) {
        try {
            if (isEmpty() && (obj instanceof DataBuffer)) {
                return ((DataBuffer) (obj)).isEmpty();
            }
            if (obj instanceof DataBuffer) {
                DataBuffer dbuff = (DataBuffer) obj;
                if (getLength() != dbuff.getLength()) {
                    return false;
                }
                byte b[] = getBytes();
                byte b2[] = dbuff.getBytes();
                for (int i = 0; i < getLength(); i++) {
                    if (b[i] != b2[i]) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        } catch (Exception e) {

            return false;
        }
    }

    public boolean isEmpty() {
        return 0 == length;
    }
}
