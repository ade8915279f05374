package com.melvinix.securecore.api;

import com.melvinix.securecore.bean.EccPublicKey;
import com.melvinix.securecore.exception.SecureCoreException;

/**
 * A key agreement operation.
 * 协商密钥算法
 */
public interface KeyAgreement {

    /**
     * 密钥协商
     * @param keyAgreementAlgs  the key agreement algorithm
     * @param signCertBlob      the sign cert blob of the sender
     * @param encCertBlob       the enc cert blob of the sender
     * @param ranSelf           the random of sender
     * @return the agreed key
     * @throws SecureCoreException if the agreement fails
     */
    Key agree(String keyAgreementAlgs, EccPublicKey signCertBlob, EccPublicKey encCertBlob,
              byte[] ranSelf) throws SecureCoreException;

    /**
     * Closes the key agreement object.
     */
    void close();

}
