// Stand-in for Minecraft's EntityModelSet: bakes the known layers (humanoid armor) into part trees.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;

public class EntityModelSet {
    private static final String[] HUMANOID = {"head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg"};

    public ModelPart bakeLayer(ModelLayerLocation layer) {
        if (!layer.equals(ModelLayers.PLAYER_OUTER_ARMOR)) throw new IllegalArgumentException("No model for layer " + layer);
        Map<String, ModelPart> parts = new HashMap<>();
        for (String name : HUMANOID) parts.put(name, new ModelPart(Map.of()));
        return new ModelPart(parts);
    }
}
