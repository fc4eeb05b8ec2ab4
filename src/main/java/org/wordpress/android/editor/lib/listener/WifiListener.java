/*
 * Single callback that an implementer runs to refresh its state.
 */
package org.wordpress.android.editor.lib.listener;

public interface WifiListener {

    void Refresh();
}
