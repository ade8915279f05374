/*
 * Pretty-prints a JSON object or array string with four-space indentation and writes it, after a
 * header, to the debug log one line per entry, between two LogSwitch.printLine calls; text that is
 * not JSON, or that fails to parse, is logged as is.
 */
package com.renmetra.yzf.util.logging;

import android.util.Log;

import com.renmetra.yzf.util.logging.LogConfig;
import com.renmetra.yzf.util.LogSwitch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonLogger {
    public static void printJson(String tag, String msg, String headString) {
        String message;
        try {


            if (msg.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(msg);
                message = jsonObject.toString(4);//返回格式化的json字符串，其中的数字4是缩进字符数
            } else if (msg.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(msg);
                message = jsonArray.toString(4);
            }
            else {
                message = msg;
            }
        } catch (JSONException e) {
            message = msg;
        }
        LogSwitch.printLine(tag, true);
        // Joining the header before splitting puts it in its own log entry ahead of the body
        // lines.
        String[] messageArr = (headString + LogConfig.LINE_SEPARATOR + message).split(LogConfig.LINE_SEPARATOR);
        for (int i = 0, len = messageArr.length; i < len; i++) {
            Log.d(tag, "" + messageArr[i]);
        }
        LogSwitch.printLine(tag, false);
    }
}
