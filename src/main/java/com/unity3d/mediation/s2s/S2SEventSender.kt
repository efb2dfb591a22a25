/*
 * Holds the host URL manager, session manager, HTTP client and retry manager as JVM fields so
 * collaborators, such as send actions, can read them directly without getters.
 */
package com.unity3d.mediation.s2s

import com.unity3d.mediation.ServiceHostUrlManager
import com.unity3d.mediation.instantiationservice.SessionManager
import com.unity3d.mediation.retrymanager.RetryManager
import com.unity3d.mediation.tracking.HttpClient

/** Sends S2S events */
internal open class S2SEventSender(
    @JvmField internal val serviceHostUrlManager: ServiceHostUrlManager,
    @JvmField internal val sessionManager: SessionManager,
    @JvmField internal val httpClient: HttpClient,
    @JvmField internal val retryManager: RetryManager,
) : S2SEventSink {

    companion object

}
