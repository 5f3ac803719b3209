/*
 * Abstract Glide module that joins the registry and builder hooks. Both hooks do nothing unless a
 * subclass overrides them, and isManifestParsingEnabled returns true.
 */
package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;

public abstract class GlideAppModule extends BaseRegistryModule implements LegacyModule {
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {

    }

    /**
     * Returns {@code true} by default.
     */
    public boolean isManifestParsingEnabled() {
        return true;
    }
}
