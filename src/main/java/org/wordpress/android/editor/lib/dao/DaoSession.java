/*
 * Builds one greenDAO session over a database. Each of the four DAO configs is cloned from the
 * shared map and given its own identity scope of the requested type; a DAO is then created on it
 * and registered for its entity class. clear empties those four identity caches, so entities
 * loaded before it are no longer served from the cache.
 */
package org.wordpress.android.editor.lib.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig filesDaoConfig;
    private final DaoConfig historyNoteDaoConfig;
    private final DaoConfig noteDaoConfig;
    private final DaoConfig userDaoConfig;

    private final FilesDao filesDao;
    private final HistoryNoteDao historyNoteDao;
    private final NoteDao noteDao;
    private final UserDao userDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own config and identity scope instead of sharing the
        // map's instance.
        filesDaoConfig = daoConfigMap.get(FilesDao.class).clone();
        filesDaoConfig.initIdentityScope(type);

        historyNoteDaoConfig = daoConfigMap.get(HistoryNoteDao.class).clone();
        historyNoteDaoConfig.initIdentityScope(type);

        noteDaoConfig = daoConfigMap.get(NoteDao.class).clone();
        noteDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        filesDao = new FilesDao(filesDaoConfig, this);
        historyNoteDao = new HistoryNoteDao(historyNoteDaoConfig, this);
        noteDao = new NoteDao(noteDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);

        // Registration lets the base session route entity-level insert, update and delete calls by
        // class to the matching DAO.
        registerDao(Files.class, filesDao);
        registerDao(HistoryNote.class, historyNoteDao);
        registerDao(Note.class, noteDao);
        registerDao(User.class, userDao);
    }
    
    public void clear() {
        filesDaoConfig.clearIdentityScope();
        historyNoteDaoConfig.clearIdentityScope();
        noteDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
    }

    public FilesDao getFilesDao() {
        return filesDao;
    }

    public HistoryNoteDao getHistoryNoteDao() {
        return historyNoteDao;
    }

    public NoteDao getNoteDao() {
        return noteDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

}
