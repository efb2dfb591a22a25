// Stand-in for the Unity Mediation SDK's internals (com.unity3d.mediation:mediation-sdk) that AdUtils and s2s name; not served.
package com.unity3d.mediation.instantiationservice;

import com.unity3d.mediation.ServiceDependency;
import com.unity3d.mediation.ServiceHostUrlManager;
import com.unity3d.mediation.deviceinfo.DeviceInfoHandler;
import com.unity3d.mediation.tracking.EventProducer;
import com.unity3d.mediation.tracking.HttpClient;
import com.unity3d.mediation.utilities.UuidLoader;

public class DefaultInstantiationService implements InstantiationService {
    public DefaultInstantiationService(ServiceHostUrlManager serviceHostUrlManager, HttpClient httpClient,
                                       SessionManager sessionManager, EventProducer eventProducer,
                                       UuidLoader uuidLoader, DeviceInfoHandler deviceInfoHandler,
                                       ServiceDependency serviceDependency) {
    }
}
