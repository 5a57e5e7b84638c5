package com.ixronex.oranges.util.intef;

/**
 * 由主页实现：打开或关闭左侧品牌抽屉
 */
public interface DrawOpenInterface {

    void operateDrawState();
}
