package app.onboarding;

import com.zalrelia.podstool.R;

import android.content.Context;

/**
 * This is the default page. It has no clips and is not dialog style. Colours come from resources
 * until a setter stores a value other than -1.
 */
public abstract class BaseOnboardingPage implements OnboardingPage {
    // -1 means no colour was set and the default resource colour is used
    public final int emptyColor = -1;
    public int textColor = -1;
    public int backgroundColor = -1;
    public boolean selected;
    public boolean nightMode;

    @Override
    public OnboardingClip getIntroClip() {
        return null;
    }

    @Override
    public OnboardingClip getBeginClip() {
        return null;
    }

    @Override
    public OnboardingClip getEndClip() {
        return null;
    }

    @Override
    public OnboardingClip getExitClip() {
        return null;
    }

    @Override
    public OnboardingClip getLoopClip() {
        return null;
    }

    @Override
    public boolean isDialogStyle() {
        return false;
    }

    @Override
    public int getBackgroundColor(Context context) {
        // An explicit ARGB 0xFFFFFFFF is the int -1, so setting it gives the resource colour
        // instead.
        if (backgroundColor == emptyColor) return context.getResources().getColor(nightMode ? R.color.black : R.color.jp_white);
        return backgroundColor;
    }

    @Override
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    @Override
    public void setTextColor(int color) {
        this.textColor = color;
    }

    @Override
    public int getTextColor(Context context) {
        // Same -1 rule as the background colour, with black (white at night) as the fallback resource.
        if (textColor == emptyColor) return context.getResources().getColor(nightMode ? R.color.jp_white : R.color.black);
        return textColor;
    }

    @Override
    public void setSelected(boolean isSelected) {
        this.selected = isSelected;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    /**
     * In night mode the default colours swap: a black background with white text.
     */
    @Override
    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    public String getResourceUri(Context context, int resourceId) {
        return "android.resource://"+context.getPackageName()+"/"+resourceId;
    }
}
