/*
 * Maps Note entities to the SQLite table "Note" for greenDAO. createTable builds the schema, the
 * two bindValues overloads copy an entity's fields into statement slots 1 to 12, and readKey and
 * the two readEntity methods read them back from cursor columns offset+0 to offset+11. The
 * Properties ordinals, the CREATE TABLE column order, the bind slots and the cursor offsets all
 * describe one column order: a column's bind slot is its ordinal plus one, and its cursor column
 * is offset plus its ordinal. Changing any one of the four without the other three shifts every
 * later field. After an insert, updateKeyAfterInsert writes the new row id back into the entity,
 * and attachEntity gives each managed entity this DAO's session.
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
 * DAO for table "Note".
*/
public class NoteDao extends AbstractDao<Note, Long> {

    /**
     * Same name as the one written into the SQL in createTable, so renaming the table means
     * changing both.
     */
    public static final String TABLENAME = "Note";

    /**
     * Properties of entity Note.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, field name, primary-key flag and column name. Only
         * Id is the key, and its column is spelled "Id" while its field is "id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "Id");
        public final static Property Title = new Property(1, String.class, "title", false, "title");
        public final static Property Desc = new Property(2, String.class, "desc", false, "desc");
        public final static Property Html = new Property(3, String.class, "html", false, "html");
        /**
         * The int and long properties are primitives. Their columns are NOT NULL and bindValues
         * binds them on every call, so a new Note stores 0 unless it sets them.
         */
        public final static Property TitleStatus = new Property(4, int.class, "titleStatus", false, "titleStatus");
        public final static Property See = new Property(5, int.class, "see", false, "see");
        public final static Property SyncStatus = new Property(6, int.class, "syncStatus", false, "syncStatus");
        /**
         * Long-typed properties may be null, and their columns allow NULL.
         */
        public final static Property SyncId = new Property(7, Long.class, "syncId", false, "syncId");
        public final static Property UpdateTime = new Property(8, long.class, "updateTime", false, "updateTime");
        public final static Property ContentsId = new Property(9, Long.class, "contentsId", false, "contentsId");
        public final static Property User = new Property(10, Long.class, "user", false, "user");
        public final static Property File = new Property(11, Long.class, "file", false, "file");
    }

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * and attachEntity then hands null to every entity.
     */
    private DaoSession daoSession;


    public NoteDao(DaoConfig config) {
        super(config);
    }
    
    public NoteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps "IF NOT EXISTS" apart from the quoted table name that follows
        // it.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // As an INTEGER PRIMARY KEY, Id is SQLite's rowid. AUTOINCREMENT keeps ids increasing and
        // stops ids of deleted rows from being handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"Note\" (" + //
                "\"Id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"title\" TEXT," + // 1: title
                "\"desc\" TEXT," + // 2: desc
                "\"html\" TEXT," + // 3: html
                "\"titleStatus\" INTEGER NOT NULL," + // 4: titleStatus
                "\"see\" INTEGER NOT NULL," + // 5: see
                "\"syncStatus\" INTEGER NOT NULL," + // 6: syncStatus
                "\"syncId\" INTEGER," + // 7: syncId
                "\"updateTime\" INTEGER NOT NULL," + // 8: updateTime
                "\"contentsId\" INTEGER," + // 9: contentsId
                "\"user\" INTEGER," + // 10: user
                "\"file\" INTEGER );"); // 11: file
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Note entity) {
        // Statements are reused, and a null field skips its bind below. Clearing first makes a
        // skipped slot NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves slot 1 NULL, so on insert SQLite assigns the next rowid.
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
 
        String html = entity.getHtml();
        if (html != null) {
            stmt.bindString(4, html);
        }
        // Primitive getters cannot return null, so slots 5 to 7 and 9 are always bound.
        stmt.bindLong(5, entity.getTitleStatus());
        stmt.bindLong(6, entity.getSee());
        stmt.bindLong(7, entity.getSyncStatus());
 
        Long syncId = entity.getSyncId();
        if (syncId != null) {
            stmt.bindLong(8, syncId);
        }
        stmt.bindLong(9, entity.getUpdateTime());
 
        Long contentsId = entity.getContentsId();
        if (contentsId != null) {
            stmt.bindLong(10, contentsId);
        }
 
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
    protected final void bindValues(SQLiteStatement stmt, Note entity) {
        // Keeps the same slot numbers as the DatabaseStatement overload; the two must be edited
        // together.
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
 
        String html = entity.getHtml();
        if (html != null) {
            stmt.bindString(4, html);
        }
        stmt.bindLong(5, entity.getTitleStatus());
        stmt.bindLong(6, entity.getSee());
        stmt.bindLong(7, entity.getSyncStatus());
 
        Long syncId = entity.getSyncId();
        if (syncId != null) {
            stmt.bindLong(8, syncId);
        }
        stmt.bindLong(9, entity.getUpdateTime());
 
        Long contentsId = entity.getContentsId();
        if (contentsId != null) {
            stmt.bindLong(10, contentsId);
        }
 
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
    protected final void attachEntity(Note entity) {
        super.attachEntity(entity);
        // Runs after the base class registers the entity, so every entity this DAO loads or
        // inserts carries the session.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row, offset+0. A NULL there gives a null key instead
        // of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Note readEntity(Cursor cursor, int offset) {
        // The offset lets the entity start partway through a cursor's columns. With offset 3, for
        // example, title comes from column 4 and file from column 14.
        Note entity = new Note( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // desc
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // html
            cursor.getInt(offset + 4), // titleStatus
            cursor.getInt(offset + 5), // see
            cursor.getInt(offset + 6), // syncStatus
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // syncId
            cursor.getLong(offset + 8), // updateTime
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // contentsId
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // user
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11) // file
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Note entity, int offset) {
        // Refreshes an existing object in place, using the same offsets as the constructor form,
        // so the two readers must stay in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDesc(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHtml(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitleStatus(cursor.getInt(offset + 4));
        entity.setSee(cursor.getInt(offset + 5));
        entity.setSyncStatus(cursor.getInt(offset + 6));
        entity.setSyncId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setUpdateTime(cursor.getLong(offset + 8));
        entity.setContentsId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setUser(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setFile(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Note entity, long rowId) {
        // Since Id is the rowid, the insert's rowId is the new key. It is written into the entity
        // and also returned.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Note entity) {
        // Gives null for a null entity. hasKey below has no such check and dereferences its
        // argument directly.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Note entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the base class run UPDATE statements for Note.
        return true;
    }
    
}
