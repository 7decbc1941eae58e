// Stand-in for the android-spinnerwheel widget library (antistatic.spinnerwheel.WheelVerticalView):
// the vertical wheel: five rows of item texts with the current item in the middle, between two
// lines and in dark bold text.
package antistatic.spinnerwheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

public class WheelVerticalView extends AbstractWheel
{
    private static final int VISIBLE_ITEMS = 5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint linePaint = new Paint();

    public WheelVerticalView(Context context)
    {
        this(context, null);
    }

    public WheelVerticalView(Context context, AttributeSet attrs)
    {
        // The attribute set only reaches the superclass here, so the divider is always this fixed
        // color at one dp. The library's wheel reads its selection divider from these attributes.
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
        linePaint.setColor(0xff3949ab);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    @Override
    protected float getItemHeight()
    {
        int height = getHeight() > 0 ? getHeight() : getSuggestedMinimumHeight();
        return height > 0 ? height / (float) VISIBLE_ITEMS : 40 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int wanted = (int) (VISIBLE_ITEMS * 40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        float itemHeight = getItemHeight();
        float middle = getHeight() / 2f;
        canvas.drawLine(0, middle - itemHeight / 2, getWidth(), middle - itemHeight / 2, linePaint);
        canvas.drawLine(0, middle + itemHeight / 2, getWidth(), middle + itemHeight / 2, linePaint);
        if(viewAdapter == null)
        {
            return;
        }
        float baseline = -(textPaint.ascent() + textPaint.descent()) / 2;
        // This stub always draws five rows of adapter text, with no item views. The library's
        // wheel builds each row as a view through the adapter and follows its visible-item count.
        for(int offset = -VISIBLE_ITEMS / 2; offset <= VISIBLE_ITEMS / 2; offset++)
        {
            int index = currentItem + offset;
            if(index < 0 || index >= viewAdapter.getItemsCount())
            {
                continue;
            }
            boolean current = offset == 0;
            textPaint.setColor(current ? 0xff212121 : 0xff9e9e9e);
            textPaint.setTypeface(current ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            canvas.drawText(viewAdapter.getItemText(index).toString(), getWidth() / 2f,
                    middle + offset * itemHeight + baseline, textPaint);
        }
    }
}
