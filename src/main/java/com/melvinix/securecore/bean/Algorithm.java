/*
 * Pairs each of the four algorithm constants with its fixed integer identifier, which value()
 * hands back to callers.
 */
package com.melvinix.securecore.bean;

/**
 * Algorithm identifiers with their GM/T 0006 values.
 */
public enum Algorithm {
    SGD_SM3(0x00000001),
    SGD_SM4_ECB(0x00000401),
    SGD_SM4_CBC(0x00000402),
    SGD_SM2_1(0x00020200);

    private final int value;

    Algorithm(int value) {
        this.value = value;
    }

    /**
     * The identifier, not ordinal(): SGD_SM4_CBC gives 0x402 although its ordinal is 2.
     */
    public final int value() {
        return value;
    }
}
