/*
 * Draws one straight line under the last line of text, from that line's left edge to its right
 * edge. Its color and thickness are read from XML attributes once, in the constructor.
 */
package com.zennevik.letter.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zennevik.letter.R;

/**
 * 带下划线的文本，线的颜色和粗细来自 underlineColor、underlineWidth 属性
 */
public class UnderLineTextView extends AppCompatTextView {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lineWidth;

    public UnderLineTextView(Context context) {
        this(context, null);
    }

    public UnderLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.UnderLineTextView);
        // Without underlineColor, the line takes the text color current at construction; later
        // text-color changes do not recolor it.
        linePaint.setColor(array.getColor(R.styleable.UnderLineTextView_underlineColor, getCurrentTextColor()));
        // The default thickness is the display density in pixels, one dp, for example 3.0 px on a
        // density-3 screen.
        lineWidth = array.getDimension(R.styleable.UnderLineTextView_underlineWidth,
                getResources().getDisplayMetrics().density);
        array.recycle();
        linePaint.setStrokeWidth(lineWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 在最后一行文字的下方画线
        int lineCount = getLineCount();
        // getLineCount is also 0 before a layout exists, when getLayout would be null, so
        // returning here avoids indexing line -1.
        if (lineCount == 0) {
            return;
        }
        // The stroke is centred on y, so lifting it by half its width keeps it inside the last
        // line's bottom; for example, padding 10, bottom 60 and width 4 give y = 68.
        float y = getTotalPaddingTop() + getLayout().getLineBottom(lineCount - 1) - lineWidth / 2;
        float left = getTotalPaddingLeft() + getLayout().getLineLeft(lineCount - 1);
        float right = getTotalPaddingLeft() + getLayout().getLineRight(lineCount - 1);
        canvas.drawLine(left, y, right, y, linePaint);
    }
}
