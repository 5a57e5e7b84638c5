/*
 * Shows a dialog for adding or editing a remark on a list item, with a live character counter out
 * of 50, and returns the text through OnRemarksListener together with the two indices and the
 * holder passed in. showRemakAdd stores the context and fragment manager only for the show call
 * and clears both fields afterwards. The dialog's callbacks use the captured parameters instead,
 * so clearing the fields does not affect them.
 */
package com.ixronex.oranges.view.popupwindow;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixronex.oranges.R;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerHolder;
import com.ixronex.oranges.util.StringUtils;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;

public class PopRemarks {
    /**
     * Created on the first getInstance call. It keeps no state between calls, because showRemakAdd
     * clears its fields before returning.
     */
    public static PopRemarks instance;
    private Activity mContext;
    private FragmentManager mManager;

    public static PopRemarks getInstance() {
        if (instance == null) {
            instance = new PopRemarks();
        }
        return instance;
    }

    /**
     * oldRemark must be non-null, since isEmpty is called on it. position, pos and cHolder are
     * never read here; they are only passed back to the listener unchanged.
     */
    public void showRemakAdd(Activity context, final int position, final int pos, final BaseRecyclerHolder cHolder,
                             final String oldRemark,
                             FragmentManager mManager,
                             final OnRemarksListener listener) {

        mContext = context;
        this.mManager = mManager;

        NiceDialog.init()
                .setLayoutId(R.layout.pop_remarks_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        final EditText editText = holder.getView(R.id.dialog_input_ext);
                        final TextView texNum = holder.getView(R.id.text_input_number);

                        // For example, a 12-character old remark fills the field, puts the cursor
                        // after its last character and sets the counter to "12/50"; an empty
                        // remark leaves the field and counter as the layout defines them.
                        if (!oldRemark.isEmpty()) {
                            editText.setText(oldRemark);
                            editText.setSelection(oldRemark.length());
                            texNum.setTextColor(context.getResources().getColor(R.color.main_color));
                            texNum.setText(oldRemark.length() + "/50");
                        }
                        holder.setOnClickListener(R.id.cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(final View view) {
                                StringUtils.showKeyBoard(context, editText);
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(final View view) {
                                // The dialog is dismissed before the listener runs, and the text
                                // is passed untrimmed, so an empty string can reach onModifyNote.
                                StringUtils.showKeyBoard(context, editText);
                                dialog.dismiss();
                                if (listener != null) {
                                    listener.onModifyNote(position, pos, editText.getText().toString(), cHolder);
                                }
                            }
                        });
                        // Added after the old remark is set, so loading that remark does not touch
                        // the counter. The counter for the loaded remark is set above.
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // An empty field shows "0/50" in text_66; any other text shows its
                                // current length in main_color. The 50 is only displayed, and no
                                // limit is applied in this listener.
                                if (editText.getText().toString().isEmpty()) {
                                    texNum.setTextColor(context.getResources().getColor(R.color.text_66));
                                    texNum.setText("0/50");
                                } else {
                                    texNum.setTextColor(context.getResources().getColor(R.color.main_color));
                                    texNum.setText(editText.getText().toString().length() + "/50");
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });

                    }
                })
                .setShowBottom(false)
                .setMargin(30)
                .setOutCancel(false)
                .show(mManager);
        // The fields are cleared right after the dialog is shown; the callbacks above read the
        // captured context parameter and the dialog's own views, not these fields.
        mContext = null;
        this.mManager = null;
    }

    public interface OnRemarksListener {
        void onModifyNote(int position, int pos, String s, BaseRecyclerHolder cHolder);
    }
}
