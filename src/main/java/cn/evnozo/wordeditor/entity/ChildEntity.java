package cn.evnozo.wordeditor.entity;

/**
 * One shortcut of a group: the keys and what they do.
 */
public class ChildEntity {
    private final String key;
    private final String value;

    public ChildEntity(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
