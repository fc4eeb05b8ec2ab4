package cn.evnozo.wordeditor.util;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import cn.evnozo.wordeditor.bean.Document;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the Word files (.doc, .docx) on the device storage and in the app's documents folder,
 * off the main thread, and hands them to the callback on the main thread.
 */
public class DocScannerTask extends AsyncTask<Void, Void, List<Document>> {
    private final Context context;
    private final FileResultCallback<Document> resultCallback;

    public interface FileResultCallback<T> {
        void onResultCallback(List<T> files);
    }

    public DocScannerTask(Context context, FileResultCallback<Document> fileResultCallback) {
        this.context = context;
        this.resultCallback = fileResultCallback;
    }

    @Override
    protected List<Document> doInBackground(Void... voids) {
        List<Document> list = new ArrayList<>();
        File storage = Environment.getExternalStorageDirectory();
        scan(storage, list);
        String root = FileUtils.getRootPath();
        // The root is scanned only when it lies outside storage, since a root inside it was
        // already covered and would be listed twice. The trailing slash keeps a sibling such as
        // "/storage/0x" from matching "/storage/0".
        if (!root.startsWith(storage.getAbsolutePath() + "/")) {
            scan(new File(root), list);
        }
        return list;
    }

    /** The folder's own Word files, then those of its subfolders; hidden folders are skipped. */
    private void scan(File dir, List<Document> list) {
        list.addAll(DocUtils.GetDocFileName(dir.getPath()));
        // listFiles gives null for a folder it cannot read; such a folder adds only its own files.
        File[] dirs = dir.listFiles(File::isDirectory);
        if (dirs != null) {
            for (File d : dirs) {
                // Folders whose name starts with a dot are not entered.
                if (!d.getName().startsWith(".")) {
                    scan(d, list);
                }
            }
        }
    }

    @Override
    protected void onPostExecute(List<Document> documents) {
        // Runs on the main thread. The list may be empty but is never null.
        resultCallback.onResultCallback(documents);
    }
}
