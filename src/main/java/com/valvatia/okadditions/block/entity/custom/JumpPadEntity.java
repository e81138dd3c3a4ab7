/*
 * Keeps per-pad state for jump pad blocks: animation speed, cooldown ticks and launch power copied
 * from the block's variant, plus the GeckoLib animation cache. An idle loop plays continuously,
 * and a "jump" animation can be fired by name. Callers are expected to check canTrigger and then
 * call markTriggered with the same game tick. Any number of triggers in the tick already recorded
 * are allowed, bypassing the cooldown.
 */
package com.valvatia.okadditions.block.entity.custom;

import com.valvatia.okadditions.block.ModBlockEntities;
import com.valvatia.okadditions.block.custom.JumpPadBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class JumpPadEntity extends BlockEntity implements GeoBlockEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private static final RawAnimation IDLE_ANIM = RawAnimation.begin().thenPlay("idle");
    private static final RawAnimation JUMP_ANIM = RawAnimation.begin().thenPlay("jump");

    private int cooldown = 0;
    /**
     * Starting at -100 lets the first use pass early. With a cooldown of 20 at tick 0, the gap is
     * 100, which is at least 20.
     */
    private long lastUseTick = -100;
    /**
     * Counts triggers recorded during the tick held in lastUseTick.
     */
    private int triggersThisTick = 0;
    private float animSpeed = 1.0F;

    private double power = 0;

    public JumpPadEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.JUMP_PAD_BE.get(), pPos, pBlockState);
        // Any other block leaves the defaults: cooldown 0, speed 1 and power 0.
        if (pBlockState.getBlock() instanceof JumpPadBlock jumpPad) {
            this.animSpeed = jumpPad.getVariant().speed;
            this.cooldown = jumpPad.getVariant().cooldownTicks;
            this.power = jumpPad.getVariant().getPower();
        }
    }

    public double getEntityPower() {
        return this.power;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The controller uses a 0-tick transition. Each evaluation reasserts the idle loop and
        // reapplies the variant speed, while "jump" is registered as a named triggerable
        // animation.
        controllers.add(new AnimationController<>(this, "main_controller", 0, state -> {
            state.setAndContinue(IDLE_ANIM);
            state.getController().setAnimationSpeed(animSpeed);
            return PlayState.CONTINUE;
        }).triggerableAnim("jump", JUMP_ANIM));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }

    public boolean canTrigger(long currentTick) {
        // Repeats within the same tick pass regardless of cooldown, so several entities on the pad
        // at once can all launch.
        if (currentTick == lastUseTick) return true;
        // Example: cooldown 10 and last use at tick 100. Tick 105 gives 5 and is refused, while
        // tick 110 gives 10 and is allowed.
        return (currentTick - lastUseTick) >= cooldown;
    }

    public void markTriggered(long currentTick) {
        if (currentTick == lastUseTick) triggersThisTick++;
        else {
            // A new tick restarts the count at 1 and moves the cooldown reference forward.
            lastUseTick = currentTick;
            triggersThisTick = 1;
        }
        // Flags the block entity as modified so its chunk is marked for saving.
        setChanged();
    }
}
