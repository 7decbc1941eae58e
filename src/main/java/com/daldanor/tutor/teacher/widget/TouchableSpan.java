/*
 * Clickable text span whose look follows a pressed flag: pressed text uses the pressed text and
 * background colours, unpressed text the normal colour on white, never underlined. Subclasses
 * supply onClick.
 */
package com.daldanor.tutor.teacher.widget;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class TouchableSpan extends ClickableSpan {

    private boolean pressed;
    private int normalColor;
    private int pressedTextColor;
    private int pressedBgColor;

    public TouchableSpan(int normalColor, int pressedTextColor, int pressedBgColor) {
        this.normalColor = normalColor;
        this.pressedTextColor = pressedTextColor;
        this.pressedBgColor = pressedBgColor;
    }

    /**
     * Changes only the flag, which takes effect the next time the text is drawn.
     */
    public void setPressed(boolean isSelected) {
        pressed = isSelected;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(pressed ? pressedTextColor : normalColor);
        ds.bgColor = pressed ? pressedBgColor : Color.WHITE;
        ds.setUnderlineText(false);
    }

}
