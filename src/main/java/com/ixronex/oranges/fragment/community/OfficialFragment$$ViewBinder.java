/*
 * Wires the fragment's list and empty-state views into an OfficialFragment and clears them again.
 * Binding happens in one step when bind() is called, and unbind() reverses it.
 */
package com.ixronex.oranges.fragment.community;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronex.oranges.R;

/**
 * bind() does all of its work by creating an InnerUnbinder, whose constructor looks up the views.
 */
public class OfficialFragment$$ViewBinder <T extends OfficialFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Keeps the bound fragment so that unbind() can null the same fields it set.
     */
    protected static class InnerUnbinder<T extends OfficialFragment> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // Each lookup finds the view by id in source and casts it to the given class. The
            // quoted field name appears in the error raised when a view is missing.
            target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
            target.emptyRl = finder.findRequiredViewAsType(source, R.id.rl_nodata, "field 'emptyRl'", RelativeLayout.class);

        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind() call throws, because the first call left target null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.recyclerView = null;
            target.emptyRl = null;

            // Dropping the reference both releases the fragment and marks these bindings as
            // cleared.
            this.target = null;
        }
    }
}
