package com.zsxf.framework.request.bilibili;

/**
 * Stand-in for the maker's SDK (com.zsxf.framework), written from the app's calls.
 */
public interface BilibiliCallBackListener {
    void success(String json);

    void fail(String message);
}
