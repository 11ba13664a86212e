/*
 * Stand-in for the push SDK's TagAliasCallback, written for this project from its callers:
 * the answer to JPushInterface.setAlias.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int responseCode, String alias, Set<String> tags);
}
