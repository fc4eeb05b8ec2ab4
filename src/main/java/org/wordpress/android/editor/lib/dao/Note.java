/*
 * Holds one row of the Note table and resolves its Files row lazily through the "file" key.
 * getFiles uses the DaoSession set by __setDaoSession to load the Files row, then caches it
 * together with the key it was loaded for. A later change to file through setFile is noticed on
 * the next getFiles call because the cached key no longer matches.
 */
package org.wordpress.android.editor.lib.dao;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "Note": a document's title, html and folder, with its Files row (to-one
 * through "file").
 */
public class Note {

    private Long id;
    private String title;
    private String desc;
    private String html;
    private int titleStatus;
    private int see;
    private int syncStatus;
    private Long syncId;
    private long updateTime;
    private Long contentsId;
    private Long user;
    /**
     * Foreign key to the Files row; getFiles compares this with files__resolvedKey to decide
     * whether the cached object is still valid.
     */
    private Long file;

    /**
     * Cache of the resolved Files row; only meaningful together with files__resolvedKey.
     */
    private Files files;
    /**
     * The value of file that the cached files was loaded for, null when nothing has been resolved
     * yet.
     */
    private Long files__resolvedKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public Note() {
    }

    /**
     * Parameters follow the column order html, then titleStatus, which differs from HistoryNote's
     * constructor.
     */
    public Note(Long id, String title, String desc, String html, int titleStatus, int see, int syncStatus,
            Long syncId, long updateTime, Long contentsId, Long user, Long file) {
        this.id = id;
        this.title = title;
        this.desc = desc;
        this.html = html;
        this.titleStatus = titleStatus;
        this.see = see;
        this.syncStatus = syncStatus;
        this.syncId = syncId;
        this.updateTime = updateTime;
        this.contentsId = contentsId;
        this.user = user;
        this.file = file;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public int getTitleStatus() {
        return titleStatus;
    }

    public void setTitleStatus(int titleStatus) {
        this.titleStatus = titleStatus;
    }

    public int getSee() {
        return see;
    }

    public void setSee(int see) {
        this.see = see;
    }

    public int getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
    }

    public Long getSyncId() {
        return syncId;
    }

    public void setSyncId(Long syncId) {
        this.syncId = syncId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public Long getContentsId() {
        return contentsId;
    }

    public void setContentsId(Long contentsId) {
        this.contentsId = contentsId;
    }

    public Long getUser() {
        return user;
    }

    public void setUser(Long user) {
        this.user = user;
    }

    public Long getFile() {
        return file;
    }

    public void setFile(Long file) {
        this.file = file;
    }

    /** To-one relationship, resolved on first access. */
    public Files getFiles() {
        Long __key = this.file;
        // Reloads when nothing was resolved or file has changed, e.g. file 5 cached and then set
        // to 7 gives a fresh load of row 7. A null file keeps the resolved key null, so each call
        // loads again.
        if (files__resolvedKey == null || !files__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // An entity created with new, and never read or attached through a session, has no
                // session, so its relation cannot be loaded.
                throw new DaoException("Entity is detached from DAO context");
            }
            Files filesNew = daoSession.getFilesDao().load(__key);
            // The load runs outside the lock; only the pair of cached object and key is set
            // together, so the two stay consistent with each other.
            synchronized (this) {
                files = filesNew;
                files__resolvedKey = __key;
            }
        }
        return files;
    }

}
