package app.glide;

import android.content.Context;

import i.O_2;

/**
 * Both registration hooks are empty until a subclass overrides them.
 */
public abstract class GlideAppModule extends BaseRegistryModule implements LegacyModule {
    @Override
    public void registerComponents(@O_2 Context context, @O_2 com.bumptech.glide.c_2 glide) {

    }

    /**
     * Returns {@code true} by default.
     */
    public boolean isEnabled() {
        return true;
    }
}
