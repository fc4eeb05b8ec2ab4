package com.zsxf.framework.ad;

/**
 * Stand-in for the maker's SDK (com.zsxf.framework), written from the app's calls: what became of an ad.
 */
public interface AdCallBackListener {
    void success(String msg);

    void fail(String msg);

    void error(String msg);

    void onTimeout(String msg);

    void close(String msg);
}
