package app.carousel;

import android.graphics.RectF;

import annotation.FloatRange;
import annotation.NonNull;
import annotation.Nullable;

/**
 * A carousel item view that is clipped to a mask rectangle.
 */
public interface MaskedItem {

  /** Sets the rect of the item's mask. */
  void setMaskRectF(@NonNull RectF maskRect);

  /** Returns the rect of the item's mask. */
  @NonNull
  RectF getMaskRectF();

  /** Sets the x position of the mask as a fraction between 0 and 1. */
  @Deprecated
  void setMaskXPercentage(@FloatRange(from = 0d, to = 1) float progress);

  /** Gets the x position of the mask as a fraction between 0 and 1. */
  @Deprecated
  @FloatRange(from = 0d, to = 1)
  float getMaskXPercentage();

  /**
   * Accepts null, as annotated; a set listener receives the new mask bounds.
   */
  void setOnMaskChangedListener(@Nullable MaskChangeListener listener);
}
