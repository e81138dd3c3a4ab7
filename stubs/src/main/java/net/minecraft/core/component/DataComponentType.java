// Stand-in for Minecraft's DataComponentType: a typed key for item data with an optional save codec and network codec.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;
import javax.annotation.Nullable;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public interface DataComponentType<T> {
    @Nullable Codec<T> codec();

    @Nullable StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec();

    static <T> Builder<T> builder() { return new Builder<>(); }

    class Builder<T> {
        private Codec<T> codec;
        private StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec;

        public Builder<T> persistent(Codec<T> codec) {
            this.codec = codec;
            return this;
        }

        public Builder<T> networkSynchronized(StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec) {
            this.streamCodec = streamCodec;
            return this;
        }

        /**
         * This leaves streamCodec null when it is unset, but Minecraft's build derives it from the
         * save codec and throws if neither codec is set.
         */
        public DataComponentType<T> build() { return new SimpleType<>(codec, streamCodec); }

        record SimpleType<T>(Codec<T> codec, StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec) implements DataComponentType<T> {
            @Override
            public boolean equals(Object o) { return this == o; }

            @Override
            public int hashCode() { return System.identityHashCode(this); }
        }
    }
}
