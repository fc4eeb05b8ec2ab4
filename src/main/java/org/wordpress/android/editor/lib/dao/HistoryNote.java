/*
 * Holds one row of the HistoryNote table as plain fields with getters and setters; HistoryNoteDao
 * fills and reads them. The wrapper Long and String fields may be null and are stored as SQL NULL,
 * while titleStatus, see and updateTime are primitives, default to 0 and map to NOT NULL columns.
 */
package org.wordpress.android.editor.lib.dao;

/**
 * Entity mapped to table "HistoryNote": one saved version of the note whose id is localId.
 */
public class HistoryNote {

    /**
     * Null until the row is inserted; HistoryNoteDao then sets it to the new row id.
     */
    private Long id;
    private String title;
    private String desc;
    private int titleStatus;
    private String html;
    private int see;
    private Long contentsId;
    private Long syncId;
    private Long localId;
    /**
     * A primitive long, so it always has a value and is written to a NOT NULL column.
     */
    private long updateTime;
    private Long user;
    private Long file;

    public HistoryNote() {
    }

    /**
     * Arguments follow the column order of HistoryNoteDao.Properties, 0 to 11, which readEntity
     * relies on; Note's constructor orders html and titleStatus differently, so the two are not
     * interchangeable.
     */
    public HistoryNote(Long id, String title, String desc, int titleStatus, String html, int see, Long contentsId,
            Long syncId, Long localId, long updateTime, Long user, Long file) {
        this.id = id;
        this.title = title;
        this.desc = desc;
        this.titleStatus = titleStatus;
        this.html = html;
        this.see = see;
        this.contentsId = contentsId;
        this.syncId = syncId;
        this.localId = localId;
        this.updateTime = updateTime;
        this.user = user;
        this.file = file;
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

    public int getTitleStatus() {
        return titleStatus;
    }

    public void setTitleStatus(int titleStatus) {
        this.titleStatus = titleStatus;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public int getSee() {
        return see;
    }

    public void setSee(int see) {
        this.see = see;
    }

    public Long getContentsId() {
        return contentsId;
    }

    public void setContentsId(Long contentsId) {
        this.contentsId = contentsId;
    }

    public Long getSyncId() {
        return syncId;
    }

    public void setSyncId(Long syncId) {
        this.syncId = syncId;
    }

    public Long getLocalId() {
        return localId;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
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

}
