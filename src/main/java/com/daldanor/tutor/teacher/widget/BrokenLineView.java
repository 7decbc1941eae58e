/*
 * Draws a line chart of labelled string values on a fixed 0..maxValue scale, with axes, gridlines,
 * value bubbles and a dashed average line. onMeasure derives every coordinate (originX, topY,
 * bottomY, rightX, steps) from the screen size and the point count, and onDraw's helpers read
 * them. Each value maps to y = topY + (1 - v/maxValue) * (bottomY - topY). setFractions stores the
 * list and sets the average. labelPaint and linePaint are shared across the draw helpers, each of
 * which resets the size, colour or stroke it needs.
 */
package com.daldanor.tutor.teacher.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.util.DensityUtil;
import com.daldanor.tutor.teacher.util.ScreenUtils;
import com.daldanor.tutor.teacher.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class BrokenLineView extends View{
    private List<Fraction> fractions = new ArrayList<>();
    private Fraction averageFraction;
    private TextPaint labelPaint;
    private Paint axisPaint;
    private Paint linePaint,dashPaint;
    private final int defaultMargin = 12;
    private boolean enabled = true;
    /**
     * Decoded once in init; only its height is read later, to place bubble text.
     */
    Bitmap bubbleBitmap;
    Bitmap dotBitmap;
    private int bubbleWidth;
    private int bubbleHeight;
    private int labelOffset = MyUtils.dpToPx(getContext(),defaultMargin);
    /**
     * Integer math: with 45dp = 135px, 135/3*2 = 90.
     */
    private int labelSpacing = MyUtils.dpToPx(getContext(),45)/3*2;
    private int unitSize = MyUtils.dpToPx(getContext(),45);
    private float highestValue;
    private float highestX;
    private float highestY;
    private float lowestValue;
    private float lowestX;
    private float lowestY;
    private final int bubblePadding = MyUtils.dpToPx(getContext(),2);
    private final int bubbleGap = MyUtils.dpToPx(getContext(), 5);
    private final int smallMargin = MyUtils.spToPx(getContext(), 5);
    private final int largeMargin = MyUtils.spToPx(getContext(), 22);

    private Path linePath;
    private Path dashPath;

    private int originX;
    private int topY;
    private int bottomY;
    private int chartHeight;
    private int chartWidth;
    private int rightX;
    private int horizontalStep;
    private int verticalStep;
    /**
     * Top of the value scale, drawn at topY. It divides every y mapping; in drawGrid the division
     * is on ints, so 0 throws ArithmeticException.
     */
    private int maxValue = 150;
    /**
     * Must be positive. With 0 or a negative step the loop in drawGrid never ends.
     */
    private int valueStep = 30;

    private void init(Context context) {
        // bubbleWidth and bubbleHeight come from this bitmap's pixel size, not from the stretched
        // bubbles drawn later.
        bubbleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_floating_data);
        bubbleWidth = bubbleBitmap.getWidth();
        bubbleHeight = bubbleBitmap.getHeight();
        dotBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_dim_data);
        axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        axisPaint.setColor(getResources().getColor(R.color.only_tv_child));
        axisPaint.setStrokeWidth(2);

        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(getResources().getColor(R.color.TextGray));
        setTextPainSize(labelPaint);//设置文字大小

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        linePaint.setColor(getResources().getColor(R.color.teacherBtnBackground));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2);

        linePath = new Path();
        dashPath = new Path();
        // Dashes of 5px on and 5px off, starting 1px into the pattern.
        DashPathEffect effects = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
        dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashPaint.setColor(getResources().getColor(R.color.teacherBtnBackground));//虚线的颜色
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(2);
        dashPaint.setPathEffect(effects);
    }



    //画x,y轴
    private void drawAxes(Canvas canvas) {
        //画y轴
        axisPaint.setStrokeWidth(2);
        // The y axis reaches 15px above topY so the top gridline doesn't end flush with it.
        canvas.drawLine(originX, topY-15, originX, bottomY, axisPaint);
        //画x轴
        canvas.drawLine(originX, bottomY, chartWidth + 25, bottomY, axisPaint);
    }

    //画y轴的数字、横线以及x轴的标签和竖线
    private void drawGrid(Canvas canvas) {
        // The same paint draws the 2px axes, so each pass sets its own width before drawing.
        axisPaint.setStrokeWidth(1);//线的大小
        // drawBrokenLine and drawAverageLine leave labelPaint white or teal at another size, so
        // the grid restores grey and its size first on every frame.
        labelPaint.setColor(getResources().getColor(R.color.TextGray));
        setTextPainSize(labelPaint);//设置文字大小
        // With maxValue 150 and step 30 the rows are 150, 120, 90, 60, 30 and 0; a step that
        // doesn't divide maxValue never reaches 0, so no label is drawn on the x axis.
        for (int i = maxValue; i >= 0; i -= valueStep) {
            String str = String.valueOf(i);
            labelPaint.measureText(str);
            int x = originX - 30;//y轴字和线的间隔
            // Subtracting (ascent + descent) / 2 centers the label on its grid line. Rows take the
            // points' mapping, so row 0 lies on the x axis at bottomY.
            float y = (topY - (labelPaint.ascent() + labelPaint.descent()) / 2) + (maxValue - i) * (bottomY - topY) / maxValue;
            canvas.drawText(str, x, y, labelPaint);
            if (i != 0) {
                // Row 120 with topY 115 and bottomY 749 lies at 115 + 30*634/150 = 115 + 126 =
                // 241, using integer division. Row 0 gets no line because the x axis is already
                // there.
                canvas.drawLine(originX,topY + (maxValue - i) * (bottomY - topY) / maxValue,originX + chartWidth - horizontalStep+15,topY + (maxValue - i) * (bottomY - topY) / maxValue, axisPaint);
            }
        }
        // One label and one vertical gridline per point, at originX + i*horizontalStep, the same x
        // the broken line uses.
        for (int i = 0; i < fractions.size(); i++) {
            String label = fractions.get(i).getLabel();
            float labelWidth = labelPaint.measureText(label);
            float labelX = originX + i * horizontalStep - labelWidth / 2;
            float labelY = bottomY - (labelPaint.ascent() + labelPaint.descent() / 2) + 10;//字和图标的间隔
            canvas.drawText(label, labelX, labelY, labelPaint);

            canvas.drawLine(originX + i * horizontalStep, bottomY, originX + i * horizontalStep, bottomY - chartHeight-15, axisPaint);
        }
        //数据不足时，竖线至少画到下标6
        if(fractions.size()<6){
            for(int i =fractions.size();i<=6;i++){
                canvas.drawLine(originX + i * horizontalStep, bottomY, originX + i * horizontalStep, bottomY - chartHeight-15, axisPaint);
            }
        }

    }

    private void drawBrokenLine(Canvas canvas) {
        // linePath is a field reused every frame, so it must be cleared before new points are
        // added.
        linePath.reset();
        // Reset to 2 because the previous frame left it at 4 for the circles.
        linePaint.setStrokeWidth(2);
        if (fractions.size() > 0) {
            // Values are parsed from strings; a non-numeric value throws NumberFormatException
            // here.
            highestValue = lowestValue = Float.valueOf(fractions.get(0).getValue());
            highestX = lowestX = originX;
            lowestY = (float) (topY + (1 - lowestValue * 1.0 / maxValue) * (bottomY - topY));
            highestY = lowestY;
            for (int i = 0; i < fractions.size(); i++) {
                float v = Float.valueOf(fractions.get(i).getValue());
                float x = originX + i * horizontalStep;
                // For v = 60, maxValue 150, topY 115 and bottomY 749: 115 + 0.6 * 634 = 495.4.
                float y = (float) (topY + (1 - v * 1.0 / maxValue) * (bottomY - topY));
                if (i == 0) {
                    linePath.moveTo(x, y);
                } else {
                    linePath.lineTo(x, y);
                }
                // The comparisons are strict and use else-if, so ties keep the earliest point. The
                // first point starts as both extremes, so with all values equal both bubbles land
                // on index 0.
                if (v < lowestValue) {
                    lowestValue = v;
                    lowestX = x;
                    lowestY = y;
                } else if (v > highestValue) {
                    highestValue = v;
                    highestX = x;
                    highestY = y;
                }
            }
            //以上是找出了最小值和最大值
            canvas.drawPath(linePath, linePaint);//画折线

            //画出最小值的地方
            linePaint.setStrokeWidth(4);
            // Bubble text is white at 24 or 18 px. drawAverageLine and the next drawGrid set their
            // own colour and size again.
            labelPaint.setColor(Color.WHITE);
            //自适应字体大小
            if(ScreenUtils.getScreenWidth(getContext())>480){
                labelPaint.setTextSize(24);
            }else{
                labelPaint.setTextSize(18);
            }
            String lowestText = Utils.formatTwoDecimals(this.lowestValue);
            int lowestPaddingDp =0;
            // A one-character value gets 5dp of side padding and longer ones get 3dp, so short
            // numbers still get a wider bubble.
            if(lowestText.length()==1){
                lowestPaddingDp =5;
            }else{
                lowestPaddingDp =3;
            }
            int imageLeftPadding = MyUtils.dpToPx(getContext(),lowestPaddingDp);//字左右的空间
            int imagebottomPadding = (int) (lowestY - MyUtils.dpToPx(getContext(), 5));//圆点y坐标减去字上下的空间
            Rect textBounds = new Rect();
            labelPaint.getTextBounds(lowestText, 0, lowestText.length(), textBounds);
            // The bubble spans the text width plus padding on each side. Its bottom is
            // bubblePadding below y - 5dp, and it rises by half the text height plus 12px, two
            // paddings and bubbleGap, so it sits above the dot.
            Rect lowestBubbleBounds = new Rect((int) (lowestX - textBounds.width() / 2 - imageLeftPadding),
                    imagebottomPadding - textBounds.height() / 2 - 12 - bubblePadding * 2 - bubbleGap,
                    (int) (lowestX + textBounds.width() / 2 + imageLeftPadding),
                    imagebottomPadding + bubblePadding);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_floating_data);
            // The bitmap's nine-patch chunk lets the drawable stretch to any bounds; the same
            // bitmap also serves the highest bubble.
            NinePatchDrawable lowestBubble = new NinePatchDrawable(bitmap, bitmap.getNinePatchChunk(), new Rect(), null);
            lowestBubble.setBounds(lowestBubbleBounds);
            lowestBubble.draw(canvas);
            canvas.drawCircle(lowestX, lowestY, 6, linePaint);//画圈
            float lowestTextWidth = labelPaint.measureText(lowestText);
            // The baseline centres the text on y - bubbleHeight/2 - 10, measured from the
            // unstretched bitmap's height rather than the bounds just set.
            canvas.drawText(lowestText, lowestX - lowestTextWidth / 2, (lowestY - bubbleHeight / 2 - 10 - (labelPaint.ascent() + labelPaint.descent()) / 2), labelPaint);//气泡内的值

            //画出最大值的地方
            String highestText = Utils.formatTwoDecimals(this.highestValue);
            int highestPaddingDp =0;
            if(highestText.length()==1){
                highestPaddingDp =5;
            }else{
                highestPaddingDp =3;
            }
            int imageLeftPadding1 = MyUtils.dpToPx(getContext(),highestPaddingDp);//字左右的空间
            int imagebottomPadding1 = (int) (highestY - MyUtils.dpToPx(getContext(), 5));//圆点y坐标减去字上下的空间
            Rect textBounds1 = new Rect();
            labelPaint.getTextBounds(highestText, 0, highestText.length(), textBounds1);
            Rect highestBubbleBounds = new Rect((int) (highestX - textBounds1.width() / 2 - imageLeftPadding1),
                    imagebottomPadding1 - textBounds1.height() / 2 - 12 - bubblePadding * 2 - bubbleGap,
                    (int) (highestX + textBounds1.width() / 2 + imageLeftPadding1),
                    imagebottomPadding1 + bubblePadding);
            NinePatchDrawable highestBubble = new NinePatchDrawable(bitmap, bitmap.getNinePatchChunk(), new Rect(), null);
            highestBubble.setBounds(highestBubbleBounds);
            highestBubble.draw(canvas);
            canvas.drawCircle(highestX, highestY, 6, linePaint);//画圈
            float highestTextWidth = labelPaint.measureText(highestText);
            canvas.drawText(highestText, highestX - highestTextWidth / 2, (highestY - bubbleHeight / 2 - 10 - (labelPaint.ascent() + labelPaint.descent()) / 2), labelPaint);//气泡内的值

            // Points other than the two extremes use the dim bubble.
            Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.bg_floating_data_dim);
            for (int i = 0; i < fractions.size(); i++) {
                //draw bubble
                float v = Float.valueOf(fractions.get(i).getValue());
                float x = originX + i * horizontalStep;
                float y = (float) (topY + (1 - v * 1.0 / maxValue) * (bottomY - topY));
                // Each index has its own x, so only the index recorded as lowest or highest
                // matches here and is skipped.
                if (x == lowestX && y == lowestY) {
                    continue;
                }
                if (x == highestX && y == highestY) {
                    continue;
                }
                String value = Utils.formatTwoDecimals(v);
                int paddingDp = 0;
                if(value.length()==1){
                    paddingDp =5;
                }else{
                    paddingDp=3;
                }
                int imageLeftPadding2 = MyUtils.dpToPx(getContext(),paddingDp);//字左右的空间
                int imagebottomPadding2 = (int) (y - MyUtils.dpToPx(getContext(), 5));//圆点y坐标减去字上下的空间
                Rect textBounds2 = new Rect();
                labelPaint.getTextBounds(value, 0, value.length(), textBounds2);
                Rect bubbleBounds = new Rect((int) (x - textBounds2.width() / 2 - imageLeftPadding2),
                        imagebottomPadding2 - textBounds2.height() / 2 -12  - bubblePadding * 2 - bubbleGap,
                        (int) (x + textBounds2.width() / 2 + imageLeftPadding2),
                        imagebottomPadding2 + bubblePadding);
                NinePatchDrawable bubble = new NinePatchDrawable(b, b.getNinePatchChunk(), new Rect(), null);
                bubble.setBounds(bubbleBounds);
                bubble.draw(canvas);
                // linePaint is still at stroke 4 from the extremes, so every dot is drawn with the
                // same ring width.
                canvas.drawCircle(x, y, 6, linePaint);//画圈
                float textWidth = labelPaint.measureText(value);
                canvas.drawText(value, x - textWidth / 2, (y - bubbleHeight / 2 - 10 - (labelPaint.ascent() + labelPaint.descent()) / 2), labelPaint);//气泡内的值
            }
        }

    }

    private void drawAverageLine(Canvas canvas) {
        //平均数
        if (this.averageFraction != null) {
            float v = Float.valueOf(this.averageFraction.getValue());
            float y = (float) (topY + (1 - v * 1.0 / maxValue) * (bottomY - topY));
            dashPath.reset();
            dashPath.moveTo(originX, y);
            // rightX comes from onMeasure, so the dashed line spans the measured width, not the
            // last point.
            dashPath.lineTo(rightX+5, y);
            canvas.drawPath(dashPath, dashPaint);
            // Restores the grid size after drawBrokenLine set the bubble size.
            setTextPainSize(this.labelPaint);//设置文字大小
            // y came from Float.valueOf, but the text is parsed as a double. A NaN average, as
            // from an empty list, parses in both places.
            String value = Utils.formatTwoDecimals(Double.parseDouble(this.averageFraction.getValue()));

            labelPaint.measureText(value);
            this.labelPaint.setColor(getResources().getColor(R.color.teacherBtnBackground));
            // The value is drawn just past the dashed line's end, vertically centred on it.
            canvas.drawText(value, this.rightX+5, y - (this.labelPaint.ascent() + this.labelPaint.descent()) / 2, this.labelPaint);
        }
    }

    //设置textpaint的大小-自适应
    private void setTextPainSize(TextPaint labelPaint) {
        if(ScreenUtils.getScreenWidth(getContext())>480){
            // Text sizes are raw pixels picked by a 480px screen-width threshold, not scaled by
            // density.
            labelPaint.setTextSize(20);
        }else{
            labelPaint.setTextSize(14);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters: grid lines and labels go under the line and bubbles, and the average line
        // is drawn last over everything.
        drawAxes(canvas);
        drawGrid(canvas);
        drawBrokenLine(canvas);
        drawAverageLine(canvas);
    }

    //动态设定长宽
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored; size comes only from the screen and the point count.
        int screenWidth = ScreenUtils.getScreenWidth(getContext());//当前设备的宽度px
        int screenHeight = ScreenUtils.getScreenHeight(getContext());//当前设备的高度px
        int unitSize = DensityUtil.dpToPx(getContext(), 45);//单位长度，但dp-》px
        originX = unitSize*2/3;//x轴和最左边的距离。
        // Example: unit 135px and 5 points give 675; 675 + 135 <= 1080, so width becomes min(1080,
        // 1920) = 1080 and rightX = 1080 - 135 - 15 = 930.
        chartWidth = unitSize * fractions.size();//总宽度=单位距离*下标数量
        if(chartWidth+unitSize<=screenWidth){
            chartWidth = Math.min(screenWidth,screenHeight);
            rightX = chartWidth-unitSize-15;//平均线结束点
        }else{
            rightX = chartWidth-unitSize;//平均线结束点
            // The too-wide branch: rightX is set before the quarter-unit is added, so the average
            // line stops one unit short of the old width.
            chartWidth = chartWidth+unitSize/4;
        }
        // Height comes from the shorter screen side: 1080/5*4 = 864.
        chartHeight = (Math.min(screenWidth,screenHeight)) / 5 * 4;//图表高度
        horizontalStep = DensityUtil.dpToPx(getContext(), 40);//每个圆点的间距
        // With 864: 864/21 = 41, 864 - 123 = 741, 741/5 = 148. So topY = 41 + 74 = 115 and bottomY
        // = 864 - 41 - 74 = 749.
        int contentHeight = (int) (1.0 * (chartHeight - chartHeight / 21 * 3) / 5);
        verticalStep = (int) (1.0 * (chartHeight - chartHeight / 21 * 3) / 6);
        topY = chartHeight / 21 + contentHeight / 2;//图表Y轴的顶端距离当前getMeasuredHeight高度上的距离
        bottomY = chartHeight - chartHeight / 21 - contentHeight / 2;//x轴的y坐标
        // The extra 20dp below the chart leaves room for the x-axis labels.
        setMeasuredDimension(chartWidth, chartHeight+ DensityUtil.dpToPx(getContext(), 20));//底部留出空间
    }

    public void setFractionAverage(Fraction fractionAverage) {
        this.averageFraction = fractionAverage;
    }

    /**
     * The width depends on the list size, so it must be set before measuring to take effect.
     */
    public void setFractions(List<Fraction> fractions) {
        this.fractions = fractions;
        double sum = 0;
        int size = fractions.size();
        for (int i = 0; i < size; i++) {
            String value = fractions.get(i).getValue();
            sum += Double.parseDouble(value);
        }
        // Double division: an empty list gives 0.0/0 = NaN, stored as the string "NaN".
        double averageFractionValue = sum/fractions.size();
        setFractionAverage(new Fraction(averageFractionValue+"",""));
    }

    public void setMAX_SPE(int MAX_SPE) {
        // Must be positive, as noted on valueStep.
        valueStep = MAX_SPE;
    }

    public void setMAX_VALUE(int MAX_VALUE) {
        maxValue = MAX_VALUE;
    }

    public BrokenLineView(Context context) {
        super(context);
        init(context);
    }

    public BrokenLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BrokenLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Holds a value as a string, parsed on every draw, and the x-axis label for that point.
     */
    public static class Fraction {
        private String value;
        private String label;
        public Fraction(String value, String label) {
            this.value = value;
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }
    }

}
