package com.stripe.core.device

/**
 * Exposes reader ROM details; a null asset name means no newer ROM asset is known.
 */
public interface HasRomVersion {
    /**
     * The ROM type of the card reader.
     */
    public val romType: String

    /**
     * The card reader's ROM version.
     */
    public val romVersion: String

    /**
     * The asset name (filename) of the card reader's latest available ROM.
     */
    public val romAssetName: String?
}
