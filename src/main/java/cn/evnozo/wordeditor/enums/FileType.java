package cn.evnozo.wordeditor.enums;

/**
* 文档类型
 */
public enum FileType {
    //DOC类型
    DOC,
   //DOCX类型
    DOCX,
    //TXT类型
    TXT,
    //未知类型
    UNKNOWN;
}
