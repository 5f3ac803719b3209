/*
 * Wraps activity-recognition requests as tasks. Each public method builds a TaskApiCall around one
 * RemoteCall object from this package, tags it with a fixed method key and submits it through
 * GoogleApi's doWrite or doRead, returning the resulting Task. The RemoteCall runs later against
 * the connected ActivityRecognitionGmsClient that ActivityRecognitionClientBuilder creates, and it
 * completes the task from the service's status callback. Clients built from an Activity and from a
 * Context share the same static API and default settings.
 */
package app.location;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.SleepSegmentRequest;
import com.google.android.gms.location.zzb;
import W3.c_2;
import geofencing.ActivityRecognitionFeatures;
import geofencing.LocationRequestBuilder;
import tasks.Task;

public final class ActivityRecognitionClient extends GoogleApi implements c_2 {

    public static final Api API;
    public static final Api.ClientKey CLIENT_KEY;

    static {
        Api.ClientKey clientKey = new Api.ClientKey();
        CLIENT_KEY = clientKey;
        API = new Api("ActivityRecognition.API", new ActivityRecognitionClientBuilder(), clientKey);
    }

    public ActivityRecognitionClient(Activity activity) {
        super(activity, API, Api.ApiOptions.NO_OPTIONS, Settings.DEFAULT_SETTINGS);
    }

    public ActivityRecognitionClient(Context context) {
        super(context, API, Api.ApiOptions.NO_OPTIONS, Settings.DEFAULT_SETTINGS);
    }

    @Override
    public final Task<Void> k(PendingIntent pendingIntent) {
        return doWrite(TaskApiCall.builder().run(new RemoveActivityUpdatesCall(pendingIntent)).setMethodKey(2411).build());
    }

    @Override
    public final Task<Void> j(PendingIntent pendingIntent) {
        return doWrite(TaskApiCall.builder().run(new RemovePendingIntentCall(pendingIntent)).setMethodKey(2402).build());
    }

    @Override
    public final Task<Void> m(ActivityTransitionRequest activityTransitionRequest, PendingIntent pendingIntent) {
        // The attribution tag goes to the request before the request is captured in the call
        // object, which reads the request only when it later runs.
        activityTransitionRequest.h0(getContextAttributionTag());
        return doWrite(TaskApiCall.builder().run(new RequestActivityTransitionCall(activityTransitionRequest, pendingIntent)).setMethodKey(2405).build());
    }

    @Override
    public final Task<Void> B(PendingIntent pendingIntent) {
        return doWrite(TaskApiCall.builder().run(new PendingIntentStatusCall(pendingIntent)).setMethodKey(2406).build());
    }

    @Override
    public final Task<Void> F(long intervalMillis, PendingIntent pendingIntent) {
        // Only the interval is set on the builder, so a value of 60000 produces a request built
        // with a 60000 ms interval; the built request then gets the attribution tag before it is
        // sent.
        LocationRequestBuilder locationRequestBuilder = new LocationRequestBuilder();
        locationRequestBuilder.setIntervalMillis(intervalMillis);
        zzb request = locationRequestBuilder.build();
        request.W(getContextAttributionTag());
        return doWrite(TaskApiCall.builder().run(new ActivityUpdatesRequestCall(request, pendingIntent)).setMethodKey(2401).build());
    }

    @Override
    public final Task<Void> C(PendingIntent pendingIntent, SleepSegmentRequest sleepSegmentRequest) {
        // This check runs eagerly, so a missing PendingIntent throws on the caller's thread
        // instead of inside the queued call. Unlike the other methods, this one uses doRead and
        // declares the sleep-segment feature.
        Preconditions.checkNotNull(pendingIntent, "PendingIntent must be specified.");
        return doRead(TaskApiCall.builder().run(new RequestSleepSegmentsCall(this, pendingIntent, sleepSegmentRequest)).setFeatures(ActivityRecognitionFeatures.SLEEP_SEGMENTS).setMethodKey(2410).build());
    }
}
