/*
 * Supplies GeckoLib with the cebollo's geometry, animation and texture files. Geometry and
 * animations are fixed okadditions paths, while the texture is looked up per entity from its
 * variant in CebolloRenderer's shared table.
 */
package com.valvatia.okadditions.entity.client;

import com.valvatia.okadditions.entity.custom.CebolloEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class CebolloModel extends GeoModel<CebolloEntity> {
    private final ResourceLocation MODEL = ResourceLocation.fromNamespaceAndPath("okadditions", "geo/entity/cebollo.geo.json");
    private final ResourceLocation ANIMATIONS = ResourceLocation.fromNamespaceAndPath("okadditions", "animations/entity/cebollo.animation.json");

    @Override
    public ResourceLocation getModelResource(CebolloEntity cebolloEntity) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(CebolloEntity cebolloEntity) {
        // The texture follows the entity's current variant on every call; a variant with no entry
        // in the map makes EnumMap.get return null.
        return CebolloRenderer.LOCATION_BY_VARIANT.get(cebolloEntity.getVariant());
    }

    @Override
    public ResourceLocation getAnimationResource(CebolloEntity cebolloEntity) {
        return ANIMATIONS;
    }
}
