// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: a listener of its popups.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
