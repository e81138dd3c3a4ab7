// Stand-in for Minecraft's MultiBufferSource: per render type vertex buffers; BufferSource counts vertices and logs each ended batch in `drawn`.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType renderType);

    class BufferSource implements MultiBufferSource {
        public final List<String> drawn = new ArrayList<>();
        private final Map<RenderType, int[]> pending = new LinkedHashMap<>();

        public BufferSource() {}

        @Override
        public VertexConsumer getBuffer(RenderType renderType) {
            // Each render type stays pending until its own endBatch; Minecraft's BufferSource ends
            // the previous type's batch when another non-fixed type is requested.
            int[] count = pending.computeIfAbsent(renderType, t -> new int[1]);
            return new VertexConsumer() {
                @Override
                public VertexConsumer addVertex(float x, float y, float z) {
                    count[0]++;
                    return this;
                }

                @Override
                public VertexConsumer setColor(int red, int green, int blue, int alpha) { return this; }

                @Override
                public VertexConsumer setUv2(int u, int v) { return this; }
            };
        }

        public void endBatch(RenderType renderType) {
            int[] count = pending.remove(renderType);
            if (count != null && count[0] > 0) drawn.add(renderType + " " + count[0]);
        }
    }
}
