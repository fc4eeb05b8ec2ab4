/*
 * The list is stored and returned by reference, so changes made through getChildren show in the
 * group and in the caller's original list.
 */
package cn.evnozo.wordeditor.entity;

import java.util.ArrayList;

/**
 * A group of shortcuts under its header.
 */
public class GroupEntity {
    private final String header;
    private final ArrayList<ChildEntity> children;

    public GroupEntity(String header, ArrayList<ChildEntity> children) {
        this.header = header;
        this.children = children;
    }

    public String getHeader() {
        return header;
    }

    public ArrayList<ChildEntity> getChildren() {
        return children;
    }
}
