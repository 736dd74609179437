// Stand-in for the spinning-wheel library's view: a plain wheel of coloured sectors with the
// items from a string-array, turned by whoever drives it (the app's SpinCountDownTimer).
package com.adefruandta.spinningwheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

public class SpinningWheelView extends View {
    /** Told the item under the pointer when a turn ends. */
    public interface OnRotationListener<T> {
        void onStopRotation(T item);
    }

    /** The wheel is turning. */
    public boolean onRotation;
    /** The rotation listener is told when the turn ends. */
    public boolean onRotationListenerTicket;
    /** The timer driving the current turn. */
    public CountDownTimer wheelRotation;
    public OnRotationListener<String> onRotationListener;
    public String[] items = new String[0];
    /** Degrees turned clockwise; the pointer stands at 12 o'clock. */
    public float rotation;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public SpinningWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(int arrayResId) {
        items = getResources().getStringArray(arrayResId);
        invalidate();
    }

    public void setOnRotationListener(OnRotationListener<String> listener) {
        onRotationListener = listener;
    }

    public void rotate(float degrees) {
        rotation = (rotation + degrees) % 360f;
        invalidate();
    }

    /** The item whose sector is under the pointer. */
    public String getSelectedItem() {
        float sweep = 360f / items.length;
        float underPointer = (360f - rotation) % 360f;
        return items[(int) (underPointer / sweep) % items.length];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.length == 0) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        oval.set(0, 0, size, size);
        float sweep = 360f / items.length;
        paint.setTextSize(size / 14);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < items.length; i++) {
            float start = rotation + i * sweep - 90f;
            paint.setColor(i % 2 == 0 ? Color.rgb(255, 193, 7) : Color.rgb(63, 81, 181));
            canvas.drawArc(oval, start, sweep, true, paint);
            double middle = Math.toRadians(start + sweep / 2);
            paint.setColor(i % 2 == 0 ? Color.BLACK : Color.WHITE);
            canvas.drawText(items[i], (float) (size / 2 + Math.cos(middle) * size / 3),
                    (float) (size / 2 + Math.sin(middle) * size / 3), paint);
        }
        paint.setColor(Color.RED);
        canvas.drawRect(size / 2 - 4, 0, size / 2 + 4, size / 10, paint);
    }
}
