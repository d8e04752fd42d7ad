/*
 * Holds the push channel's notification texts in a three-level chain: PushState wraps a ConnInfo,
 * which wraps one PushInfo with the connecting, offline and connected strings. The outer two
 * levels only store and return one reference each, while PushInfo's fields are final, so its texts
 * are fixed once built.
 */
package app.push;

/** The push channel's state from the server: the texts the connection notification shows. */
public class PushState {
    private ConnInfo connInfo;

    public PushState(ConnInfo connInfo) {
        // A null ConnInfo is stored and returned as is, so a caller chaining
        // getConnInfo().getConnectedInfo() has to check each step.
        this.connInfo = connInfo;
    }

    public ConnInfo getConnInfo() {
        return connInfo;
    }

    public static class ConnInfo {
        private PushInfo connectedInfo;

        public ConnInfo(PushInfo connectedInfo) {
            this.connectedInfo = connectedInfo;
        }

        public PushInfo getConnectedInfo() {
            return connectedInfo;
        }
    }

    public static class PushInfo {
        private final String connectingText;
        private final String offlineText;
        private final String connectedText;

        public PushInfo(String connectingText, String offlineText, String connectedText) {
            this.connectingText = connectingText;
            this.offlineText = offlineText;
            this.connectedText = connectedText;
        }

        public String getConnectingText() {
            return connectingText;
        }

        public String getOfflineText() {
            return offlineText;
        }

        public String getConnectedText() {
            return connectedText;
        }
    }
}
