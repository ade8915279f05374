/*
 * Wraps the commons-codec Base64 encoder for strings and passes null straight through. Both
 * directions convert text with the platform default charset.
 */
package com.renmetra.yzf.util;

import java.io.IOException;

import org.apache.commons.codec.binary.Base64;

/**
 * Base64工具类，里面的方法来自于org.apache.commons.codec包
 */
public class Base64Util {

    public static String encode(String s) {
        if( null==s ){ return null; }
        return new String(Base64.encodeBase64(s.getBytes()));
    }

    public static String decode(String s) throws IOException {
        if( null==s ){ return null; }
        return new String(Base64.decodeBase64(s.getBytes()));
    }

    /**
     * Prints the Base64 form of a mixed ASCII and Chinese string, then its decoded round trip, to
     * standard output.
     */
    public static void selfTest(String[] argv) {

        String input = "sfjdstestuserelk说了点附近的数量";

        String encoded = Base64Util.encode(input);
        System.out.println(encoded);

        try {
            System.out.println(Base64Util.decode(encoded));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
