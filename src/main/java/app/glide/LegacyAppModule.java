package app.glide;

import android.content.Context;

import com.bumptech.glide.Registry;

import i.O_2;

/**
 * Joins both module hooks in one type. The overrides only redeclare them.
 */
@Deprecated
public interface LegacyAppModule extends RegistryModule, LegacyModule {
    @Override
    void registerComponents(@O_2 Context context, @O_2 com.bumptech.glide.c_2 glide);

    @Override
    void registerWithRegistry(@O_2 Context context, @O_2 com.bumptech.glide.b_2 builder, @O_2 Registry registry);
}
