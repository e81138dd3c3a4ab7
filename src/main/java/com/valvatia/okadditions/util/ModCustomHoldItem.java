/*
 * Lets a held item pick its arm pose, which is the crossbow-holding pose by default.
 */
package com.valvatia.okadditions.util;

import net.minecraft.client.model.HumanoidModel;

public interface ModCustomHoldItem {
    default HumanoidModel.ArmPose getArmPose() {
        return HumanoidModel.ArmPose.CROSSBOW_HOLD;
    }
}
