package com.touchmenotapps.widget.radialmenu.semicircularmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the semicircular radial menu widget (served by no registry here): a half circle at
 * the bottom of the view with each added item's icon and text on it, left to right in the order
 * added. Tapping an item calls its onMenuItemPressed.
 */
public class SemiCircularRadialMenu extends View {
    private final Map<String, SemiCircularRadialMenuItem> items = new LinkedHashMap<>();
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SemiCircularRadialMenu(Context context) {
        this(context, null);
    }

    public SemiCircularRadialMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setColor(Color.rgb(227, 242, 253));
        textPaint.setColor(Color.rgb(33, 33, 33));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void addMenuItem(String id, SemiCircularRadialMenuItem item) {
        items.put(id, item);
        invalidate();
    }

    private float radius() {
        return Math.min(getWidth() / 2f, getHeight()) * 0.7f;
    }

    private float iconSize() {
        return 32 * getResources().getDisplayMetrics().density;
    }

    /** The items' centres, evenly spaced on the half circle from left to right. */
    private List<PointF> positions() {
        List<PointF> points = new ArrayList<>();
        float cx = getWidth() / 2f, cy = getHeight(), r = radius();
        int n = items.size();
        for (int i = 0; i < n; i++) {
            double angle = Math.PI - (i + 0.5) * Math.PI / n;
            points.add(new PointF(cx + (float) (r * Math.cos(angle)), cy - (float) (r * Math.sin(angle))));
        }
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float outer = radius() + iconSize();
        canvas.drawCircle(getWidth() / 2f, getHeight(), outer, arcPaint);
        List<PointF> points = positions();
        int i = 0;
        int half = (int) (iconSize() / 2);
        for (SemiCircularRadialMenuItem item : items.values()) {
            PointF p = points.get(i++);
            if (item.icon != null) {
                item.icon.setBounds((int) p.x - half, (int) p.y - half, (int) p.x + half, (int) p.y + half);
                item.icon.draw(canvas);
            }
            canvas.drawText(item.text, p.x, p.y + half + textPaint.getTextSize(), textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        List<PointF> points = positions();
        int i = 0;
        for (SemiCircularRadialMenuItem item : items.values()) {
            PointF p = points.get(i++);
            if (Math.hypot(event.getX() - p.x, event.getY() - p.y) <= iconSize() && item.onPressed != null) {
                item.onPressed.onMenuItemPressed();
                return true;
            }
        }
        return false;
    }
}
