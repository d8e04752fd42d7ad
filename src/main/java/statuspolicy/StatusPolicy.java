package statuspolicy;

/** Decides how the driver's status is treated; the app registers its policy through SPI. */
public interface StatusPolicy {
    /** Whether the status is to be handled as an emergency; {@code isEmergencyType} is the caller's own flag. */
    boolean isEmergencyType(boolean isEmergencyType);

    /** A policy that keeps the caller's flag; subclasses override what they decide. */
    class StatusPolicyBase implements StatusPolicy {
        @Override
        public boolean isEmergencyType(boolean isEmergencyType) {
            return isEmergencyType;
        }
    }
}
