/*
 * Each call to request() builds one Request. Its subscribe either answers from the current grant
 * state, or registers a one-off launcher with the activity's result registry, launches the system
 * dialog and unregisters when the dialog replies. The answer is always recomputed from
 * checkSelfPermission and never taken from the dialog's result map.
 */
package permission;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Asks for runtime permissions through the activity result API and hands one answer to the
 * subscriber: true when every asked permission is granted.
 */
public class PermissionRequester {
    /**
     * Shared by all instances, so every registration key is unique within the process and no two
     * pending requests collide in a registry.
     */
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    public final FragmentActivity activity;

    public PermissionRequester(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Request request(String... permissions) {
        return new Request(permissions);
    }

    public interface Consumer {
        void accept(Boolean granted) throws Exception;
    }

    public class Request {
        private final String[] permissions;

        Request(String[] permissions) {
            this.permissions = permissions;
        }

        private boolean allGranted() {
            for (String permission : permissions) {
                if (!isGranted(permission)) return false;
            }
            return true;
        }

        /**
         * Answers at once when all are granted; otherwise asks the system and answers from the
         * state after the dialog, so a dismissed dialog counts as a refusal.
         */
        public void subscribe(Consumer consumer) {
            // An empty permissions array counts as all granted, so subscribe answers true at once
            // and shows no dialog.
            if (allGranted()) {
                deliver(consumer);
                return;
            }
            String key = "permission_requester_" + NEXT_KEY.incrementAndGet();
            // A one-slot array lets the result lambda reach its own launcher, which does not exist
            // yet when the lambda is created.
            ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
            ActivityResultLauncher<String[]> registered = activity.getActivityResultRegistry().register(key,
                    new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                        // Unregistering frees this key's entry, so each finished subscribe leaves
                        // nothing behind in the registry.
                        launcher[0].unregister();
                        deliver(consumer);
                    });
            // Assigned before launch, so launcher[0] is set by the time the result callback runs.
            launcher[0] = registered;
            registered.launch(permissions);
        }

        private void deliver(Consumer consumer) {
            try {
                consumer.accept(allGranted());
            } catch (Exception e) {
                // A checked exception from the consumer is rethrown as an unchecked one rather
                // than swallowed.
                throw new RuntimeException(e);
            }
        }
    }
}
