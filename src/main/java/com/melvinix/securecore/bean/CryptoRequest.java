/*
 * Groups what a crypto call needs: a public key, the CipherParams2 parts, an int algorithm code, a
 * length and a data array. The constructor creates empty key and parameter objects, so those
 * getters return non-null until a setter replaces them.
 */
package com.melvinix.securecore.bean;

public class CryptoRequest {
    EccPublicKey publicKey = null;
    CipherParams2 cipherParams = null;
    /**
     * Set on its own; nothing keeps it equal to data.length.
     */
    int length;
    int algorithm;
    byte[] data = null;

    public CryptoRequest(){
        publicKey = new EccPublicKey();
        cipherParams = new CipherParams2();
    }
    public EccPublicKey getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(EccPublicKey publicKey) {
        this.publicKey = publicKey;
    }


    public CipherParams2 getCipherParams() {
        return cipherParams;
    }

    public void setCipherParams(CipherParams2 cipherParams) {
        this.cipherParams = cipherParams;
    }

    public int getAlgorithm() {
        return algorithm;
    }

    /**
     * Keeps only the int from algorithm.value(), which is what getAlgorithm returns; a null
     * argument throws NullPointerException.
     */
    public void setAlgorithm(Algorithm algorithm) {
        this.algorithm = algorithm.value();
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setRawData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
