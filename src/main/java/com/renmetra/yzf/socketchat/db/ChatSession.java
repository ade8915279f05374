/*
 * Plain entity for one chat-list row, read and written through ChatListDao. The full constructor
 * takes every field in column order, and that DAO's readEntity calls it with cursor values; the
 * empty constructor and the setters let code fill it field by field. Only id and time are Long and
 * so may be null; unreadCount is an int and stays 0 until set.
 */
package com.renmetra.yzf.socketchat.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 会话列表中的一行（表 CHAT_LIST，见 ChatListDao）。
 * ownerId: the signed-in user's chat id (priid); chatId: the other side of the chat;
 * chatPartner: the label the session is grouped under (the frame's type, "friend" or "notice");
 * the remaining fields are the last frame's values as the server sent them.
 */
@Entity(nameInDb = "CHAT_LIST")
public class ChatSession {

    /**
     * Null until saved; greenDAO's insert assigns the row id and stores it back through setId.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * Also forms the SharedPreferences key in ChatMessageStore, as last_session_ plus this value.
     */
    private String ownerId;
    private String chatId;
    private String chatPartner;
    private String type;
    private String messageType;
    private String fromId;
    private String username;
    private String avatar;
    private String toId;
    private String toUsername;
    private String toAvatar;
    private String content;
    /**
     * A Long rather than a long, so a row with no time reads back as null instead of 0.
     */
    private Long time;
    /**
     * Primitive, so it maps to a NOT NULL column and is never null; a new session starts at 0.
     */
    private int unreadCount;

    /**
     * The argument order must match ChatListDao.readEntity, which passes columns 0 to 14 in this
     * order; swapping two String parameters would still compile and silently mix up fields.
     */
    public ChatSession(Long id, String ownerId, String chatId, String chatPartner, String type,
                       String messageType, String fromId, String username, String avatar,
                       String toId, String toUsername, String toAvatar, String content, Long time,
                       int unreadCount) {
        this.id = id;
        this.ownerId = ownerId;
        this.chatId = chatId;
        this.chatPartner = chatPartner;
        this.type = type;
        this.messageType = messageType;
        this.fromId = fromId;
        this.username = username;
        this.avatar = avatar;
        this.toId = toId;
        this.toUsername = toUsername;
        this.toAvatar = toAvatar;
        this.content = content;
        this.time = time;
        this.unreadCount = unreadCount;
    }

    /**
     * Leaves every reference field null and unreadCount 0, to be filled through the setters.
     */
    public ChatSession() {
    }

    public Long getId() {
        return this.id;
    }

    /**
     * ChatListDao calls this after insert with the new row id.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getOwnerId() {
        return this.ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getChatId() {
        return this.chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getChatPartner() {
        return this.chatPartner;
    }

    public void setChatPartner(String chatPartner) {
        this.chatPartner = chatPartner;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessageType() {
        return this.messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getFromId() {
        return this.fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getToId() {
        return this.toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public String getToUsername() {
        return this.toUsername;
    }

    public void setToUsername(String toUsername) {
        this.toUsername = toUsername;
    }

    public String getToAvatar() {
        return this.toAvatar;
    }

    public void setToAvatar(String toAvatar) {
        this.toAvatar = toAvatar;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getTime() {
        return this.time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public int getUnreadCount() {
        return this.unreadCount;
    }

    /**
     * Takes any int, including negatives; nothing here keeps the count at zero or above.
     */
    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
