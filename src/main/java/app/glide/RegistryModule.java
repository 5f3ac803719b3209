package app.glide;

import android.content.Context;

import com.bumptech.glide.Registry;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * Declares a single hook that receives the context, the Glide instance and the Registry.
 */
@Deprecated
public interface RegistryModule {
    void registerComponents(
            @NonNull Context context, @NonNull Glide glide, @NonNull Registry registry);
}
