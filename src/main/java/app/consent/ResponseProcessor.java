/*
 * Turns a parsed consent server response into a ConsentResult. The response action maps to a
 * numeric status and the consent type maps to a ConsentInfo status. The response keys are copied
 * into the shared config, and write and clear storage operations are applied in list order through
 * the shared storage and loader. Unknown or error codes stop the run with a zzg exception, so
 * later steps are skipped. process stores its results in the status and consentState fields before
 * returning them.
 */
package app.consent;

import app.consentapi.ConsentInfo;

import com.google.android.gms.internal.consent_sdk.zzg;

import java.util.HashSet;

public final class ResponseProcessor {
    public final ConsentResponse response;
    public final ConsentComponents components;
    public int status = 0;
    public ConsentInfo.Status consentState = ConsentInfo.Status.UNKNOWN;

    public ResponseProcessor(ConsentComponents components, ConsentResponse response) {
        this.components = components;
        this.response = response;
    }

    public final ConsentResult process() throws zzg {
        ConsentConfig config = ConsentComponents.getConfig(components);
        // The flag is set before any validation, so it is already true when action 8 throws the
        // misconfiguration error below.
        config.setResponseFlag(response.action == 8);

        // The response codes are stored one above their index; 0 stands for a missing value.
        if (response.action == 0) {
            throw new NullPointerException();
        }
        // Example: action 5 gives case 4 and status 2. Actions 2 to 4 give status 3, and action 6
        // gives status 1. Action 1 and any action above 8 are rejected as invalid.
        switch (response.action - 1) {
            case 1:
            case 2:
            case 3:
                status = 3;
                break;
            case 4:
                status = 2;
                break;
            case 5:
                status = 1;
                break;
            case 6:
                throw new zzg(
                        1,
                        "Invalid response from server: "
                                + response.details);
            case 7:
                throw new zzg(
                        3,
                        "Publisher misconfiguration: "
                                + response.details);
            default:
                throw new zzg(1, "Invalid response from server.");
        }

        if (response.consentType == 0) {
            throw new NullPointerException();
        }
        // Only consent type 2, mapped to REQUIRED, and type 3, mapped to NOT_REQUIRED, are
        // accepted. Type 1 and any larger value throw.
        switch (response.consentType - 1) {
            case 1:
                consentState = ConsentInfo.Status.REQUIRED;
                break;
            case 2:
                consentState = ConsentInfo.Status.NOT_REQUIRED;
                break;
            default:
                throw new zzg(1, "Invalid response from server.");
        }

        // No request is built when requestValue is null. A null requestKey alone still yields a
        // request.
        ConsentRequest consentRequest = response.requestValue == null ? null : new ConsentRequest(response.requestKey, response.requestValue);

        ConsentConfig configSecond = ConsentComponents.getConfig(components);
        // The keys are copied into a fresh set, so duplicate keys in the response collapse to one
        // entry.
        configSecond.setKeys(new HashSet<>(response.keys));

        ConsentStorage store = ConsentComponents.getStorage(components);
        // If a later operation has type 0 and throws, the operations already applied stay applied.
        for (StorageOperation op : response.operations) {
            if (op.type == 0) {
                throw new NullPointerException();
            }
            String operation = null;
            // Type 2 writes and type 3 clears. Any other type is skipped without an error.
            switch (op.type - 1) {
                case 1:
                    operation = "write";
                    break;
                case 2:
                    operation = "clear";
                    break;
            }

            if (operation != null) {
                store.apply(
                        operation,
                        op.payload,
                        ConsentComponents.getLoader(components));
            }
        }

        // The fourth argument of the result is always null here.
        return new ConsentResult(
                status,
                consentState,
                consentRequest,
                null);
    }
}
