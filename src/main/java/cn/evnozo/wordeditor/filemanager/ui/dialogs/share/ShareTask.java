package cn.evnozo.wordeditor.filemanager.ui.dialogs.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import cn.evnozo.wordeditor.R;

/**
 * Offers a file to the apps that can receive it, through the system's share chooser.
 */
public class ShareTask {
    /**
     * The uri is kept as given and passed on unchanged each time execute runs.
     */
    private final Activity activity;
    private final Uri uri;

    public ShareTask(Activity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    public void execute(String mimeType) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Grants the receiving app read access to the uri, which it needs when the uri belongs to
        // this app's content provider.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
    }
}
