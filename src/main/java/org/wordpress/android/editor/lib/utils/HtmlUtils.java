/*
 * Extracts plain text and image sources from editor HTML. HtmlToStr strips tags with delHTMLTag,
 * then decodes entities with escapeHtml. equalHtml compares two documents by that text and by the
 * ordered image sources from getImgStr, and getTitle cuts its title from the same text.
 */
package org.wordpress.android.editor.lib.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 标签提取
 */
public class HtmlUtils {
    private static final String regEx_class = "<class[^>]*?>[\\s\\S]*?<\\/>";
    private static final String regEx_script = "<script[^>]*?>[\\s\\S]*?<\\/script>"; //定义script的正则表达式
    private static final String regEx_style = "<style[^>]*?>[\\s\\S]*?<\\/style>"; //定义style的正则表达式
    private static final String regEx_html = "<[^>]+>"; //定义HTML标签的正则表达式
    /**
     * Tabs and line breaks only; spaces between words stay.
     */
    private static final String regEx_space = "\t|\r|\n";//定义制表符回车换行符
    private static final String regEx_fieldset = "<fieldset[^>]*?>[\\s\\S]*?<\\/fieldset>"; //定义fieldSet的正则表达式
    private static final String regEx_p = "<p>[\\s\\S]*?<\\/p>";

    //比较两段html里面的文字及图片路径是否相同
    public static boolean equalHtml(String oldHtml, String newHtml) {
        String oldStr = HtmlToStr(oldHtml); //提取文字
        String newStr = HtmlToStr(newHtml); //提取文字
        // Trailing ASCII and full-width spaces are ignored; tabs and line breaks are already gone.
        if (!trimRight(oldStr).equals(trimRight(newStr))) {
            return false;
        } else {
            List<String> oldList = getImgStr(oldHtml);//提取img元素标签
            List<String> newList = getImgStr(newHtml);//提取img元素标签
            // Sources are compared in order, so reordered images count as a change.
            if (oldList.size() != newList.size()) { //比较数量
                return false;
            } else {
                //相同的图标数量
                for (int i = 0, length = oldList.size(); i < length; i++) {
                    if (!oldList.get(i).equals(newList.get(i))) { //比较对应的显示图片是否相等
                        return false;
                    }
                }
            }
        }
        return true;
    }

    //去掉末尾的全角及半角空格
    public static String trimRight(String str) {
        if (str == null || str.equals(""))
            return str;
        str = str.replaceAll("[　 ]+$", "");
        return str;

    }

    /**
     * 提取网页中的图片地址
     */
    public static List<String> getImgStr(String html) {
        // Dot stops at line breaks, so <img and src must share a line; the greedy .* can stretch
        // one match over several tags on a line, and the inner loop collects each " src=" inside
        // it.
        String tRegExp = "<img.*src\\s*=\\s*(.*?)[^>]*?>";
        // A space must precede src; the value ends at a quote, '>' or whitespace: ' src="a.png"'
        // gives "a.png".
        String iRegExp = " src\\s*=\\s*\"?(.*?)(\"|>|\\s+)";//定义img的src的正则表达式
        List<String> list = new ArrayList<String>();
        Pattern pattern = Pattern.compile(tRegExp, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(html);
        while (matcher.find()) {
            String strs = matcher.group();
            Pattern patternI = Pattern.compile(iRegExp, Pattern.CASE_INSENSITIVE);
            Matcher matcherI = patternI.matcher(strs);
            while (matcherI.find()) {
                String filePath = matcherI.group(1);
                list.add(filePath);
            }
        }
        return list;
    }

    //分析字符串，判断特殊字符并进行转义
    public static String changeHtml(String str) {
        // The pattern matches one backslash; the replacement text has no '$' or backslash, so it
        // is inserted as is.
        return str.replaceAll("\\\\", "&backslash;").replaceAll("'", "&#39;");
    }


    //分析字符串，判断特殊字符并进行转义
    public static String changeStr(String str) {
        return str.replaceAll("\\\\", "&backslash;").replaceAll("'", "&singlequotes;");
    }

    public static boolean isHtml(String html) {
        String reg = "<div.*>(.*)</div>";
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(html);
        // matches() needs the whole string to start with "<div" and end with "</div>", and without
        // DOTALL a line break anywhere makes it false.
        return matcher.matches();
    }


    /**
     * 去掉html标签，保留html文字内容
     */
    public static String HtmlToStr(String html) {
        String str = TextUtils.isEmpty(html) ? "" : html;
        // Tags are stripped before entities are decoded, so "&lt;b&gt;" survives as the text
        // "<b>".
        str = delHTMLTag(str);
        str = escapeHtml(str);
        return str;
    }

    /**
     * 去掉所有元素标签：保留html中的文字内容
     */
    public static String delHTMLTag(String htmlStr) {
        // Script and style blocks go first with their content; the generic tag pattern would leave
        // their code as text.
        Pattern pScript = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
        Matcher mScript = pScript.matcher(htmlStr);
        htmlStr = mScript.replaceAll(""); //过滤script标签

        Pattern pStyle = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
        Matcher mStyle = pStyle.matcher(htmlStr);
        htmlStr = mStyle.replaceAll(""); //过滤style标签

        Pattern pHtml = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
        Matcher mHtml = pHtml.matcher(htmlStr);
        htmlStr = mHtml.replaceAll(""); //过滤html标签

        Pattern pSpace = Pattern.compile(regEx_space, Pattern.CASE_INSENSITIVE);
        Matcher mSpace = pSpace.matcher(htmlStr);
        // Tabs and line breaks are removed, not replaced by spaces, so "a<br>\nb" turns into "ab".
        htmlStr = mSpace.replaceAll(""); //过滤制表符回车换行符

        return htmlStr.replaceAll("&nbsp;", " ").replaceAll("↵","").trim(); //返回文本字符串
    }

    /**
     * 转义
     */
    public static String escapeHtml(String str) {
        // &amp; is decoded last so "&amp;lt;" ends as the text "&lt;" instead of "<".
        return str.replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&amp;", "&");
    }

    /**
     * 截取标题
     */
    public static String getTitle(String html) {
        if (TextUtils.isEmpty(html)) return "Word";
        String oldStr =  HtmlToStr(html).trim();
        if (!TextUtils.isEmpty(oldStr)) {
            int selectCount = oldStr.length();
            int keyword_length = 50;
            // At most 50 characters: a 120-character text keeps characters 0 to 49.
            return oldStr.substring(0, selectCount > keyword_length ? keyword_length : selectCount);
        }
        // With no text, a fixed image label is returned only if the lower-cased HTML holds both
        // "<img" and "img-".
        if (html.toLowerCase().indexOf("<img")> -1 && html.toLowerCase().indexOf("img-")>-1){
            return "图片";
        }
        return "Word";
    }

}
