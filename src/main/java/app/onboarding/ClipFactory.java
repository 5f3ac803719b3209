/*
 * Builds OnboardingClip instances in three fixed dp sizes, converted to pixels with the given
 * context: a 164×127 looping title clip, a 310×197 wide clip and a 256×186 medium clip.
 */
package app.onboarding;

import android.content.Context;

import app.util.DensityUtils;

public class ClipFactory {
    public static OnboardingClip createTitleClip(Context context, int resId) {
        OnboardingClip clip = new OnboardingClip();
        clip.setResId(resId);
        clip.setWidth(DensityUtils.dp2px(context,164));
        clip.setHeight(DensityUtils.dp2px(context,127));
        // Only the title clip is set to loop. Callers that repeat a wide or medium clip attach
        // their own completion listener.
        clip.setLooping(true);
        return clip;
    }

    public static OnboardingClip createWideClip(Context context, int resId) {
        OnboardingClip clip = new OnboardingClip();
        clip.setResId(resId);
        clip.setWidth(DensityUtils.dp2px(context,310));
        clip.setHeight(DensityUtils.dp2px(context,197));
        return clip;
    }

    public static OnboardingClip createMediumClip(Context context, int resId) {
        OnboardingClip clip = new OnboardingClip();
        clip.setResId(resId);
        clip.setWidth(DensityUtils.dp2px(context,256));
        clip.setHeight(DensityUtils.dp2px(context,186));
        return clip;
    }
}
