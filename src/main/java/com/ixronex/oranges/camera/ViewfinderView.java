/*
 * Draws the scan overlay on each onDraw: getFramingRect computes a centred square, four
 * translucent rectangles darken everything outside it, green L-shaped corners mark it, and a line
 * sweeps down inside it. The frame Rect is reused, so a Rect returned earlier by getFramingRect
 * changes on the next call. Each draw schedules a redraw of just the square, which keeps the line
 * moving for as long as the view keeps drawing.
 */
package com.ixronex.oranges.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 扫码取景框：四周半透明遮罩，中间方框带四角和上下移动的扫描线。
 */
public class ViewfinderView extends View {

    private static final long FRAME_DELAY = 80L;
    /**
     * Time the line takes to travel from the top of the square to the bottom before it jumps back.
     */
    private static final long LASER_PERIOD = 2000L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 方框：宽的 5/8 见方，居中。 */
    public Rect getFramingRect() {
        // Example: width 800 and height 1200 give size 500, left 150 and top 350, so the square
        // spans x 150 to 650 and y 350 to 850; a view shorter than size makes top negative.
        int size = getWidth() * 5 / 8;
        int left = (getWidth() - size) / 2;
        int top = (getHeight() - size) / 2;
        frame.set(left, top, left + size, top + size);
        return frame;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect r = getFramingRect();
        int width = getWidth();
        int height = getHeight();
        paint.setColor(0x60000000);
        // Four bands surround the square: full-width bands above and below it, and left and right
        // strips only between r.top and r.bottom, so no area is darkened twice.
        canvas.drawRect(0, 0, width, r.top, paint);
        canvas.drawRect(0, r.top, r.left, r.bottom, paint);
        canvas.drawRect(r.right, r.top, width, r.bottom, paint);
        canvas.drawRect(0, r.bottom, width, height, paint);

        // For a 500 px square the corner arm is 50 px, and thick is max(4, 50 / 6 = 8) = 8.
        int corner = r.width() / 10;
        int thick = Math.max(4, corner / 6);
        paint.setColor(Color.GREEN);
        canvas.drawRect(r.left, r.top, r.left + corner, r.top + thick, paint);
        canvas.drawRect(r.left, r.top, r.left + thick, r.top + corner, paint);
        canvas.drawRect(r.right - corner, r.top, r.right, r.top + thick, paint);
        canvas.drawRect(r.right - thick, r.top, r.right, r.top + corner, paint);
        canvas.drawRect(r.left, r.bottom - thick, r.left + corner, r.bottom, paint);
        canvas.drawRect(r.left, r.bottom - corner, r.left + thick, r.bottom, paint);
        canvas.drawRect(r.right - corner, r.bottom - thick, r.right, r.bottom, paint);
        canvas.drawRect(r.right - thick, r.bottom - corner, r.right, r.bottom, paint);

        // The elapsed part of the period scales the height: 500 ms into 2000 gives laserY = top +
        // 500 * 500 / 2000 = top + 125. The product is computed as a long because the remainder is
        // long, so it cannot overflow int.
        int laserY = r.top + (int) (r.height() * (SystemClock.uptimeMillis() % LASER_PERIOD) / LASER_PERIOD);
        // A 2 px line drawn with the same green paint as the corners, inset by thick on each side.
        canvas.drawRect(r.left + thick, laserY - 1, r.right - thick, laserY + 1, paint);
        // Invalidates only the square every 80 ms, about 12 redraws a second; each onDraw
        // schedules the next.
        postInvalidateDelayed(FRAME_DELAY, r.left, r.top, r.right, r.bottom);
    }
}
