/*
 * Binds a ScanCodeActivity's title text, right-hand text, camera preview surface and viewfinder
 * overlay to its fields by resource id, with no click handling. Unbinding nulls those four fields
 * and then the stored target, so the activity's views are no longer reachable through this binding
 * and a later unbind throws.
 */
package com.ixronex.oranges.activity;

import android.view.SurfaceView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronex.oranges.R;
import com.ixronex.oranges.camera.ViewfinderView;

public class ScanCodeActivity$$ViewBinder<T extends ScanCodeActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new ScanCodeActivity$$ViewBinder.InnerUnbinder(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ScanCodeActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup throws if the id is missing from the source or the view has another
            // type; the quoted string names the field in that error.
            target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
            target.txtRight = finder.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
            target.surfaceView = finder.findRequiredViewAsType(source, R.id.preview_view, "field 'surfaceView'", SurfaceView.class);
            target.viewfinderView = finder.findRequiredViewAsType(source, R.id.viewfinder_view, "field 'viewfinderView'", ViewfinderView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Guards against a second unbind after the target was cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.txtTitle = null;
            target.txtRight = null;
            target.surfaceView = null;
            target.viewfinderView = null;

            this.target = null;
        }
    }
}
