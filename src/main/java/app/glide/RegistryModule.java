package app.glide;

import android.content.Context;

import com.bumptech.glide.Registry;

import i.O_2;

/**
 * Declares a single hook that receives the context, the builder and the Registry.
 */
@Deprecated
public interface RegistryModule {
    void registerWithRegistry(
            @O_2 Context context, @O_2 com.bumptech.glide.b_2 builder, @O_2 Registry registry);
}
