// Stand-in for Android-PickerView 4.1.x (not served here): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Wheels for year, month, day, hour, minute and second; type[i] shows wheel i, hidden ones keep
 * the start date's value. The picked time is held inside the range.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final OnTimeSelectListener listener;
    private final OnTimeSelectChangeListener changeListener;
    private final Calendar start;
    private final Calendar end;
    private final NumberPicker[] wheels = new NumberPicker[6];

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, Calendar start, Calendar end,
                          boolean[] type, OnTimeSelectChangeListener changeListener, View.OnClickListener cancelListener) {
        super(context, "", cancelListener);
        this.listener = listener;
        this.changeListener = changeListener;
        this.start = start;
        this.end = end;
        Calendar shown = (Calendar) (date != null ? date : Calendar.getInstance()).clone();
        // Only the year wheel follows the range here, with picked() clamping the result to start
        // or end; the library also narrows the month, day and time wheels at the range ends.
        int[] min = {start != null ? start.get(Calendar.YEAR) : 1900, 1, 1, 0, 0, 0};
        int[] max = {end != null ? end.get(Calendar.YEAR) : 2100, 12, 31, 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            wheels[i] = addWheel();
            wheels[i].setMinValue(min[i]);
            wheels[i].setMaxValue(max[i]);
            wheels[i].setValue(shown.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            // With no type every wheel shows here, while the library defaults to year, month and
            // day only.
            wheels[i].setVisibility(type == null || type[i] ? View.VISIBLE : View.GONE);
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> onChanged());
        }
        fitDays();
    }

    /** The day wheel ends on the last day of the chosen month. */
    private void fitDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
        wheels[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private void onChanged() {
        fitDays();
        if (changeListener != null) changeListener.onTimeSelectChanged(picked().getTime());
    }

    private Calendar picked() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(wheels[0].getValue(), wheels[1].getValue() - 1, wheels[2].getValue(),
                wheels[3].getValue(), wheels[4].getValue(), wheels[5].getValue());
        if (start != null && c.before(start)) return start;
        if (end != null && c.after(end)) return end;
        return c;
    }

    @Override
    protected void onSubmit(View v) {
        listener.onTimeSelect(picked().getTime(), v);
    }
}
