/*
 * Maps ChatSession to the CHAT_LIST table for greenDAO. Properties fixes each field's column and
 * index, createTable and dropTable manage the schema, bindValues writes an entity into insert and
 * update statements, and readEntity and readKey rebuild entities from a cursor row starting at an
 * offset. The Properties indexes, the column order in createTable, the bind positions (index plus
 * one) and the cursor offsets must all agree; changing one without the others shifts every later
 * column.
 */
package com.renmetra.yzf.socketchat.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CHAT_LIST": the chat sessions (entity ChatSession).
 */
public class ChatListDao extends AbstractDao<ChatSession, Long> {

    /**
     * The table name is kept as a constant and matches the quoted name used in the create and drop
     * SQL.
     */
    public static final String TABLENAME = "CHAT_LIST";

    /**
     * Properties of entity ChatSession.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is the primary key (the true flag); it maps to SQLite's "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OwnerId = new Property(1, String.class, "ownerId", false, "OWNER_ID");
        public final static Property ChatId = new Property(2, String.class, "chatId", false, "CHAT_ID");
        public final static Property ChatPartner = new Property(3, String.class, "chatPartner", false, "CHAT_PARTNER");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        public final static Property MessageType = new Property(5, String.class, "messageType", false, "MESSAGE_TYPE");
        public final static Property FromId = new Property(6, String.class, "fromId", false, "FROM_ID");
        public final static Property Username = new Property(7, String.class, "username", false, "USERNAME");
        public final static Property Avatar = new Property(8, String.class, "avatar", false, "AVATAR");
        public final static Property ToId = new Property(9, String.class, "toId", false, "TO_ID");
        public final static Property ToUsername = new Property(10, String.class, "toUsername", false, "TO_USERNAME");
        public final static Property ToAvatar = new Property(11, String.class, "toAvatar", false, "TO_AVATAR");
        public final static Property Content = new Property(12, String.class, "content", false, "CONTENT");
        public final static Property Time = new Property(13, Long.class, "time", false, "TIME");
        /**
         * UnreadCount is a primitive int, so it has no null and its column is NOT NULL.
         */
        public final static Property UnreadCount = new Property(14, int.class, "unreadCount", false, "UNREAD_COUNT");
    }


    public ChatListDao(DaoConfig config) {
        super(config);
    }

    public ChatListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "CHAT_LIST", so
        // running it on an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here matches the Properties indexes, which the bind and read methods
        // rely on.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_LIST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"OWNER_ID\" TEXT," + // 1: ownerId
                "\"CHAT_ID\" TEXT," + // 2: chatId
                "\"CHAT_PARTNER\" TEXT," + // 3: chatPartner
                "\"TYPE\" TEXT," + // 4: type
                "\"MESSAGE_TYPE\" TEXT," + // 5: messageType
                "\"FROM_ID\" TEXT," + // 6: fromId
                "\"USERNAME\" TEXT," + // 7: username
                "\"AVATAR\" TEXT," + // 8: avatar
                "\"TO_ID\" TEXT," + // 9: toId
                "\"TO_USERNAME\" TEXT," + // 10: toUsername
                "\"TO_AVATAR\" TEXT," + // 11: toAvatar
                "\"CONTENT\" TEXT," + // 12: content
                "\"TIME\" INTEGER," + // 13: time
                "\"UNREAD_COUNT\" INTEGER NOT NULL);"); // 14: unreadCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_LIST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatSession entity) {
        // Clearing first matters when a statement is reused: a null field skips its bind, and
        // without this the parameter would keep the previous entity's value instead of becoming
        // NULL.
        stmt.clearBindings();

        // Bind positions are one higher than the Properties index, so id (index 0) binds at 1 and
        // unreadCount (index 14) binds at 15.
        Long id = entity.getId();
        if (id != null) {
            // When id is null nothing is bound at 1, so SQLite assigns the next AUTOINCREMENT key
            // on insert.
            stmt.bindLong(1, id);
        }

        String ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindString(2, ownerId);
        }

        String chatId = entity.getChatId();
        if (chatId != null) {
            stmt.bindString(3, chatId);
        }

        String chatPartner = entity.getChatPartner();
        if (chatPartner != null) {
            stmt.bindString(4, chatPartner);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }

        String messageType = entity.getMessageType();
        if (messageType != null) {
            stmt.bindString(6, messageType);
        }

        String fromId = entity.getFromId();
        if (fromId != null) {
            stmt.bindString(7, fromId);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(8, username);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(9, avatar);
        }

        String toId = entity.getToId();
        if (toId != null) {
            stmt.bindString(10, toId);
        }

        String toUsername = entity.getToUsername();
        if (toUsername != null) {
            stmt.bindString(11, toUsername);
        }

        String toAvatar = entity.getToAvatar();
        if (toAvatar != null) {
            stmt.bindString(12, toAvatar);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(13, content);
        }

        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(14, time);
        }
        // There is no null check: the int is always bound, which fits the NOT NULL column.
        stmt.bindLong(15, entity.getUnreadCount());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatSession entity) {
        // The raw SQLite statement is wrapped so that both overloads share one binding path.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's slice; offset says where that slice starts
        // in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ChatSession readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull first because getLong turns an SQL NULL into
        // 0, which would be taken for a real id or time.
        ChatSession entity = new ChatSession( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ownerId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // chatId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // chatPartner
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // messageType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // fromId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // username
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // avatar
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // toId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // toUsername
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // toAvatar
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // content
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // time
            cursor.getInt(offset + 14) // unreadCount
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChatSession entity, int offset) {
        // Fills an existing entity in place, in the same column order the constructor call above
        // uses, so both readers must be edited together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOwnerId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChatId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChatPartner(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMessageType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFromId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUsername(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAvatar(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setToId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setToUsername(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setToAvatar(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setContent(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTime(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setUnreadCount(cursor.getInt(offset + 14));
    }

    @Override
    protected final Long updateKeyAfterInsert(ChatSession entity, long rowId) {
        // Copies the SQLite row id into the entity after insert, so a session inserted without an
        // id has one afterwards and hasKey returns true.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChatSession entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChatSession entity) {
        // Unlike getKey, this throws NullPointerException for a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update rows of this table in place by key.
        return true;
    }

}
