/*
 * Deprecated interface that joins RegistryModule and LegacyModule into a single type. It
 * redeclares both applyOptions and registerComponents, so an implementer must supply both hooks.
 */
package app.glide;

import android.content.Context;

import com.bumptech.glide.Registry;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

@Deprecated
public interface LegacyAppModule extends RegistryModule, LegacyModule {
    @Override
    void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder);

    @Override
    void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry);
}
