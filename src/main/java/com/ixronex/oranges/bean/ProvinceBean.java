/*
 * Wraps a province name for the pickerview library, which asks each item for its display text.
 */
package com.ixronex.oranges.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * 地址选择器的省份。
 */
public class ProvinceBean implements IPickerViewData {

    private String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    /**
     * Returns the constructor's name unchanged; with no setter, the text is fixed once the object
     * is built.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }
}
