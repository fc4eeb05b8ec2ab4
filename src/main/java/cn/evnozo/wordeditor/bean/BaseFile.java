/*
 * Serializable, so it can travel in an Intent or Bundle along with its fields. getFile builds a
 * new File from the current path on each call, so a later setPath changes what it returns.
 */
package cn.evnozo.wordeditor.bean;

import java.io.File;
import java.io.Serializable;

/**
 * A file on the device: its id, path and name.
 */
public class BaseFile implements Serializable {
    protected int id;
    protected String path;
    protected String name;

    public BaseFile(int id, String path, String name) {
        this.id = id;
        this.path = path;
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public File getFile() {
        return new File(path);
    }
}
