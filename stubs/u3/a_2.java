// Stand-in for Google Play's billing service interface IInAppBillingService (not served here). The app only binds
// it and asks it nothing, so no purchase is ever reported: the app stays unpaid.
package u3;

import android.os.IBinder;

public interface a_2 {
    /** IInAppBillingService.Stub */
    final class a_3 {
        private a_3() {
        }

        /** asInterface(binder): null without a binder, as no Play Store answers here. */
        public static a_2 F0(IBinder binder) {
            return binder == null ? null : (a_2) binder.queryLocalInterface("com.android.vending.billing.IInAppBillingService");
        }
    }
}
