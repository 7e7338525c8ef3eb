// Stand-in for the androidscratchcard library (in.myinnos), which no registry serves: a view that
// covers its area with a drawable which the finger scratches away, and reports after each stroke
// how much of the area is scratched (0 to 1). It ignores touches while an animation is in
// progress.
package in.myinnos.androidscratchcard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ScratchCard extends View {

    public interface OnScratchListener {
        void onScratch(ScratchCard scratchCard, float visiblePercent);
    }

    private static final float STROKE_WIDTH_DP = 30f;
    private static final int GRID = 24;

    private final Path path = new Path();
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final boolean[] scratchedCells = new boolean[GRID * GRID];
    private int scratchedCount;
    private float lastX;
    private float lastY;
    private Drawable scratchDrawable;
    private OnScratchListener listener;
    private boolean animationInProgress;

    public ScratchCard(Context context) {
        this(context, null);
    }

    public ScratchCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        erasePaint.setStrokeWidth(STROKE_WIDTH_DP * getResources().getDisplayMetrics().density);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setScratchDrawable(Drawable drawable) {
        scratchDrawable = drawable;
        invalidate();
    }

    public void setOnScratchListener(OnScratchListener listener) {
        this.listener = listener;
    }

    public void setAnimationInProgress(boolean inProgress) {
        animationInProgress = inProgress;
    }

    /**
     * The share of the card scratched so far, from 0 to 1.
     */
    public float getScratchedFraction() {
        return scratchedCount / (float) scratchedCells.length;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (animationInProgress || !isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                path.moveTo(x, y);
                scratchAlong(x, y, x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                scratchAlong(lastX, lastY, x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return true;
        }
        lastX = x;
        lastY = y;
        invalidate();
        if (listener != null) {
            listener.onScratch(this, getScratchedFraction());
        }
        return true;
    }

    /**
     * Marks the grid cells that a stroke from (x0, y0) to (x1, y1) passes over.
     */
    private void scratchAlong(float x0, float y0, float x1, float y1) {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float cellWidth = getWidth() / (float) GRID;
        float cellHeight = getHeight() / (float) GRID;
        float halfStroke = erasePaint.getStrokeWidth() / 2f;
        float length = (float) Math.hypot(x1 - x0, y1 - y0);
        int steps = Math.max(1, (int) Math.ceil(length / Math.max(1f, Math.min(cellWidth, cellHeight) / 2f)));
        for (int step = 0; step <= steps; step++) {
            float px = x0 + (x1 - x0) * step / steps;
            float py = y0 + (y1 - y0) * step / steps;
            int fromColumn = Math.max(0, (int) ((px - halfStroke) / cellWidth));
            int toColumn = Math.min(GRID - 1, (int) ((px + halfStroke) / cellWidth));
            int fromRow = Math.max(0, (int) ((py - halfStroke) / cellHeight));
            int toRow = Math.min(GRID - 1, (int) ((py + halfStroke) / cellHeight));
            for (int row = fromRow; row <= toRow; row++) {
                for (int column = fromColumn; column <= toColumn; column++) {
                    float centerX = (column + 0.5f) * cellWidth;
                    float centerY = (row + 0.5f) * cellHeight;
                    int index = row * GRID + column;
                    if (!scratchedCells[index] && Math.hypot(centerX - px, centerY - py) <= halfStroke) {
                        scratchedCells[index] = true;
                        scratchedCount++;
                    }
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (scratchDrawable == null) {
            return;
        }
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        scratchDrawable.setBounds(0, 0, getWidth(), getHeight());
        scratchDrawable.draw(canvas);
        canvas.drawPath(path, erasePaint);
        canvas.restoreToCount(layer);
    }
}
