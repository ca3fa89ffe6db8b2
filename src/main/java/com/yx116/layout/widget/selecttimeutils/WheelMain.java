/*
 * Runs three WheelView wheels as a year, month and day picker. The constructor finds the wheels by
 * name in the picker view, initDateTimePicker fills them and selects a date, and getTime reads the
 * selection back as text. The year and month wheels share one listener that rebuilds the day wheel
 * through updateDays, so the day list keeps to the selected month's length. Wheel positions are
 * indexes: year index 0 is START_YEAR, and each month and day index is one less than the number
 * shown.
 */
package com.yx116.layout.widget.selecttimeutils;

import android.content.Context;
import android.view.View;

import com.pudding.resloader.ReflectResource;
import com.yx116.layout.widget.selectzoneutils.ArrayWheelAdapter;
import com.yx116.layout.widget.selectzoneutils.OnWheelChangedListener;
import com.yx116.layout.widget.selectzoneutils.WheelView;

import java.util.Calendar;

/**
 * The date picker's three wheels (wheel_year, wheel_month, wheel_day in the picker's layout), from
 * 1900 to this year; the day wheel follows the month's length. getTime gives "y-m-d".
 */
public class WheelMain {

    private static final int START_YEAR = 1900;
    public int screenheight;
    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private final Context context;

    public WheelMain(View pickerView, Context context) {
        this.context = context;
        ReflectResource resources = ReflectResource.getInstance(context);
        yearWheel = (WheelView) resources.getWidgetView(pickerView, "wheel_year");
        monthWheel = (WheelView) resources.getWidgetView(pickerView, "wheel_month");
        dayWheel = (WheelView) resources.getWidgetView(pickerView, "wheel_day");
    }

    /** month is 0-based, as Calendar counts. */
    public void initDateTimePicker(int year, int month, int day) {
        // Year index i shows START_YEAR + i, which is why both setCurrentItem and getTime subtract
        // or add START_YEAR.
        yearWheel.setViewAdapter(new ArrayWheelAdapter<Integer>(context, numbers(START_YEAR,
                Calendar.getInstance().get(Calendar.YEAR))));
        monthWheel.setViewAdapter(new ArrayWheelAdapter<Integer>(context, numbers(1, 12)));
        OnWheelChangedListener monthLength = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDays();
            }
        };
        // Listeners are added only after the first positions are set, and updateDays is called by
        // hand between month and day, because the day wheel needs its adapter before
        // setCurrentItem clamps to the item count. Example: month 1 and day 29 in a leap year give
        // a 29-item day wheel and index 28.
        yearWheel.setCurrentItem(year - START_YEAR);
        monthWheel.setCurrentItem(month);
        updateDays();
        dayWheel.setCurrentItem(day - 1);
        yearWheel.addChangingListener(monthLength);
        monthWheel.addChangingListener(monthLength);
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time fields, so only the year, month and day 1 set next decide
        // which month getActualMaximum measures.
        calendar.clear();
        calendar.set(START_YEAR + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The old day index is kept and then clamped: going from day 31 (index 30) to a 30-day
        // month selects index 29, which is day 30.
        int day = dayWheel.getCurrentItem();
        dayWheel.setViewAdapter(new ArrayWheelAdapter<Integer>(context, numbers(1, days)));
        dayWheel.setCurrentItem(Math.min(day, days - 1));
    }

    /**
     * Returns from..to inclusive, so numbers(1, 12) has 12 items with 1 at index 0.
     */
    private static Integer[] numbers(int from, int to) {
        Integer[] numbers = new Integer[to - from + 1];
        for (int i = 0; i < numbers.length; i++) {
            numbers[i] = from + i;
        }
        return numbers;
    }

    public String getTime() {
        return (START_YEAR + yearWheel.getCurrentItem()) + "-" + (monthWheel.getCurrentItem() + 1) + "-"
                + (dayWheel.getCurrentItem() + 1);
    }
}
