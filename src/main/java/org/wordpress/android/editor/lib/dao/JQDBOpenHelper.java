package org.wordpress.android.editor.lib.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Opens the notes database; the tables are created on first use.
 */
public class JQDBOpenHelper extends DaoMaster.OpenHelper {

    /**
     * name is the database file; the tables come from DaoMaster.OpenHelper.onCreate.
     */
    public JQDBOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

}
