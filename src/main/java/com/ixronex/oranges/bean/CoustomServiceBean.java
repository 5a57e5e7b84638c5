package com.ixronex.oranges.bean;

/**
 * 客服入口的数据项，代码只建空列表，不读字段。
 */
public class CoustomServiceBean {
}
