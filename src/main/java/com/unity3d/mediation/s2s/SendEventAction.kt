/*
 * Binds one event and session id into a function of a response callback; each invocation
 * serializes the event to protobuf bytes and sends it through the sender's client.
 */
package com.unity3d.mediation.s2s

import com.unity3d.mediation.s2s.v1.proto.S2SEvents
import com.unity3d.mediation.tracking.HttpClient
import com.unity3d.mediation.tracking.HttpTransport

internal class SendEventAction(
    private val sender: S2SEventSender,
    private val event: S2SEvents.S2SEvent,
    private val sessionId: String
) : Function1<HttpClient.HttpResponseCallback, Unit> {
    override fun invoke(callback: HttpClient.HttpResponseCallback) {
        (sender.httpClient as HttpTransport).send(
            sendData = event.toByteArray(),
            sessionId = sessionId,
            responseCallback = callback
        )
    }
}
