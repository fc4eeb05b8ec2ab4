/*
 * Scans one folder, not its subfolders, and returns a Document for each file whose name ends in
 * .doc or .docx, with its name, path, size and modification time.
 */
package cn.evnozo.wordeditor.util;

import cn.evnozo.wordeditor.bean.Document;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DocUtils {

    public static List<Document> GetDocFileName(String path){
        List<Document> list = new ArrayList<>();
        File file = new File(path);
        File[] files = file.listFiles();
        // listFiles gives null when the path is not a readable directory, and an empty list is
        // returned then.
        if (files == null) {
            return list;
        }
        for (int i = 0; i < files.length; i++) {
            if(!files[i].isDirectory()){
                // Trimming and lower-casing apply only to the extension test, so "Report.DOCX"
                // matches while the title keeps the original name.
                String name = files[i].getName().trim().toLowerCase();
                if (name.endsWith(".doc") || name.endsWith(".docx")){
                    Document document = new Document();
                    document.setTitle(files[i].getName());
                    document.setPath(files[i].getPath());
                    document.setLongSize(files[i].length());
                    document.setLastModifyTime(files[i].lastModified());
                    list.add(document);
                };
            }
        }

        return list;
    }
}
