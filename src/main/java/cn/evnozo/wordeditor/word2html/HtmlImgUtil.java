/*
 * Inlines local images into HTML as base64 data URIs. getImgStr parses the markup and collects
 * each distinct local img src. It maps each one to a data URI built from the file's bytes and
 * extension. replaceImg then swaps every occurrence of each such src in the raw text for its URI.
 * Images whose file cannot be read are left out of the map and keep their original src.
 */
package cn.evnozo.wordeditor.word2html;

import cn.evnozo.wordeditor.util.LogUtil;

import com.itextpdf.text.pdf.codec.Base64;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.wordpress.android.editor.lib.util.FileUtil;

/**
 * @Description: html图片相关
 */
public class HtmlImgUtil {

    private static final String TAG = "HtmlImgUtil";

    /**
     * 把html中的本地图片地址替换为base64数据
     *
     * @param html html
     * @return 字符串
     */
    public static String replaceImg(String html) {
        Map<String, String> imgMap = getImgStr(html);
        for (Map.Entry<String, String> stringStringEntry : imgMap.entrySet()) {
            String img = stringStringEntry.getKey();
            String replaceImg = stringStringEntry.getValue();
            LogUtil.d(TAG, "img=" + img + "\n replace img=" + replaceImg);
            // This is a plain text replacement over the whole string, so the same path appearing
            // outside an img src, such as in a link, is replaced too.
            html = html.replace(img, replaceImg);
        }
        return html;
    }

    /**
     * @param htmlStr html字符串
     * @return 集合
     */
    public static HashMap<String, String> getImgStr(String htmlStr) {
        HashMap<String, String> pics = new HashMap<>();
        Document doc = Jsoup.parse(htmlStr);
        Elements elements = doc.select("img");
        for (Element element : elements) {
            String src = element.attr("src");
            // 忽略已是base64或网络地址的图片
            if (src.startsWith("data:image") || src.startsWith("http")) {
                continue;
            }
            // 本地图片转为base64编码
            if (pics.keySet().contains(src)) {
                continue;
            }
            File file = null;
            if (src.startsWith("file://")) {
                file = new File(src.substring(7));
            } else {
                file = new File(src);
            }
            try {
                byte[] bytes = FileUtils.readFileToByteArray(file);
                String base64 = Base64.encodeBytes(bytes);
                String extension = FileUtil.getFileExtension(file);
                // The MIME subtype is whatever extension FileUtil reports for the file; the file's
                // content is not inspected.
                String base64Src = "data:" + "image/" + extension + ";base64," + base64;
                pics.put(src, base64Src);
            } catch (IOException e) {
                e.printStackTrace();
                LogUtil.e(TAG, "e:" + e.getMessage());
            }
        }
        return pics;
    }
}
