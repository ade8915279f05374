/*
 * Declares three submit overloads: data with a message, data with a message and a result number,
 * and three messages with a parameter map.
 */
package com.renmetra.yzf.net.callback;

import java.util.HashMap;

public interface RequestCallback {
    void submit(String data, String msg);

    void submit(String successMsg, String failMsg, String errorMsg, HashMap<String, Object> params);

    void submit(String data, String msg, int resNumber);
}
