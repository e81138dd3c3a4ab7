package com.valvatia.okadditions.block.entity.client;

import com.valvatia.okadditions.block.custom.JumpPadBlock;
import com.valvatia.okadditions.block.entity.custom.JumpPadEntity;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.model.GeoModel;

/**
 * One geometry and one animation file serve every pad variant. Only the texture changes per
 * instance.
 */
public class JumpPadModel extends GeoModel<JumpPadEntity> {

    @Override
    public ResourceLocation getModelResource(JumpPadEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("okadditions", "geo/block/jump_pad.geo.json");
    }

    /**
     * The texture is read from each pad's own block state, so every variant's textureSuffix must
     * match an existing jump_pad_<suffix>.png. A state that isn't a JumpPadBlock falls back to the
     * iron texture.
     */
    @Override
    public ResourceLocation getTextureResource(JumpPadEntity animatable) {
        // 1. Get the block state of the specific instance of the pad being rendered
        BlockState state = animatable.getBlockState();

        // 2. Check if the block is our Jump Pad
        if (state.getBlock() instanceof JumpPadBlock jumpPadBlock) {
            // 3. Get the variant (IRON, GOLD, or DIAMOND)
            JumpPadBlock.JumpPadVariant variant = jumpPadBlock.getVariant();

            // 4. Return the specific texture path based on the variant suffix
            return ResourceLocation.fromNamespaceAndPath("okadditions", "textures/block/jump_pad_" + variant.textureSuffix + ".png");
        }

        // Fallback (Iron)
        return ResourceLocation.fromNamespaceAndPath("okadditions", "textures/block/jump_pad_iron.png");
    }

    @Override
    public ResourceLocation getAnimationResource(JumpPadEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("okadditions", "animations/block/jump_pad.animation.json");
    }

    @Override
    public @Nullable RenderType getRenderType(JumpPadEntity animatable, ResourceLocation texture) {
        // Cutout: pixels are either fully visible or fully invisible (0 or 1 alpha).
        return RenderType.entityCutoutNoCull(texture);
    }
}
