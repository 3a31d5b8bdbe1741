// Stand-in for the JPush client (cn.jpush.android.api; no reachable registry serves it): the answer to an alias call;
// code 0 is success.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int code, String alias, Set<String> tags);
}
