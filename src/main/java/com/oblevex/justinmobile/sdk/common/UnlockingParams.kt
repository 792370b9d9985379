/*
 * Holds an unlocking mode and a technology version, assembled through a mutable Builder that
 * starts from STANDARD_MODE and TechnologyVersion.V1.
 */
package com.oblevex.justinmobile.sdk.common

class UnlockingParams(
    val unlockingMode: UnlockingMode,
    val technologyVersion: TechnologyVersion
) {
    data class Builder(
        var unlockingMode: UnlockingMode = UnlockingMode.STANDARD_MODE,
        var technologyVersion: TechnologyVersion = TechnologyVersion.V1
    ) {
        /**
         * Each setter returns the builder itself through apply, so calls can be chained before
         * build.
         */
        fun unlockingMode(unlockingMode: UnlockingMode) = apply { this.unlockingMode = unlockingMode }

        fun technologyVersion(technologyVersion: TechnologyVersion) = apply { this.technologyVersion = technologyVersion }

        fun build() = UnlockingParams(unlockingMode, technologyVersion)
    }
}
