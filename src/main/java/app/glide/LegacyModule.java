package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;

/**
 * Declares a single hook that receives the context and the GlideBuilder.
 */
@Deprecated
public interface LegacyModule {
    void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder);
}
