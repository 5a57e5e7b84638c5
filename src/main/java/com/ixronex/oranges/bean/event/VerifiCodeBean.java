/*
 * Wraps a send-result string; isSendSuccess is true only when it equals "1", and false for null.
 */
package com.ixronex.oranges.bean.event;

public class VerifiCodeBean {
    //发送成功 1
    private String send;

    public boolean isSendSuccess() {
        return "1".equals(send);
    }

    public String getSend() {
        return send;
    }

    public void setSend(String send) {
        this.send = send;
    }
}
