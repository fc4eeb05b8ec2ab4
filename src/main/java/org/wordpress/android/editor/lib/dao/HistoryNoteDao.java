/*
 * Maps HistoryNote objects to and from the HistoryNote table for greenDAO. One column order ties
 * the file together: Properties ordinal n is column n in createTable, bind index n+1 in both
 * bindValues overloads, and cursor index offset+n in readKey and both readEntity methods, so
 * adding or moving a field means changing all of these in step. Nullable wrapper fields are bound
 * only when set and read back as null, while the int and long fields always carry a value.
 */
package org.wordpress.android.editor.lib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HistoryNote".
*/
public class HistoryNoteDao extends AbstractDao<HistoryNote, Long> {

    public static final String TABLENAME = "HistoryNote";

    /**
     * Properties of entity HistoryNote.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The key property; its column is "Id" with a capital I, unlike the field name, so queries
         * must use this Property rather than the field name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "Id");
        public final static Property Title = new Property(1, String.class, "title", false, "title");
        public final static Property Desc = new Property(2, String.class, "desc", false, "desc");
        public final static Property TitleStatus = new Property(3, int.class, "titleStatus", false, "titleStatus");
        public final static Property Html = new Property(4, String.class, "html", false, "html");
        public final static Property See = new Property(5, int.class, "see", false, "see");
        public final static Property ContentsId = new Property(6, Long.class, "contentsId", false, "contentsId");
        public final static Property SyncId = new Property(7, Long.class, "syncId", false, "syncId");
        public final static Property LocalId = new Property(8, Long.class, "localId", false, "localId");
        public final static Property UpdateTime = new Property(9, long.class, "updateTime", false, "updateTime");
        public final static Property User = new Property(10, Long.class, "user", false, "user");
        public final static Property File = new Property(11, Long.class, "file", false, "file");
    }


    public HistoryNoteDao(DaoConfig config) {
        super(config);
    }
    
    public HistoryNoteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Gives "CREATE TABLE IF NOT EXISTS" when asked, otherwise a plain CREATE TABLE that fails
        // on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HistoryNote\" (" + //
                "\"Id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"title\" TEXT," + // 1: title
                "\"desc\" TEXT," + // 2: desc
                "\"titleStatus\" INTEGER NOT NULL," + // 3: titleStatus
                "\"html\" TEXT," + // 4: html
                "\"see\" INTEGER NOT NULL," + // 5: see
                "\"contentsId\" INTEGER," + // 6: contentsId
                "\"syncId\" INTEGER," + // 7: syncId
                "\"localId\" INTEGER," + // 8: localId
                "\"updateTime\" INTEGER NOT NULL," + // 9: updateTime
                "\"user\" INTEGER," + // 10: user
                "\"file\" INTEGER );"); // 11: file
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryNote entity) {
        // The statement can be reused for several entities; clearing first makes every skipped
        // null field bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // SQLite bind indexes start at 1, so the property with ordinal 0 binds at 1 and the
            // one with ordinal 11 at 12.
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(3, desc);
        }
        // titleStatus is an int and is always bound, matching its NOT NULL column.
        stmt.bindLong(4, entity.getTitleStatus());
 
        String html = entity.getHtml();
        if (html != null) {
            stmt.bindString(5, html);
        }
        // see is an int and is bound every time, like titleStatus.
        stmt.bindLong(6, entity.getSee());
 
        Long contentsId = entity.getContentsId();
        if (contentsId != null) {
            stmt.bindLong(7, contentsId);
        }
 
        Long syncId = entity.getSyncId();
        if (syncId != null) {
            stmt.bindLong(8, syncId);
        }
 
        Long localId = entity.getLocalId();
        if (localId != null) {
            stmt.bindLong(9, localId);
        }
        // updateTime is a primitive long and is bound every time, so its NOT NULL column never
        // receives NULL.
        stmt.bindLong(10, entity.getUpdateTime());
 
        Long user = entity.getUser();
        if (user != null) {
            stmt.bindLong(11, user);
        }
 
        Long file = entity.getFile();
        if (file != null) {
            stmt.bindLong(12, file);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryNote entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(3, desc);
        }
        stmt.bindLong(4, entity.getTitleStatus());
 
        String html = entity.getHtml();
        if (html != null) {
            stmt.bindString(5, html);
        }
        stmt.bindLong(6, entity.getSee());
 
        Long contentsId = entity.getContentsId();
        if (contentsId != null) {
            stmt.bindLong(7, contentsId);
        }
 
        Long syncId = entity.getSyncId();
        if (syncId != null) {
            stmt.bindLong(8, syncId);
        }
 
        Long localId = entity.getLocalId();
        if (localId != null) {
            stmt.bindLong(9, localId);
        }
        stmt.bindLong(10, entity.getUpdateTime());
 
        Long user = entity.getUser();
        if (user != null) {
            stmt.bindLong(11, user);
        }
 
        Long file = entity.getFile();
        if (file != null) {
            stmt.bindLong(12, file);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, so it is read at offset + 0; a NULL
        // id yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HistoryNote readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so with offset 3 the
        // title is read from column 4. Non-null columns are read directly; the others are checked
        // with isNull first, since getLong on NULL would give 0 rather than null.
        HistoryNote entity = new HistoryNote( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // desc
            cursor.getInt(offset + 3), // titleStatus
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // html
            cursor.getInt(offset + 5), // see
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // contentsId
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // syncId
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // localId
            cursor.getLong(offset + 9), // updateTime
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // user
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11) // file
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HistoryNote entity, int offset) {
        // Overwrites every field of an existing object from the row, with the same offsets as the
        // constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDesc(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitleStatus(cursor.getInt(offset + 3));
        entity.setHtml(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSee(cursor.getInt(offset + 5));
        entity.setContentsId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setSyncId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setLocalId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setUpdateTime(cursor.getLong(offset + 9));
        entity.setUser(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setFile(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(HistoryNote entity, long rowId) {
        // Copies the new SQLite row id into the entity, so later updates and deletes of the same
        // object address that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HistoryNote entity) {
        // Null-safe: a null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HistoryNote entity) {
        // An entity counts as stored once its id is set, for example after updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports that HistoryNote objects can be changed in place, which the setters used by
        // updateKeyAfterInsert and the three-argument readEntity depend on.
        return true;
    }
    
}
