/*
 * Renders thrown banana peels with GeckoLib, using ThrownBananaPeelModel and a small 0.25 shadow.
 */
package com.valvatia.okadditions.entity.client;

import com.valvatia.okadditions.entity.custom.ThrownBananaPeel;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ThrownBananaPeelRenderer extends GeoEntityRenderer<ThrownBananaPeel> {
    public ThrownBananaPeelRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new ThrownBananaPeelModel());
        shadowRadius = 0.25f;
    }
}
