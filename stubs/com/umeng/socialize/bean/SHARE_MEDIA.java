// Stand-in for the Umeng share SDK (com.umeng.socialize): the platforms that the app names.
package com.umeng.socialize.bean;

/**
 * Only two of Umeng's platforms.
 */
public enum SHARE_MEDIA {
    WEIXIN, QQ
}
