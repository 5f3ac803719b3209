package app.carousel;

import android.graphics.RectF;

import annotation.NonNull;

/**
 * Receives the mask bounds of a MaskedItem whenever they change.
 */
public interface MaskChangeListener {

  /**
   * Called with the new mask bounds.
   *
   * @param maskRectF new mask bounds.
   */
  void onMaskChanged(@NonNull RectF maskRectF);
}
