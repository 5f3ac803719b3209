/*
 * Holds a non-null IObjectWrapper and returns it through getWrappedObject.
 */
package app.maps.bridge;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class WrappedObject {

    public final IObjectWrapper wrappedObject;

    public WrappedObject(IObjectWrapper wrappedObject) {
        // Preconditions.checkNotNull rejects a null wrapper at construction, which is what lets
        // the getter be marked @NonNull.
        this.wrappedObject = Preconditions.checkNotNull(wrappedObject);
    }

    @NonNull
    public final IObjectWrapper getWrappedObject() {
        return this.wrappedObject;
    }
}
