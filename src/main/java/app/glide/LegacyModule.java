package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;

/**
 * Declares a single hook that receives the context and the glide instance.
 */
@Deprecated
public interface LegacyModule {
    void registerComponents(@NonNull Context context, @NonNull GlideBuilder glide);
}
