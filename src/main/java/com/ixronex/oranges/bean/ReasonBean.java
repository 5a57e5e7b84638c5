/*
 * Pairs a reason string with a selection flag that starts false and changes only through
 * setChecked. Nothing here clears other ReasonBean items when one is checked.
 */
package com.ixronex.oranges.bean;

/**
 * 退款 / 售后原因；checked 为界面上的选中。
 */
public class ReasonBean {

    private String reason;
    private boolean checked;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
