package com.melvinix.securecore.bean;

/**
 * Result codes of the library's calls. The values of the GM/T 0016 (SKF) names are the ones that
 * standard gives; the codes of this library's own conditions follow after them.
 */
public enum ResultCode {
    SAR_OK(0x00000000),
    SAR_FAIL(0x0A000001),
    SAR_FILEERR(0x0A000004),
    SAR_INVALIDPARAMERR(0x0A000006),
    SAR_READFILEERR(0x0A000007),
    SAR_WRITEFILEERR(0x0A000008),
    SAR_NOTINITIALIZEERR(0x0A00000C),
    SAR_OBJERR(0x0A00000D),
    SAR_INDATALENERR(0x0A000010),
    SAR_GENRANDERR(0x0A000012),
    SAR_KEYNOTFOUNDERR(0x0A00001B),
    SAR_CERTNOTFOUNDERR(0x0A00001C),
    SAR_PININCORRECT(0x0A000024),
    SAR_PINLOCKED(0x0A000025),
    SAR_PININVALID(0x0A000026),
    SAR_APPLICATIONNAMEINVALID(0x0A00002B),
    SAR_APPLICATIONEXISTS(0x0A00002C),
    SAR_APPLICATIONNOTEXISTS(0x0A00002E),
    SAR_FILEALREADYEXISTS(0x0A00002F),
    SAR_FILENOTEXISTS(0x0A000031),
    SAR_REACHMAXCONTAINERCOUNT(0x0A000032),
    SAR_NOTSUPPORTALG(0x0A000033),
    SAR_PINERR(0x0A000034),
    SAR_ALREADYCLOSED(0x0A000035),
    SAR_APPLICATIONALREADYOPENED(0x0A000036),
    SAR_CONTAINERALREADYEXIST(0x0A000037),
    SAR_CONTAINERALREADYOPENED(0x0A000038),
    SAR_CONTAINERNOTEXIST(0x0A000039),
    SAR_DATAKEYERR(0x0A00003A),
    SAR_ENCRYPTERR(0x0A00003B),
    SAR_DECRYPTERR(0x0A00003C),
    SAR_GENKEYERR(0x0A00003D),
    SAR_VERIFY_SIGN(0x0A00003E),
    SAR_HARDWAREERR(0x0A00003F),
    SAR_MAX_TIME(0x0A000040),
    SAR_SERVERCOMMERR(0x0A000041),
    SAR_SERVERFAILEDSPECIFIED(0x0A000042);

    public final int value;

    ResultCode(int value) {
        this.value = value;
    }

    public final int value() {
        return value;
    }

    /**
     * The code whose value is the given number; a number that is no code of this list gives
     * SAR_FAIL.
     */
    public static ResultCode ErrorCode(long code) {
        for (ResultCode rc : values()) {
            if (rc.value == code)
                return rc;
        }
        return SAR_FAIL;
    }
}
