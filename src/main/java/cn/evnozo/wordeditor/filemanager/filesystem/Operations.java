package cn.evnozo.wordeditor.filemanager.filesystem;

import android.content.Context;

import java.io.File;

/**
 * File operations that report their outcome through an ErrorCallBack.
 */
public class Operations {

    public interface ErrorCallBack {
        /** The target name is taken. */
        void exists(HybridFile file);

        /** The file can only be written through the storage access framework. */
        void launchSAF(HybridFile file);

        /**
         * Both the old and the new file, for a rename that needs the storage access framework.
         */
        void launchSAF(HybridFile file, HybridFile file1);

        /** The operation ran; success tells whether it succeeded. */
        void done(HybridFile hFile, boolean success);

        /**
         * The target name holds a reserved character or is "." or "..".
         */
        void invalidName(HybridFile file);
    }

    /**
     * Exactly one callback is made. The checks run in order: name, then target taken, then a card
     * folder that cannot be written; only then is the rename tried.
     */
    public static void rename(HybridFile oldFile, HybridFile newFile, Context context, ErrorCallBack errorCallBack) {
        File from = new File(oldFile.getPath());
        File to = new File(newFile.getPath());
        if (!FileUtil.isValidFilename(to.getName())) {
            errorCallBack.invalidName(newFile);
        } else if (to.exists()) {
            errorCallBack.exists(newFile);
        } else if (FileUtil.isOnExtSdCard(from, context) && !FileUtil.isWritableNormalOrSaf(from.getParentFile(), context)) {
            errorCallBack.launchSAF(oldFile, newFile);
        } else {
            // success is the result of File.renameTo, which is false without saying why.
            errorCallBack.done(newFile, from.renameTo(to));
        }
    }
}
