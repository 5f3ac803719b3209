/*
 * Walks the app's start-up from the console. main runs the single test through JUnitCore and exits
 * with its outcome. The test starts from the launch intent, builds each started activity in turn
 * and prints its visible view tree. A headset service is created and registered for binding first,
 * so screens that bind it receive its binder. The walk accepts the agreement on the user's behalf,
 * stops at MainActivity and reports what that screen opens.
 */
package com.zalrelia.podstool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrelia.podstool.service.PodsService;
import com.zalrelia.podstool.view.agreement.AgreementActivity;
import com.zalrelia.podstool.view.main.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * Starts the app as the launcher does, under Robolectric (the Android host here): opens the
 * launcher activity, then each screen the last one opens, and prints what each shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    public static void main(String[] args) {
        // This must be set before JUnitCore starts the Robolectric runner, since the runner reads
        // it on startup.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(Launch.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // Exit code 0 only when every test passed, so a calling script can tell the outcome.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Taps Agree on the agreement dialog and hands its result back to the screen that asked, as
     * a user does, and stops at the battery pop-up; the headset service is there to bind.
     */
    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<PodsService> service = Robolectric.buildService(PodsService.class).create();
        // Calls to bind this component connect to this instance's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PodsService.class), service.get().onBind(null));
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity previous = null;
        while (intent != null) {
            Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
            // Runs the new screen's posted work before it is dumped or its next start is read.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== " + activity.getClass().getSimpleName());
            dump(activity.getWindow().getDecorView(), "  ");
            if (activity instanceof MainActivity) {
                Intent next = shadowOf(app).getNextStartedActivity();
                // The start made from MainActivity is reported as the pop-up, and the walk ends
                // there.
                System.out.println(next == null ? "" : "-- the pop-up opens " + next.getComponent().getShortClassName());
                break;
            }
            if (activity instanceof AgreementActivity) {
                System.out.println("-- taps Agree");
                activity.findViewById(R.id.btn_confirm).performClick();
                // Precondition: another screen started the agreement, so previous is set. That
                // screen gets the result here and becomes previous again, so the start it makes
                // next is read.
                shadowOf(previous).receiveResult(intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                activity = previous;
            }
            previous = activity;
            // The application's queue collects starts from every activity; null ends the loop.
            intent = shadowOf(app).getNextStartedActivity();
        }
        service.destroy();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // A component class that cannot be loaded becomes an IllegalStateException, which
            // fails the run.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void dump(View view, String indent) {
        // Invisible and gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A view with an id prints its resource entry name, such as " #btn_confirm"; a view
        // without one prints nothing here.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
