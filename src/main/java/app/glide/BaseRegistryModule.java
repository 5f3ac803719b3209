package app.glide;

import android.content.Context;

import com.bumptech.glide.Registry;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * Gives registerComponents an empty body, so subclasses need not write one.
 */
public abstract class BaseRegistryModule implements RegistryModule {
    @Override
    public void registerComponents(
            @NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {}
}
