package app.glide;

import android.content.Context;

import com.bumptech.glide.Registry;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * Declares a single hook that receives the context, the builder and the Registry.
 */
@Deprecated
public interface RegistryModule {
    void registerWithRegistry(
            @NonNull Context context, @NonNull Glide builder, @NonNull Registry registry);
}
