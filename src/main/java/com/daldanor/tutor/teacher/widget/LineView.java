/*
 * Draws an animated line chart with one column per bottom label and integer values plotted on
 * rows, counted from zero on the bottom line up to the grid height, with a ring dot and a value
 * popup at each point. setBottomTextList fixes column widths and x positions. setDataList sets the
 * values and the step between labelled rows. onMeasure and setDataList both rebuild the top
 * offset, row positions and dot targets through updateLayout. Dots then glide toward their targets
 * while animationRunnable steps every dot and redraws until all have arrived. Labels must be set
 * before data, since values take their x from the label columns.
 */
package com.daldanor.tutor.teacher.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.daldanor.tutor.teacher.R;

import java.util.ArrayList;
import java.util.Iterator;

public class LineView extends View {

   private Paint bottomTextPaint;
   private Paint yTextPaint;
   private Paint popupTextPaint;
   private ArrayList<String> bottomTextList;
   private ArrayList<Integer> xPositions;
   private ArrayList<Integer> dataList;
   private ArrayList<Integer> yPositions;
   private final int defaultMargin;
   private boolean showYCoordinate;
   private int bottomTextHeight;
   /**
    * Y of the highest row; updateTopOffset replaces it before every row rebuild.
    */
   private int topOffset;
   /**
    * Number of rows between labelled horizontal grid lines; setDataList recomputes it while
    * autoYStep is on.
    */
   private int yGridInterval;
   private int leftOffset;
   private int bottomTextDescent;
   private boolean autoYStep;
   private boolean adjustForText;
   /**
    * Width of one column; setBottomTextList may widen it to fit the widest label.
    */
   private int xGridWidth;
   private int axisTextSize;
   private int measuredWidth;
   private final int smallPadding;
   private final int popupBottomGap;
   private final int bottomMargin;
   private final int bottomGap;
   private final int dotInnerRadius;
   private final int dotOuterRadius;
   private final int defaultTopOffset;
   private final int defaultGridNum;
   private final int unitMultiplier;
   /**
    * One dot per value, reused across updates so a point moves from its old spot to its new one.
    */
   private ArrayList<Dot> dots;
   private final int gridColor;
   private final int labelColor;
   private Runnable animationRunnable;
   /**
    * Added to every drawn x while showYCoordinate is on, leaving room for the y labels at the
    * left.
    */
   private final int yAxisShift;
   private int measuredHeight;


    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.defaultMargin = 12;
        this.autoYStep = true;
        this.adjustForText = true;
        this.showYCoordinate = true;
        this.yGridInterval = 10;
        this.bottomTextHeight = 0;
        this.bottomTextList = new ArrayList();
        this.dataList = new ArrayList();
        this.xPositions = new ArrayList();
        this.yPositions = new ArrayList();
        this.dots = new ArrayList();
        this.bottomTextPaint = new Paint();
        this.yTextPaint = new Paint();
        this.popupTextPaint = new Paint();
        this.topOffset = MyUtils.dip2px(this.getContext(), 12.0F);
        this.leftOffset = MyUtils.dip2px(this.getContext(), 45.0F) / 3 * 2;
        this.xGridWidth = MyUtils.dip2px(this.getContext(), 45.0F);
        this.smallPadding = MyUtils.dip2px(this.getContext(), 2.0F);
        this.popupBottomGap = MyUtils.dip2px(this.getContext(), 5.0F);
        this.bottomMargin = MyUtils.sp2px(this.getContext(), 5.0F);
        this.bottomGap = MyUtils.sp2px(this.getContext(), 22.0F);
        this.dotInnerRadius = MyUtils.dip2px(this.getContext(), 2.0F);
        this.dotOuterRadius = MyUtils.dip2px(this.getContext(), 5.0F);
        this.defaultTopOffset = MyUtils.dip2px(this.getContext(), 12.0F);
        this.defaultGridNum = 4;
        this.unitMultiplier = 1;
        this.gridColor = Color.parseColor("#EEEEEE");
        this.labelColor = Color.parseColor("#9B9A9B");
        this.yAxisShift = MyUtils.dip2px(this.getContext(), 10.0F);
        this.animationRunnable = new Runnable() {
            public void run() {
                boolean need = false;

                Dot dot;
                // Each pass moves every dot one step and ORs in whether it is still short of its
                // target, so need ends true while any dot is moving.
                for(Iterator iterator = LineView.this.dots.iterator(); iterator.hasNext(); need = need | !dot.reachedTarget()) {
                    dot = (LineView.Dot)iterator.next();
                    dot.step();
                }

                // Reposting with no delay keeps stepping on each message-queue turn until all dots
                // arrive; the last pass still invalidates so the final positions get drawn.
                if(need) {
                    LineView.this.postDelayed(this, 0L);
                }

                LineView.this.invalidate();
            }
        };
        this.axisTextSize = 0;
        this.measuredWidth = 0;

        this.popupTextPaint.setAntiAlias(true);
        this.popupTextPaint.setColor(Color.WHITE);
        this.popupTextPaint.setTextSize((float) MyUtils.sp2px(this.getContext(), 13.0F));
        this.popupTextPaint.setStrokeWidth(5.0F);
        this.popupTextPaint.setTextAlign(Paint.Align.CENTER);
        this.bottomTextPaint.setAntiAlias(true);
        this.bottomTextPaint.setTextSize((float)MyUtils.sp2px(this.getContext(), 12.0F));
        this.bottomTextPaint.setTextAlign(Paint.Align.CENTER);
        this.bottomTextPaint.setStyle(Paint.Style.FILL);
        this.bottomTextPaint.setColor(this.labelColor);
        this.yTextPaint.setAntiAlias(true);
        this.yTextPaint.setTextSize((float)MyUtils.sp2px(this.getContext(), 12.0F));
        this.yTextPaint.setTextAlign(Paint.Align.LEFT);
        this.yTextPaint.setStyle(Paint.Style.FILL);
        this.yTextPaint.setColor(this.labelColor);
    }

    /**
     * AT_MOST caps the content size at the spec size, EXACTLY takes the spec size, and UNSPECIFIED
     * keeps the content size.
     */
    private int measureDimension(int measureSpec, int contentSize) {
        int result = contentSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch(specMode) {
            case MeasureSpec.AT_MOST:
                result = Math.min(contentSize, specSize);
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            default:
                break;
        }

        return result;
    }

    // Moves begin one step toward end, snapping to end once it is within one step.
    private int moveToward(int begin, int end, int step) {
        if(begin < end) {
            begin += step;
        } else if(begin > end) {
            begin -= step;
        }

        // From 0 toward 50 with step 20, the first call returns 20 (still 30 away); the second
        // moves to 40, only 10 away, so it returns 50, which also keeps a dot from overshooting
        // and bouncing around its target.
        return Math.abs(end - begin) >= step?begin:end;
    }

    /**
     * Order matters: the top offset is settled before rows are laid out, and rows must exist
     * before dots look up their target y by row index.
     */
    private void updateLayout() {
        int gridNum = this.getVerticalGridlNum();
        this.updateTopOffset(gridNum);
        this.buildYPositions(gridNum);
        this.updateDots(gridNum);
    }

    /**
     * One x per column, gridNum + 1 in all, starting at leftOffset and spaced xGridWidth apart;
     * entry i is the x of data point i and of label i.
     */
    private void buildXPositions(int gridNum) {
        this.xPositions.clear();

        for(int i = 0; i < gridNum + 1; ++i) {
            this.xPositions.add(Integer.valueOf(this.leftOffset + this.xGridWidth * i));
        }

    }

    /**
     * Each dot is a filled outer circle with a smaller circle in the second paint on top, giving a
     * ring.
     */
    private void drawDots(Canvas canvas) {
        Paint simpleDotPaint = new Paint();
        simpleDotPaint.setAntiAlias(true);
        simpleDotPaint.setColor(Color.parseColor("#FF0033"));
        Paint emptyDotPaint = new Paint(simpleDotPaint);
        emptyDotPaint.setColor(Color.parseColor("#FFFFFF"));
        if(this.dots != null && !this.dots.isEmpty()) {
            Iterator iterator = this.dots.iterator();

            while(iterator.hasNext()) {
                LineView.Dot dot = (LineView.Dot)iterator.next();
                int positionX = dot.posX;
                if(this.showYCoordinate) {
                    positionX += this.yAxisShift;
                }

                canvas.drawCircle((float)positionX, (float)dot.posY, (float)this.dotOuterRadius, simpleDotPaint);
                canvas.drawCircle((float)positionX, (float)dot.posY, (float)this.dotInnerRadius, emptyDotPaint);
            }
        }

    }

    private void drawPopup(Canvas canvas, String text, Point position) {
        boolean isSingleNum = text.length() == 1;
        // Single-character text gets the larger 8-unit corner radius, longer text 5.
        int rectRadius = MyUtils.dip2px(this.getContext(), isSingleNum?8.0F:5.0F);
        int centerX = position.x;
        if(this.showYCoordinate) {
            centerX += this.yAxisShift;
        }

        int posY = position.y - MyUtils.dip2px(this.getContext(), 5.0F);
        Rect textRange = new Rect();
        this.popupTextPaint.getTextBounds(text, 0, text.length(), textRange);
        // The background is the text width plus one radius on each side, centred on the dot; its
        // bottom sits popupBottomGap above posY, and its height uses the same formula as
        // getPopupHeight.
        Rect bgRect = new Rect(centerX - textRange.width() / 2 - rectRadius, posY - textRange.height() - 12 - this.smallPadding * 2 - this.popupBottomGap, textRange.width() / 2 + centerX + rectRadius, posY + this.smallPadding - this.popupBottomGap);
        Bitmap bm = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_popbg);
        // The bitmap's nine-patch chunk lets NinePatchDrawable stretch it to bgRect.
        byte[] chunk = bm.getNinePatchChunk();

        NinePatchDrawable np = new NinePatchDrawable(bm, chunk, new Rect(), null);
        np.setBounds(bgRect);
        np.draw(canvas);
        // The baseline sits 12 plus popupBottomGap above posY, inside the background.
        canvas.drawText(text, (float)centerX, (float)(posY - 12 - this.popupBottomGap), this.popupTextPaint);
    }

    /**
     * Row i sits at topOffset plus i/gridNum of the usable height (view height minus top offset
     * and bottom label band), so row 0 is the top and row gridNum the bottom line; topOffset 12,
     * usable 400 and gridNum 4 give 12, 112, 212, 312, 412.
     */
    private void buildYPositions(int gridNum) {
        this.yPositions.clear();
        for(int i = 0; i < gridNum + 1; ++i) {
            // Multiplying before dividing keeps integer division from truncating each row step.
            this.yPositions.add(Integer.valueOf(this.topOffset + (this.measuredHeight - this.topOffset - this.bottomTextHeight - this.bottomMargin - this.bottomGap - this.bottomTextDescent) * i / gridNum));
        }

    }

    /**
     * Joins consecutive dots at their current animated positions; zero or one dot draws nothing.
     */
    private void drawLines(Canvas canvas) {
        Paint linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.parseColor("#FF0033"));
        linePaint.setStrokeWidth((float)MyUtils.dip2px(this.getContext(), 2.0F));
        for(int i = 0; i < this.dots.size() - 1; ++i) {
            int startX = this.dots.get(i).posX;
            int endX = this.dots.get(i + 1).posX;
            if(this.showYCoordinate) {
                startX += this.yAxisShift;
                endX += this.yAxisShift;
            }

            canvas.drawLine((float)startX, (float)this.dots.get(i).posY, (float)endX, (float)this.dots.get(i + 1).posY, linePaint);
        }

    }

    private void updateDots(int gridNum) {
        if(this.dataList != null && !this.dataList.isEmpty()) {
            int dotSize = this.dots.isEmpty()?0:this.dots.size();
            for(int i = 0; i < dataList.size(); ++i) {
                int posX = this.xPositions.get(i).intValue();
                // Value v uses row gridNum - v, so 0 lands on the bottom line; getVerticalGridlNum
                // keeps gridNum above every value, so the row exists for any value of zero or
                // more. With gridNum 4, value 1 uses row 3.
                int posY = this.yPositions.get(gridNum - this.dataList.get(i).intValue()).intValue();
                // New dots start at y 0, the top edge, at their final x and drop into place;
                // existing dots keep their position and only get a new target.
                if(i > dotSize - 1) {
                    this.dots.add(new LineView.Dot(posX, 0, posX, posY, this.dataList.get(i)));
                } else {
                    this.dots.set(i, this.dots.get(i).setTarget(posX, posY, this.dataList.get(i)));
                }
            }

            // Dots beyond the new data length are dropped from the end.
            int needToDel = this.dots.size() - this.dataList.size();

            for(int i = 0; i < needToDel; ++i) {
                this.dots.remove(this.dots.size() - 1);
            }
        }

        // Removing first keeps at most one pending animationRunnable, so repeated updates never
        // run several animation chains at once.
        this.removeCallbacks(this.animationRunnable);
        this.post(this.animationRunnable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        this.drawGrid(canvas);
        this.drawLines(canvas);
        this.drawDots(canvas);
        Iterator i = this.dots.iterator();

        while(i.hasNext()) {
            LineView.Dot dot = (LineView.Dot)i.next();
            // Each popup follows its dot's current animated position, not its target.
            this.drawPopup(canvas, String.valueOf(dot.value), dot.toPoint());
        }

    }

    private void drawGrid(Canvas canvas) {
        Paint gridPaint = new Paint();
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(MyUtils.dip2px(this.getContext(), 1.0F));

        gridPaint.setColor(gridColor);
        for(int i = 0; i < this.yPositions.size(); ++i) {
            // A horizontal line is drawn only for rows whose value (size - 1 - i) is a multiple of
            // yGridInterval; interval 10 with 31 rows marks values 0, 10, 20, 30.
            if((this.yPositions.size() - 1 - i)%yGridInterval == 0 ) {
                int posY = this.yPositions.get(i).intValue();
                canvas.drawLine(this.xGridWidth - 10, posY, this.getWidth(), posY, gridPaint);
                if(showYCoordinate){
                    // The label is the row's value, counted up from zero at the bottom.
                    canvas.drawText(String.valueOf(this.yPositions.size() - i-1), xGridWidth/3, posY, yTextPaint );
                }
            }
        }

        for(int i = 0; i < this.xPositions.size(); ++i) {
            int posX = this.xPositions.get(i).intValue();
            if(this.showYCoordinate) {
                posX += this.yAxisShift;
            }

            // Column lines run from the top edge to just above the label band.
            canvas.drawLine((float)posX, 0.0F, (float)posX, (float)(this.measuredHeight -bottomMargin - this.bottomTextHeight - this.bottomTextDescent-30), gridPaint);
        }

        if(this.bottomTextList != null) {
            for(int i = 0; i < this.bottomTextList.size(); ++i) {
                // Labels use the same x formula as buildXPositions and are centred on it by
                // bottomTextPaint's CENTER alignment.
                int posX = this.leftOffset + this.xGridWidth * i;
                if(this.showYCoordinate) {
                    posX += this.yAxisShift;
                }

                canvas.drawText(this.bottomTextList.get(i), (float)posX, (float)(this.measuredHeight - this.bottomTextDescent-30), this.bottomTextPaint);
            }
        }

    }


    private void updateTopOffset(int gridNum) {
        // Splits the drawable height into gridNum + 2 slices and compares one slice with a popup's
        // height. When slices are smaller, the top offset grows to fit a popup plus a dot above
        // the highest row; otherwise it returns to the default.
        boolean needOffset = (this.measuredHeight - this.topOffset - this.bottomTextHeight - bottomMargin) / (gridNum + 2) < this.getPopupHeight();
        if(needOffset) {
            this.topOffset = this.getPopupHeight() + this.dotOuterRadius + this.dotInnerRadius + 2;
        } else {
            this.topOffset = this.defaultTopOffset;
        }

    }

    private int measureWidth(int measureSpec) {
        // Content width is one xGridWidth per gap between labels plus leftOffset on each side; 5
        // labels, width 135 and leftOffset 90 give 4·135 + 180 = 720.
        return this.measureDimension(measureSpec, this.getHorizontalGridNum() *  this.xGridWidth + leftOffset * 2);
    }

    private int measureHeight(int measureSpec) {
        // Content height is 0, so under AT_MOST or UNSPECIFIED the view measures 0 tall; a usable
        // height needs an EXACTLY spec.
        return this.measureDimension(measureSpec, 0);
    }

    private int getHorizontalGridNum() {
        // Gaps between labels, at least 1, so zero or one label still gives a positive width.
        int result = this.bottomTextList.size() - 1;
        return result < 1?1:result;
    }

    private int getPopupHeight() {
        Rect numRange = new Rect();
        this.popupTextPaint.getTextBounds("9", 0, 1, numRange);
        // The height works out to the digit's text height plus 12 plus three smallPadding,
        // matching the popup background.
        return (new Rect(-numRange.width() / 2, -numRange.height() - 12 - this.smallPadding * 2 - this.popupBottomGap, numRange.width() / 2, this.smallPadding - this.popupBottomGap)).height();
    }

    /**
     * Grid height is one more than the largest value, but never below 4; with no data it is 4.
     * Values 2, 7, 3 give 8.
     */
    private int getVerticalGridlNum() {
        int maxNum = 4;
        if(this.dataList != null && !this.dataList.isEmpty()) {
            int result = 4;
            Iterator i = this.dataList.iterator();

            while(i.hasNext()) {
                int tmp = ((Integer)i.next()).intValue();
                result = result < tmp + 1 ?tmp + 1:result;
            }

            return result;
        } else {
            return maxNum;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width goes straight to setMeasuredDimension; only the height is kept in a field for
        // layout.
        int measuredWidth = this.measureWidth(widthMeasureSpec);
        this.measuredHeight = this.measureHeight(heightMeasureSpec);
        // Rows and dots depend on the measured height, so the layout is rebuilt on every measure.
        this.updateLayout();
        this.setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public void setBottomTextList(ArrayList<String> bottomTextList) {
        // With data cleared, the next updateLayout moves no dots until setDataList supplies values
        // for these labels.
        this.dataList = null;
        this.bottomTextList = bottomTextList;
        Rect[] textBounds = new Rect[bottomTextList.size()];
        String maxTextString = "";
        this.bottomTextDescent = 0;
        int maxWidth = 0;

        for(int i = 0; i < bottomTextList.size(); ++i) {
            textBounds[i] = new Rect();
            String textString = bottomTextList.get(i);
            this.bottomTextPaint.getTextBounds(textString, 0, textString.length(), textBounds[i]);
            // bottomTextHeight only grows here: it starts from its previous value and keeps the
            // tallest label bounds seen.
            if(this.bottomTextHeight < textBounds[i].height()) {
                this.bottomTextHeight = textBounds[i].height();
            }

            if(this.adjustForText && maxWidth < textBounds[i].width()) {
                maxWidth = textBounds[i].width();
                maxTextString = textString;
            }

            // Descent is the largest extent below the baseline among the labels.
            if(this.bottomTextDescent < Math.abs(textBounds[i].bottom)) {
                this.bottomTextDescent = Math.abs(textBounds[i].bottom);
            }
        }

        if(this.adjustForText) {
            // A column narrower than the widest label widens to that label plus the width of its
            // first character; 150 plus 20 gives 170.
            if(this.xGridWidth < maxWidth) {
                this.xGridWidth = maxWidth + (int)this.bottomTextPaint.measureText(maxTextString, 0, 1);
            }

            // At least half the widest label, so the first label, centred on leftOffset, stays
            // inside the view.
            if(this.leftOffset < maxWidth / 2) {
                this.leftOffset = maxWidth / 2;
            }
        }

        // From here on x positions exist, which updateDots needs for each value.
        this.buildXPositions(this.getHorizontalGridNum());
    }

    public void setDataList(ArrayList<Integer> dataList) {
        this.dataList = dataList;
        // Every value needs a column; equal or fewer values than labels are accepted.
        if(dataList.size() > this.bottomTextList.size()) {
            throw new RuntimeException("widget.LineView error: dataList.size() > bottomTextList.size() !!!");
        } else {
            if(this.autoYStep) {
                int max = 0;
                Iterator iterator = dataList.iterator();

                while(iterator.hasNext()) {
                    int tmp = ((Integer)iterator.next()).intValue();
                    max = max < tmp?tmp:max;
                }

                // The interval grows by powers of ten while a tenth of the maximum exceeds it: max
                // 50 settles at 10, and max 250 goes 1, 10, 100, so lines fall at 0, 100, 200.
                this.yGridInterval = 1;
                while(max / 10 > this.yGridInterval) {
                    this.yGridInterval *= 10;
                }
            }
            // Uses the height from the last measure.
            this.updateLayout();
            this.setMinimumWidth(0);
            this.postInvalidate();
        }
    }

    public void setShowYCoordinate(boolean showYCoordinate) {
        this.showYCoordinate = showYCoordinate;
    }

    /**
     * A point's current position, target and shown value; step moves each axis at most speed
     * pixels per call.
     */
    class Dot {
        int posX;
        int posY;
        int targetX;
        int targetY;
        int speed;
        int value;

        Dot(int posX, int posY, int targetX, int targetY, Integer value) {
            this.speed = MyUtils.dip2px(LineView.this.getContext(), 20.0F);
            this.posX = posX;
            this.posY = posY;
            this.setTarget(targetX, targetY, value);
        }

        Point toPoint() {
            return new Point(this.posX, this.posY);
        }

        /**
         * Returns itself so updateDots can store it back in place.
         */
        LineView.Dot setTarget(int targetX, int targetY, Integer value) {
            this.targetX = targetX;
            this.targetY = targetY;
            this.value = value.intValue();
            return this;
        }

        boolean reachedTarget() {
            return this.posX == this.targetX && this.posY == this.targetY;
        }

        void step() {
            this.posX = LineView.this.moveToward(this.posX, this.targetX, this.speed);
            this.posY = LineView.this.moveToward(this.posY, this.targetY, this.speed);
        }
    }
}
