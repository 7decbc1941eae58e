/*
 * Turns touches on a TextView into pressed feedback for TouchableSpan links. A down on a span
 * marks it pressed and selects its text, and moving off it clears both. Lifting passes the event
 * to LinkMovementMethod and then clears the press. pressedSpan carries the span from the down
 * event to the end of the gesture.
 */
package com.daldanor.tutor.teacher.widget;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkTouchMovementMethod extends LinkMovementMethod {

    private TouchableSpan pressedSpan;

    /**
     * Shifts the touch into layout coordinates by removing padding and adding scroll, maps line
     * and horizontal offset to a character, and returns the first TouchableSpan covering it, or
     * null.
     */
    private TouchableSpan findSpanAt(TextView textView, Spannable text, MotionEvent e) {
        int x = (int) e.getX();
        int y = (int) e.getY();
        x -= textView.getTotalPaddingLeft();
        y -= textView.getTotalPaddingTop();
        x += textView.getScrollX();
        y += textView.getScrollY();
        final Layout layout = textView.getLayout();
        final int line = layout.getLineForVertical(y);
        final int off = layout.getOffsetForHorizontal(line, x);
        TouchableSpan[] link = text.getSpans(off, off, TouchableSpan.class);
        return (link.length > 0) ? link[0] : null;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pressedSpan = findSpanAt(widget, buffer, event);
            if (pressedSpan != null) {
                pressedSpan.setPressed(true);
                Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan),
                        buffer.getSpanEnd(pressedSpan));
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            TouchableSpan touchedSpan = findSpanAt(widget, buffer, event);
            // Leaving the pressed span, or touching none, cancels the press for the rest of the
            // gesture.
            if (pressedSpan != null && touchedSpan != pressedSpan) {
                pressedSpan.setPressed(false);
                pressedSpan = null;
                Selection.removeSelection(buffer);
            } else {
                // A span reached by sliding, with none pressed, is kept unpressed.
                if (touchedSpan != null && touchedSpan != pressedSpan) {
                    touchedSpan.setPressed(false);
                }
            }
        } else {
            if (pressedSpan != null) {
                pressedSpan.setPressed(false);
                // Only a gesture still on its pressed span reaches LinkMovementMethod, which on
                // ACTION_UP clicks the span under the finger.
                super.onTouchEvent(widget, buffer, event);
            }
            pressedSpan = null;
            Selection.removeSelection(buffer);
        }
        // Every event is consumed.
        return true;
    }

}
