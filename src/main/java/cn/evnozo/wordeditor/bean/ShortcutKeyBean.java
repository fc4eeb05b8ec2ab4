/*
 * Builds the fixed shortcut-key help data: a list of two groups, each a GroupEntity with a
 * numbered Chinese heading and a list of ChildEntity pairs of key combination and description. The
 * static method creates fresh lists on every call and keeps no state, so callers may modify the
 * result without affecting later calls. Entries appear in insertion order, which is the order a
 * consumer walking the lists sees.
 */
package cn.evnozo.wordeditor.bean;

import cn.evnozo.wordeditor.entity.ChildEntity;
import cn.evnozo.wordeditor.entity.GroupEntity;

import java.util.ArrayList;

public class ShortcutKeyBean {

    public static ArrayList<GroupEntity> getShortcutKey(){
        // The outer list holds groups in order: common keys first, then formatting keys.
        ArrayList<GroupEntity> shortcutKeyBeanList = new ArrayList<>();

        //常用快捷键
        ArrayList<ChildEntity> shortcutKeyBeans1 = new ArrayList<>();
        // Each key label carries its own trailing full-width colon, so the description strings
        // contain none.
        shortcutKeyBeans1.add(new ChildEntity("Ctrl+Shift+Spacebar：", "创建不间断空格"));
        shortcutKeyBeans1.add(new ChildEntity("Ctrl+ -(连字符)：", "创建不间断连字符"));
        shortcutKeyBeans1.add(new ChildEntity("Ctrl+B：", "使字符变为粗体"));
        shortcutKeyBeans1.add(new ChildEntity("Ctrl+I：", "使字符变为斜体"));
        shortcutKeyBeans1.add(new ChildEntity("Ctrl+U：", "为字符添加下划线"));
        // Ctrl+Shift+<, Ctrl+Shift+>, Ctrl+B, Ctrl+I, Ctrl+U and Ctrl+Q appear again in the second
        // group, so the same key can show up twice across groups, sometimes with different
        // wording.
        shortcutKeyBeans1.add(new ChildEntity("Ctrl+Shift+<：", "缩小字号"));
        shortcutKeyBeans1.add(new ChildEntity("Ctrl+Shift+>：", "增大字号"));
        shortcutKeyBeans1.add(new ChildEntity("Ctrl+Q：", "删除段落格式"));
        shortcutKeyBeans1.add(new ChildEntity("Ctrl+Spacebar：", "删除字符格式"));
        shortcutKeyBeans1.add(new ChildEntity("Ctrl+C：", "复制所选文本或对象"));
        shortcutKeyBeans1.add(new ChildEntity("Ctrl+X：", "剪切所选文本或对象"));
        shortcutKeyBeans1.add(new ChildEntity("Ctrl+V：", "粘贴文本或对象"));
        shortcutKeyBeans1.add(new ChildEntity("Ctrl+Z：", "撤消上一操作"));
        shortcutKeyBeans1.add(new ChildEntity("Ctrl+Y：", "重复上一操作"));
        // The heading is prefixed with 一、 to number the group; the second group uses 二、.
        shortcutKeyBeanList.add(new GroupEntity("一、常用快捷键", shortcutKeyBeans1));

        //用于设置字符格式和段落格式的快捷键
        ArrayList<ChildEntity> shortcutKeyBeans2 = new ArrayList<>();
        shortcutKeyBeans2.add(new ChildEntity("Ctrl+Shift+F：", "改变字体"));
        shortcutKeyBeans2.add(new ChildEntity("Ctrl+Shift+P：", "改变字号"));
        shortcutKeyBeans2.add(new ChildEntity("Ctrl+Shift+>：", "增大字号"));
        shortcutKeyBeans2.add(new ChildEntity("Ctrl+Shift+<：", "减小字号"));
        shortcutKeyBeans2.add(new ChildEntity("Ctrl+]：", "逐磅增大字号"));
        shortcutKeyBeans2.add(new ChildEntity("Ctrl+[：", "逐磅减小字号"));
        // Embedded quotes are escaped with backslashes, so the displayed text contains plain
        // double quotes.
        shortcutKeyBeans2.add(new ChildEntity("Ctrl+D：", "改变字符格式（\"格式\"菜单中的\"字体\"命令）"));
        shortcutKeyBeans2.add(new ChildEntity("Shift+F3：", "切换字母大小写"));
        shortcutKeyBeans2.add(new ChildEntity("Ctrl+Shift+A：", "将所选字母设为大写"));
        shortcutKeyBeans2.add(new ChildEntity("Ctrl+B：", "应用加粗格式"));
        shortcutKeyBeans2.add(new ChildEntity("Ctrl+U：", "应用下划线格式"));
        shortcutKeyBeans2.add(new ChildEntity("Ctrl+Shift+W：", "只给字、词加下划线，不给空格加下划线"));
        shortcutKeyBeans2.add(new ChildEntity("Ctrl+Shift+H：", "应用隐藏文字格式"));
        shortcutKeyBeans2.add(new ChildEntity("Ctrl+I：", "应用倾斜格式"));
        shortcutKeyBeans2.add(new ChildEntity("Ctrl+Shift+K：", "将字母变为小型大写字母"));
        // The bracketed Chinese note after a key names the symbol in the combination, here the
        // equals sign.
        shortcutKeyBeans2.add(new ChildEntity("Ctrl+=（等号）：", "应用下标格式（自动间距）"));
        shortcutKeyBeans2.add(new ChildEntity("Ctrl+Shift++（加号）：", "应用上标格式（自动间距）"));
        shortcutKeyBeans2.add(new ChildEntity("Ctrl+Shift+Z：", "取消人工设置的字符格式"));
        shortcutKeyBeans2.add(new ChildEntity("Ctrl+Shift+Q：", "将所选部分设为Symbol字体"));
        shortcutKeyBeans2.add(new ChildEntity("Ctrl+Shift+*（星号）：", "显示非打印字符"));
        shortcutKeyBeans2.add(new ChildEntity("Shift+F1（单击）：", "需查看文字格式了解其格式的文字"));
        shortcutKeyBeans2.add(new ChildEntity("Ctrl+Shift+C：", "复制格式"));
        shortcutKeyBeans2.add(new ChildEntity("Ctrl+Shift+V：", "粘贴格式"));
        shortcutKeyBeans2.add(new ChildEntity("Ctrl+1：", "单倍行距"));
        shortcutKeyBeans2.add(new ChildEntity("Ctrl+2：", "双倍行距"));
        shortcutKeyBeans2.add(new ChildEntity("Ctrl+5：", "1.5 倍行距"));
        shortcutKeyBeans2.add(new ChildEntity("Ctrl+0：", "在段前添加一行间距"));
        shortcutKeyBeans2.add(new ChildEntity("Ctrl+E：", "段落居中"));
        shortcutKeyBeans2.add(new ChildEntity("Ctrl+J：", "两端对齐"));
        shortcutKeyBeans2.add(new ChildEntity("Ctrl+L：", "左对齐"));
        shortcutKeyBeans2.add(new ChildEntity("Ctrl+R：", "右对齐"));
        shortcutKeyBeans2.add(new ChildEntity("Ctrl+Shift+D：", "分散对齐"));
        shortcutKeyBeans2.add(new ChildEntity("Ctrl+M：", "左侧段落缩进"));
        shortcutKeyBeans2.add(new ChildEntity("Ctrl+Shift+M：", "取消左侧段落缩进"));
        shortcutKeyBeans2.add(new ChildEntity("Ctrl+T：", "创建悬挂缩进"));
        shortcutKeyBeans2.add(new ChildEntity("Ctrl+Shift+T：", "减小悬挂缩进量"));
        // Repeats the first group's Ctrl+Q entry, worded as cancelling rather than deleting
        // paragraph formatting.
        shortcutKeyBeans2.add(new ChildEntity("Ctrl+Q：", "取消段落格式"));
        shortcutKeyBeans2.add(new ChildEntity("Ctrl+Shift+S：", "应用样式"));
        shortcutKeyBeans2.add(new ChildEntity("Alt+Ctrl+K：", "启动\"自动套用格式\""));
        shortcutKeyBeans2.add(new ChildEntity("Ctrl+Shift+N：", "应用\"正文\"样式"));
        shortcutKeyBeans2.add(new ChildEntity("Alt+Ctrl+1：", "应用\"标题1\"样式"));
        shortcutKeyBeans2.add(new ChildEntity("Alt+Ctrl+2：", "应用\"标题2\"样式"));
        shortcutKeyBeans2.add(new ChildEntity("Alt+Ctrl+3：", "应用\"标题3\"样式"));
        shortcutKeyBeans2.add(new ChildEntity("Ctrl+Shift+L：", "应用\"列表\"样式"));
        shortcutKeyBeanList.add(new GroupEntity("二、用于设置字符格式和段落格式的快捷键", shortcutKeyBeans2));

        // Always holds exactly two groups, each with a non-empty child list.
        return shortcutKeyBeanList;
    }
}
