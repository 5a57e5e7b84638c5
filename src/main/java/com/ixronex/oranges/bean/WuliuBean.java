/*
 * One logistics tracking step: a time string and a context text, both unparsed and with plain
 * accessors.
 */
package com.ixronex.oranges.bean;

/**
 * 一条物流轨迹。
 */
public class WuliuBean {

    private String time;
    private String context;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }
}
