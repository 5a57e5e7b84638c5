// Stand-in for LemonHello (net.lemonsoft.lemonhello.LemonHelloInfo): what the alert shows (icon,
// title, content, actions).
package net.lemonsoft.lemonhello;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LemonHelloInfo {
    final String icon;
    final int iconColor;
    final String title;
    final String content;
    final List<LemonHelloAction> actions = new ArrayList<>();

    LemonHelloInfo(String icon, int iconColor, String title, String content) {
        this.icon = icon;
        this.iconColor = iconColor;
        this.title = title;
        this.content = content;
    }

    public LemonHelloInfo addAction(LemonHelloAction action) {
        actions.add(action);
        return this;
    }

    /**
     * This builds a new dialog on each call; the library shows through one shared LemonHelloView.
     */
    public void show(Context context) {
        new LemonHelloView(context, this).show();
    }
}
