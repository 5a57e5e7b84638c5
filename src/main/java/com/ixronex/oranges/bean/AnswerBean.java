package com.ixronex.oranges.bean;

/**
 * 客服常见问答（AppConfig.answers），代码只整体存放，不读字段。
 */
public class AnswerBean {
}
