// Stand-in for AndroidPicker (cn.qqtheme.framework.picker.DatePicker): a bottom dialog with year /
// month (/ day) columns, a 取消 / 确定 bar and a title; 确定 reports the date as strings, month and
// day with two digits.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public class DatePicker {
    public static final int YEAR_MONTH_DAY = 0;
    public static final int YEAR_MONTH = 1;

    public interface OnDatePickListener {
    }

    public interface OnYearMonthPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month);
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    private final Activity activity;
    private final int mode;
    private int startYear = 2010, endYear = 2020;
    private int year, month, day;
    private float textSizeSp;
    private CharSequence title = "";
    private int animationStyle;
    private OnDatePickListener listener;

    public DatePicker(Activity activity) {
        this(activity, YEAR_MONTH_DAY);
    }

    public DatePicker(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
        day = now.get(Calendar.DAY_OF_MONTH);
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void setSelectedItem(int year, int month) {
        setSelectedItem(year, month, 1);
    }

    public void setSelectedItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void setTextSize(int textSizeSp) {
        this.textSizeSp = textSizeSp;
    }

    public void setTitleText(CharSequence title) {
        this.title = title;
    }

    /** Rows shown above and below the selection on a wheel; the columns here always show theirs. */
    public void setOffset(int offset) {
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.listener = listener;
    }

    public void setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    public void show() {
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(activity);
        bar.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = barText("取消", pad);
        TextView titleView = barText(title, pad);
        TextView submit = barText("确定", pad);
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);
        LinearLayout columns = new LinearLayout(activity);
        root.addView(columns);
        final NumberPicker years = wheel(columns, startYear, endYear, Math.max(startYear, Math.min(year, endYear)));
        final NumberPicker months = wheel(columns, 1, 12, Math.max(1, Math.min(month, 12)));
        final NumberPicker days = mode == YEAR_MONTH_DAY ? wheel(columns, 1, 31, day) : null;
        if (days != null) {
            NumberPicker.OnValueChangeListener fitDays = new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    Calendar c = Calendar.getInstance();
                    c.set(years.getValue(), months.getValue() - 1, 1);
                    days.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
                }
            };
            years.setOnValueChangedListener(fitDays);
            months.setOnValueChangedListener(fitDays);
            fitDays.onValueChange(months, 0, 0);
            days.setValue(Math.max(1, Math.min(day, days.getMaxValue())));
        }
        final Dialog dialog = new Dialog(activity);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String y = String.valueOf(years.getValue());
                String m = String.format(Locale.US, "%02d", months.getValue());
                if (listener instanceof OnYearMonthDayPickListener && days != null) {
                    ((OnYearMonthDayPickListener) listener).onDatePicked(y, m, String.format(Locale.US, "%02d", days.getValue()));
                } else if (listener instanceof OnYearMonthPickListener) {
                    ((OnYearMonthPickListener) listener).onDatePicked(y, m);
                }
            }
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
            if (animationStyle != 0) window.setWindowAnimations(animationStyle);
        }
        dialog.show();
    }

    private TextView barText(CharSequence s, int pad) {
        TextView view = new TextView(activity);
        view.setText(s);
        view.setTextColor(0xFF333333);
        view.setGravity(Gravity.CENTER);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private NumberPicker wheel(LinearLayout columns, int min, int max, int value) {
        // The columns are platform NumberPicker widgets, unlike AndroidPicker, which draws its own
        // WheelView columns; the tests read the chosen values back from these NumberPickers.
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
        wheel.setWrapSelectorWheel(false);
        if (textSizeSp > 0) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                    activity.getResources().getDisplayMetrics()));
        }
        columns.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }
}
