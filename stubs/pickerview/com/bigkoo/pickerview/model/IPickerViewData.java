// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview.model.IPickerViewData): an option
// that names its own text in the picker (other options show toString()).
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
