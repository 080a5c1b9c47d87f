package com.privirix.qcsdk.abroad.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items: the selected item sits in the middle, a vertical drag scrolls the wheel one row at a time,
 * and when the drag ends the listener gets the item that stopped in the middle.
 */
public class PickerView extends View {

    public interface OnSelectListener {
        void onValueChanged(String value);
    }

    public List<String> items = new ArrayList<>();
    public int selectedIndex = 0;
    public OnSelectListener selectListener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float lastY;
    public float offset;

    public PickerView(Context context) {
        super(context);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
    }

    public void setData(List<String> data) {
        items = new ArrayList<>(data);
        if (selectedIndex >= items.size()) {
            selectedIndex = Math.max(0, items.size() - 1);
        }
        invalidate();
    }

    public void setSelected(String value) {
        int index = items.indexOf(value);
        if (index >= 0) {
            selectedIndex = index;
            invalidate();
        }
    }

    public String getSelected() {
        return items.isEmpty() ? null : items.get(selectedIndex);
    }

    public float rowHeight() {
        return Math.max(1, getHeight()) / 5f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < items.size(); i++) {
            float y = centerY + (i - selectedIndex) * row + offset;
            if (y < -row || y > getHeight() + row) {
                continue;
            }
            float nearness = Math.max(0f, 1f - Math.abs(y - centerY) / (2.5f * row));
            paint.setTextSize(row * (0.35f + 0.25f * nearness));
            paint.setColor(Color.argb((int) (80 + 175 * nearness), 51, 51, 51));
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(items.get(i), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                float row = rowHeight();
                while (offset > row / 2 && selectedIndex > 0) {
                    selectedIndex--;
                    offset -= row;
                }
                while (offset < -row / 2 && selectedIndex < items.size() - 1) {
                    selectedIndex++;
                    offset += row;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                invalidate();
                if (selectListener != null && !items.isEmpty()) {
                    selectListener.onValueChanged(items.get(selectedIndex));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
