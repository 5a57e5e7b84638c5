// Stand-in for NiceDialog (com.othershe.nicedialog.ViewConvertListener): fills the dialog's views
// once its layout is inflated.
package com.othershe.nicedialog;

public abstract class ViewConvertListener {
    protected abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
