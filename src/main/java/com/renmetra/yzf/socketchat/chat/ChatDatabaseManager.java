/*
 * Stores the chat list (ChatSession rows) and chat messages (ChatMessage rows) in a greenDAO
 * database on SQLite, behind a lazily created singleton. Every method opens the database through
 * the one shared DevOpenHelper and builds a fresh DaoMaster and session for that call, so no
 * session cache carries over between calls. A session is found by owner, chat id and a type rule:
 * a "friend" row matches for any partner, while a "notice" row must also have the given partner
 * label. Save methods first look up that row and reuse its id, so insertOrReplace overwrites it
 * instead of adding a second row. Query and delete methods print exceptions and return an empty
 * list, null or zero, while writes through insertOrReplace are not wrapped and their exceptions
 * reach the caller.
 */
package com.renmetra.yzf.socketchat.chat;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.renmetra.yzf.DZFApp;
import com.renmetra.yzf.socketchat.db.ChatListDao;
import com.renmetra.yzf.socketchat.db.ChatMessage;
import com.renmetra.yzf.socketchat.db.ChatRecordDao;
import com.renmetra.yzf.socketchat.db.ChatSession;
import com.renmetra.yzf.socketchat.db.DaoMaster;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * use Android SqliteDataBase to store chat message info.
 */
public class ChatDatabaseManager {

    private static final String DATABASE_NAME = "dzfim.db";
    /**
     * volatile makes the double-checked locking in getInstance hold: without it another thread
     * could see a non-null reference to an instance that is not yet fully built.
     */
    private static volatile ChatDatabaseManager instance = null;
    /**
     * Read once when the singleton is built, so the app-wide context should already be set before
     * the first getInstance call.
     */
    private Context context = DZFApp.appContext;
    /**
     * greenDAO's DevOpenHelper drops and recreates all tables when the schema version rises, so
     * stored chats and messages do not survive such an upgrade.
     */
    private DaoMaster.DevOpenHelper dbHelper;

    private ChatDatabaseManager() {
        dbHelper = new DaoMaster.DevOpenHelper(context, DATABASE_NAME, null);
    }

    public static ChatDatabaseManager getInstance() {
        // The outer check skips locking once the instance exists; the inner check, under the class
        // lock, stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (ChatDatabaseManager.class) {
                if (instance == null) {
                    instance = new ChatDatabaseManager();
                }
            }
        }
        return instance;
    }

    private SQLiteDatabase openReadableDatabase() {
        // Rebuilds the helper if it is missing; opening, creating or upgrading the file is left to
        // SQLiteOpenHelper on first use.
        if (dbHelper == null) {
            dbHelper = new DaoMaster.DevOpenHelper(context, DATABASE_NAME, null);
        }
        return dbHelper.getReadableDatabase();
    }

    private SQLiteDatabase openWritableDatabase() {
        if (dbHelper == null) {
            dbHelper = new DaoMaster.DevOpenHelper(context, DATABASE_NAME, null);
        }
        return dbHelper.getWritableDatabase();
    }

    /**
     * Upserts one session: the lookup by owner, chat id and partner copies the stored row's id
     * onto the argument, so insertOrReplace overwrites that row; with no match the argument's own
     * id decides whether a row is replaced or added. The stored unread count is not kept; whatever
     * the argument holds is written.
     */
    public void saveChat(ChatSession chatSession) {
        ChatListDao chatListDao = new DaoMaster(openWritableDatabase()).newSession().getChatListDao();
        ChatSession chatRecord = getChat(chatSession.getOwnerId(), chatSession.getChatId(),
                chatSession.getChatPartner());
        if (chatRecord != null) {
            chatSession.setId(chatRecord.getId());
        }
        chatListDao.insertOrReplace(chatSession);
    }

    /**
     * Same upsert as saveChat, but the unread count comes from the stored row: a stored count of 3
     * is written and returned as 4, and a session with no stored row starts at 1. Any count
     * already on the argument is ignored.
     */
    public int saveChatIncrementUnread(ChatSession chatSession) {
        ChatListDao tChatListDao = new DaoMaster(openWritableDatabase()).newSession().getChatListDao();
        ChatSession record = getChat(chatSession.getOwnerId(), chatSession.getChatId(),
                chatSession.getChatPartner());
        if (record != null) {
            chatSession.setId(record.getId());
            chatSession.setUnreadCount(record.getUnreadCount() + 1);
        } else {
            chatSession.setUnreadCount(1);
        }
        tChatListDao.insertOrReplace(chatSession);
        return chatSession.getUnreadCount();
    }

    /**
     * Each session gets its own lookup and write with no surrounding transaction, so sessions
     * saved before a failure stay stored.
     */
    public void saveChats(List<ChatSession> chatSessionList) {
        for (ChatSession chatSession : chatSessionList) {
            saveChat(chatSession);
        }
    }

    /**
     * Deletes by the entity's key; failures are printed and swallowed.
     */
    public void deleteChat(ChatSession chatSession) {
        try {
            ChatListDao dao = new DaoMaster(openWritableDatabase()).newSession().getChatListDao();
            dao.delete(chatSession);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Removes every notice row for this owner and partner, whatever its chat id; friend rows are
     * untouched.
     */
    public void deleteNoticeChat(String ownerId, String chatPartener) {
        try {
            ChatListDao listDao = new DaoMaster(openReadableDatabase()).newSession().getChatListDao();
            QueryBuilder qb = listDao.queryBuilder();
            DeleteQuery deletechats = qb.where(ChatListDao.Properties.OwnerId.eq(ownerId), ChatListDao.Properties.ChatPartner.eq(chatPartener),ChatListDao.Properties.Type.eq("notice")).buildDelete();
            deletechats.executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the rows getChat would find: same owner and chat id, and either a notice row with
     * this partner or a friend row with any partner.
     */
    public void deleteChatOrNotice(String ownerId, String id,
                                   String chatPartener) {
        try {
            ChatListDao listDao = new DaoMaster(openReadableDatabase()).newSession().getChatListDao();
            QueryBuilder qb = listDao.queryBuilder();
            DeleteQuery deletechats = qb.where(ChatListDao.Properties.OwnerId.eq(ownerId),ChatListDao.Properties.ChatId.eq(id),
                    qb.or(qb.and(ChatListDao.Properties.ChatPartner.eq(chatPartener),ChatListDao.Properties.Type.eq("notice")),
                            ChatListDao.Properties.Type.eq("friend"))).buildDelete();
            deletechats.executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns all the owner's friend sessions plus the notice sessions for this partner label,
     * newest time first; an error leaves the empty list.
     */
    public List<ChatSession> getChatList(String ownerId, String chatPartener) {
        List<ChatSession> chatRecordList = new ArrayList<ChatSession>();
        try {
            ChatListDao listDao = new DaoMaster(openReadableDatabase())
                    .newSession().getChatListDao();
            QueryBuilder qb = listDao.queryBuilder();
            qb.where(ChatListDao.Properties.OwnerId.eq(ownerId)
                    , qb.or(qb.and(ChatListDao.Properties.ChatPartner.eq(chatPartener),ChatListDao.Properties.Type.eq("notice"))
                            ,ChatListDao.Properties.Type.eq("friend")));
            qb.orderDesc(ChatListDao.Properties.Time);
            chatRecordList = qb.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chatRecordList;
    }

    public List<ChatSession> getChatListPage(String ownerId, String mode,
                                             int page) {
        List<ChatSession> chatPerson = new ArrayList<ChatSession>();
        try {
            ChatListDao listDao = new DaoMaster(openReadableDatabase())
                    .newSession().getChatListDao();
            QueryBuilder qb = listDao.queryBuilder();
            qb.where(ChatListDao.Properties.OwnerId.eq(ownerId)
                    , qb.or(qb.and(ChatListDao.Properties.ChatPartner.eq(mode),ChatListDao.Properties.Type.eq("notice"))
                            ,ChatListDao.Properties.Type.eq("friend")));
            qb.orderDesc(ChatListDao.Properties.Time);
            // Pages of ten, newest first: page 0 gives rows 1 to 10, page 2 skips 20 and gives
            // rows 21 to 30. Unlike getChatList, an error here returns null.
            qb.offset(10 * page).limit(10);
            chatPerson = qb.list();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return chatPerson;
    }

    public ChatSession getChat(String ownerId, String id, String chatPartener) {
        ChatSession chatRecord = null;
        try {
            ChatListDao listDao = new DaoMaster(openReadableDatabase())
                    .newSession().getChatListDao();
            QueryBuilder qb = listDao.queryBuilder();
            qb.where(ChatListDao.Properties.OwnerId.eq(ownerId),
                    ChatListDao.Properties.ChatId.eq(id),
                    qb.or(qb.and(ChatListDao.Properties.ChatPartner.eq(chatPartener),ChatListDao.Properties.Type.eq("notice"))
                            ,ChatListDao.Properties.Type.eq("friend")));
            // unique() returns null for no match and throws when more than one row matches; that
            // exception is caught below, so duplicates also yield null.
            chatRecord = (ChatSession) qb.unique();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return chatRecord;
    }

    /**
     * Sums unread counts over exactly the set getChatList returns, so both friend sessions and
     * this label's notice sessions are counted.
     */
    public int getUnreadCount(String ownerId, String deptAndNoticeLabel) {
        int count = 0;
        List<ChatSession> chatPersonList = getChatList(ownerId, deptAndNoticeLabel);
        if (chatPersonList != null) {
            for (ChatSession chatRecord : chatPersonList) {
                count += chatRecord.getUnreadCount();
            }
        }
        return count;
    }

    /**
     * Sums unread counts over the owner's friend sessions only; 0 on error.
     */
    public int getFriendUnreadCount(String ownerId, String deptAndNoticeLabel) {
        int count = 0;
        try {
            List<ChatSession> chatPersonList = null;
            ChatListDao listDao = new DaoMaster(openReadableDatabase())
                    .newSession().getChatListDao();
            QueryBuilder qb = listDao.queryBuilder();
            qb.where(ChatListDao.Properties.OwnerId.eq(ownerId),
                    ChatListDao.Properties.Type.eq("friend"));
            qb.orderDesc(ChatListDao.Properties.Time);
            chatPersonList = qb.list();
            for (ChatSession chatRecord : chatPersonList) {
                count += chatRecord.getUnreadCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Sums unread counts over notice sessions whose partner equals the label; 0 on error.
     */
    public int getNoticeUnreadCount(String ownerId, String deptAndNoticeLabel) {
        int count = 0;
        try {
            List<ChatSession> chatPersonList = null;
            ChatListDao listDao = new DaoMaster(openReadableDatabase())
                    .newSession().getChatListDao();
            QueryBuilder qb = listDao.queryBuilder();
            qb.where(ChatListDao.Properties.OwnerId.eq(ownerId),
                    ChatListDao.Properties.ChatPartner.eq(deptAndNoticeLabel),
                    ChatListDao.Properties.Type.eq("notice"));
            qb.orderDesc(ChatListDao.Properties.Time);
            chatPersonList = qb.list();
            for (ChatSession chatRecord : chatPersonList) {
                count += chatRecord.getUnreadCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Zeroes the count on the passed session and upserts it, so any other changed fields on it are
     * written too.
     */
    public void clearUnreadAndSave(ChatSession chatSession) {
        chatSession.setUnreadCount(0);
        saveChat(chatSession);
    }

    /**
     * Reloads the stored row and writes it back with a zero count; nothing is written when no row
     * matches or the lookup fails.
     */
    public void clearUnread(String ownerId, String id, String chatPartener) {
        ChatSession chatRecord = getChat(ownerId, id, chatPartener);
        if (chatRecord != null) {
            chatRecord.setUnreadCount(0);
            ChatListDao chatListDao = new DaoMaster(openWritableDatabase())
                    .newSession().getChatListDao();
            chatListDao.insertOrReplace(chatRecord);
        }
    }

    /**
     * Messages have no lookup step: insertOrReplace relies on the message's own key.
     */
    public void saveRecord(ChatMessage record) {
        ChatRecordDao recordDao = new DaoMaster(openWritableDatabase())
                .newSession().getChatRecordDao();
        recordDao.insertOrReplace(record);
    }

    public void deleteRecord(ChatMessage record) {
        try {
            ChatRecordDao recordDao = new DaoMaster(openWritableDatabase())
                    .newSession().getChatRecordDao();
            recordDao.delete(record);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads the whole conversation and deletes messages one at a time; each delete catches its own
     * failure, so one bad row does not stop the rest.
     */
    public void deleteRecords(String owerId, String chatPartener) {
        List<ChatMessage> chatRecordList = getRecords(owerId, chatPartener);
        for (ChatMessage rc : chatRecordList)
            deleteRecord(rc);
    }

    /**
     * Whole conversation, oldest first; null on error.
     */
    public List<ChatMessage> getRecords(String ownerId, String chatPartener) {
        List<ChatMessage> chatRecordList = new ArrayList<ChatMessage>();
        try {
            ChatRecordDao recordDao = new DaoMaster(openReadableDatabase())
                    .newSession().getChatRecordDao();
            QueryBuilder qb = recordDao.queryBuilder();
            qb.where(ChatRecordDao.Properties.OwnerId.eq(ownerId),
                    ChatRecordDao.Properties.ChatPartner.eq(chatPartener));
            qb.orderAsc(ChatRecordDao.Properties.Time);
            chatRecordList = qb.list();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return chatRecordList;
    }

    /**
     * One page of history going backwards: time -1 means the latest ten messages; any other value
     * keeps only messages whose Id is below it, then takes the ten with the latest time.
     */
    public List<ChatMessage> getRecordsBefore(String ownerId, String chatPartener,
                                              long time) {
        List<ChatMessage> chatRecordList = new ArrayList<ChatMessage>();
        try {
            ChatRecordDao recordDao = new DaoMaster(openReadableDatabase())
                    .newSession().getChatRecordDao();
            QueryBuilder qb = recordDao.queryBuilder();
            if (time == -1)
                qb.where(ChatRecordDao.Properties.OwnerId.eq(ownerId),
                        ChatRecordDao.Properties.ChatPartner.eq(chatPartener)).orderDesc(ChatRecordDao.Properties.Time).limit(10);
            else
                qb.where(ChatRecordDao.Properties.OwnerId.eq(ownerId),
                        ChatRecordDao.Properties.ChatPartner.eq(chatPartener), ChatRecordDao.Properties.Id.lt(time)).orderDesc(ChatRecordDao.Properties.Time).limit(10);
            chatRecordList = qb.list();
            // The query sorts newest first to pick the right ten; reversing returns them oldest
            // first, so the earliest of the ten is at index 0.
            Collections.reverse(chatRecordList);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return chatRecordList;
    }

    /**
     * Messages with ReadStatus 0, oldest first; null on error.
     */
    public List<ChatMessage> getUnreadRecords(String ownerId, String chatPartener) {
        List<ChatMessage> chatRecordList = new ArrayList<ChatMessage>();
        try {
            ChatRecordDao recordDao = new DaoMaster(openReadableDatabase())
                    .newSession().getChatRecordDao();
            QueryBuilder qb = recordDao.queryBuilder();
            qb.where(ChatRecordDao.Properties.OwnerId.eq(ownerId),
                    ChatRecordDao.Properties.ChatPartner.eq(chatPartener),
                    ChatRecordDao.Properties.ReadStatus.eq(0));
            qb.orderAsc(ChatRecordDao.Properties.Time);
            chatRecordList = qb.list();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return chatRecordList;
    }
}
