/*
 * Holds a document's id, path and display name plus optional mime type, modification time, size
 * and linked note id, and classifies the file by the extension of its path. getFileType feeds
 * getTypeDrawable and isThisType, while generateBaseFile packs the same data into a
 * HybridFileParcelable, reading permissions and name from the file at path. Equality and hashing
 * use only the id.
 */
package cn.evnozo.wordeditor.bean;

import android.text.TextUtils;

import cn.evnozo.wordeditor.R;
import cn.evnozo.wordeditor.enums.FileType;
import cn.evnozo.wordeditor.filemanager.filesystem.HybridFileParcelable;
import cn.evnozo.wordeditor.filemanager.filesystem.RootHelper;
import cn.evnozo.wordeditor.filemanager.util.OpenMode;
import cn.evnozo.wordeditor.util.StringUtils;

import java.io.File;
import java.io.Serializable;

import org.wordpress.android.editor.lib.util.FileUtil;

/**
 * 文档信息
 */

public class Document extends BaseFile implements Serializable{
    private String mimeType;// 文件类型
    /**
     * Zero means unset, so getLastModifyTime falls back to the file on disk.
     */
    private long lastModifyTime;
    private long longSize;

    private long noteId;//该word被保存时，保存的笔记Id

    /**
     * Leaves path null, so it must be set before getTitle, getFileType or generateBaseFile, since
     * new File(null) throws NullPointerException.
     */
    public Document() {
        super(0, null, null);
    }

    public Document(int id, String path, String name) {
        super(id, path, name);
    }

    /**
     * The name comes from the file at path rather than the title, the time goes through
     * getLastModifyTime so an unset value becomes the disk time, and the directory flag is always
     * false.
     */
    public HybridFileParcelable generateBaseFile() {
        File file = getFile();
        HybridFileParcelable baseFile = new HybridFileParcelable(path,
                RootHelper.parseFilePermission(file),
                getLastModifyTime(), longSize, false);
        baseFile.setMode(OpenMode.FILE);
        baseFile.setName(file.getName());
        baseFile.setNoteId(noteId);
        return baseFile;
    }

    /**
     * 最后修改时间，未设置时取文件本身的修改时间
     * @return ms
     */
    public long getLastModifyTime() {
        // Any value of 0 or below counts as unset; File.lastModified itself returns 0 for a
        // missing file.
        return lastModifyTime > 0 ? lastModifyTime : new File(path).lastModified();
    }

    public void setLastModifyTime(long lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public long getLongSize() {
        return longSize;
    }

    public void setLongSize(long size) {
        this.longSize = size;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getTitle() {
        return name != null ? name : new File(path).getName();
    }

    public void setTitle(String title) {
        // getTitle returns the title set here, else the file name from path.
        this.name = title;
    }

    /**
     * Example: a path ending in .dotx gives DOCX and ic_word2, while .pdf gives UNKNOWN and
     * ic_launcher.
     */
    public int getTypeDrawable() {
        if(getFileType() == FileType.DOC){
            return R.mipmap.ic_word;
        }else if(getFileType() == FileType.DOCX){
            return R.mipmap.ic_word2;
        }else{
            return R.mipmap.ic_launcher;
        }
    }

    public long getNoteId() {
        return noteId;
    }

    public void setNoteId(long noteId) {
        this.noteId = noteId;
    }

    /**
     * Only id is compared, so documents with different paths but the same id are equal; hashCode
     * returning id keeps hash collections consistent with this.
     */
    @Override
    public boolean equals(Object o) {
        if(this == o)
            return true;

        if(!(o instanceof Document))
            return false;

        Document document = (Document) o;
        if(id != document.id){
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return id;
    }

    /**
     * 获取文件类型
     */
    public FileType getFileType() {
        // An empty extension returns UNKNOWN before the type lists are checked; DOC is tested
        // before DOCX, and Excel, PPT, PDF and text files all map to UNKNOWN here.
        String fileExtension = FileUtil.getFileExtension(new File(path));
        if(TextUtils.isEmpty(fileExtension)){
            return FileType.UNKNOWN;
        }else if(isDocFile()){
            return FileType.DOC;
        }else if(isDocxFile()){
            return FileType.DOCX;
        }else{
            return FileType.UNKNOWN;
        }
    }

    /**
     * The type lists are checked against the path's extension (StringUtils.contains takes the part
     * after the last dot).
     */
    public boolean isDocFile() {
        return StringUtils.contains(new String[]{
                "doc","dot"}, path);
    }

    public boolean isDocxFile() {
        return StringUtils.contains(new String[]{
                "docx", "dotx"}, path);
    }

    public boolean isExcelFile() {
        return StringUtils.contains(new String[]{
                "xls", "xlsx"}, path);
    }

    public boolean isPPTFile() {
        return StringUtils.contains(new String[]{
                "ppt", "pptx"}, path);
    }

    public boolean isPDFFile() {
        return StringUtils.contains(new String[]{
                "pdf"}, path);
    }

    public boolean isTxtFile() {
        return StringUtils.contains(new String[]{
                "txt"}, path);
    }

    /**
     * Recomputes the type from path on each call.
     */
    public boolean isThisType(FileType fileType) {
        return getFileType() == fileType;
    }
}
