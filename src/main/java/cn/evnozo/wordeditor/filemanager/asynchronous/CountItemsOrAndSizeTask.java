/*
 * Computes a readable size for one file off the UI thread and shows it in a TextView.
 * doInBackground reads the length through HybridFileParcelable and formats it as a short size plus
 * the exact byte count, and onPostExecute puts that string in the view. If progress is published,
 * onProgressUpdate shows an item count and a running size marked with ">".
 */
package cn.evnozo.wordeditor.filemanager.asynchronous;

import android.content.Context;
import android.os.AsyncTask;
import android.text.format.Formatter;
import android.widget.TextView;

import androidx.core.util.Pair;

import cn.evnozo.wordeditor.R;
import cn.evnozo.wordeditor.filemanager.filesystem.HybridFileParcelable;

public class CountItemsOrAndSizeTask extends AsyncTask<Void, Pair<Integer, Long>, String> {
    private Context context;
    private TextView itemsText;
    private HybridFileParcelable file;
    private boolean isStorage;

    public CountItemsOrAndSizeTask(
            Context context,
            TextView itemsText,
            HybridFileParcelable file,
            boolean isStorage) {
        this.context = context;
        this.itemsText = itemsText;
        this.file = file;
        this.isStorage = isStorage;
    }

    @Override
    protected String doInBackground(Void[] params) {
            // The cast to int only picks the plural form; the printed count uses the full long
            // value.
            long length = file.length(context);
            return Formatter.formatFileSize(context, length) +
                    " (" + length + " " + context.getResources().getQuantityString(R.plurals.bytes, (int) length) + ")";

    }

    @Override
    protected void onProgressUpdate(Pair<Integer, Long>[] values) {
        Pair<Integer, Long> progress = values[0];
        itemsText.setText(getText(progress.first, progress.second, true));
    }

    private String getText(int noOfItems, long size, boolean inProgress) {
        String text = "";
        // A count of zero omits the number: 3 items show "3 " plus the plural word, while 0 shows
        // the plural word alone, followed by "; >" and the size.
        if (noOfItems != 0) text = noOfItems + " ";
        text = text + context.getResources().getQuantityString(R.plurals.items, noOfItems) + "; " +
                (inProgress ? ">" : "") +
                Formatter.formatFileSize(context, size);
        return text;
    }

    @Override
    protected void onPostExecute(String result) {
        itemsText.setText(result);
    }
}
