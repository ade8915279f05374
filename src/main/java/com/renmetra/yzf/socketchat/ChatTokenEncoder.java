package com.renmetra.yzf.socketchat;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * 聊天连接地址中的用户标识编码：UTF-8 文本的 URL 安全 Base64（无换行），可直接作为路径的一段。
 */
public class ChatTokenEncoder {

    private static volatile ChatTokenEncoder instance;

    private ChatTokenEncoder() {
    }

    public static ChatTokenEncoder getInstance() {
        if (instance == null) {
            synchronized (ChatTokenEncoder.class) {
                if (instance == null) {
                    instance = new ChatTokenEncoder();
                }
            }
        }
        return instance;
    }

    /**
     * Encodes with the '-' and '_' alphabet, so the result holds no '/' or '+'. Null reads as "".
     */
    public String encode(String text) {
        if (text == null) {
            text = "";
        }
        return Base64.encodeToString(text.getBytes(Charset.forName("UTF-8")),
                Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
