/*
 * Resolves a play URL for a key through a two-hour in-memory cache and calls the remote request
 * only on a miss. map holds the URL per key and mapTime the moment it was stored. Both are static,
 * so the cache is shared across the process. Results and errors come back through BiliListener.
 */
package cn.evnozo.wordeditor.util;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.zsxf.framework.bean.resp.RespLoginBean;
import com.zsxf.framework.request.bilibili.BilibiliCallBackListener;
import com.zsxf.framework.request.bilibili.RequestBilibili;

import java.util.HashMap;
import java.util.Map;

public class BiliUtil {

    private static final String TAG = "BiliUtil";
    private static Map<String, String> map = new HashMap<String, String>();
    private static Map<String, Long> mapTime = new HashMap<String, Long>();
    /**
     * 缓存时间2小时
     */
    private static final long pastTime =  1000 * 60 * 60 * 2;

    private static String getLocationUrl(String key){
        long time = System.currentTimeMillis();
        if(map.containsKey(key)){
            // An entry is stale once 7,200,000 ms have passed since it was stored; stale entries
            // are not removed, only refetched and overwritten.
            if (time - mapTime.get(key) >= pastTime) {
                return null;
            } else {
                return map.get(key);
            }
        }
        return null;
    }

    public static void getUrl(final String key, String url, final BiliListener listener) {
        try {
            String location = getLocationUrl(key);
            // A cache hit calls success at once, before getUrl returns.
            if (!StringUtils.isEmpty(location)) {
                listener.success(location);
            } else {
                RequestBilibili.getPlayUrl(url, new BilibiliCallBackListener() {
                    @Override
                    public void success(String message) {
                        RespLoginBean respLoginBean = new Gson().fromJson(message, RespLoginBean.class);
                        // Only code "0" caches and returns the data; any other code passes the raw
                        // response text to error.
                        if ("0".equals(respLoginBean.getCode())) {
                            map.put(key, respLoginBean.getData());
                            mapTime.put(key, System.currentTimeMillis());
                            listener.success(respLoginBean.getData());
                        } else {
                            listener.error(message);
                        }
                    }

                    @Override
                    public void fail(String message) {
                        listener.error(message);
                    }
                });
            }
        } catch (Exception e) {
            // Exceptions raised before or while the request is set up end with this fixed message.
            listener.error("数据异常、请联系客服");
        }
    }

    public interface BiliListener {
        void success(String url);

        void error(String message);
    }

}
