package PrineVel;

import PrineVel.Exceptions.CxUpgradeFailureException;

/**
 * A part of the server whose config settings change between versions. CxConfig.upgrade calls it
 * with the config file's recorded version and the new one.
 */
public interface Configurable
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    /**
     * Called only when the recorded version is older than newVersion. A failure stops the upgrade.
     */
    void upgradeConfig(CxVersion oldVersion, CxVersion newVersion) throws CxUpgradeFailureException;
}
