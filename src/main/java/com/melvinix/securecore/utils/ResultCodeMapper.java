package com.melvinix.securecore.utils;

import com.melvinix.securecore.bean.ResultCode;
import com.melvinix.securecore.bean.ServerResponse;

/**
 * Turns a key-server reply into the code that ends a call before its header code is read.
 */
public class ResultCodeMapper {

    /**
     * A reply that could not be read (no reply, or no header) gives SAR_SERVERCOMMERR. Any reply
     * with a header gives SAR_OK, and the caller then reads the header's error code itself.
     */
    public static ResultCode fromResponse(ServerResponse response) {
        if (response == null || response.getHeader() == null || response.getHeader().getErrorCode() == null)
            return ResultCode.SAR_SERVERCOMMERR;
        return ResultCode.SAR_OK;
    }
}
