package org.wordpress.android.editor.web.bean;

/**
 * The image that the web editor asks to edit.
 */
public class ImgEditBean {
    /**
     * The id as the web editor sends it; null when never set.
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
