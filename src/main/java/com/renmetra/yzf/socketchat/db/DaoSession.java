/*
 * Serves as one unit of work over the chat database. Each session clones the DAO configurations
 * held by DaoMaster, gives them an identity scope of the requested type, and builds its own
 * ChatListDao and ChatRecordDao on top of them.
 */
package com.renmetra.yzf.socketchat.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig chatListDaoConfig;
    private final DaoConfig chatRecordDaoConfig;

    private final ChatListDao chatListDao;
    private final ChatRecordDao chatRecordDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache apart from other sessions made by the same
        // DaoMaster.
        chatListDaoConfig = daoConfigMap.get(ChatListDao.class).clone();
        chatListDaoConfig.initIdentityScope(type);

        chatRecordDaoConfig = daoConfigMap.get(ChatRecordDao.class).clone();
        chatRecordDaoConfig.initIdentityScope(type);

        chatListDao = new ChatListDao(chatListDaoConfig, this);
        chatRecordDao = new ChatRecordDao(chatRecordDaoConfig, this);

        // Maps each entity class to its DAO so the session's generic entity methods can find the
        // right one.
        registerDao(ChatSession.class, chatListDao);
        registerDao(ChatMessage.class, chatRecordDao);
    }

    /**
     * Empties both identity caches, so later loads build fresh objects instead of returning cached
     * ones.
     */
    public void clear() {
        chatListDaoConfig.clearIdentityScope();
        chatRecordDaoConfig.clearIdentityScope();
    }

    public ChatListDao getChatListDao() {
        return chatListDao;
    }

    public ChatRecordDao getChatRecordDao() {
        return chatRecordDao;
    }

}
