/*
 * Runs one of two static no-argument calls as a Runnable: code 0 calls o3_2.C, and any other code
 * calls InMobiUnifiedIdService.a.
 */
package app.tasks;

import com.inmobi.media.o3_2;
import com.inmobi.unifiedId.InMobiUnifiedIdService;

public final class ServiceCallRunnable implements Runnable {
    public final int action;

    public ServiceCallRunnable(int action) {
        this.action = action;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                o3_2.C();
                return;
            default:
                InMobiUnifiedIdService.a();
                return;
        }
    }
}
