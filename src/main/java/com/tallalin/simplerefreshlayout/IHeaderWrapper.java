/*
 * Contract for a header: three pull-down callbacks and a getter for its view.
 */
package com.tallalin.simplerefreshlayout;

import android.view.View;

public interface IHeaderWrapper {
    void pullDown();
    void pullDownReleasable();
    void pullDownRelease();
    View getHeaderView();
}
