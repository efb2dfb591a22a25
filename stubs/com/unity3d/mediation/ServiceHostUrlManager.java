// Stand-in for the Unity Mediation SDK's internals (com.unity3d.mediation:mediation-sdk) that AdUtils and s2s name; not served.
package com.unity3d.mediation;

public class ServiceHostUrlManager {
}
