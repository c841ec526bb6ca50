package com.lorlara.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * An image view that measures itself the same as size as the given image.
 */
public class LetterboxedBackground extends ImageView {
  /**
   * With no bitmaps the view measures at the spec size.
   */
  private Bitmap[] bitmaps = {};

  public LetterboxedBackground(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public LetterboxedBackground(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int desiredHeight = MeasureSpec.getSize(heightMeasureSpec);
    int desiredWidth = MeasureSpec.getSize(widthMeasureSpec);
    // A zero height spec gives an infinite or NaN ratio, which no aspect test below accepts.
    float desiredRatio = ((float) desiredWidth) / desiredHeight;
    
    Bitmap backgroundBitmap = null;
    // Sorted by area, smallest first; bitmaps with equal area replace each other and the last one
    // wins.
    SortedMap<Integer,Bitmap> bitmapArea = new TreeMap<Integer,Bitmap>();
    for (Bitmap b : bitmaps) {
    	// An exact size match ends the search at once.
    	if (b.getHeight() == desiredHeight && b.getWidth() == desiredWidth) {
    	  backgroundBitmap = b;
    	  break;
    	} else {
    	  bitmapArea.put(b.getWidth() * b.getHeight(), b);
    	}
    }
    
    Set<Map.Entry<Integer, Bitmap>> sortedBitmaps = bitmapArea.entrySet();
    if (backgroundBitmap == null) {
      // Look for a bitmap with a nearly exact aspect ratio, which is the smallest
      // area that is at least as large as the target. Iterate over bitmaps sorted by area.
    	for (Map.Entry<Integer,Bitmap> entry : sortedBitmaps) {
    		Bitmap b = entry.getValue();
    		float imageRatio = ((float) b.getWidth()) / b.getHeight();
			// Accepts ratios within 0.1 that still cover the target: an 800x480 target (1.667)
			// takes 960x600 (1.6).
			if (desiredRatio - 0.1 < imageRatio && imageRatio < desiredRatio + 0.1
					&& b.getWidth() >= desiredWidth && b.getHeight() >= desiredHeight) {
			  backgroundBitmap = b;
			  break;
			}
		}
    }
    
    int measuredWidth;
    int measuredHeight;
    // We still don't have a background. Fall back to the smallest bitmap that is not smaller than
    // the target both ways, else the largest, and measure at its size.
    if (backgroundBitmap == null && bitmaps.length > 0) {
      Object[] sortedEntries = sortedBitmaps.toArray();
      Bitmap possibleMatch = 
      	((Map.Entry<Integer,Bitmap>) sortedEntries[sortedEntries.length - 1]).getValue();
      measuredHeight = possibleMatch.getHeight();
      measuredWidth = possibleMatch.getWidth();
      for (int i = sortedEntries.length - 2; i >= 0; i--) {
        Bitmap candidate = ((Map.Entry<Integer,Bitmap>) sortedEntries[i]).getValue();
        if (candidate.getHeight() < desiredHeight && candidate.getWidth() < desiredWidth) {
          candidate = possibleMatch;
        } else {
          measuredHeight = candidate.getHeight();
          measuredWidth = candidate.getWidth();
        }
        possibleMatch = candidate;
      }
      
      backgroundBitmap = possibleMatch;
    } else {
      measuredHeight = desiredHeight;
      measuredWidth = desiredWidth;
    }

    if (backgroundBitmap != null) {
      super.setImageBitmap(backgroundBitmap);
      // Lets ImageView take the new image into account; the result is replaced by
      // setMeasuredDimension below.
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    super.setMeasuredDimension(measuredWidth, measuredHeight);
  }

  public void setBitmaps(Bitmap[] bitmaps) {
    this.bitmaps = bitmaps;
  }
}
