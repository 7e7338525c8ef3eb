// Stand-in for the AlphabetIndex-Fast-Scroll-RecyclerView library (in.myinnos), which no registry
// serves: a RecyclerView with an index bar of its adapter's sections (the adapter implements
// SectionIndexer) along the right edge. Touching a letter scrolls to its section and shows the
// letter large in the middle; the current section's letter can be highlighted. Colours are given
// as colour resource ids.
package in.myinnos.alphabetsindexfastscrollrecycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.SectionIndexer;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class IndexFastScrollRecyclerView extends RecyclerView {

    private static final float BAR_WIDTH_DP = 20f;
    private static final float BAR_MARGIN_DP = 4f;
    private static final float PREVIEW_SIZE_DP = 64f;

    private final float density = getResources().getDisplayMetrics().density;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint previewPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint previewTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF barRect = new RectF();

    private boolean barVisible = true;
    private boolean strokeVisible = true;
    private boolean highlightVisible;
    private int textColor = Color.DKGRAY;
    private int highlightColor = Color.BLACK;
    private float barAlpha = 0.6f;
    private boolean touchingBar;
    private int touchedSection = -1;

    public IndexFastScrollRecyclerView(Context context) {
        this(context, null);
    }

    public IndexFastScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(Color.BLACK);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.GRAY);
        strokePaint.setStrokeWidth(density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        previewPaint.setColor(Color.BLACK);
        previewPaint.setAlpha(170);
        previewTextPaint.setColor(Color.WHITE);
        previewTextPaint.setTextAlign(Paint.Align.CENTER);
        previewTextPaint.setTextSize(PREVIEW_SIZE_DP * density / 2f);
        setIndexTextSize(12);
    }

    public void setIndexBarVisibility(boolean visible) {
        barVisible = visible;
        invalidate();
    }

    /**
     * Opacity of the bar's background, from 0 (none) to 1.
     */
    public void setIndexBarTransparentValue(float value) {
        barAlpha = Math.max(0f, Math.min(1f, value));
        invalidate();
    }

    public void setIndexBarStrokeVisibility(boolean visible) {
        strokeVisible = visible;
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        previewTextPaint.setTypeface(typeface);
        invalidate();
    }

    /**
     * Size of the bar's letters in sp.
     */
    public void setIndexTextSize(int sizeSp) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp,
                getResources().getDisplayMetrics()));
        invalidate();
    }

    public void setIndexBarTextColor(int colorRes) {
        textColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    public void setIndexbarHighLightTextColor(int colorRes) {
        highlightColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    public void setIndexBarHighLightTextVisibility(boolean visible) {
        highlightVisible = visible;
        invalidate();
    }

    public void setPreviewColor(int colorRes) {
        previewPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        previewPaint.setAlpha(170);
        invalidate();
    }

    public void setPreviewTextColor(int colorRes) {
        previewTextPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    private String[] sections() {
        Adapter<?> adapter = getAdapter();
        if (!(adapter instanceof SectionIndexer)) {
            return new String[0];
        }
        Object[] raw = ((SectionIndexer) adapter).getSections();
        if (raw == null) {
            return new String[0];
        }
        String[] names = new String[raw.length];
        for (int i = 0; i < raw.length; i++) {
            names[i] = String.valueOf(raw[i]);
        }
        return names;
    }

    private int currentSection() {
        Adapter<?> adapter = getAdapter();
        if (!(adapter instanceof SectionIndexer) || getChildCount() == 0) {
            return -1;
        }
        int position = getChildAdapterPosition(getChildAt(0));
        return position == NO_POSITION ? -1 : ((SectionIndexer) adapter).getSectionForPosition(position);
    }

    private void updateBarRect() {
        float margin = BAR_MARGIN_DP * density;
        barRect.set(getWidth() - margin - BAR_WIDTH_DP * density, margin, getWidth() - margin, getHeight() - margin);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        String[] sections = sections();
        if (!barVisible || sections.length == 0) {
            return;
        }
        updateBarRect();
        float corner = BAR_WIDTH_DP * density / 2f;
        barPaint.setAlpha((int) (barAlpha * 255));
        canvas.drawRoundRect(barRect, corner, corner, barPaint);
        if (strokeVisible) {
            canvas.drawRoundRect(barRect, corner, corner, strokePaint);
        }
        int current = touchingBar ? touchedSection : currentSection();
        float slot = barRect.height() / sections.length;
        float textOffset = (textPaint.descent() + textPaint.ascent()) / 2f;
        for (int i = 0; i < sections.length; i++) {
            textPaint.setColor(highlightVisible && i == current ? highlightColor : textColor);
            canvas.drawText(sections[i], barRect.centerX(), barRect.top + slot * (i + 0.5f) - textOffset, textPaint);
        }
        if (touchingBar && touchedSection >= 0 && touchedSection < sections.length) {
            float size = PREVIEW_SIZE_DP * density;
            float left = (getWidth() - size) / 2f;
            float top = (getHeight() - size) / 2f;
            RectF preview = new RectF(left, top, left + size, top + size);
            canvas.drawRoundRect(preview, size / 8f, size / 8f, previewPaint);
            float previewOffset = (previewTextPaint.descent() + previewTextPaint.ascent()) / 2f;
            canvas.drawText(sections[touchedSection], preview.centerX(), preview.centerY() - previewOffset, previewTextPaint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && isOnBar(event)) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!isOnBar(event)) {
                    return super.onTouchEvent(event);
                }
                touchingBar = true;
                scrollToSectionAt(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!touchingBar) {
                    return super.onTouchEvent(event);
                }
                scrollToSectionAt(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!touchingBar) {
                    return super.onTouchEvent(event);
                }
                touchingBar = false;
                touchedSection = -1;
                invalidate();
                return true;
            default:
                return touchingBar || super.onTouchEvent(event);
        }
    }

    private boolean isOnBar(MotionEvent event) {
        if (!barVisible || sections().length == 0) {
            return false;
        }
        updateBarRect();
        return barRect.contains(event.getX(), event.getY());
    }

    private void scrollToSectionAt(float y) {
        String[] sections = sections();
        if (sections.length == 0) {
            return;
        }
        int section = (int) ((y - barRect.top) / (barRect.height() / sections.length));
        section = Math.max(0, Math.min(sections.length - 1, section));
        touchedSection = section;
        int position = ((SectionIndexer) getAdapter()).getPositionForSection(section);
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else {
            scrollToPosition(position);
        }
        invalidate();
    }
}
