package org.wordpress.android.editor.lib.event;

/**
 * Posted by the web editor: {@link EventType#UPDATE} saves the note's html, {@link EventType#GIVEUP}
 * gives a new note up.
 */
public class NoteEventMsg {

    /**
     * NoteEventSubscriber compares this with EventType.UPDATE and EventType.GIVEUP. Any other
     * value is ignored there.
     */
    private int type;
    /**
     * Primitive, so it is 0 when never set. The subscriber looks the note up by this id.
     */
    private long noteId;
    private String html;
    private int saveType;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getNoteId() {
        return noteId;
    }

    public void setNoteId(long noteId) {
        this.noteId = noteId;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public int getSaveType() {
        return saveType;
    }

    public void setSaveType(int saveType) {
        this.saveType = saveType;
    }
}
