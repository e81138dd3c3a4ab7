/*
 * Draws whatever the target dummy wears in its head slot on top of its GeckoLib model. GeckoLib
 * calls renderForBone for each bone, and only the "head" bone goes on. The equipped stack then
 * takes one of two paths. Skull blocks and OK hats are drawn as items in the HEAD display context,
 * while other ArmorItems are drawn with a vanilla humanoid armor model that shows only its head
 * and hat parts. A stack that matches neither path draws nothing.
 */
package com.valvatia.okadditions.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.valvatia.okadditions.entity.custom.TargetDummyEntity;
import com.valvatia.okadditions.item.custom.OkHatItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.AbstractSkullBlock;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class TargetDummyHeadLayer extends GeoRenderLayer<TargetDummyEntity>{
    /**
     * Built once per layer from the baked PLAYER_OUTER_ARMOR layer, so the entity models must
     * already be loaded when the layer is constructed.
     */
    private final HumanoidModel<LivingEntity> armorHeadModel =
            new HumanoidModel<>(Minecraft.getInstance().getEntityModels().bakeLayer(ModelLayers.PLAYER_OUTER_ARMOR));

    public TargetDummyHeadLayer(GeoRenderer<TargetDummyEntity> entityRendererIn) {
        super(entityRendererIn);
    }

    @Override
    public void renderForBone(PoseStack poseStack, TargetDummyEntity animatable, GeoBone bone,
                              RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer,
                              float partialTick, int packedLight, int packedOverlay) {

        // Check if we should render for this bone
        if (!bone.getName().equals("head")) {
            // Without this check the head item would be drawn once for every bone.
            return;
        }

        ItemStack headItem = animatable.getItemBySlot(EquipmentSlot.HEAD);
        if (headItem.isEmpty()) {
            return;
        }

        // Check if it's a skull, player head, dragon head, or an OK Hat
        boolean isSpecialHead = headItem.getItem() instanceof BlockItem blockItem
                && blockItem.getBlock() instanceof AbstractSkullBlock
                || headItem.getItem() instanceof OkHatItem;

        // && binds tighter than ||, so the flag is true for a BlockItem whose block is an
        // AbstractSkullBlock, or for any OkHatItem.
        if (isSpecialHead) {
            // The 2.04 lift, the half turn about Y and the 1.1 scale place the item on the head;
            // push and pop keep these transforms out of the other bones.
            poseStack.pushPose();
            // Move to head position
            poseStack.translate(0, 2.04, 0);
            poseStack.mulPose(Axis.YP.rotationDegrees(180));
            poseStack.scale(1.1f, 1.1f, 1.1f);

            ItemRenderer itemRenderer = Minecraft.getInstance().getItemRenderer();
            // Seed 0 is passed instead of the entity id, so the item model's random pick is the
            // same for every dummy.
            itemRenderer.renderStatic(headItem, ItemDisplayContext.HEAD,
                    packedLight, packedOverlay, poseStack, bufferSource, animatable.level(), 0);

            poseStack.popPose();
        } else if (headItem.getItem() instanceof ArmorItem armorItem) {

            ArmorMaterial material = armorItem.getMaterial().value();
            // Only the material's first layer is used, and texture(false) picks its outer-layer
            // texture rather than the inner one.
            ArmorMaterial.Layer layer = material.layers().get(0);
            RenderType armorRenderType = RenderType.armorCutoutNoCull(layer.texture(false));

            // Setup the helmet model for rendering
            armorHeadModel.setAllVisible(false);
            // Visibility is reset on every draw: everything is hidden, then only head and hat are
            // shown, which leaves just the helmet geometry.
            armorHeadModel.head.visible = true;
            armorHeadModel.hat.visible = true;

            poseStack.pushPose();
            // Position the helmet on the head
            poseStack.translate(0, 2.4375, 0);
            poseStack.mulPose(Axis.YP.rotationDegrees(180));
            // The extra 180° turn about X flips the humanoid model, whose parts are laid out with
            // Y pointing down, so that it sits upright.
            poseStack.mulPose(Axis.XP.rotationDegrees(180));

            // Enlarge the helmet to fit the dummy's head
            float scale = 1.25f;
            poseStack.scale(scale, scale, scale);

            // Get vertex consumer for armor
            VertexConsumer armorBuffer = bufferSource.getBuffer(armorRenderType);
            armorHeadModel.renderToBuffer(poseStack, armorBuffer, packedLight, packedOverlay);

            poseStack.popPose();
        }
    }
}
