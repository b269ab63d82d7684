// Stand-in for Android-PickerView 4.1.x (not served here): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/** One to three linked wheels; the lower ones list the children of the item chosen above. */
public class OptionsPickerView extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final int selectOption1;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<?> options1;
    private List<? extends List<?>> options2;
    private List<? extends List<? extends List<?>>> options3;

    public OptionsPickerView(Context context, String title, int selectOption1, OnOptionsSelectListener listener) {
        super(context, title, null);
        this.listener = listener;
        this.selectOption1 = selectOption1;
        for (int i = 0; i < 3; i++) {
            final int level = i;
            wheels[i] = addWheel();
            if (i < 2) wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> fillBelow(level));
        }
    }

    public void setPicker(List<?> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2, List<? extends List<? extends List<?>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        fill(0, options1, selectOption1);
        fillBelow(0);
    }

    private void fillBelow(int level) {
        int i = value(0);
        // Lower wheels always go back to their first item here, whatever isRestoreItem was given;
        // the library does that only after isRestoreItem(true) and otherwise keeps the current
        // index where it still fits.
        if (level < 1) fill(1, options2 != null && i < options2.size() ? options2.get(i) : null, 0);
        int j = value(1);
        fill(2, options3 != null && i < options3.size() && j < options3.get(i).size() ? options3.get(i).get(j) : null, 0);
    }

    /** An empty level hides its wheel and reports index 0. */
    private void fill(int level, List<?> items, int select) {
        NumberPicker wheel = wheels[level];
        if (items == null || items.isEmpty()) {
            wheel.setVisibility(View.GONE);
            return;
        }
        String[] labels = new String[items.size()];
        for (int k = 0; k < labels.length; k++) {
            Object item = items.get(k);
            labels[k] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(Math.min(select, labels.length - 1));
        wheel.setVisibility(View.VISIBLE);
    }

    private int value(int level) {
        return wheels[level].getVisibility() == View.VISIBLE ? wheels[level].getValue() : 0;
    }

    @Override
    protected void onSubmit(View v) {
        listener.onOptionsSelect(value(0), value(1), value(2), v);
    }
}
