/*
 * Contract for a footer: four pull-up callbacks and a getter for its view.
 */
package com.tallalin.simplerefreshlayout;

import android.view.View;

public interface IFooterWrapper {
    void pullUp();
    void pullUpReleasable();
    void pullUpRelease();
    void pullUpFinish();
    View getFooterView();
}
