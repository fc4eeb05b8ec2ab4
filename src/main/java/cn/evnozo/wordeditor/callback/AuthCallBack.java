/*
 * Declares the callback for an authorization result; handling a rejection is optional.
 */
package cn.evnozo.wordeditor.callback;

public interface AuthCallBack {
    void onAuthSuccess();
    //授权拒绝的回调可视各自维护的需要选择性的进行重写
    default void onAuthReject(){}
}
