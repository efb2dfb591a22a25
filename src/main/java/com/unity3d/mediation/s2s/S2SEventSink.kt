package com.unity3d.mediation.s2s

/** Receives S2S events */
internal interface S2SEventSink
