/*
 * Points GeckoLib at the target dummy's geometry, texture and animation files in the okadditions
 * namespace. Each getter ignores its entity argument and returns the same fixed location, so every
 * dummy is drawn and animated from the same assets.
 */
package com.valvatia.okadditions.entity.client;

import com.valvatia.okadditions.entity.custom.TargetDummyEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class TargetDummyModel extends GeoModel<TargetDummyEntity> {
    private final ResourceLocation MODEL = ResourceLocation.fromNamespaceAndPath("okadditions", "geo/entity/target_dummy.geo.json");
    private final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("okadditions", "textures/entity/target_dummy.png");
    private final ResourceLocation ANIMATIONS = ResourceLocation.fromNamespaceAndPath("okadditions", "animations/entity/target_dummy.animation.json");

    @Override
    public ResourceLocation getModelResource(TargetDummyEntity targetDummyEntity) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(TargetDummyEntity targetDummyEntity) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(TargetDummyEntity targetDummyEntity) {
        return ANIMATIONS;
    }
}
