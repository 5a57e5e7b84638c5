package com.ixronex.oranges.util;

/**
 * Stand-in for the app's JNI key holder. The real class loads a native library (not in the tree
 * and not to be had) whose getPubKey() hands out the Alipay signing key. This one gives no key:
 * getPubKey() returns "", so the payment code takes its own no-key path (unsigned order string).
 */
public class JniUtil {

    public String getPubKey() {
        return "";
    }
}
