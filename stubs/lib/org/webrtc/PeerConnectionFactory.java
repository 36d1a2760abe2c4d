/*
 * Plain stand-in for org.webrtc.PeerConnectionFactory of the WebRTC library, which no registry
 * here serves. Written from the app's caller (CallActivity): it only creates a PeerConnection for
 * the given ICE servers; no capture device, codec or renderer is rebuilt.
 */
package org.webrtc;

import java.util.List;

public class PeerConnectionFactory {

    /**
     * Takes only the ICE servers, unlike the library, whose version also takes media constraints
     * and an observer.
     */
    public PeerConnection createPeerConnection(List<PeerConnection.IceServer> iceServers) {
        return new PeerConnection(iceServers);
    }
}
