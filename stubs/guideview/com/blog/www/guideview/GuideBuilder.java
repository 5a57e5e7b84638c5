// Stand-in for GuideView (com.blog.www.guideview), not served here; replaces its GuideBuilder: collects
// the settings of a guide overlay and makes the Guide.
package com.blog.www.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuideBuilder {

    int alpha = 255;
    int corner;
    int padding;
    int targetViewId = -1;
    View targetView;
    int graphStyle;
    boolean overlayTarget;
    boolean outsideTouchable;
    int exitAnimationId = -1;
    OnVisibilityChangedListener listener;
    final List<Component> components = new ArrayList<>();

    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }

    /** 0..255, darkness of the overlay. */
    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    /** Corner radius of the highlight, in dp. */
    public GuideBuilder setHighTargetCorner(int corner) {
        this.corner = corner;
        return this;
    }

    /** Space around the target in the highlight, in dp. */
    public GuideBuilder setHighTargetPadding(int padding) {
        this.padding = padding;
        return this;
    }

    public GuideBuilder setTargetViewId(int id) {
        this.targetViewId = id;
        return this;
    }

    public GuideBuilder setTargetView(View view) {
        this.targetView = view;
        return this;
    }

    /** 0 rectangle, 1 circle. */
    public GuideBuilder setHighTargetGraphStyle(int style) {
        this.graphStyle = style;
        return this;
    }

    /** true covers the target too (no highlight). */
    public GuideBuilder setOverlayTarget(boolean overlayTarget) {
        this.overlayTarget = overlayTarget;
        return this;
    }

    /** true lets a tap that closes the guide also reach the screen below. */
    public GuideBuilder setOutsideTouchable(boolean touchable) {
        this.outsideTouchable = touchable;
        return this;
    }

    public GuideBuilder setExitAnimationId(int id) {
        this.exitAnimationId = id;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    public Guide createGuide() {
        return new Guide(this);
    }
}
