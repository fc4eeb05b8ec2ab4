/*
 * Lists content category keys, each carrying a lowercase text, with a static lookup from string to
 * constant.
 */
package cn.evnozo.wordeditor.enums;

import java.util.HashMap;
import java.util.Map;

public enum EnumClass {

    INTRODUCTION("introduction"),
    BUSINESS("business"),
    ASSISTANT("assistant"),
    WRITING("writing"),
    BASIC_COURSE("basic_course"),
    ADVANCED_COURSE("advanced_course"),
    SENIOR_OFFICE("senior_office"),
    HOME_RECOMMEND("home_recommend"),
    COURSE_RECOMMEND("course_recommend");

    EnumClass(String text) {
        this.text = text;
    }
    public String getText(){
        return this.text;
    }

    private String text;
    private static final Map<String, EnumClass> stringToEnum = new HashMap<String, EnumClass>();
    static {
        // Keys are toString() values, which here are the constant names, not the text:
        // fromString("BUSINESS") gives BUSINESS while fromString("business") gives null.
        for (EnumClass ec : values()) {
            stringToEnum.put(ec.toString(), ec);
        }
    }

    public static EnumClass fromString(String symbol) {
        return stringToEnum.get(symbol);
    }
}
