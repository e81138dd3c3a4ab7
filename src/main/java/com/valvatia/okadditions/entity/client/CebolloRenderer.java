/*
 * Draws the cebollo through GeckoLib using CebolloModel, and scales the whole model before drawing
 * according to the baby and giant flags. The variant-to-texture table lives here as a static map
 * that CebolloModel reads whenever it needs a texture.
 */
package com.valvatia.okadditions.entity.client;

import com.google.common.collect.Maps;
import com.mojang.blaze3d.vertex.PoseStack;
import com.valvatia.okadditions.entity.custom.CebolloEntity;
import com.valvatia.okadditions.entity.custom.CebolloVariant;

import java.util.Map;

import net.minecraft.Util;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class CebolloRenderer extends GeoEntityRenderer<CebolloEntity> {
    /**
     * EnumMap keyed by CebolloVariant with one texture path for each variant listed; Util.make
     * fills it once, when the class loads.
     */
    public static final Map<CebolloVariant, ResourceLocation> LOCATION_BY_VARIANT =
            Util.make(Maps.newEnumMap(CebolloVariant.class), (map) -> {
                map.put(CebolloVariant.DOROKO, ResourceLocation.fromNamespaceAndPath("okadditions", "textures/entity/cebollo/cebollo_doroko.png"));
                map.put(CebolloVariant.DOREKO, ResourceLocation.fromNamespaceAndPath("okadditions", "textures/entity/cebollo/cebollo_doreko.png"));
                map.put(CebolloVariant.DARAKO, ResourceLocation.fromNamespaceAndPath("okadditions", "textures/entity/cebollo/cebollo_darako.png"));
                map.put(CebolloVariant.DIRAKO, ResourceLocation.fromNamespaceAndPath("okadditions", "textures/entity/cebollo/cebollo_dirako.png"));
    });

    public CebolloRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new CebolloModel());
        // The shadow radius is set once here and does not follow the size scaling done in render.
        shadowRadius = 0.3f;
    }

    @Override
    public void render(CebolloEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // The baby and giant factors multiply: a giant baby ends up at 0.45 × 5 = 2.25, a giant
        // adult at 5 and a plain adult at 1.
        float scale = entity.isBaby() ? 0.45f : 1f;
        if (entity.isGiant()) {scale *= 5f;}
        // Scaling the pose stack before calling super makes GeckoLib draw the whole model at that
        // size.
        poseStack.scale(scale, scale, scale);

        super.render(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }
}
