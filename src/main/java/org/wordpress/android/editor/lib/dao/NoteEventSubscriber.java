package org.wordpress.android.editor.lib.dao;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.wordpress.android.editor.lib.event.EventType;
import org.wordpress.android.editor.lib.event.NoteEventMsg;
import org.wordpress.android.editor.lib.event.NoteSaveEventMsg;

/**
 * Receives the editors' note events for the whole app: saves a note's html and answers, or gives a
 * new note up. The application registers it.
 */
public class NoteEventSubscriber {

    private final Context context;

    public NoteEventSubscriber(Context context) {
        this.context = context;
    }

    @Subscribe
    public void onNoteEvent(NoteEventMsg event) {
        // The manager is looked up from the context on every event.
        DaoManager daoManager = DaoManager.getInstance(context);
        if (event.getType() == EventType.UPDATE) {
            Note note = daoManager.findNote(event.getNoteId());
            // An unknown note id, or a note without files, is answered with NOT and nothing is
            // saved.
            if (note == null || note.getFiles() == null) {
                EventBus.getDefault().post(new NoteSaveEventMsg(EventType.NOT));
                return;
            }
            daoManager.updateNote(event);
            // SAVE is posted only after updateNote has returned.
            EventBus.getDefault().post(new NoteSaveEventMsg(EventType.SAVE));
        } else if (event.getType() == EventType.GIVEUP) {
            // GIVEUP posts no answer; any other type is ignored.
            daoManager.giveUp(event);
        }
    }
}
