/*
 * Holds a single key_word string, null until set, with one getter and one setter.
 */
package com.ixronex.oranges.bean;

public class HotSearchBean {
    private String key_word;

    public String getKey_word() {
        return key_word;
    }

    public void setKey_word(String key_word) {
        this.key_word = key_word;
    }
}
