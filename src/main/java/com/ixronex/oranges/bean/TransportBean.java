/*
 * Logistics company entry for a pickerview list: the picker shows content, and checked separately
 * records whether this row is selected.
 */
package com.ixronex.oranges.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * 物流公司；选择器显示 content。
 */
public class TransportBean implements IPickerViewData {

    private String content;
    private boolean checked;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * The picker label comes straight from content, so a null content gives a null label.
     */
    @Override
    public String getPickerViewText() {
        return content;
    }
}
