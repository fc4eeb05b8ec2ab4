/*
 * Generic callback that receives one value of type T per update.
 */
package cn.evnozo.wordeditor.filemanager.util;

public interface OnProgressUpdate<T> {

    void onUpdate(T val);
}
