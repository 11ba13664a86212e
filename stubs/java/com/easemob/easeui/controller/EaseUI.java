/*
 * Stand-in for the chat UI kit's EaseUI, written for this project from its callers:
 * init(context) makes the EaseNotifier that getNotifier() returns.
 */
package com.easemob.easeui.controller;

import android.content.Context;

import com.easemob.easeui.model.EaseNotifier;

public class EaseUI {

    private static final EaseUI instance = new EaseUI();

    private EaseNotifier notifier;

    private EaseUI() {
    }

    public static EaseUI getInstance() {
        return instance;
    }

    public synchronized void init(Context context) {
        notifier = new EaseNotifier(context.getApplicationContext());
    }

    public synchronized EaseNotifier getNotifier() {
        return notifier;
    }
}
