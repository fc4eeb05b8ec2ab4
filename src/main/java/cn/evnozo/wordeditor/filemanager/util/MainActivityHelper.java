/*
 * Helpers for file actions run from an activity: checking whether a folder can be written,
 * renaming, deleting, and asking for access to a storage tree. checkFolder sorts a folder into one
 * of three int codes. deleteFiles checks the first file's parent this way before starting a
 * DeleteTask. rename passes both paths to Operations.rename and handles its callbacks on the UI
 * thread, reloading the list by broadcast and saving the note title. Access is requested through
 * guideDialogForLEXA, whose Open button launches the tree-picking intent.
 */
package cn.evnozo.wordeditor.filemanager.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.evnozo.wordeditor.R;
import cn.evnozo.wordeditor.filemanager.asynchronous.DeleteTask;
import cn.evnozo.wordeditor.filemanager.filesystem.FileUtil;
import cn.evnozo.wordeditor.filemanager.filesystem.HybridFile;
import cn.evnozo.wordeditor.filemanager.filesystem.HybridFileParcelable;
import cn.evnozo.wordeditor.filemanager.filesystem.Operations;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.util.ArrayList;

import org.wordpress.android.editor.lib.dao.DaoManager;

public class MainActivityHelper {

    /**
     * Result codes returned by checkFolder; callers compare against these values, so each must
     * stay distinct.
     */
    public static final int DOESNT_EXIST = 0, WRITABLE_OR_ON_SDCARD = 1, CAN_CREATE_FILES = 2;

    /**
     * Shows a dialog with the path placed between two summary strings. Open starts the
     * document-tree picker and Cancel only shows an error toast. show() does not block, so callers
     * carry on as soon as the dialog appears.
     */
    public static void guideDialogForLEXA(final String path, final Activity activity) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.title(R.string.needs_access);
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.lexadrawer, null);
        builder.customView(view, true);
        TextView textView = view.findViewById(R.id.description);

        textView.setText(activity.getString(R.string.needs_access_summary) + path +
            activity.getString(R.string.needs_access_summary1));

        builder.positiveText(R.string.open).negativeText(R.string.cancel)
            .onPositive(
                (dialog, which) -> {
                    triggerStorageAccessFramework(activity);
                })
            .onNegative(
                (dialog, which) -> Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT)
                    .show());

        final MaterialDialog dialog = builder.build();
        dialog.show();
    }

    /**
     * Launches an intent for Storage Access Framework.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static void triggerStorageAccessFramework(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        // Request code 3 is what the activity's result handler uses to tell this pick apart from
        // other results.
        activity.startActivityForResult(intent, 3);
    }

    // rename the file
    public static void rename(final long noteId, final String title, final String oldPath,
        final String newPath, final Activity context, final DaoManager daoManager) {

        final Toast toast = Toast.makeText(context, context.getString(R.string.renaming),
            Toast.LENGTH_SHORT);
        toast.show();
        final HybridFile oldFile = new HybridFile(OpenMode.FILE, oldPath);
        final HybridFile newFile = new HybridFile(OpenMode.FILE, newPath);
        // Each callback posts its UI work through runOnUiThread, so Operations.rename may call
        // them off the main thread.
        Operations.rename(oldFile, newFile, context, new Operations.ErrorCallBack() {
            @Override
            public void exists(HybridFile file) {
                context.runOnUiThread(() -> {
                    if (toast != null) {
                        toast.cancel();
                    }
                    Toast.makeText(context, context.getString(R.string.fileexist),
                        Toast.LENGTH_SHORT)
                        .show();
                });
            }

            @Override
            public void launchSAF(HybridFile file, HybridFile file1) {
                context.runOnUiThread(() -> {
                    if (toast != null) {
                        toast.cancel();
                    }
                    // The second file's path is the one named in the access dialog.
                    guideDialogForLEXA(file1.getPath(), context);
                });
            }

            @Override
            public void launchSAF(HybridFile file) {

            }

            @Override
            public void done(HybridFile hFile, boolean success) {
                context.runOnUiThread(() -> {
                    // A failure is reported only when the new file is absent. If it exists anyway,
                    // the rename counts as done and goes on to the reload and the title save.
                    if (!success) {
                        //is the reason of failing to rename a file its non-existence?
                        if (!newFile.exists(context)) {
                            Toast.makeText(context,
                                context.getString(R.string.operation_unsuccesful),
                                Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    context.sendBroadcast(
                        new Intent("loadlist")); // use this to load the list again
                    // The title is saved only for positive note ids; an id of 0 or below skips the
                    // database update.
                    if (noteId > 0) {
                        daoManager.saveDocTitle(noteId, title, false);
                    }
                });
            }

            @Override
            public void invalidName(HybridFile file) {
                context.runOnUiThread(() -> {
                    if (toast != null) {
                        toast.cancel();
                    }
                    Toast.makeText(context,
                        context.getString(R.string.invalid_name) + ": " + file.getName(context),
                        Toast.LENGTH_LONG)
                        .show();
                });
            }
        });
    }

    /**
     * On Lollipop and later, an SD-card folder must exist as a directory and be writable, directly
     * or through the storage framework; if it is not writable, the access dialog is shown. Other
     * folders are probed with a child File named DummyFile. For example, a missing SD-card folder
     * returns DOESNT_EXIST, while an existing but unwritable one shows the dialog and returns
     * CAN_CREATE_FILES.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int checkFolder(final File folder, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (FileUtil.isOnExtSdCard(folder, activity)) {
                if (!folder.exists() || !folder.isDirectory()) {
                    return DOESNT_EXIST;
                }
                if (!FileUtil.isWritableNormalOrSaf(folder, activity)) {
                    guideDialogForLEXA(folder.getPath(), activity);
                    return CAN_CREATE_FILES;
                }
                return WRITABLE_OR_ON_SDCARD;
            } else {

                if (FileUtil.isWritable(new File(folder, "DummyFile"))) {
                    return WRITABLE_OR_ON_SDCARD;
                } else {
                    return DOESNT_EXIST;
                }
            }
        } else {
            // On KitKat alone, any SD-card folder is reported writable without probing.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                if (FileUtil.isOnExtSdCard(folder, activity)) {
                    return WRITABLE_OR_ON_SDCARD;
                }
            }
            if (FileUtil.isWritable(new File(folder, "DummyFile"))) {
                return WRITABLE_OR_ON_SDCARD;
            } else {
                return DOESNT_EXIST;
            }
        }
    }

    public static void deleteFiles(ArrayList<HybridFileParcelable> files, Activity activity) {
        // A null or empty list returns here, before get(0) could throw.
        if (files == null || files.size() == 0) return;
        // Only the first file's parent folder is checked, and that result governs the whole list.
        int mode = checkFolder(new File(files.get(0).getPath()).getParentFile(), activity);
        if (mode == CAN_CREATE_FILES) {
            new DeleteTask(activity).execute(files);
        } else if (mode == WRITABLE_OR_ON_SDCARD || mode == DOESNT_EXIST) {
            new DeleteTask(activity).execute(files);
        } else {
            Toast.makeText(activity, R.string.not_allowed, Toast.LENGTH_SHORT).show();
        }
    }
}
