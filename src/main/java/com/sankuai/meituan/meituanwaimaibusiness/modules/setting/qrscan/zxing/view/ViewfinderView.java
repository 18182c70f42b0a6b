/*
 * Overlay drawn over the camera preview around the framing rect that comes from the
 * ScanCameraManager set through setCameraManager. Until a manager with a non-null rect is present,
 * nothing is drawn. Each frame darkens everything outside the rect. It then shows the result
 * bitmap, or it draws the scanning state: corner marks, a moving scan line, optional text above
 * and below from XML attributes, and the candidate points collected through addResultPoint. While
 * scanning, every draw schedules another redraw of the rect 10 ms later, which drives the
 * animation.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting.qrscan.zxing.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import unnamed.ScanCameraManager;
import unnamed.Styleable;
import com.sankuai.meituan.meituanwaimaibusiness.R;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder rectangle and partial
 * transparency outside it, as well as the laser scanner animation and result points.
 *
 */
public final class ViewfinderView
        extends View
{

    /**
     * Static, so it is shared by all instances and overwritten by each constructor.
     */
    private static float density;
    private ScanCameraManager cameraManager;
    private final int maskColor;
    private final int resultMaskColor;
    private final int frameColor;
    private final int pointColor;
    private Paint paint;
    private Bitmap resultBitmap;
    /**
     * Set on the first draw that has a framing rect, so the scan line starts at that rect's top
     * only once.
     */
    boolean rectInitialized;
    /**
     * Filled by addResultPoint between draws. Each scanning draw swaps it into lastResultPoints
     * and replaces it with a new empty set.
     */
    private Collection possibleResultPoints;
    private Collection lastResultPoints;
    private int scanLineY;
    private int scanBottom;
    /**
     * Length in pixels of each corner bar: 20dp, e.g. 40 px at density 2.
     */
    private int cornerLength;
    private String topText;
    private String bottomText;


    public ViewfinderView(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        // Styleable indices 0 and 1 give the top and bottom captions; an absent attribute yields
        // null, and onDraw then skips that text.
        TypedArray typedarray = getContext().obtainStyledAttributes(attributeset, Styleable.ViewFinderView, 0, 0);
        topText = typedarray.getString(0);
        bottomText = typedarray.getString(1);
        density = context.getResources().getDisplayMetrics().density;
        // The cast truncates, e.g. density 1.5 gives exactly 30 px, density 1.33 gives 26 px.
        cornerLength = (int)(20F * density);
        paint = new Paint();
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.viewfinder_mask);
        resultMaskColor = resources.getColor(R.color.result_view);
        frameColor = resources.getColor(R.color.main_color);
        pointColor = resources.getColor(R.color.possible_result_points);
        possibleResultPoints = new HashSet(5);
        typedarray.recycle();
    }

    public final void clearResultBitmap()
    {
        // invalidate matters here: with no result bitmap the next draw re-enters the scanning
        // branch, which restarts the 10 ms redraw loop.
        resultBitmap = null;
        invalidate();
    }

    public final void addResultPoint(ResultPoint resultpoint)
    {
        // The point is not drawn until the next draw, which renders it and then moves it to the
        // faint set.
        possibleResultPoints.add(resultpoint);
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        // Returning here also skips scheduling a redraw, so nothing animates until something else
        // invalidates the view.
        if(cameraManager == null)
        {
            return;
        }
        Rect rect = cameraManager.getFramingRect();
        if(rect == null)
        {
            return;
        }
        if(!rectInitialized)
        {
            rectInitialized = true;
            scanLineY = rect.top;
            scanBottom = rect.bottom;
        }
        int i = canvas.getWidth();
        int j = canvas.getHeight();
        Paint paint1 = paint;
        int k;
        // A lighter or darker mask marks whether a result is shown; the colours come from
        // resources.
        if(resultBitmap != null)
        {
            k = resultMaskColor;
        } else
        {
            k = maskColor;
        }
        paint1.setColor(k);
        // Four bands cover the areas above, left of, right of and below the rect. The +1 offsets
        // leave the rect's right column and bottom row uncovered, e.g. rect right 600 leaves x=600
        // clear.
        canvas.drawRect(0.0F, 0.0F, i, rect.top, paint);
        canvas.drawRect(0.0F, rect.top, rect.left, rect.bottom + 1, paint);
        canvas.drawRect((float)rect.right + 1.0F, rect.top, i, rect.bottom + 1, paint);
        canvas.drawRect(0.0F, (float)rect.bottom + 1.0F, i, j, paint);
        if(resultBitmap != null)
        {
            // Full alpha so the bitmap is not faded by the mask colour's alpha.
            paint.setAlpha(255);
            canvas.drawBitmap(resultBitmap, rect.left, rect.top, paint);
        } else
        {
            paint.setColor(frameColor);
            // Each corner is two bars, one 10 px thick and cornerLength long along each edge, all
            // inside the rect. For top-left with cornerLength 40 these are
            // (left,top)-(left+40,top+10) and (left,top)-(left+10,top+40).
            canvas.drawRect(rect.left, rect.top, rect.left + cornerLength, rect.top + 10, paint);
            canvas.drawRect(rect.left, rect.top, rect.left + 10, rect.top + cornerLength, paint);
            canvas.drawRect(rect.right - cornerLength, rect.top, rect.right, rect.top + 10, paint);
            canvas.drawRect(rect.right - 10, rect.top, rect.right, rect.top + cornerLength, paint);
            canvas.drawRect(rect.left, rect.bottom - 10, rect.left + cornerLength, rect.bottom, paint);
            canvas.drawRect(rect.left, rect.bottom - cornerLength, rect.left + 10, rect.bottom, paint);
            canvas.drawRect(rect.right - cornerLength, rect.bottom - 10, rect.right, rect.bottom, paint);
            canvas.drawRect(rect.right - 10, rect.bottom - cornerLength, rect.right, rect.bottom, paint);

            // The line moves 5 px per draw and wraps to the top on reaching the bottom, e.g. a 500
            // px tall rect takes 100 draws per sweep. It is drawn 6 px tall and inset 5 px on each
            // side.
            scanLineY = scanLineY + 5;
            if(scanLineY >= rect.bottom)
            {
                scanLineY = rect.top;
            }
            canvas.drawRect(rect.left + 5, (float) scanLineY - 3, rect.right - 5, (float) scanLineY + 3, paint);

            if(!TextUtils.isEmpty(topText))
            {
                paint.setColor(getContext().getResources().getColor(R.color.viewfinder_text));
                paint.setTextSize(density * 14.0F);
                paint.setTypeface(Typeface.create("System", Typeface.BOLD));
                // The caption box is 50dp tall and ends 30dp above the rect, e.g. density 2 and
                // rect.top 400 give 240 to 340. The baseline f centres the text: (top + bottom -
                // fm.bottom - fm.top) / 2, divided as integers.
                Rect rect1 = new Rect(rect.left, (int) (((float) rect.top - 30F * density) - 50F * density), rect.right, (int) ((float) rect.top - 30F * density));
                android.graphics.Paint.FontMetricsInt fontmetricsint = paint.getFontMetricsInt();
                float f = (rect1.bottom + rect1.top - fontmetricsint.bottom - fontmetricsint.top) / 2;
                paint.setTextAlign(android.graphics.Paint.Align.CENTER);
                canvas.drawText(topText, rect1.centerX(), f, paint);
            }
            if(!TextUtils.isEmpty(bottomText))
            {
                // The box starts 20dp below the rect. f1 uses paint's font metrics, which have the
                // caption size only if the top text branch ran. StaticLayout wraps the text to the
                // canvas width, centres it, and its top is placed at y = f1.
                Rect rect2 = new Rect(rect.left, (int) ((float) rect.bottom + 20F * density), rect.right, (int) ((int) ((float) rect.bottom + 20F * density) + 50F * density));
                android.graphics.Paint.FontMetricsInt fontmetricsint1 = paint.getFontMetricsInt();
                float f1 = (rect2.bottom + rect2.top - fontmetricsint1.bottom - fontmetricsint1.top) / 2;
                TextPaint textpaint = new TextPaint();
                textpaint.setColor(getContext().getResources().getColor(R.color.viewfinder_text));
                textpaint.setTextSize(density * 14.0F);
                textpaint.setTypeface(Typeface.create("System", Typeface.BOLD));
                textpaint.setAntiAlias(true);
                StaticLayout staticlayout = new StaticLayout(bottomText, textpaint, canvas.getWidth(), android.text.Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, true);
                canvas.save();
                canvas.translate(0.0F, f1);
                staticlayout.draw(canvas);
                canvas.restore();
            }
            // Points found since the last draw are drawn with radius 6 at full alpha, then kept as
            // lastResultPoints and drawn once more with radius 3 at half alpha. An empty current
            // set drops the old one. Coordinates are offset by the rect's left and top.
            Collection collection = possibleResultPoints;
            Collection collection1 = lastResultPoints;
            if(collection.isEmpty())
            {
                lastResultPoints = null;
            } else
            {
                possibleResultPoints = new HashSet(5);
                lastResultPoints = collection;
                paint.setAlpha(255);
                paint.setColor(pointColor);
                ResultPoint resultpoint;
                for(Iterator iterator = collection.iterator(); iterator.hasNext(); canvas.drawCircle((float)rect.left + resultpoint.getX(), resultpoint.getY() + (float)rect.top, 6F, paint))
                {
                    resultpoint = (ResultPoint)iterator.next();
                }

            }
            if(collection1 != null)
            {
                paint.setAlpha(127);
                paint.setColor(pointColor);
                ResultPoint resultpoint1;
                for(Iterator iterator1 = collection1.iterator(); iterator1.hasNext(); canvas.drawCircle((float)rect.left + resultpoint1.getX(), resultpoint1.getY() + (float)rect.top, 3F, paint))
                {
                    resultpoint1 = (ResultPoint)iterator1.next();
                }

            }
            // Only the rect area is redrawn after 10 ms. This is in the scanning branch, so the
            // loop stops while a result bitmap is shown.
            postInvalidateDelayed(10L, rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    /**
     * Must be set before onDraw can draw anything; a null manager keeps the view blank.
     */
    public final void setCameraManager(ScanCameraManager cameramanager)
    {
        cameraManager = cameramanager;
    }
}
