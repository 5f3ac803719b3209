/*
 * Builds keylines for a carousel that shows one item at a time, with the mask spanning the full
 * container along the scroll axis, and passes them to a_2.e.
 */
package app.carousel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import annotation.NonNull;

public class SingleItemCarouselStrategy extends CarouselStrategy {
  @NonNull
  @Override
  public com.google.android.material.carousel.b_2 createKeylines(
      @NonNull CarouselState state, @NonNull View child) {
    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
    float childMaskSize;
    float childMargins;

    if (state.isHorizontal()) {
      childMaskSize = state.getContainerWidth();
      childMargins = (float) layoutParams.leftMargin + layoutParams.rightMargin;
    } else {
      childMaskSize = state.getContainerHeight();
      childMargins = (float) layoutParams.topMargin + layoutParams.bottomMargin;
    }

    float childSize = childMaskSize + childMargins;
    // With non-negative margins this equals childMaskSize, so the item never outgrows the
    // container: margins 16 in a 400 container give 400.
    float maxChildSize = Math.min(childSize, childMaskSize);
    KeylineState keylineState =
        new KeylineState(
            0,
            0f,
            0f,
            0f,
            0,
            0f,
            0,
            maxChildSize,
            1,
            childMaskSize)
            ;

    return com.google.android.material.carousel.a_2.e(
        child.getContext(), childMargins, childMaskSize, keylineState);
  }
}
