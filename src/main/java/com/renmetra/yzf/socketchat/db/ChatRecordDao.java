/*
 * Maps ChatMessage to the CHAT_RECORD table for greenDAO in the same shape as ChatListDao: the
 * Properties index, the column order in createTable, the bind position minus one and the cursor
 * offset all name the same field. Four primitive fields (mine, type, status, readStatus) are NOT
 * NULL and are bound and read without null checks, while the String and Long fields may be NULL.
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
 * DAO for table "CHAT_RECORD": the chat messages (entity ChatMessage).
 */
public class ChatRecordDao extends AbstractDao<ChatMessage, Long> {

    public static final String TABLENAME = "CHAT_RECORD";

    /**
     * Properties of entity ChatMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only primary key and maps to "_id"; its index 0 is also its cursor offset from
         * the entity's start.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OwnerId = new Property(1, String.class, "ownerId", false, "OWNER_ID");
        public final static Property ChatPartner = new Property(2, String.class, "chatPartner", false, "CHAT_PARTNER");
        public final static Property FromId = new Property(3, String.class, "fromId", false, "FROM_ID");
        public final static Property ToId = new Property(4, String.class, "toId", false, "TO_ID");
        /**
         * Mine is a boolean stored in an INTEGER column as 1 or 0.
         */
        public final static Property Mine = new Property(5, boolean.class, "mine", false, "MINE");
        /**
         * Type, Status and ReadStatus are ints, so a row never holds NULL for them; an unset field
         * is saved as 0.
         */
        public final static Property Type = new Property(6, int.class, "type", false, "TYPE");
        public final static Property Content = new Property(7, String.class, "content", false, "CONTENT");
        public final static Property Status = new Property(8, int.class, "status", false, "STATUS");
        public final static Property ReadStatus = new Property(9, int.class, "readStatus", false, "READ_STATUS");
        public final static Property SessionType = new Property(10, String.class, "sessionType", false, "SESSION_TYPE");
        public final static Property Time = new Property(11, Long.class, "time", false, "TIME");
    }


    public ChatRecordDao(DaoConfig config) {
        super(config);
    }

    public ChatRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NOT NULL appears only on the columns of primitive fields, matching the unconditional
        // binds below.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"OWNER_ID\" TEXT," + // 1: ownerId
                "\"CHAT_PARTNER\" TEXT," + // 2: chatPartner
                "\"FROM_ID\" TEXT," + // 3: fromId
                "\"TO_ID\" TEXT," + // 4: toId
                "\"MINE\" INTEGER NOT NULL," + // 5: mine
                "\"TYPE\" INTEGER NOT NULL," + // 6: type
                "\"CONTENT\" TEXT," + // 7: content
                "\"STATUS\" INTEGER NOT NULL," + // 8: status
                "\"READ_STATUS\" INTEGER NOT NULL," + // 9: readStatus
                "\"SESSION_TYPE\" TEXT," + // 10: sessionType
                "\"TIME\" INTEGER);"); // 11: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is not an error, so this can run before a fresh
        // createTable.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatMessage entity) {
        // Cleared so that a null field leaves its parameter NULL rather than holding a value bound
        // for an earlier message.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 unbound, and SQLite then picks the AUTOINCREMENT key.
            stmt.bindLong(1, id);
        }

        String ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindString(2, ownerId);
        }

        String chatPartner = entity.getChatPartner();
        if (chatPartner != null) {
            stmt.bindString(3, chatPartner);
        }

        String fromId = entity.getFromId();
        if (fromId != null) {
            stmt.bindString(4, fromId);
        }

        String toId = entity.getToId();
        if (toId != null) {
            stmt.bindString(5, toId);
        }
        // True binds 1 and false binds 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(6, entity.getMine() ? 1L: 0L);
        // Type, status and readStatus bind whatever int they hold, including 0, since their
        // columns forbid NULL.
        stmt.bindLong(7, entity.getType());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }
        stmt.bindLong(9, entity.getStatus());
        stmt.bindLong(10, entity.getReadStatus());

        String sessionType = entity.getSessionType();
        if (sessionType != null) {
            stmt.bindString(11, sessionType);
        }

        Long time = entity.getTime();
        if (time != null) {
            // Time binds at 12, the last parameter, matching the 12 columns in createTable.
            stmt.bindLong(12, time);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatMessage entity) {
        // Delegates to the DatabaseStatement version so that there is only one binding order to
        // maintain.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ChatMessage readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow column order, so offset + 5 is mine and offset + 11 is
        // time; a NULL time stays null rather than becoming 0.
        ChatMessage entity = new ChatMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ownerId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // chatPartner
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fromId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // toId
            cursor.getShort(offset + 5) != 0, // mine
            cursor.getInt(offset + 6), // type
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // content
            cursor.getInt(offset + 8), // status
            cursor.getInt(offset + 9), // readStatus
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // sessionType
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11) // time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChatMessage entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOwnerId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChatPartner(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFromId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setToId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // getShort(...) != 0 reads the stored 1 or 0 back as a boolean.
        entity.setMine(cursor.getShort(offset + 5) != 0);
        entity.setType(cursor.getInt(offset + 6));
        entity.setContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStatus(cursor.getInt(offset + 8));
        // readStatus is read with getInt like the other NOT NULL ints, with no isNull check.
        entity.setReadStatus(cursor.getInt(offset + 9));
        entity.setSessionType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTime(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
    }

    @Override
    protected final Long updateKeyAfterInsert(ChatMessage entity, long rowId) {
        // After insert the new row id is written into the message, which is what lets
        // ChatMessage.equals match it with a copy read back later.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChatMessage entity) {
        // Tolerates a null entity, unlike hasKey, which dereferences the entity directly.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChatMessage entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, so rows of this table may be updated by key.
        return true;
    }

}
