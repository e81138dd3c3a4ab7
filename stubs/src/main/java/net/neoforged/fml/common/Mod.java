// Stand-in for FML's @Mod: marks the mod's entry class, built by the loader with the mod's id.
package net.neoforged.fml.common;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Mod { String value(); }
