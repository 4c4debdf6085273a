/*
 * Shows a hue gradient over the top two-thirds and the chosen colour below it. The colour is held
 * only in swatchPaint, and a touch maps x linearly to a fully saturated hue.
 */
package ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

// A band of all hues from left to right above a swatch of the picked colour; a touch or drag
// picks the hue under the finger.

public class ColorPickerView extends View {
    /**
     * Seven evenly spaced stops, red at both ends, match HSV hues 0 to 360 in 60-degree steps, so
     * the band agrees with the hue computed in onTouchEvent.
     */
    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE,
            Color.MAGENTA, Color.RED};
    private final Paint bandPaint = new Paint();
    private final Paint swatchPaint = new Paint();

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setColor(int color) {
        swatchPaint.setColor(color);
        invalidate();
    }

    public int getColor() {
        return swatchPaint.getColor();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Rebuilt on each resize because the gradient's end point is the view's width in pixels.
        bandPaint.setShader(new LinearGradient(0, 0, w, 0, HUES, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float bandBottom = getHeight() * 2 / 3f;
        canvas.drawRect(0, 0, getWidth(), bandBottom, bandPaint);
        canvas.drawRect(0, bandBottom, getWidth(), getHeight(), swatchPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // x is clamped to 0..width-1. At width 360 a touch at x=120 gives hue 120, which is pure
        // green, 0xFF00FF00.
        float x = Math.max(0, Math.min(event.getX(), getWidth() - 1));
        setColor(Color.HSVToColor(new float[]{360f * x / getWidth(), 1, 1}));
        return true;
    }
}
