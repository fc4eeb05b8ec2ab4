package org.wordpress.android.editor.lib.event;

/**
 * The answer to a note save: {@link EventType#SAVE} saved, {@link EventType#NOT} the note's file is
 * gone.
 */
public class NoteSaveEventMsg {

    /**
     * NoteEventSubscriber posts EventType.SAVE or EventType.NOT here; the value is fixed at
     * construction.
     */
    private final int type;

    public NoteSaveEventMsg(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
