/*
 * Maps ad provider identifiers to enum constants, with a reverse lookup filled once in a static
 * block.
 */
package cn.evnozo.wordeditor.enums;

import java.util.HashMap;
import java.util.Map;

public enum AdType {

    CSJ("csjad"),GDT("gdtad"),KS("ksad");

    AdType(String text)
    {
        this.text=text;
    }
    public String getText()
    {
        return this.text;
    }

    private String text;
    private static final Map<String,AdType> stringToEnum = new HashMap<>();

    static{
        for (AdType enumObj : values()) {
            stringToEnum.put(enumObj.getText(),enumObj);
        }
    }

    /**
     * Returns null for any string other than "csjad", "gdtad" or "ksad", including null.
     */
    public static AdType fromString(String enumString){
        return stringToEnum.get(enumString);
    }
}
