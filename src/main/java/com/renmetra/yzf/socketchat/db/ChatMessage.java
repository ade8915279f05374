package com.renmetra.yzf.socketchat.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;

/**
 * 聊天记录中的一条消息（表 CHAT_RECORD，见 ChatRecordDao）。
 * ownerId: the signed-in user's chat id (priid); chatPartner: the other side of the chat;
 * fromId/toId: sender and receiver as the frame names them ("id"/"to_id"); mine: sent by the owner;
 * type: 0 picture, 1 text (the frame's contentstyle); status: 0 sending, 1 sent;
 * readStatus: 0 unread; sessionType: the session's label (ChatSession.chatPartner).
 */
@Entity(nameInDb = "CHAT_RECORD")
public class ChatMessage {

    @Id(autoincrement = true)
    private Long id;
    private String ownerId;
    private String chatPartner;
    private String fromId;
    private String toId;
    private boolean mine;
    private int type;
    private String content;
    private int status;
    private int readStatus;
    private String sessionType;
    private Long time;

    public ChatMessage(Long id, String ownerId, String chatPartner, String fromId, String toId,
                       boolean mine, int type, String content, int status, int readStatus,
                       String sessionType, Long time) {
        this.id = id;
        this.ownerId = ownerId;
        this.chatPartner = chatPartner;
        this.fromId = fromId;
        this.toId = toId;
        this.mine = mine;
        this.type = type;
        this.content = content;
        this.status = status;
        this.readStatus = readStatus;
        this.sessionType = sessionType;
        this.time = time;
    }

    public ChatMessage() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOwnerId() {
        return this.ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getChatPartner() {
        return this.chatPartner;
    }

    public void setChatPartner(String chatPartner) {
        this.chatPartner = chatPartner;
    }

    public String getFromId() {
        return this.fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getToId() {
        return this.toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public boolean getMine() {
        return this.mine;
    }

    public void setMine(boolean mine) {
        this.mine = mine;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getReadStatus() {
        return this.readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public String getSessionType() {
        return this.sessionType;
    }

    public void setSessionType(String sessionType) {
        this.sessionType = sessionType;
    }

    public Long getTime() {
        return this.time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    /**
     * Two stored messages are equal when they are the same row, so a message read back from the
     * database matches the one shown in the list. Unsaved messages are equal only to themselves.
     */
    @Keep
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChatMessage) || id == null) {
            return false;
        }
        return id.equals(((ChatMessage) o).id);
    }

    @Keep
    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : System.identityHashCode(this);
    }
}
