/*
 * Base for dialog-style pages: isDialogStyle reports true. createDialogClip builds a new looping
 * clip, 160×160 dp converted to pixels, for subclasses to return from their clip getters.
 */
package app.onboarding;

import android.content.Context;

import app.util.DensityUtils;

public abstract class DialogOnboardingPage extends BaseOnboardingPage {

    @Override
    public boolean isDialogStyle() {
        return true;
    }

    public OnboardingClip createDialogClip(Context context, int resId) {
        OnboardingClip clip = new OnboardingClip();
        clip.setResId(resId);
        clip.setLooping(true);
        clip.setWidth(DensityUtils.dp2px(context,160));
        clip.setHeight(DensityUtils.dp2px(context,160));
        return clip;
    }
}
