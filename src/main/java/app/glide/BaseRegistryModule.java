package app.glide;

import android.content.Context;

import com.bumptech.glide.Registry;

import i.O_2;

/**
 * Gives registerWithRegistry an empty body, so subclasses need not write one.
 */
public abstract class BaseRegistryModule implements RegistryModule {
    @Override
    public void registerWithRegistry(
            @O_2 Context context, @O_2 com.bumptech.glide.b_2 builder, @O_2 Registry registry) {}
}
