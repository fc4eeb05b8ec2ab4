/*
 * Wraps one greenDAO session over the SQLite file word-2.db and exposes note, file, history and
 * user operations through a shared instance returned by getInstance. Each note points by id to a
 * Files row whose fileUrl holds the note's title. History snapshots point back to a note through
 * localId, so title changes, moves and deletes touch all three together. When a note's HTML or
 * title changes, the matching docx on disk is rewritten, renamed or removed through WlUtils. Two
 * methods change HistoryNote with raw SQL and then detach every cached history entity, so later
 * greenDAO reads see the new values.
 */
package org.wordpress.android.editor.lib.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.longtu.base.util.FileUtils;
import com.longtu.base.util.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.wordpress.android.editor.lib.event.NoteEventMsg;
import org.wordpress.android.editor.lib.utils.HtmlUtils;
import org.wordpress.android.editor.lib.utils.TimeUtils;
import org.wordpress.android.editor.lib.utils.WlUtils;

public class DaoManager {
    //上传同步状态
    public static final int SYNC_YES = 1;
    /**
     * Writes here that change note content reset syncStatus to SYNC_NO; SYNC_YES is only tested,
     * in recoveryNote.
     */
    public static final int SYNC_NO = 0;

    /**
     * SEE_YES is 0 and SEE_NOT is 1, the reverse of the other flag pairs; createNote stores
     * SEE_YES.
     */
    private static final int SEE_YES = 0;
    private static final int SEE_NOT = 1;

    public static final int SAVE_YES = 1;
    public static final int SAVE_NOT = 0;

    /**
     * TITLE_YES is set when the caller supplies a title or renames the note; recoveryNote
     * overwrites the title only while it is TITLE_NO.
     */
    public static final int TITLE_YES = 1;
    public static final int TITLE_NO = 0;

    /**
     * Holds the HTML of the last note passed to saveHistoryNote; it is static, so every caller in
     * the process sees the same value.
     */
    public static String editAfterHtml = "";

    /**
     * Folder ids stored in contentsId; setMiddenContents moves a note and its history rows to
     * FOLDER_RECYCLE.
     */
    public static final long FOLDER_DEFALUT = 1; //默认的文件夹
    public static final long FOLDER_RECYCLE = 2; //默认的回收站

    private FilesDao filesDao;
    private NoteDao noteDao;
    /**
     * Not fetched in the constructor; isHistoryNoteDao must run before each use.
     */
    private HistoryNoteDao historyNoteDao;
    private UserDao userDao;
    private DaoSession mDaoSession;

    /**
     * Kept from construction and reused if mHelper has to be rebuilt.
     */
    private Context context;
    private JQDBOpenHelper mHelper;
    /**
     * Last database handle taken by the raw-SQL history updates.
     */
    private SQLiteDatabase db;

    private DaoMaster mDaoMaster;

    private static volatile DaoManager daoManager = null;

    /**
     * 使用单例模式获得操作数据库的对象
     *
     * @return
     */
    public static DaoManager getInstance(Context context) {
        // Double-checked lazy init on a volatile field; whichever context comes first is kept for
        // the instance's lifetime.
        if (daoManager == null) {
            synchronized (DaoManager.class) {
                if (daoManager == null) {
                    daoManager = new DaoManager(context);
                }
            }
        }
        return daoManager;
    }

    /**
     * Opens or creates word-2.db through JQDBOpenHelper, builds the session on a writable handle
     * and caches three of the four DAOs. The constructor is public, so building one directly gives
     * a second session with its own identity caches, apart from the getInstance one.
     */
    public DaoManager(Context context) {
        this.context = context;
        //为SQLite能够写入准备的数据库
        mHelper = new JQDBOpenHelper(context, "word-2.db", null);
        //获取数据库对象
        mDaoMaster = new DaoMaster(getWritableDatabase());
        //获取Dao对象管理者
        mDaoSession = mDaoMaster.newSession();
        filesDao = mDaoSession.getFilesDao();
        noteDao = mDaoSession.getNoteDao();
        userDao = mDaoSession.getUserDao();

        //执行sql时打印到控制台
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;
    }

    /**
     * Rebuilds the helper if the field is null, then asks it for a writable handle.
     */
    private SQLiteDatabase getWritableDatabase() {
        if (mHelper == null) {
            mHelper = new JQDBOpenHelper(context, "word-2.db", null);
        }
        return mHelper.getWritableDatabase();
    }

    private SQLiteDatabase getReadableDatabase() {
        if (mHelper == null) {
            mHelper = new JQDBOpenHelper(context, "word-2.db", null);
        }
        return mHelper.getReadableDatabase();
    }

    //用户表
    private void isUserDao() {
        if (userDao == null) {
            userDao = mDaoSession.getUserDao();
        }
    }

    //笔记表
    private void isNoteDao() {
        if (noteDao == null) {
            noteDao = mDaoSession.getNoteDao();
        }
    }

    //文件表
    private void isFilesDao() {
        if (filesDao == null) {
            filesDao = mDaoSession.getFilesDao();
        }
    }

    //历史笔记表
    private void isHistoryNoteDao() {
        if (historyNoteDao == null) {
            historyNoteDao = mDaoSession.getHistoryNoteDao();
        }
    }

    /** **********************************用户表******************************************************/

    /**
     * 查询单个用户
     *
     * @param unionId
     * @return
     */
    public User findUser(String unionId) {
        isUserDao();
        // With limit(1), unique() returns the first user with this UnionID, or null when none
        // matches.
        return userDao.queryBuilder()
                .where(UserDao.Properties.UnionID.eq(unionId))
                .limit(1).unique();
    }
    /** **********************************用户表******************************************************/

    /** ********************************文件表********************************************************/

    /**
     * 查询单个文件
     *
     * @param id
     * @return
     */
    public Files findFile(long id) {
        isFilesDao();
        // unique() returns null when no row has this id; greenDAO's unique throws only when more
        // than one row matches, which the primary key rules out.
        return filesDao.queryBuilder()
                .where(FilesDao.Properties.Id.eq(id))
                .unique();
    }

    /**
     * 查询单个文件
     *
     * @param fileUrl
     * @return
     */
    public Files findFileByFileUrl(String fileUrl) {
        isFilesDao();
        return filesDao.queryBuilder()
                .where(FilesDao.Properties.FileUrl.eq(fileUrl))
                .limit(1).unique();
    }

    /**
     * 添加文件
     *
     * @param fileUrl 文件路径
     * @return
     */
    public Files addFiles(String fileUrl) {
        isFilesDao();
        Files files = new Files();
        files.setFileUrl(fileUrl);
        files.setSyncStatus(SYNC_NO);
        filesDao.insert(files);
        return files;
    }

    /**
     * 修改一条数据
     *
     * @param fileUrl 文件路径
     */
    public void updateFiles(long id, String fileUrl) {

        // findFile runs isFilesDao, so filesDao is set before update; an unknown id is ignored.
        Files files = findFile(id);
        if (files != null) {
            files.setFileUrl(fileUrl);
            filesDao.update(files);
        }
    }

    /**
     * 删除文件表
     *
     * @param fileId
     */
    public void deleteFiles(long fileId) {
        isFilesDao();
        // Deletes through a query without detaching, so a Files object already loaded for this id
        // can remain in the session's identity cache.
        filesDao.queryBuilder()
                .where(FilesDao.Properties.Id.eq(fileId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /** ********************************文件表********************************************************/

    /** ********************************笔记表********************************************************/

    /**
     * 删除一篇笔记
     *
     * @param note
     */
    public void deleteNote(Note note) {
        if (note != null) {
            isNoteDao();
            try {
                // Resets the contentsId of this note's history rows to 0 before the note row is
                // deleted; getHistoryNoteList(page, size, status) still lists rows whose
                // contentsId is 0.
                setHistoryNoteContentIdbyLocalId(note.getId(), 0);
                noteDao.delete(note);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 查询单篇笔记，本地主键
     *
     * @param id
     * @return
     */
    public Note findNote(long id) {
        isNoteDao();
        return noteDao.queryBuilder().where(NoteDao.Properties.Id.eq(id))
                .unique();
    }

    /**
     * 查询单篇笔记，sync主键
     *
     * @return
     */
    public Note findNoteBySyncId(long id) {
        isNoteDao();
        return noteDao.queryBuilder().where(NoteDao.Properties.SyncId.eq(id))
                .unique();
    }

    /**
     * 查找笔记
     *
     * @param idFiles 查询条件，文件Id
     * @return
     */
    public Note findNoteByFileId(long idFiles) {
        isNoteDao();
        // Matches notes by their Files id; limit(1) keeps only the first if several share it.
        return noteDao.queryBuilder()
                .where(NoteDao.Properties.File.eq(idFiles)).limit(1).unique();
    }

    /**
     * 查询一篇笔记
     *
     * @param title
     * @return
     */
    public Note findNoteByTitle(String title) {
        isNoteDao();
        return noteDao.queryBuilder()
                .where(NoteDao.Properties.Title.eq(title))
                .limit(1).unique();
    }

    /**
     * 根据文件路径查找笔记
     *
     * @param filePath
     * @return
     */
    public Note findNoteByFilePath(String filePath) {
        // Looks up the Files row whose fileUrl equals FileUtils.getFileNameWithoutExtension of the
        // path, then the note linked to that row; returns null when no Files row matches.
        Files files = findFileByFileUrl(FileUtils.getFileNameWithoutExtension(filePath));
        if (files != null) {
            return findNoteByFileId(files.getId());
        }
        return null;
    }

    /**
     * 新建笔记
     * 1.在files表新增1条数据，获取新增的id
     * 2.在笔记表关联文件主键id
     *
     * @param title
     * @param contentsId
     * @return
     */
    public Note createNote(String title, long contentsId) {
        // Inserts a Files row first so its generated id can be linked from the note. With a
        // non-empty title the note is TITLE_YES; with a null or empty one it takes
        // WlUtils.getDocxTitle and TITLE_NO. The note starts with empty HTML and desc, syncId 0,
        // user 0 and SYNC_NO.
        isNoteDao();
        Note note = new Note();
        note.setDesc("");
        if (!StringUtils.isEmpty(title)) {
            Files files = addFiles(title);
            if (files != null) {
                note.setFile(files.getId());
            }
            note.setTitle(title);
            note.setTitleStatus(TITLE_YES);
        } else {
            String docxTitle = WlUtils.getDocxTitle();
            Files files = addFiles(docxTitle);
            if (files != null) {
                note.setFile(files.getId());
            }
            note.setTitle(docxTitle);
            note.setTitleStatus(TITLE_NO);
        }
        note.setHtml("");
        note.setSee(SEE_YES);
        note.setContentsId(contentsId);
        note.setSyncStatus(DaoManager.SYNC_NO);
        note.setSyncId(0L);
        note.setUpdateTime(TimeUtils.getCurrentTime());
        note.setUser(0L);
        noteDao.insert(note);

        return note;
    }

    /**
     * 保存笔记标题
     *
     * @param title  标题名称
     * @param noteId 笔记表id
     */
    public void saveDocTitle(final long noteId, final String title, boolean docx) {
        // Does nothing for a null or empty title or a noteId of 0 or less.
        if (!StringUtils.isEmpty(title) && noteId > 0) {
            isNoteDao();
            Note note = findNote(noteId);
            if (note != null) {
                // On a docx rename, any file at the new title's path is deleted first, then the
                // old file is copied there and removed. For example, renaming "A" to "B" deletes
                // B's file, copies A to B and deletes A. If no old file exists, nothing is copied.
                if (docx && !title.equals(note.getTitle())) {
                    //修改标题，也将文件名称重命名为新标题
                    String newPath = WlUtils.getDocxPath(title);
                    if (FileUtils.isFileExist(newPath)) {
                        FileUtils.deleteFile(newPath);
                    }

                    String oldPath = WlUtils.getDocxPath(note.getTitle());
                    if (FileUtils.isFileExist(oldPath)) {
                        FileUtils.copyFile(oldPath, newPath);
                        FileUtils.deleteFile(oldPath);
                    }
                }

                note.setTitle(title);
                note.setTitleStatus(TITLE_YES);
                note.setUpdateTime(TimeUtils.getCurrentTime());
                noteDao.update(note);
                // The linked Files row gets the new title too, keeping fileUrl equal to the title.
                updateFiles(note.getFile(), title);
            }
        }
    }

    /**
     * 更新笔记
     * 1.更新笔记表中的所有内容
     * 2.内容有变化或文件不存在时，重新生成关联的文件
     *
     * @param event
     */
    public void updateNote(NoteEventMsg event) {
        if (event != null && event.getNoteId() > 0) {
            isNoteDao();
            Note note = findNote(event.getNoteId());
            if (note != null) {

                // A null or empty HTML from the event becomes "", so the equals below never
                // receives null from the event.
                if (StringUtils.isEmpty(event.getHtml())) {
                    event.setHtml("");
                }
                boolean htmlChanged = !event.getHtml().equals(note.getHtml());
                if (htmlChanged) {
                    note.setUpdateTime(TimeUtils.getCurrentTime());
                    note.setHtml(event.getHtml());
                    note.setSyncStatus(DaoManager.SYNC_NO);
                    noteDao.update(note);
                }
                String filePath = WlUtils.getDocxPath(note.getTitle());
                // The docx is rewritten when the HTML changed or the file for the current title is
                // missing, and only when the note has a linked Files entity. An unchanged note
                // whose file exists is left alone.
                if ((htmlChanged || !FileUtils.isFileExist(filePath)) && note.getFiles() != null) {
                    //创建文件
                    WlUtils.writeDocx(note);
                }
            }
        }
    }

    /**
     * 历史记录还原
     *
     * @param historyNoteId
     */
    public void recoveryNote(long historyNoteId, long noteId) {
        // Both ids must be positive and both rows must exist; otherwise nothing changes.
        if (historyNoteId > 0 && noteId > 0) {
            HistoryNote history = findHistoryNote(historyNoteId);
            Note note = findNote(noteId);
            if (note != null && history != null) {
                isNoteDao();
                note.setHtml(history.getHtml());
                note.setDesc(history.getDesc());
                //标题未手动设置时，标题也随历史记录还原
                if (note.getTitleStatus() == TITLE_NO) {
                    note.setTitle(history.getTitle());
                    updateFiles(note.getFile(), history.getTitle());
                }
                note.setSyncStatus(DaoManager.SYNC_NO);
                note.setUpdateTime(TimeUtils.getCurrentTime());
                noteDao.update(note);
                if (note.getFiles() != null) {
                    isFilesDao();
                    // A Files row marked SYNC_YES is reset to SYNC_NO, matching the note, before
                    // the docx is rewritten from the restored HTML.
                    if (note.getFiles().getSyncStatus() == DaoManager.SYNC_YES) {
                        note.getFiles().setSyncStatus(DaoManager.SYNC_NO);
                        filesDao.update(note.getFiles());
                    }
                    //创建文件
                    WlUtils.writeDocx(note);
                }

            }
        }
    }

    /**
     * 设置笔记所在文件夹
     *
     * @param note
     * @param contentsId
     * @param time
     */
    public void setNoteContents(Note note, long contentsId, long time) {
        // Writes contentsId and the given time only; syncStatus is left as it was.
        if (note != null) {
            isNoteDao();
            note.setContentsId(contentsId);
            note.setUpdateTime(time);
            noteDao.update(note);
        }
    }

    /**
     * 将某一篇笔记移入回收站
     *
     * @param event 实体类
     */
    public Note setMiddenContents(NoteEventMsg event) {
        isNoteDao();
        // Returns null when noteId is 0 or less or no note has that id. Otherwise both the note
        // and its history rows are moved to FOLDER_RECYCLE.
        if (event.getNoteId() > 0) {
            Note note = findNote(event.getNoteId());
            if (note == null) {
                return note;
            }
            setNoteContents(note, DaoManager.FOLDER_RECYCLE, TimeUtils.getCurrentTime());
            setHistoryNoteContentIdbyLocalId(note.getId(),FOLDER_RECYCLE);
            return note;
        }
        return null;
    }

    /**
     * 放弃创建，上一步回退
     *
     * @param event
     */
    public void giveUp(NoteEventMsg event) {
        if (event.getNoteId() > 0) {
            Note note = findNote(event.getNoteId());
            if (note != null) {
                // Before anything is deleted, gathers the docx path for the current title and the
                // Files ids of the note and all its history rows. It then reads those rows'
                // fileUrls, because the Files rows are deleted below.
                List<String> filePaths = new ArrayList<>();
                filePaths.add(WlUtils.getDocxPath(note.getTitle()));
                List<Long> files = new ArrayList<>();
                files.add(note.getFile());
                isHistoryNoteDao();
                List<HistoryNote> historyNoteList = historyNoteDao.queryBuilder()
                        .where(HistoryNoteDao.Properties.LocalId.in(note.getId()))
                        .list();
                for (int i = 0; i < historyNoteList.size(); i++) {
                    files.add(historyNoteList.get(i).getFile());
                }
                isFilesDao();
                List<String> fileNames = new ArrayList<>();
                List<Files> fileList = filesDao.queryBuilder()
                        .where(FilesDao.Properties.Id.in(files))
                        .list();
                for (int i = 0; i < fileList.size(); i++) {
                    fileNames.add(fileList.get(i).getFileUrl());
                }


                // Deletion order: the note (which first resets its history rows' contentsId), then
                // its history rows, then the gathered Files rows; disk files go last, on a
                // background thread.
                deleteNote(note);

                historyNoteDao.queryBuilder()
                        .where(HistoryNoteDao.Properties.LocalId.in(note.getId()))
                        .buildDelete()
                        .executeDeleteWithoutDetachingEntities();

                filesDao.queryBuilder()
                        .where(FilesDao.Properties.Id.in(files))
                        .buildDelete()
                        .executeDeleteWithoutDetachingEntities();

                //删除本地文件
                deleteLocalFiles(fileNames, filePaths);
            }
        }
    }

    /**
     * 异步删除本地文件
     *
     * @param fileNames
     * @param filePaths
     */
    private void deleteLocalFiles(final List<String> fileNames, final List<String> filePaths) {
        // Runs on a new thread, so the caller returns before any file is removed. fileNames are
        // turned into paths through WlUtils.getDocxPath, while filePaths are used as given;
        // missing files are skipped.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (fileNames != null && fileNames.size() > 0) {
                    int size = fileNames.size();
                    for (int i = 0; i < size; i++) {
                        if (FileUtils.isFileExist(WlUtils.getDocxPath(fileNames.get(i)))) {
                            //删除文件
                            FileUtils.deleteFile(WlUtils.getDocxPath(fileNames.get(i)));
                        }
                    }
                }

                if (filePaths != null && filePaths.size() > 0) {
                    for (int i = 0; i < filePaths.size(); i++) {
                        if (FileUtils.isFileExist(filePaths.get(i))) {
                            //删除文件
                            FileUtils.deleteFile(filePaths.get(i));
                        }
                    }
                }
            }
        }).start();
    }

    /** **********************************笔记表******************************************************/

    /** **********************************笔记历史表**************************************************/

    /**
     * 根据本地主键获取所有关联的笔记历史表
     *
     * @param localId 本地主键
     * @return
     */
    public List<HistoryNote> getHistoryNoteList(long localId) {
        isHistoryNoteDao();
        // Newest snapshot first, by updateTime.
        return historyNoteDao.queryBuilder()
                .where(HistoryNoteDao.Properties.LocalId.eq(localId))
                .orderDesc(HistoryNoteDao.Properties.UpdateTime)
                .list();
    }

    /**
     * 获取所有集合
     *
     * @param page
     * @param size
     * @param status 笔记所在文件夹
     * @return
     */
    public List<HistoryNote> getHistoryNoteList(int page, int size, long status) {
        isHistoryNoteDao();
        // Matches history rows whose contentsId is status, null, 0 or FOLDER_RECYCLE, newest
        // first. page goes straight into offset, so it counts rows: page 20 with size 10 returns
        // rows 21 to 30.
        return historyNoteDao.queryBuilder()
                .whereOr(HistoryNoteDao.Properties.ContentsId.eq(status),HistoryNoteDao.Properties.ContentsId.isNull(),HistoryNoteDao.Properties.ContentsId.eq(0),
                        HistoryNoteDao.Properties.ContentsId.eq(FOLDER_RECYCLE))
                .orderDesc(HistoryNoteDao.Properties.UpdateTime)
                .offset(page)
                .limit(size)
                .list();

    }

    /**
     * 获取一个月前的数据
     *
     * @return
     */
    public List<HistoryNote> getMonthAwayHistoryNotes() {
        isHistoryNoteDao();
        // 31 * 24 * 60 * 60 is 2,678,400, which is 31 days counted in seconds; rows with
        // updateTime at or before now minus that value are returned.
        long time = TimeUtils.getCurrentTime() - (31 * 24 * 60 * 60);
        return historyNoteDao.queryBuilder()
                .where(HistoryNoteDao.Properties.UpdateTime.le(time))
                .list();
    }

    /**
     * 查询一条历史记录
     *
     * @param historyNoteId
     * @return
     */
    public HistoryNote findHistoryNote(long historyNoteId) {
        isHistoryNoteDao();
        return historyNoteDao.queryBuilder()
                .where(HistoryNoteDao.Properties.Id.eq(historyNoteId))
                .unique();
    }

    /**
     * 更新历史笔记contentID
     *
     * @param from 本地ID
     * @param to   新的contentID
     */
    public void setHistoryNoteContentIdbyLocalId(long from, long to) {
        // Updates every HistoryNote row with localId equal to from through raw SQL, which bypasses
        // greenDAO's identity cache. detachAll then drops cached history entities, so later
        // queries reload the new contentsId.
        db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("contentsId", to);
        db.update("HistoryNote", values, "localId = ?", new String[]{String.valueOf(from)});
        isHistoryNoteDao();
        historyNoteDao.detachAll();
    }

    /**
     * 更新笔记历史记录
     *
     * @param from 要更改的本地ID
     * @param to   更改后的本地ID
     */
    public void setHistoryNoteLocalId(long from, long to) {
        // Same raw update and detach as above, but it moves history rows from one localId to
        // another.
        db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("localId", to);
        db.update("HistoryNote", values, "localId = ?", new String[]{String.valueOf(from)});
        isHistoryNoteDao();
        historyNoteDao.detachAll();
    }

    /**
     * 保存一条历史笔记
     *
     * @param localId
     * @param syncId
     */
    public void saveHistoryNote(long localId, long syncId) {
        Note note;
        // A positive localId is used first; otherwise the note is looked up by syncId. If no note
        // is found, saveHistoryNote does nothing.
        if (localId > 0) {
            note = findNote(localId);
        } else {
            note = findNoteBySyncId(syncId);
        }
        saveHistoryNote(note);
    }

    /**
     * 保存历史笔记记录
     *
     * @param note
     */
    public void saveHistoryNote(Note note) {
        if (note != null) {
            // editAfterHtml is set even when no snapshot is inserted below.
            editAfterHtml = note.getHtml();
            isHistoryNoteDao();
            try {
                // 去掉html文件相同的历史记录
                HistoryNote hNoteLast = historyNoteDao.queryBuilder()
                        .where(HistoryNoteDao.Properties.LocalId.eq(note.getId()))
                        .orderDesc(HistoryNoteDao.Properties.UpdateTime)
                        .limit(1)
                        .unique();
                // A snapshot is inserted only when the note has none yet or HtmlUtils.equalHtml
                // reports that the newest one differs. Saving an unchanged note twice therefore
                // adds one row.
                if (hNoteLast == null || !HtmlUtils.equalHtml(hNoteLast.getHtml(), note.getHtml())) {
                    HistoryNote hNote = new HistoryNote();
                    hNote.setTitle(note.getTitle());
                    hNote.setDesc(note.getDesc());
                    hNote.setTitleStatus(note.getTitleStatus());
                    hNote.setHtml(note.getHtml());
                    hNote.setSee(note.getSee());
                    hNote.setContentsId(note.getContentsId());
                    hNote.setSyncId(note.getSyncId());
                    hNote.setLocalId(note.getId());
                    hNote.setUpdateTime(TimeUtils.getCurrentTime());
                    hNote.setUser(note.getUser());
                    hNote.setFile(note.getFile());
                    historyNoteDao.insert(hNote);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 删除一组历史笔记记录
     *
     * @param ids
     */
    public void delHistoryNotes(Collection<?> ids) {
        isHistoryNoteDao();
        // A null or empty collection deletes nothing.
        if (ids != null && ids.size() > 0) {
            historyNoteDao.queryBuilder().where(HistoryNoteDao.Properties.Id.in(ids))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        }

    }

    /** **********************************历史笔记表**************************************************/
}
