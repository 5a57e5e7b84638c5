/*
 * Immutable record of an integer type, an integer position and a message; the fields are public
 * and final and are also returned by getters.
 */
package com.ixronex.oranges.event;

public class EventEntity {

    public final int type;
    public final int postition;
    public final String msg;

    public EventEntity(int type, int postHing, String msg) {
        this.type = type;
        this.postition = postHing;
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public int getPosition() {
        return postition;
    }


}
