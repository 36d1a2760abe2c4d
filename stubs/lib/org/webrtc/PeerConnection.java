/*
 * Plain stand-in for org.webrtc.PeerConnection of the WebRTC library, which no registry here
 * serves. Written from the app's callers: SplashScreen builds IceServer entries and stores the
 * list as Gson JSON (preference ICE_SERVER); CallActivity gets a connection from
 * PeerConnectionFactory and closes it when the call ends. No capture device, renderer or network
 * path is rebuilt.
 */
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class PeerConnection {

    /**
     * A STUN or TURN server. Plain fields, so Gson writes and reads them as they are.
     */
    public static class IceServer {
        public final String uri;
        public final String username;
        public final String password;

        // A server without credentials (STUN).
        public IceServer(String uri) {
            this(uri, "", "");
        }

        public IceServer(String uri, String username, String password) {
            this.uri = uri;
            this.username = username;
            this.password = password;
        }

        @Override
        public String toString() {
            return uri + " [" + username + ":" + password + "]";
        }
    }

    private final List<IceServer> iceServers;
    private boolean closed;

    PeerConnection(List<IceServer> iceServers) {
        this.iceServers = new ArrayList<>(iceServers);
    }

    /**
     * Ends the connection; later calls do nothing.
     */
    public void close() {
        // Only sets a flag, unlike the library, whose close also shuts down the connection's
        // transports.
        closed = true;
    }
}
