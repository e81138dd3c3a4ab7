/*
 * Renders the target dummy with TargetDummyModel, a 0.5 shadow and the head-slot layer, and never
 * draws a name tag.
 */
package com.valvatia.okadditions.entity.client;

import com.valvatia.okadditions.entity.custom.TargetDummyEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class TargetDummyRenderer extends GeoEntityRenderer<TargetDummyEntity> {
    public TargetDummyRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new TargetDummyModel());
        shadowRadius = 0.5f;

        addRenderLayer(new TargetDummyHeadLayer(this));
    }

    @Override
    public boolean shouldShowName(TargetDummyEntity animatable) {
        // Returning false hides the name even when the dummy has a custom name.
        return false;
    }
}
