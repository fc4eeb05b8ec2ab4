/*
 * Single-method callback that hands the implementer one boolean flag.
 */
package cn.evnozo.wordeditor.filemanager.util;

public interface OnOperationPerform {

    void callback(boolean operationToPerform);
}
