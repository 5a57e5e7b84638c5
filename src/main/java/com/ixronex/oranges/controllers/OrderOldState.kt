package com.ixronex.oranges.controllers

/**
 * 订单状态（订单详情的 status 字段）；取值与订单列表状态一致
 */
enum class OrderOldState(val state: String) {
    /** 待付款 */
    GO_PAY("1"),
    /** 已取消 */
    CANCEL("2"),
    /** 已付款，待发货 */
    PAY_DONE("3"),
    /** 已失效（超时未付） */
    EFFICACY_VALID("4"),
    /** 已出库 */
    OUTBUND("5"),
    /** 待收货 */
    WAIT_RECEIVING("6"),
    /** 已完成 */
    RECEIVED("7")
}
