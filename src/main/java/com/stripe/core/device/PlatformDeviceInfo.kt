package com.stripe.core.device

import com.stripe.proto.model.common.HardwareModel

/**
 * Adds identity and version fields to BbposDeviceInfo; every nullable field may be unknown, while
 * the hardware model is always set.
 */
public interface PlatformDeviceInfo : BbposDeviceInfo {
    /**
     * The serial number of the reader.
     */
    public val serialNumber: String?

    /**
     * The software version of the reader, e.g. 1.01.00.09
     */
    public val softwareVersion: String?

    /**
     * The hardware version of the reader, e.g. v3.1, v4, etc.
     */
    public val hardwareVersion: String?

    /**
     * The hardware model of the reader.
     */
    public val hardwareModel: HardwareModel

    /**
     * The hardware type for mainland
     */
    public val mainlandDeviceType: String?
}
