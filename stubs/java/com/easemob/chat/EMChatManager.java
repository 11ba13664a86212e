/*
 * Stand-in for the chat SDK's EMChatManager, written for this project from its callers:
 * the chat and sign-in service itself, held in memory for the whole process: the accounts
 * created, who is logged in, the text messages sent (with their unread state) and the event
 * listeners. Callbacks and events are called on the caller's thread.
 * It starts with a chat account for each user of the app-server stand-in's data file (stubs/data.json),
 * as registering would have made it: the user's id, with the chat password that the app uses.
 */
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.easemob.exceptions.EaseMobException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EMChatManager {

    private static final int ERROR_USER_NOT_FOUND = 204;
    private static final int ERROR_WRONG_PASSWORD = 202;
    private static final int ERROR_NOT_LOGGED_IN = 201;
    /** The password that the app registers and logs in every chat account with. */
    private static final String APP_CHAT_PASSWORD = "111111";

    private static final EMChatManager instance = new EMChatManager();

    private final Map<String, String> accounts = new HashMap<String, String>();
    private final List<EMMessage> messages = new ArrayList<EMMessage>();
    private final Map<EMEventListener, Set<EMNotifierEvent.Event>> listeners =
            new LinkedHashMap<EMEventListener, Set<EMNotifierEvent.Event>>();
    private String currentUser;

    private EMChatManager() {
        File data = new File("stubs/data.json");
        if (!data.exists()) {
            data = new File(System.getProperty("appserver.data", "data.json"));
        }
        if (data.exists()) {
            try {
                JSONArray users = JSON.parseObject(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8))
                        .getJSONArray("users");
                for (int i = 0; i < users.size(); i++) {
                    accounts.put(users.getJSONObject(i).getString("id"), APP_CHAT_PASSWORD);
                }
            } catch (IOException e) {
                throw new IllegalStateException("can't read " + data, e);
            }
        }
    }

    public static EMChatManager getInstance() {
        return instance;
    }

    /**
     * Accounts exist only in this map for the life of the process. The real SDK registers them on
     * its server, where they outlast the run.
     */
    public synchronized void createAccountOnServer(String username, String password) throws EaseMobException {
        if (accounts.containsKey(username)) {
            throw new EaseMobException("user already exists: " + username);
        }
        accounts.put(username, password);
    }

    public void login(String username, String password, EMCallBack callBack) {
        List<EMMessage> unread = new ArrayList<EMMessage>();
        String known;
        synchronized (this) {
            known = accounts.get(username);
            if (known != null && known.equals(password)) {
                currentUser = username;
                for (EMMessage m : messages) {
                    if (m.unread && username.equals(m.to)) {
                        unread.add(m);
                    }
                }
            }
        }
        if (known == null) {
            callBack.onError(ERROR_USER_NOT_FOUND, "user not found: " + username);
        } else if (!known.equals(password)) {
            callBack.onError(ERROR_WRONG_PASSWORD, "wrong password for " + username);
        } else {
            callBack.onSuccess();
            if (!unread.isEmpty()) {
                fire(new EMNotifierEvent(EMNotifierEvent.Event.EventOfflineMessage, unread));
            }
        }
    }

    public void logout(EMCallBack callBack) {
        synchronized (this) {
            currentUser = null;
        }
        callBack.onSuccess();
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    public synchronized int getUnreadMsgsCount() {
        int count = 0;
        for (EMMessage m : messages) {
            if (m.unread && currentUser != null && currentUser.equals(m.to)) {
                count++;
            }
        }
        return count;
    }

    public synchronized void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
        listeners.put(listener, EnumSet.copyOf(Arrays.asList(events)));
    }

    public synchronized void unregisterEventListener(EMEventListener listener) {
        listeners.remove(listener);
    }

    public synchronized EMConversation getConversation(String peer) {
        return new EMConversation(currentUser, peer);
    }

    public synchronized Hashtable<String, EMConversation> getAllConversations() {
        Hashtable<String, EMConversation> all = new Hashtable<String, EMConversation>();
        if (currentUser == null) {
            return all;
        }
        for (EMMessage m : messages) {
            String peer = currentUser.equals(m.from) ? m.to : currentUser.equals(m.to) ? m.from : null;
            if (peer != null && !all.containsKey(peer)) {
                all.put(peer, new EMConversation(currentUser, peer));
            }
        }
        return all;
    }

    public void sendMessage(EMMessage message, EMCallBack callBack) {
        String from;
        synchronized (this) {
            from = currentUser;
            if (from != null) {
                message.from = from;
                message.msgTime = System.currentTimeMillis();
                message.unread = true;
                messages.add(message);
            }
        }
        if (from == null) {
            callBack.onError(ERROR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        callBack.onSuccess();
        // A new-message event fires only when users message themselves; other recipients see the
        // message only as an offline event at their next login. The real SDK pushes messages from
        // its server to the recipient's device as they arrive.
        if (from.equals(message.to)) {
            fire(new EMNotifierEvent(EMNotifierEvent.Event.EventNewMessage, message));
        }
    }

    /** The messages between owner and peer, in the order they were sent. */
    synchronized List<EMMessage> messagesBetween(String owner, String peer) {
        List<EMMessage> list = new ArrayList<EMMessage>();
        for (EMMessage m : messages) {
            if ((m.from.equals(owner) && m.to.equals(peer)) || (m.from.equals(peer) && m.to.equals(owner))) {
                list.add(m);
            }
        }
        return list;
    }

    private void fire(EMNotifierEvent event) {
        List<EMEventListener> targets = new ArrayList<EMEventListener>();
        synchronized (this) {
            for (Map.Entry<EMEventListener, Set<EMNotifierEvent.Event>> e : listeners.entrySet()) {
                if (e.getValue().contains(event.getEvent())) {
                    targets.add(e.getKey());
                }
            }
        }
        for (EMEventListener listener : targets) {
            listener.onEvent(event);
        }
    }
}
