/*
 * Callbacks that order views invoke: one refresh hook and per-action events, each taking an int
 * argument.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

public interface OrderActionCallback {
    void onRefresh();

    void onPrimaryAction(int i);

    void onSecondaryAction(int i);

    void onCancel(int i);

    void onConfirm(int i);

    void onCall(int i);

    void onPrint(int i);

    void onDetail(int i);

    void onLogistics(int i);
}
