package org.wordpress.android.editor.lib.dao;

/**
 * Entity mapped to table "Files": the bare name (no folder, no ".docx") of a note's document.
 */
public class Files {

    /**
     * Long, not long, so a row that is not yet saved can have no id.
     */
    private Long id;
    private String fileUrl;
    private int syncStatus;

    /**
     * The empty constructor and the setters let an instance be filled field by field.
     */
    public Files() {
    }

    public Files(Long id, String fileUrl, int syncStatus) {
        this.id = id;
        this.fileUrl = fileUrl;
        this.syncStatus = syncStatus;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public int getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
    }

}
