/*
 * Runs the deletion off the main thread and then reports on it. For each file it deletes the file
 * and, when the file carries a note id, removes that note through DaoManager. The result is then
 * shown in a toast on the main thread, followed by the "loadlist" broadcast.
 */
package cn.evnozo.wordeditor.filemanager.asynchronous;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.evnozo.wordeditor.R;
import cn.evnozo.wordeditor.filemanager.filesystem.HybridFileParcelable;

import java.util.ArrayList;

import org.wordpress.android.editor.lib.dao.DaoManager;

/**
 * Deletes the files off the main thread, removes the note saved from each of them, then reports
 * the outcome and has the lists reload ("loadlist").
 */
public class DeleteTask extends AsyncTask<ArrayList<HybridFileParcelable>, Void, Boolean> {
    private final Activity activity;

    public DeleteTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(ArrayList<HybridFileParcelable>... params) {
        boolean ok = true;
        DaoManager daoManager = DaoManager.getInstance(activity);
        for (HybridFileParcelable file : params[0]) {
            // A file counts as done when it was deleted or is already gone. One failure turns the
            // whole result false, but the loop goes on with the rest.
            ok &= file.getFile().delete() || !file.getFile().exists();
            // A note id of 0 or less means no note was saved from the file, so nothing is removed
            // from the database.
            if (file.getNoteId() > 0) {
                daoManager.deleteNote(daoManager.findNote(file.getNoteId()));
            }
        }
        return ok;
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        Toast.makeText(activity, ok ? R.string.delete_done : R.string.operation_unsuccesful, Toast.LENGTH_SHORT).show();
        // Sent after the toast whatever the outcome, so the lists reload even after a partial
        // failure.
        activity.sendBroadcast(new Intent("loadlist"));
    }
}
