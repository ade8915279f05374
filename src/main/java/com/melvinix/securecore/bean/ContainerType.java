package com.melvinix.securecore.bean;

/**
 * Kinds of container. SM2_COOP holds one share of an SM2 key whose other share stays on the key
 * server, so signing and decrypting take both sides.
 */
public enum ContainerType {
    SM2_COOP
}
