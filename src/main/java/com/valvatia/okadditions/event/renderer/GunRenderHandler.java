package com.valvatia.okadditions.event.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.valvatia.okadditions.item.custom.PaintballGunItem;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderHandEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Client-only game-bus subscriber. The recoil state below is static, so one animation is shared by
 * both hands.
 */
@EventBusSubscriber(modid = "okadditions", bus = EventBusSubscriber.Bus.GAME, value = Dist.CLIENT)
// Handles recoil animation and muzzle flash while a paintball gun is rendered in hand
public class GunRenderHandler {

    // smooth values
    private static float recoilVertical = 0f;
    /**
     * The previous tick's values are kept so rendering can interpolate between ticks.
     */
    private static float lastRecoilVertical = 0f;
    private static float recoilZ = 0f;
    private static float lastRecoilZ = 0f;
    private static boolean muzzleFlash = false;
    private static boolean wasOnCooldown = false;

    // values are passed in by the gun
    public static void onShoot(float zRecoil, float verticalRecoil) {
        recoilVertical = verticalRecoil;
        recoilZ = zRecoil;
        muzzleFlash = true;
    }

    @SubscribeEvent
    public static void onClientTick(PlayerTickEvent.Pre event) {
        // This event also fires on the logical server and for every player the client sees, and
        // only the local player's tick may decay the animation.
        if(event.getEntity() != Minecraft.getInstance().player)
            return;
        lastRecoilVertical = recoilVertical;
        lastRecoilZ = recoilZ;
        // Each tick keeps 75%: an 8 degree kick falls to 6, then 4.5, then 3.375, and is under 1
        // after eight ticks.
        recoilVertical *= 0.75f;
        recoilZ *= 0.75f;
    }

    @SubscribeEvent
    public static void onRenderHand(RenderHandEvent event) {
        ItemStack stack = event.getItemStack();
        if (!(stack.getItem() instanceof PaintballGunItem gun))
            return;

        Minecraft mc = Minecraft.getInstance();
        if(mc.player == null) {return;}

        // a new cooldown means the gun has just fired
        boolean onCooldown = mc.player.getCooldowns().isOnCooldown(gun);
        // Only the first frame of a cooldown counts as a shot, so a cooldown that is still running
        // never retriggers recoil.
        if(onCooldown && !wasOnCooldown) {
            onShoot(gun.recoilZ, gun.recoilVertical);
        }
        wasOnCooldown = onCooldown;

        // apply the recoil animation to the hand holding the gun
        float smoothVertical = Mth.lerp(event.getPartialTick(), lastRecoilVertical, recoilVertical);
        float smoothZ = Mth.lerp(event.getPartialTick(), lastRecoilZ, recoilZ);

        PoseStack poseStack = event.getPoseStack();
        // Rotating first makes the Z push follow the tilted gun.
        poseStack.mulPose(Axis.XP.rotationDegrees(smoothVertical));
        poseStack.translate(0f, 0f, smoothZ);

        if(muzzleFlash && mc.level != null) {
            // Cleared before spawning, so each shot gives exactly one flash.
            muzzleFlash = false;
            // muzzle: right of the eye, slightly lowered and one block forward
            Vec3 look = mc.player.getLookAngle();
            // The cross product shrinks as pitch rises, so it is normalized back to unit length.
            Vec3 right = look.cross(new Vec3(0, 1, 0)).normalize();
            Vec3 eye = mc.player.getEyePosition();
            Vec3 pos = eye.add(right.scale(0.362)).add(0, -0.1, 0).add(look.scale(1f));
            gun.spawnMuzzleFlash(mc.level, pos);
        }
    }
}
