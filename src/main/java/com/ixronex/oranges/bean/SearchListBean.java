/*
 * Holds a single search keyword string, which is null until setKey_word is called.
 */
package com.ixronex.oranges.bean;

public class SearchListBean {

    private String key_word;

    public String getKey_word() {
        return key_word;
    }

    public void setKey_word(String key_word) {
        this.key_word = key_word;
    }

}
