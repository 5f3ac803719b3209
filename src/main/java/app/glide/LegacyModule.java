package app.glide;

import android.content.Context;

import i.O_2;

/**
 * Declares a single hook that receives the context and the glide instance.
 */
@Deprecated
public interface LegacyModule {
    void registerComponents(@O_2 Context context, @O_2 com.bumptech.glide.c_2 glide);
}
