/*
 * Sets up the measurement client for its owning MeasurementService. It resets the owner's listener
 * list, refreshes module flags, loads the measurement dynamite module and instantiates its
 * service. It then picks the module version to report and calls initialize on that service. The
 * task writes the owner's listeners and dynamiteService fields directly, so it shares that state
 * with the service. Load and runtime failures go to the owner's handleException, and a missing
 * service only logs a warning.
 */
package app.measurement;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.dynamite.DynamiteModule;

import java.util.ArrayList;

import com.google.android.gms.dynamic.ObjectWrapper;

/*
 * App bootstrap  task (initializes the measurement client)
 */
public final class InitializeMeasurementTask extends MeasurementService.MeasurementTask {
	public final MeasurementService owner;
    public final Context context;
    public final Bundle extras;

    public InitializeMeasurementTask(MeasurementService measurementService, Context context, Bundle bundle) {
        // This qualified super call makes the given service the enclosing instance of the inner
        // MeasurementTask base.
        measurementService.super(true);
		this.owner = measurementService;
        this.context = context;
        this.extras = bundle;
    }

    @Override
    public final void execute() {
        try {
            MeasurementService measurementService = this.owner;
            // Replaces any earlier listener list before the module is loaded.
            measurementService.listeners = new ArrayList();
            MeasurementService.refreshModuleFlags(this.context);
            // The flag is read only after refreshModuleFlags, so the load strategy follows the
            // refreshed value.
            boolean preferHighest = MeasurementService.preferHighestVersion;
            MeasurementService service = this.owner;
            Context context = this.context;
            MeasurementDynamiteService dynamiteService;
            try {
                dynamiteService = MeasurementDynamiteServiceStub.asInterface(DynamiteModule.load(context, preferHighest ? DynamiteModule.PREFER_HIGHEST_OR_LOCAL_VERSION : DynamiteModule.PREFER_LOCAL,
                        "com.google.android.gms.measurement.dynamite")
                        .instantiate("com.google.android.gms.measurement.internal.AppMeasurementDynamiteService"));
            } catch (DynamiteModule.LoadingException loadingException) {
                // A load failure is reported and leaves the service null, which the check below
                // turns into an early return.
                service.handleException(loadingException, true, false);
                dynamiteService = null;
            }
            service.dynamiteService = dynamiteService;
            if (this.owner.dynamiteService == null) {
                Log.w("FA", "Failed to connect to measurement client.");
                return;
            }
            int localVersion = DynamiteModule.getLocalVersion(this.context, "com.google.android.gms.measurement.dynamite");
            int remoteModuleVersion = DynamiteModule.getRemoteVersion(this.context, "com.google.android.gms.measurement.dynamite", false);
            // Pick the module version to report and whether the local module is the one in use
            boolean usesLocalModule = false;
            // With preferHighest, the larger version is reported, and the module counts as local
            // only if local is strictly newer. For example, local 5 and remote 7 give 7 and false,
            // while local 9 and remote 7 give 9 and true.
            if (preferHighest) {
                int iMax = Math.max(localVersion, remoteModuleVersion);
                if (remoteModuleVersion < localVersion) {
                    usesLocalModule = true;
                }
				remoteModuleVersion = iMax;
            } else {
                // Otherwise any local version above zero wins and is marked local. For example,
                // local 3 gives 3 and true, while local 0 and remote 7 give 7 and false.
                if (localVersion > 0) {
                    usesLocalModule = true;
                }
                if (localVersion <= 0) {
                    localVersion = remoteModuleVersion;
				}
				remoteModuleVersion = localVersion;
            }
            InitializationParams initializationParams = new InitializationParams(29000L, remoteModuleVersion, usesLocalModule, null, null, null, this.extras);
            // The timestamp comes from the MeasurementTask base, not from this class.
            this.owner.dynamiteService.initialize(new ObjectWrapper<>(this.context), initializationParams, this.timestamp);
        } catch (Exception e) {
            // Any other exception, including one from initialize, is reported with the same flags
            // as a load failure.
            this.owner.handleException(e, true, false);
        }
    }
}
