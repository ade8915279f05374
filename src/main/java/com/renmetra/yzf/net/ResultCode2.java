package com.renmetra.yzf.net;

/**
 * Result codes of the server's answers, as strings for {@link ApiResult#getCode()}.
 * CODE_NONE is data.rescode 0 (success of the action); CODE_SUCCESS is the top-level code 200.
 */
public class ResultCode2 {
    public static final String CODE_NONE = "0";
    public static final String CODE_SUCCESS = "200";
}
