/*
 * Callback contract with one method, signalling that a note was deleted.
 */
package org.wordpress.android.editor.listener;

public interface OnHistoryListener {
    void onNoteDelete();
}
