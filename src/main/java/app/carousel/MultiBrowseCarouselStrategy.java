/*
 * Builds multi-browse carousel keylines much like the hero strategy, except that the child size is
 * the cross-axis dimension doubled, the small-item count subtracts only the big arrangement, and
 * the count run ascends. When the built keylines outnumber the carousel's items, the state is
 * rebuilt without adjustCounts and a_2.d receives alignment 0 instead of the RTL value. Refresh
 * checks apply only under alignment 1.
 */
package app.carousel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import annotation.NonNull;

import math.MathUtils;

public class MultiBrowseCarouselStrategy extends CarouselStrategy {

  public static final int[] ARRANGEMENT_BIG = new int[]{1};
  public static final int[] ARRANGEMENT_SMALL = new int[]{0, 1};

  public int lastItemCount = 0;

  @NonNull
  @Override
  public com.google.android.material.carousel.b_2 createKeylines(
      @NonNull CarouselState state, @NonNull View child) {
    float availableSize = state.getContainerHeight();
    if (state.isHorizontal()) {
      availableSize = state.getContainerWidth();
    }

    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
    float childMargins = (float) layoutParams.topMargin + layoutParams.bottomMargin;
    // Cross-axis size doubled: the measured width when vertical, the height when horizontal; a
    // horizontal child 150 high gives 300.
    float childSize = child.getMeasuredWidth() * 2f;
    if (state.isHorizontal()) {
      childMargins = (float) layoutParams.leftMargin + layoutParams.rightMargin;
      childSize = child.getMeasuredHeight() * 2f;
    }

    float minSmallSize =
        childMargins + com.google.android.material.carousel.a_2.h(child.getContext());
    float maxSmallSize =
        childMargins + com.google.android.material.carousel.a_2.g(child.getContext());
    float mediumChildSize = Math.min(childSize + childMargins, availableSize);
    float smallChildSize =
        MathUtils.clamp(
            (childSize / 3f) + childMargins,
            childMargins + com.google.android.material.carousel.a_2.h(child.getContext()),
            childMargins + com.google.android.material.carousel.a_2.g(child.getContext()));
    float mediumSmallChildSize = (smallChildSize + mediumChildSize) / 2f;

    int[] bigItemsArrangement = availableSize < 2f * minSmallSize ? new int[]{0} : ARRANGEMENT_BIG;
    // Subtracts only maxSmallSize weighted by ARRANGEMENT_BIG, not the possibly {0}
    // bigItemsArrangement, and never goes below 1.
    int smallItemCount =
        (int)
            Math.max(
                1,
                Math.floor(
                    (availableSize - maxSmallSize * com.google.android.material.carousel.a_2.i(ARRANGEMENT_BIG))
                        / (float) mediumChildSize));

    int childCountForMaxScroll = (int) Math.ceil(availableSize / mediumChildSize);
    int firstKeylineStepAddition = childCountForMaxScroll - smallItemCount + 1;
    int[] smallItemsCounts = new int[firstKeylineStepAddition];
    for (int i = 0; i < smallItemsCounts.length; i++) {
      // Ascending from smallItemCount: with 2 and a max-scroll count of 4 the array is {2, 3, 4}.
      smallItemsCounts[i] = smallItemCount + i;
    }
    boolean isRtl = state.getCarouselAlignment() == 1;
    KeylineState keylineState =
        KeylineState.create(
            availableSize,
            smallChildSize,
            minSmallSize,
            maxSmallSize,
            isRtl ? CarouselStrategy.adjustCounts(bigItemsArrangement) : bigItemsArrangement,
            mediumSmallChildSize,
            isRtl ? CarouselStrategy.adjustCounts(ARRANGEMENT_SMALL) : ARRANGEMENT_SMALL,
            mediumChildSize,
            smallItemsCounts)
            ;
    // Recorded before any rebuild, for shouldRefreshKeylines.
    lastItemCount = keylineState.getItemCount();

    boolean changeLayoutRtl = isRtl;
    // When not RTL the rebuild repeats the same inputs; in RTL it drops the adjustCounts step and
    // forces alignment 0 below.
    if (keylineState.getItemCount() > state.getItemCount()) {
      // More keylines than items: rebuild with the unadjusted arrangements.
      keylineState =
          KeylineState.create(
              availableSize,
              smallChildSize,
              minSmallSize,
              maxSmallSize,
              bigItemsArrangement,
              mediumSmallChildSize,
              ARRANGEMENT_SMALL,
              mediumChildSize,
              smallItemsCounts)
              ;
      changeLayoutRtl = false;
    }

    return com.google.android.material.carousel.a_2.d(child.getContext(), childMargins, availableSize, keylineState, changeLayoutRtl ? 1 : 0);
  }

  @Override
  public boolean shouldRefreshKeylines(@NonNull CarouselState state, int childCount) {
    // Only RTL carousels refresh, and then only when childCount and the item count fall on
    // opposite sides of lastItemCount, since the rebuild in createKeylines depends on whether the
    // item count is below that value.
    return state.getCarouselAlignment() == 1
        && (childCount < lastItemCount && state.getItemCount() >= lastItemCount
        || childCount >= lastItemCount && state.getItemCount() < lastItemCount);
  }
}
