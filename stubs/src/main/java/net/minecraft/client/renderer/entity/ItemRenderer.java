// Stand-in for Minecraft's ItemRenderer: draws nothing; logs each item drawn ("<item id> <display context> x y z" after the pose) in `rendered`.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

public class ItemRenderer {
    public final List<String> rendered = new ArrayList<>();

    public void renderStatic(ItemStack stack, ItemDisplayContext displayContext, int combinedLight, int combinedOverlay, PoseStack poseStack, MultiBufferSource bufferSource, @Nullable Level level, int seed) {
        if (stack.isEmpty()) return;
        Vector3f at = poseStack.last().pose().getTranslation(new Vector3f());
        rendered.add(String.format(Locale.ROOT, "%s %s %.2f %.2f %.2f", BuiltInRegistries.ITEM.getKey(stack.getItem()), displayContext, at.x, at.y, at.z));
    }

    public BakedModel getModel(ItemStack stack, @Nullable Level level, @Nullable LivingEntity entity, int seed) {
        // Block items use block models, drawn in 3D; other items are flat generated sprites.
        boolean gui3d = stack.getItem() instanceof BlockItem;
        return () -> gui3d;
    }
}
