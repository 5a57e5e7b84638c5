/*
 * Shows a full-width search bar pinned to the top of the screen as a dialog, built in code as a
 * row holding a cancel text, a stretching input field and a search text. Both the search text and
 * the keyboard's search action call search, which passes the trimmed input to the registered
 * listener and closes the dialog. onCreateView must run before onStart, because onStart focuses
 * the field it creates.
 */
package com.ixronex.oranges.widgets.search;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixronex.oranges.widgets.search.custom.IOnSearchClickListener;

/**
 * 顶部搜索面板：输入关键字后点“搜索”或键盘搜索键，回调 OnSearchClick 并关闭；点“取消”关闭
 */
public class SearchFragment extends DialogFragment {

    /**
     * Optional; without one, a search still closes the dialog.
     */
    private IOnSearchClickListener listener;
    private EditText etSearch;

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    public void setOnSearchClickListener(IOnSearchClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the dialog title, so only the built row shows.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 10 dp in pixels (20 at density 2.0), used for the row's padding and for the gaps beside
        // the field.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        TextView cancel = new TextView(getContext());
        cancel.setText("取消");
        cancel.setPadding(0, pad, pad, pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel);

        etSearch = new EditText(getContext());
        etSearch.setHint("请输入搜索内容");
        etSearch.setSingleLine(true);
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action; any other action falls through to the
                // field's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        // Width 0 with weight 1 lets the field take whatever width the two texts leave.
        root.addView(etSearch, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        TextView go = new TextView(getContext());
        go.setText("搜索");
        go.setPadding(pad, pad, 0, pad);
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        root.addView(go);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            // Pins the dialog to the top at full width and asks for the keyboard to appear as soon
            // as it opens.
            window.setGravity(Gravity.TOP);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        etSearch.requestFocus();
    }

    private void search() {
        // An empty input reaches the listener as an empty string; nothing here filters it.
        String keyword = etSearch.getText().toString().trim();
        if (listener != null) {
            listener.OnSearchClick(keyword);
        }
        dismiss();
    }
}
