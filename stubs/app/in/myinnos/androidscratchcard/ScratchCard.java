// Stand-in for the scratch-card library's view: a grey cover over what lies beneath it; touching
// it clears the cells under the finger and reports the cleared fraction of the card (0 to 1).
package in.myinnos.androidscratchcard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ScratchCard extends View {
    public interface OnScratchListener {
        void onScratch(ScratchCard scratchCard, float visiblePercent);
    }

    public static final int CELLS = 10;
    public final boolean[][] cleared = new boolean[CELLS][CELLS];
    public int clearedCount;
    public OnScratchListener listener;
    private final Paint paint = new Paint();

    public ScratchCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
    }

    public void setOnScratchListener(OnScratchListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        // This uses a fixed 10×10 grid, and each touch clears the 3×3 cells around the finger, so
        // the fraction rises by at most 0.09 per event; the library's view instead erases pixels
        // along the stroke.
        int column = (int) (event.getX() * CELLS / getWidth());
        int row = (int) (event.getY() * CELLS / getHeight());
        for (int i = row - 1; i <= row + 1; i++) {
            for (int j = column - 1; j <= column + 1; j++) {
                if (i >= 0 && j >= 0 && i < CELLS && j < CELLS && !cleared[i][j]) {
                    cleared[i][j] = true;
                    clearedCount++;
                }
            }
        }
        invalidate();
        if (listener != null) {
            listener.onScratch(this, clearedCount / (float) (CELLS * CELLS));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / (float) CELLS, h = getHeight() / (float) CELLS;
        for (int i = 0; i < CELLS; i++) {
            for (int j = 0; j < CELLS; j++) {
                if (!cleared[i][j]) {
                    canvas.drawRect(j * w, i * h, (j + 1) * w, (i + 1) * h, paint);
                }
            }
        }
    }
}
