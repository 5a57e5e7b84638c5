/*
 * A numeric password field that hides the typed text and instead draws six boxed cells, filling
 * one dot per entered digit from the left. The text watcher redraws on every change and, when a
 * listener is set, passes the current text on each change and again to onComplete when it reaches
 * six characters. The length filter keeps the text at six characters at most, so the dot loop
 * never runs past the last cell.
 */
package com.ixronex.oranges.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 6 位支付密码输入框：画 6 个格子，每输入一位在格中画一个圆点；满 6 位时回调 onComplete
 */
public class PayPwdEditText extends EditText {

    private static final int LENGTH = 6;

    public interface EditTextContentListener {
        void onTextChanged(CharSequence s);

        void onComplete(CharSequence text);
    }

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private EditTextContentListener listener;

    public PayPwdEditText(Context context) {
        this(context, null);
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle explicitly gives the same default style the two-argument EditText
        // constructor uses.
        super(context, attrs, android.R.attr.editTextStyle);
        // With no background and no cursor, only the cells and dots drawn in onDraw are visible.
        setBackground(null);
        setCursorVisible(false);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setColor(Color.parseColor("#DDDDDD"));
        dotPaint.setColor(Color.BLACK);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                invalidate();
                // Without a listener the view still redraws, but no callbacks run.
                if (listener == null) {
                    return;
                }
                listener.onTextChanged(s);
                // onComplete fires on every change that leaves exactly six characters, not just
                // once per entry.
                if (s.length() == LENGTH) {
                    listener.onComplete(s);
                }
            }
        });
    }

    public void setOnEditTextContentListener(EditTextContentListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the text and hint are never painted. Each cell is a sixth
        // of the width: a 600px wide view gets 100px cells.
        float cell = getWidth() / (float) LENGTH;
        float h = getHeight();
        for (int i = 0; i < LENGTH; i++) {
            // Each box is inset 1px on every side, which keeps the 2px stroke inside its own cell.
            canvas.drawRect(i * cell + 1, 1, (i + 1) * cell - 1, h - 1, borderPaint);
        }
        int count = getText().length();
        for (int i = 0; i < count; i++) {
            // Dot i is centered in cell i, with a radius of one eighth of the smaller of cell
            // width and height; 100px cells in an 80px tall view give 10px dots.
            canvas.drawCircle(i * cell + cell / 2, h / 2, Math.min(cell, h) / 8, dotPaint);
        }
    }
}
