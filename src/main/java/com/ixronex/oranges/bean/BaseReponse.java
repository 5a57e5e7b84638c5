package com.ixronex.oranges.bean;

/**
 * 新接口 /api/v1/jzcapp 的回复 {code, message, data}，Gson 解析；code 200 为成功。
 */
public class BaseReponse<T> {

    private int code;
    private String message;
    private T data;

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 200;
    }
}
