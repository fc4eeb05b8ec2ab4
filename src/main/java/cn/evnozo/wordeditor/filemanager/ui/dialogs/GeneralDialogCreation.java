/*
 * Builds three MaterialDialog dialogs for the file menu from inflated layouts. The name dialog
 * checks its text through WarnableTextInputValidator before running the caller's action. The
 * delete dialog turns each Document into a HybridFileParcelable with generateBaseFile, and on
 * confirmation hands them to MainActivityHelper.deleteFiles. The properties dialog fills most
 * fields at once and leaves the size to CountItemsOrAndSizeTask, which runs while the dialog is
 * already showing.
 */
package cn.evnozo.wordeditor.filemanager.ui.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.evnozo.wordeditor.R;
import cn.evnozo.wordeditor.activity.BaseActivity;
import cn.evnozo.wordeditor.bean.Document;
import cn.evnozo.wordeditor.filemanager.asynchronous.CountItemsOrAndSizeTask;
import cn.evnozo.wordeditor.filemanager.filesystem.HybridFileParcelable;
import cn.evnozo.wordeditor.filemanager.ui.views.WarnableTextInputValidator;
import cn.evnozo.wordeditor.filemanager.util.MainActivityHelper;
import cn.evnozo.wordeditor.util.DateUtils;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;

/**
 * The file menu's dialogs: a name, a delete confirmation and a file's properties.
 */
public class GeneralDialogCreation {

    /**
     * Asks for a name in the field singleedittext_input. The positive action runs only while the
     * validator accepts the text; otherwise its warning is shown.
     */
    public static MaterialDialog showNameDialog(final BaseActivity m, String hint, String prefill, String title,
                                                String positiveButtonText, String neutralButtonText, String negativeButtonText,
                                                MaterialDialog.SingleButtonCallback positiveButtonAction,
                                                WarnableTextInputValidator.OnTextValidate validator) {
        // Inflated without a parent because the dialog supplies the container through customView.
        View dialogView = m.getLayoutInflater().inflate(R.layout.dialog_singleedittext, null);
        EditText textfield = dialogView.findViewById(R.id.singleedittext_input);
        textfield.setHint(hint);
        textfield.setText(prefill);
        // Built before the dialog so that check.validate can run when the positive button is
        // pressed.
        WarnableTextInputValidator check = new WarnableTextInputValidator(textfield, validator);
        // The second argument of customView is false, so the field is not wrapped in a scroll
        // view.
        MaterialDialog dialog = new MaterialDialog.Builder(m)
                .title(title)
                .customView(dialogView, false)
                .positiveText(positiveButtonText)
                .negativeText(negativeButtonText)
                .onPositive((materialDialog, action) -> {
                    // The text is checked when the button is pressed, not only while typing, so an
                    // untouched prefill is checked too.
                    if (check.validate()) {
                        positiveButtonAction.onClick(materialDialog, action);
                    } else {
                        // The toast shows the error the field holds after validation.
                        Toast.makeText(m, textfield.getError(), Toast.LENGTH_SHORT).show();
                    }
                })
                .build();
        dialog.show();
        return dialog;
    }

    /** Lists the files to delete and deletes them once confirmed. */
    public static void deleteFilesDialog(final BaseActivity c, final ArrayList<Document> files) {
        // Both lists are built in the same loop, so the shown names and the files to delete stay
        // in the same order.
        StringBuilder names = new StringBuilder();
        final ArrayList<HybridFileParcelable> baseFiles = new ArrayList<>();
        for (Document file : files) {
            // Titles are joined with newlines, and the trailing one is trimmed when the text is
            // set.
            names.append(file.getTitle()).append('\n');
            baseFiles.add(file.generateBaseFile());
        }
        View view = c.getLayoutInflater().inflate(R.layout.dialog_delete, null);
        ((TextView) view.findViewById(R.id.delete_files)).setText(names.toString().trim());
        new MaterialDialog.Builder(c)
                .title(R.string.dialog_delete_title)
                .customView(view, true)
                .positiveText(R.string.delete)
                .negativeText(R.string.cancel)
                .onPositive((dialog, which) -> MainActivityHelper.deleteFiles(baseFiles, c))
                .build()
                .show();
    }

    /** Name, folder, size, date, and the counts of characters and images of a document. */
    public static void showPropertiesDialogWithPermissions(HybridFileParcelable baseFile, int charCount, int imgCount,
                                                           BaseActivity base) {
        // The name, folder, date and counts are set synchronously, and the size is filled in
        // later.
        View view = base.getLayoutInflater().inflate(R.layout.dialog_properties, null);
        ((TextView) view.findViewById(R.id.t_name)).setText(baseFile.getName(base));
        ((TextView) view.findViewById(R.id.t_path)).setText(baseFile.getFile().getParent());
        ((TextView) view.findViewById(R.id.t_date)).setText(DateUtils.getDataTime(baseFile.getDate()));
        ((TextView) view.findViewById(R.id.t_chars)).setText(String.valueOf(charCount));
        ((TextView) view.findViewById(R.id.t_images)).setText(String.valueOf(imgCount));
        // Started before the dialog is shown, so t_size receives its value while the dialog is
        // open.
        new CountItemsOrAndSizeTask(base, view.findViewById(R.id.t_size), baseFile, false).execute();
        new MaterialDialog.Builder(base)
                .title(R.string.properties)
                .customView(view, true)
                .positiveText(R.string.ok)
                .build()
                .show();
    }
}
