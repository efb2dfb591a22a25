// Stand-in for the Unity Mediation SDK's internals (com.unity3d.mediation:mediation-sdk) that AdUtils and s2s name; not served.
package com.unity3d.mediation.s2s.v1.proto;

public final class S2SEvents {
    private S2SEvents() {
    }

    public static final class S2SEvent {
        /** Protobuf encoding of the event; with no fields set it is empty. */
        public byte[] toByteArray() {
            return new byte[0];
        }
    }
}
