/*
 * Points GeckoLib at the thrown banana peel's geometry, texture and animation files in the
 * okadditions namespace. Each getter ignores its entity argument and returns the same fixed
 * location, so every peel uses the same assets.
 */
package com.valvatia.okadditions.entity.client;

import com.valvatia.okadditions.entity.custom.ThrownBananaPeel;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ThrownBananaPeelModel extends GeoModel<ThrownBananaPeel> {
    private final ResourceLocation MODEL = ResourceLocation.fromNamespaceAndPath("okadditions", "geo/entity/banana_peel.geo.json");
    private final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("okadditions", "textures/entity/banana_peel.png");
    private final ResourceLocation ANIMATIONS = ResourceLocation.fromNamespaceAndPath("okadditions", "animations/entity/banana_peel.animation.json");

    @Override
    public ResourceLocation getModelResource(ThrownBananaPeel thrownBananaPeel) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(ThrownBananaPeel thrownBananaPeel) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(ThrownBananaPeel thrownBananaPeel) {
        return ANIMATIONS;
    }
}
