/*
 * Generic wrapper whose payload type T comes from the parse target. Only getters exist.
 */
package com.ixronex.oranges.bean;

/**
 * 旧接口的回复 {status, message, result}，Gson 解析；status 1 为成功。
 */
public class CommonReponse<T> {

    private int status;
    private String message;
    private T result;

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }

    /**
     * Any status other than 1 fails, including a missing one, which leaves 0.
     */
    public boolean isSuccess() {
        return status == 1;
    }
}
