/*
 * Contract for a bottom view that the implementer can be asked to show.
 */
package com.tallalin.simplerefreshlayout;

import android.view.View;

public interface IBottomWrapper {
    void showBottom();
    View getBottomView();
}
