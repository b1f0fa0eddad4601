package com.util.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * A {@link BitmapDrawable} which scales its {@link Bitmap} content to the height-to-width ratio that the scale parameter indicates.
 * 
 * Automatically adjusts the height of the {@link ImageView} to which it is attached so that the full drawable is shown.
 */
public class ScaledBitmapDrawable extends BitmapDrawable {

    /**
     * Creates a new ScaledBitmapDrawable using the specified bitmap and targeted for the given view.
     * @param res the resources
     * @param bitmap the source bitmap
     * @param view the target
     * @param scale height-to-width ratio of the drawn area, {@code Float.MAX_VALUE} to use the bitmap's ratio,
     *        or 0 to draw the bitmap unscaled
     * @param fit vertical alignment factor used when the bitmap is cropped vertically, or {@code Float.MAX_VALUE}
     *        for a default derived from the bitmap's ratio
     */
    public ScaledBitmapDrawable(Resources res, Bitmap bitmap, ImageView view, float scale, float fit) {
        super(res, bitmap);
        
        imageViewRef = new WeakReference<ImageView>(view);
        scaleFactor = scale;
        fitFactor = fit;
        // MATRIX scale type with an identity matrix keeps ImageView from scaling the image; draw
        // applies its own matrix instead.
        view.setScaleType(ImageView.ScaleType.MATRIX);
        view.setImageMatrix(new Matrix());

        // Before layout there may be no width, and then nothing changes. heightApplied stays
        // false, so drawing tries again.
        adjustHeight(view, bitmap, false);
    }
    
    private float computeFitScale(final int w, final int h) {
        // Compute the factor for the vertical offset applied in computeMatrix
        final float result;
        
        if (fitFactor != Float.MAX_VALUE) {
            // fit 0 gives 0.5 (centred), 1 gives 0 (top shown) and -1 gives 1 (bottom shown). It
            // is the share of the vertical overflow shifted up.
            result = (1f - fitFactor) / 2f;
        } else {
            final float ratio = (float) h / (float) w;
            // h/w is clamped to [1, 1.5]. Ratio 1 gives 0.5, 1.2 gives 0.4, and 1.5 or taller
            // gives 0.25, which keeps more of the top of tall images.
            result = (1.5f - Math.max(1f, Math.min(1.5f, ratio))) / 2f + 0.25f;
        }
        
        return result;
    }
    
    private int scaledSize(final int w, final int h, final int in) {
        // Compute the scaled size from the input value
        final float ratio = scaleFactor == Float.MAX_VALUE ? h / (float) w : scaleFactor;
        
        // Truncates toward zero. A 400x300 bitmap with MAX_VALUE and in=800 gives 600; scale 0.5
        // with in=301 gives 150.
        return (int) (in * ratio);
    }
    
    private int getAvailableWidth(final ImageView view) {
        // Try to determine available space
        int availWidth = 0;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        
        if (lp != null) {
            availWidth = lp.width;
        }

        // MATCH_PARENT and WRAP_CONTENT are negative, so fall back to the measured width, which is
        // 0 before layout.
        if (availWidth <= 0) {
            availWidth = view.getWidth();
        }
        
        if (availWidth > 0) {
            availWidth -= (view.getPaddingLeft() + view.getPaddingRight());
        }
        
        return availWidth;
    }
    
    private Matrix computeMatrix(final ImageView view, final Bitmap bmp) {
        Matrix m = null;
        final int w = bmp.getWidth();
        final int availWidth = getAvailableWidth(view);
        
        // Check if the cached Matrix has been computed already, for this bitmap and view width, and can be reused
        if (scaleMatrix != null && w == lastBitmapWidth && availWidth == lastAvailWidth) {
            m = scaleMatrix;
        } else {
            // Try to determine available space
            final int h = bmp.getHeight();
            final int availHeight = scaledSize(w, h, availWidth);
            
            // Returns null while any size is zero, and then nothing is drawn.
            if (w > 0 && h > 0 && availWidth > 0 && availHeight > 0) {
                // Compute final matrix
                if (scaleMatrix == null || w != lastBitmapWidth || availWidth != lastAvailWidth) {
                    float dx = 0f, dy = 0f;
                    float s;

                    // Initialize final matrix
                    scaleMatrix = new Matrix();
                    
                    // Scale to fill the available height and center horizontally, or fill the width and offset vertically
                    if (w * availHeight >= availWidth * h) {
                        // Cross-multiplied ratio test. A 400x200 bitmap into 300x150 fills the
                        // height with s=0.75 and dx=0; wider bitmaps lose equal amounts from each
                        // side.
                        s = availHeight / (float) h;
                        dx = (availWidth - w * s) * 0.5f;
                    } else {
                        // Taller bitmaps fill the width. 200x400 into 300x150 gives s=1.5 and an
                        // overflow of -450, so the default fit gives dy=-112.5.
                        s = availWidth / (float) w;
                        dy = (availHeight - h * s) * computeFitScale(w, h);
                    }

                    scaleMatrix.setScale(s, s);
                    scaleMatrix.postTranslate(dx, dy);
                    lastBitmapWidth = w;
                    lastAvailWidth = availWidth;
                }
                
                m = scaleMatrix;
            }
        }
        
        return m;
    }
    
    private void drawScaled(final Canvas canvas, final ImageView view, final Bitmap bitmap) {
        final Matrix m = computeMatrix(view, bitmap);

        // If a scale matrix is available, the original bitmap must be scaled
        if (m != null) {
            // Clip the canvas to the imageview's content area, if there is any padding
            final int vpadding =  view.getPaddingTop() + view.getPaddingBottom();
            final int hpadding =  view.getPaddingLeft() + view.getPaddingRight();
            
            if (vpadding > 0 || hpadding > 0) {
                // ImageView has already translated the canvas by the left and top padding, so the
                // content area starts at 0,0.
                canvas.clipRect(0, 0, view.getWidth() - hpadding, view.getHeight() - vpadding);
            }
            canvas.drawBitmap(bitmap, m, getPaint());
        }

        // After drawing, adjust height of view
        if (!heightApplied) {
            // Repeats on each draw until the layout params exist and a width is known.
            adjustHeight(view, bitmap, true);
        }
    }
    
    private void adjustHeight(final ImageView view, final Bitmap bmp, final boolean doneDrawing) {
        int availWidth = getAvailableWidth(view);

        // Adjust height
        if (availWidth > 0) {
            // Example: width 300, scale 0.5 and padding 10+10 give a height of 170.
            int availHeight = view.getPaddingTop() + view.getPaddingBottom() +
                    scaledSize(bmp.getWidth(), bmp.getHeight(), availWidth);
            ViewGroup.LayoutParams lp = view.getLayoutParams();

            // Make sure we can access the image view's layout parameters
            if (lp != null) {
                // Set only when the height changed, because setLayoutParams requests a new layout.
                if (availHeight != lp.height) {
                    lp.height = availHeight;
                    view.setLayoutParams(lp);
                }
                
                // The actual height was set, do not do this again
                if (doneDrawing) {
                    heightApplied = true;
                }
            }
        }
    }
    
    @Override
    public void draw(Canvas canvas) {
        // Weak reference, so the drawable does not keep the view alive.
        ImageView view = (imageViewRef != null ? imageViewRef.get() : null);

        // A scale of 0 or a collected view falls back to plain BitmapDrawable drawing into the
        // bounds.
        if (scaleFactor != 0f && view != null) {
            drawScaled(canvas, view, getBitmap());
        } else {
            // If the factor is not set, try to use the defaults
            super.draw(canvas);
        }
    }
    
    /** The view where this drawable is used. */
    private WeakReference<ImageView> imageViewRef;
    
    /** The scale factor. */
    private float scaleFactor;

    /** The vertical alignment factor. */
    private float fitFactor;
    
    /** The scale matrix. */
    private Matrix scaleMatrix;
    
    /** The width of the last used bitmap. */
    private int lastBitmapWidth;
    
    /** The available view width of the last computed matrix. */
    private int lastAvailWidth;
    
    /** If the height override was applied. */
    private boolean heightApplied;
}
