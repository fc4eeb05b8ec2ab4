/*
 * Plain entity for the "User" table: a Long id, left null by the empty constructor until UserDao
 * writes the insert's row id back, and a unionID string.
 */
package org.wordpress.android.editor.lib.dao;

/**
 * Entity mapped to table "User".
 */
public class User {

    private Long id;
    private String unionID;

    public User() {
    }

    public User(Long id, String unionID) {
        this.id = id;
        this.unionID = unionID;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUnionID() {
        return unionID;
    }

    public void setUnionID(String unionID) {
        this.unionID = unionID;
    }

}
