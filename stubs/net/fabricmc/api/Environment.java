// Stand-in for Fabric Loader's Environment annotation; one process plays both sides, so nothing is stripped.
package net.fabricmc.api;

public @interface Environment {
    EnvType value();
}
