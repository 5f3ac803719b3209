/*
 * Builds carousel keylines from the container length along the scroll axis and the measured child.
 * It derives medium, small and in-between sizes, picks arrangements (passed through adjustCounts
 * when alignment is 1) and computes a descending run of item counts. The resulting KeylineState
 * goes to a_2.d. createKeylines records the untrimmed count in lastItemCount for
 * shouldRefreshKeylines, and trimKeylines lowers the small and then the medium counts so the
 * keylines fit the carousel's item count, after which the state is rebuilt.
 */
package app.carousel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import annotation.NonNull;

import math.MathUtils;

public final class HeroCarouselStrategy extends CarouselStrategy {

    public static final int[] ARRANGEMENT_BIG = new int[]{1};
    public static final int[] ARRANGEMENT_SMALL_REVERSED = new int[]{1, 0};

    /**
     * Item count of the keyline state as first built, before any trimming; shouldRefreshKeylines
     * compares the child count and the data size against it.
     */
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
        float childSize = (float) child.getMeasuredHeight();
        if (state.isHorizontal()) {
            childMargins = (float) layoutParams.leftMargin + layoutParams.rightMargin;
            childSize = (float) child.getMeasuredWidth();
        }

        float minSmallSize =
                childMargins + com.google.android.material.carousel.a_2.h(child.getContext());
        float maxSmallSize =
                childMargins + com.google.android.material.carousel.a_2.g(child.getContext());
        // Capped at the container, so an oversized child still gives a medium size that fits: a
        // child of 1200 with margins 16 in a 1000 container gives 1000.
        float mediumChildSize = Math.min(childSize + childMargins, availableSize);
        // A third of the child plus margins, held between minSmallSize and maxSmallSize (the clamp
        // bounds are those same two expressions); a child of 300 with no margins gives 100 before
        // clamping.
        float smallChildSize =
                MathUtils.clamp(
                        (childSize / 3f) + childMargins,
                        childMargins + com.google.android.material.carousel.a_2.h(child.getContext()),
                        childMargins + com.google.android.material.carousel.a_2.g(child.getContext()));
        float mediumSmallChildSize = (smallChildSize + mediumChildSize) / 2f;

        // When the container is shorter than two minimum small items, the big arrangement becomes
        // {0} instead of {1}.
        int[] bigItemsArrangement = availableSize < 2f * minSmallSize ? new int[]{0} : ARRANGEMENT_BIG;
        int[] smallItemsArrangement = ARRANGEMENT_SMALL_REVERSED;
        boolean isRtl = state.getCarouselAlignment() == 1;
        if (isRtl) {
            bigItemsArrangement = CarouselStrategy.adjustCounts(bigItemsArrangement);
            smallItemsArrangement = CarouselStrategy.adjustCounts(smallItemsArrangement);
        }
        // The length left after the arrangements' weighted sizes, divided by the medium size and
        // floored; Math.max keeps it at 1 even when that remainder is zero or negative.
        int smallItemCount =
                (int)
                        Math.max(
                                1,
                                Math.floor(
                                        (availableSize
                                                - (mediumSmallChildSize * com.google.android.material.carousel.a_2.i(smallItemsArrangement))
                                                - (maxSmallSize * com.google.android.material.carousel.a_2.i(bigItemsArrangement)))
                                                / (float) mediumChildSize));

        int childCountForMaxScroll = (int) Math.ceil(availableSize / mediumChildSize);
        int firstKeylineStepAddition = childCountForMaxScroll - smallItemCount + 1;
        // One entry per count from childCountForMaxScroll down to smallItemCount; with 4 and 2 the
        // array is {4, 3, 2}.
        int[] smallItemsCounts = new int[firstKeylineStepAddition];
        for (int i = 0; i < smallItemsCounts.length; i++) {
            smallItemsCounts[i] = childCountForMaxScroll - i;
        }
        KeylineState keylineState =
                KeylineState.create(
                        availableSize,
                        smallChildSize,
                        minSmallSize,
                        maxSmallSize,
                        bigItemsArrangement,
                        mediumSmallChildSize,
                        smallItemsArrangement,
                        mediumChildSize,
                        smallItemsCounts)
                        ;
        lastItemCount = keylineState.getItemCount();

        // trimKeylines changes keylineState's counts in place; when it reports success, the state
        // is recreated from the reduced smallCount, mediumCount and largeCount, each wrapped as a
        // one-element array.
        if (trimKeylines(keylineState, state.getItemCount())) {
            keylineState =
                    KeylineState.create(
                            availableSize,
                            smallChildSize,
                            minSmallSize,
                            maxSmallSize,
                            new int[]{keylineState.smallCount},
                            mediumSmallChildSize,
                            new int[]{keylineState.mediumCount},
                            mediumChildSize,
                            new int[]{keylineState.largeCount})
                            ;
        }

        return com.google.android.material.carousel.a_2.d(child.getContext(), childMargins, availableSize, keylineState, state.getCarouselAlignment());
    }

    @Override
    public boolean shouldRefreshKeylines(CarouselState state, int childCount) {
        // True when childCount and the state's item count lie on opposite sides of lastItemCount:
        // with lastItemCount 5, childCount 3 and 6 items refreshes, as do childCount 5 and 4
        // items, while childCount 3 and 4 items does not.
        return childCount < lastItemCount && state.getItemCount() >= lastItemCount
                || childCount >= lastItemCount && state.getItemCount() < lastItemCount;
    }

    /**
     * Attempts to trim the number of keylines in order to fit the data the Carousel is displaying.
     *
     * @param keylineState the input keylineState to be trimmed
     * @param itemCount the number of items in the Carousel
     * @return whether or not trimming was possible
     */
    public boolean trimKeylines(KeylineState keylineState, int itemCount) {
        // How many keylines we need to remove.
        int keylinesToDrop = keylineState.getItemCount() - itemCount;

        // If we have to drop some keylines and are able to drop keylines
        boolean canTrim = keylinesToDrop > 0 && (keylineState.smallCount > 0 || keylineState.mediumCount > 1);

        while (keylinesToDrop > 0) {
            if (keylineState.smallCount > 0) {
                keylineState.smallCount--;
            } else if (keylineState.mediumCount > 1) {
                keylineState.mediumCount--;
            }
            // The counter drops even when nothing was removable, so small 2, medium 2 and four to
            // drop end at small 0, medium 1, with one drop unused.
            keylinesToDrop--;
        }

        // Decided before the loop: true whenever a drop was needed and something was removable,
        // even if fewer keylines were removed than asked.
        return canTrim;
    }
}
