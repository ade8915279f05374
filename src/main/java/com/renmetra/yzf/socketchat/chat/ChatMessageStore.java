/*
 * Writes one ChatSession as Gson JSON into private SharedPreferences under one key per owner id,
 * so each save overwrites that owner's previous entry.
 */
package com.renmetra.yzf.socketchat.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.renmetra.yzf.socketchat.db.ChatSession;

/**
 * 保存最近一次收到消息的会话（SharedPreferences "chat_session"，键 last_session_ + 本人 id），
 * 内容为会话的 JSON。会话本身已由 ChatDatabaseManager 存入数据库。
 */
public class ChatMessageStore {

    private static final String PREFS_NAME = "chat_session";
    private static final String KEY_LAST_SESSION = "last_session_";

    public static void saveSession(Context context, ChatSession session) {
        // A null context or session is silently ignored; a null owner id still saves, under the
        // key "last_session_null".
        if (context == null || session == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit()
                .putString(KEY_LAST_SESSION + session.getOwnerId(), new Gson().toJson(session))
                .apply();
    }
}
