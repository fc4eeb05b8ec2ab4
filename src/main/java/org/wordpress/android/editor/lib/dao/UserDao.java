/*
 * Maps User entities to the SQLite table "User" for greenDAO. Its two columns, Id and unionID, sit
 * at ordinal 0 and 1, bind slots 1 and 2, and cursor columns offset+0 and offset+1. These four
 * numberings must change together. Unlike NoteDao, it keeps no session and does not override
 * attachEntity.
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
 * DAO for table "User".
*/
public class UserDao extends AbstractDao<User, Long> {

    /**
     * Also written literally into the SQL in createTable.
     */
    public static final String TABLENAME = "User";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal, type, field name, key flag and column name. The field is "id" but the column is
         * "Id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "Id");
        public final static Property UnionID = new Property(1, String.class, "unionID", false, "unionID");
    }


    public UserDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes only to the base class and is not stored here.
     */
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space separates the clause from the quoted table name.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"User\" (" + //
                "\"Id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"unionID\" TEXT );"); // 1: unionID
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Clearing first turns a skipped null field into NULL instead of a value left from an
        // earlier bind. A null id also lets SQLite choose the rowid.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String unionID = entity.getUnionID();
        if (unionID != null) {
            stmt.bindString(2, unionID);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String unionID = entity.getUnionID();
        if (unionID != null) {
            stmt.bindString(2, unionID);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Reads from offset onward, so the same code works when User's columns start partway
        // through a joined row.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // unionID
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUnionID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // Id is an INTEGER PRIMARY KEY, so the rowid is the key and is copied into the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(User entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User entity) {
        // Expects a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
