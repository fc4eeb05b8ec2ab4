/*
 * Callback that receives one HybridFileParcelable per call as files are found.
 */
package cn.evnozo.wordeditor.filemanager.util;

import cn.evnozo.wordeditor.filemanager.filesystem.HybridFileParcelable;

public interface OnFileFound {

    void onFileFound(HybridFileParcelable file);
}
