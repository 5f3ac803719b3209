/*
 * Exposes the ServiceManager singleton as an AppService and forwards a Context to that same
 * instance's init.
 */
package app.service;

import api.AppService;
import core.ServiceManager;

import android.content.Context;

public class ServiceLocator {
    public static AppService getService() {
        return ServiceManager.getInstance();
    }

    public static void initialize(Context context) {
        ServiceManager.getInstance().init(context);
    }
}
