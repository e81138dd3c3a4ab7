// Stand-in for Minecraft's BakedModel: only whether the model is drawn in 3D.
package net.minecraft.client.resources.model;

public interface BakedModel {
    boolean isGui3d();
}
