/*
 * Shows a short toast with the given text; calling it needs an instance.
 */
package com.lorrolor.nttools;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

	public void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
