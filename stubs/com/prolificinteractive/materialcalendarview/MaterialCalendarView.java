/*
 * Stand-in for MaterialCalendarView (com.prolificinteractive; the served 1.4.3 is built on the old
 * support library, and the app reaches it by renamed members): a month calendar. It shows one
 * month under its title, with arrows to the months before and after and a row of week days; a
 * tapped day is selected, drawn in the selection colour and handed to the date listener. J holds
 * the selected days and the day decorators (set from O), and shows them again when told.
 */
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.CalendarDateListener;
import unnamed.TypefaceDayDecorator;
import unnamed.TypefaceTitleFormatter;
import unnamed.TypefaceWeekDayFormatter;
import unnamed.CalendarDay;
import unnamed.CalendarPagerAdapter;

public class MaterialCalendarView extends LinearLayout {
    /** The day decorators. */
    public final ArrayList O = new ArrayList();
    /** The shown days: the selection and the decorators that apply to them. */
    public final CalendarPagerAdapter J = new CalendarPagerAdapter() {
        @Override
        public void k() {
            super.k();
            showMonth();
        }

        @Override
        public void n(CalendarDay day, boolean select) {
            super.n(day, select);
            showMonth();
        }
    };

    private final DayOfWeek firstDayOfWeek = WeekFields.of(Locale.getDefault()).getFirstDayOfWeek();
    private final TextView title;
    private final TextView[] weekDays = new TextView[7];
    private final TextView[] days = new TextView[42];
    private YearMonth month = YearMonth.now();
    private int selectionColor;
    private ColorStateList dateTextColors;
    private TypefaceTitleFormatter titleFormatter;
    private TypefaceWeekDayFormatter weekDayFormatter;
    private CalendarDateListener dateListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedValue accent = new TypedValue();
        selectionColor = context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true)
                && accent.type >= TypedValue.TYPE_FIRST_COLOR_INT && accent.type <= TypedValue.TYPE_LAST_COLOR_INT
                ? accent.data : Color.GRAY;

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView previous = cell(context, "\u2039");
        // Months change only through these two arrows in this stub. MaterialCalendarView also
        // pages between months when its pager is swiped.
        previous.setOnClickListener(v -> {
            month = month.minusMonths(1);
            showMonth();
        });
        title = cell(context, "");
        TextView next = cell(context, "\u203a");
        next.setOnClickListener(v -> {
            month = month.plusMonths(1);
            showMonth();
        });
        header.addView(previous, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5));
        header.addView(next, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout weekRow = new LinearLayout(context);
        for (int i = 0; i < 7; i++) {
            weekDays[i] = cell(context, "");
            weekRow.addView(weekDays[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        for (int row = 0; row < 6; row++) {
            LinearLayout dayRow = new LinearLayout(context);
            for (int column = 0; column < 7; column++) {
                TextView day = new TextView(context) {
                    @Override
                    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                        // Square cells, so that the selection is a circle.
                        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
                    }
                };
                day.setGravity(Gravity.CENTER);
                days[row * 7 + column] = day;
                dayRow.addView(day, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(dayRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        dateTextColors = days[0].getTextColors();
        showMonth();
    }

    private static TextView cell(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }

    public void setHeaderTextAppearance(int resId) {
        title.setTextAppearance(resId);
    }

    public void setWeekDayTextAppearance(int resId) {
        for (TextView view : weekDays) {
            view.setTextAppearance(resId);
        }
    }

    public void setDateTextAppearance(int resId) {
        for (TextView view : days) {
            view.setTextAppearance(resId);
        }
        dateTextColors = days[0].getTextColors();
        showMonth();
    }

    public void setSelectionColor(int color) {
        selectionColor = color;
        showMonth();
    }

    public void setTitleFormatter(TypefaceTitleFormatter formatter) {
        titleFormatter = formatter;
        showMonth();
    }

    public void setWeekDayFormatter(TypefaceWeekDayFormatter formatter) {
        weekDayFormatter = formatter;
        showMonth();
    }

    public void setOnDateChangedListener(CalendarDateListener listener) {
        dateListener = listener;
    }

    /** Shows month with the current selection, colours, formatters and decorators. */
    private void showMonth() {
        // The adapter's methods can run while the views are still being built.
        if (days[41] == null) {
            return;
        }
        LocalDate first = month.atDay(1);
        title.setText(titleFormatter != null ? titleFormatter.format(CalendarDay.a(first))
                : DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault()).format(first));
        for (int i = 0; i < 7; i++) {
            DayOfWeek dayOfWeek = firstDayOfWeek.plus(i);
            weekDays[i].setText(weekDayFormatter != null ? weekDayFormatter.format(dayOfWeek)
                    : dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault()));
        }
        int lead = (first.getDayOfWeek().getValue() - firstDayOfWeek.getValue() + 7) % 7;
        for (int i = 0; i < days.length; i++) {
            TextView view = days[i];
            int dayOfMonth = i - lead + 1;
            if (dayOfMonth < 1 || dayOfMonth > month.lengthOfMonth()) {
                view.setText("");
                view.setBackground(null);
                view.setOnClickListener(null);
                view.setClickable(false);
                continue;
            }
            CalendarDay day = CalendarDay.a(month.atDay(dayOfMonth));
            SpannableString text = new SpannableString(String.valueOf(dayOfMonth));
            for (Object decorator : J.r) {
                if (decorator instanceof TypefaceDayDecorator && ((TypefaceDayDecorator) decorator).shouldDecorate(day)) {
                    text.setSpan(((TypefaceDayDecorator) decorator).span(), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            view.setText(text);
            if (J.selected.contains(day)) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(selectionColor);
                view.setBackground(circle);
                view.setTextColor(Color.WHITE);
            } else {
                view.setBackground(null);
                view.setTextColor(dateTextColors);
            }
            view.setOnClickListener(v -> select(day));
        }
    }

    /** Selects only day and tells the date listener. */
    private void select(CalendarDay day) {
        J.selected.clear();
        J.n(day, true);
        if (dateListener != null) {
            dateListener.onDateSelected(this, day, true);
        }
    }
}
