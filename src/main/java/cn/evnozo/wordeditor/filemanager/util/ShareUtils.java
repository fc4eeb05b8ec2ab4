/*
 * Share and rename actions for file-manager entries. shareFiles turns a File into a Uri, picks a
 * MIME type and passes both to ShareTask. rename opens a name dialog: its validator gates the
 * input, and its positive action builds the new path and hands it to MainActivityHelper.rename.
 */
package cn.evnozo.wordeditor.filemanager.util;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import cn.evnozo.wordeditor.R;
import cn.evnozo.wordeditor.activity.BaseActivity;
import cn.evnozo.wordeditor.filemanager.filesystem.FileUtil;
import cn.evnozo.wordeditor.filemanager.filesystem.HybridFileParcelable;
import cn.evnozo.wordeditor.filemanager.ui.dialogs.GeneralDialogCreation;
import cn.evnozo.wordeditor.filemanager.ui.dialogs.share.ShareTask;
import cn.evnozo.wordeditor.filemanager.ui.icons.MimeTypes;
import cn.evnozo.wordeditor.filemanager.ui.views.WarnableTextInputValidator;
import cn.evnozo.wordeditor.global.MyApplication;

import java.io.File;

import org.wordpress.android.editor.lib.dao.DaoManager;

public class ShareUtils {
    public static void shareFiles(File path, Activity activity) {
        Uri fileUri;
        // From Android N a FileProvider content Uri is used, with the package name as authority;
        // earlier versions use a plain file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(activity, activity.getPackageName(), path);
        } else {
            fileUri = Uri.fromFile(path);
        }

        String extension = MimeTypes.getMimeType(path.getPath(), path.isDirectory());
        if (extension == null) {
            extension = "*/*";
        }

        // Any exception from starting the task is only printed, so a failed share gives the user
        // no message.
        try {
            new ShareTask(activity, fileUri).execute(extension);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void rename(BaseActivity activity, DaoManager daoManager, HybridFileParcelable file) {
        GeneralDialogCreation.showNameDialog(activity,
            "",
            file.getNameString(activity),
            MyApplication.getAppResources().getString(R.string.rename),
            MyApplication.getAppResources().getString(R.string.save),
            null,
            MyApplication.getAppResources().getString(R.string.cancel),
            (materialDialog, action) -> {
                EditText textfield =
                    (EditText) materialDialog.getCustomView().findViewById(R.id.singleedittext_input);
                String newName = textfield.getText().toString();

                // If getNameExtension returns ".txt", typing "b" for a file in /sdcard/Docs gives
                // b.txt, and the path built below becomes /sdcard/Docs/b.txt.
                String fileName = newName + file.getNameExtension(activity);
                Uri oldPath = Uri.parse(file.getFile().getParent());
                // appendEncodedPath adds the name as typed, without percent-encoding it.
                Uri newPath = oldPath.buildUpon().appendEncodedPath(fileName).build();
                // The title passed on is the typed name without the extension.
                MainActivityHelper.rename(
                    file.getNoteId(),
                    newName,
                    file.getPath(),
                    newPath.toString(),
                    activity,
                    daoManager);
            },
            s -> {
                if (!FileUtil.isValidFilename(s)) {
                    return new WarnableTextInputValidator.ReturnState(
                        -1,
                        R.string.invalid_name);
                }
                // This check is reached only after isValidFilename has accepted the text.
                if (s.length() < 1) {
                    return new WarnableTextInputValidator.ReturnState(
                        -1, R.string.field_empty);
                }
                return new WarnableTextInputValidator.ReturnState();
            });
    }
}
