// Stand-in for the Pangle SDK's mediation manager of one ad (not served here). The stand-in holds
// no auction, so a shown ad reports an ecpm of 0 from the Pangle network for its slot.
package com.bytedance.sdk.openadsdk;

public class MediationManager {
    private final String slotId;
    boolean cached;
    boolean shown;

    MediationManager(String slotId) {
        this.slotId = slotId;
    }

    /** Cached and not yet shown. */
    public boolean isReady() {
        return cached && !shown;
    }

    /** Null until the ad is shown. */
    public EcpmInfo getShowEcpm() {
        return shown ? new EcpmInfo(slotId) : null;
    }

    public static class EcpmInfo {
        private final String slotId;

        EcpmInfo(String slotId) {
            this.slotId = slotId;
        }

        public String getEcpm() {
            return "0";
        }

        public String getSdkName() {
            return "pangle";
        }

        public String getSlotId() {
            return slotId;
        }
    }
}
