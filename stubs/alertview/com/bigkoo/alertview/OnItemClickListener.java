// Stand-in for AlertView (com.bigkoo.alertview.OnItemClickListener): o is the AlertView; position
// counts the destructive then the other buttons from 0, the cancel button is -1.
package com.bigkoo.alertview;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
