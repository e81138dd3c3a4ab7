// Stand-in for Minecraft's PotionContents: a potion stack's potion, custom colour and extra effects.
package net.minecraft.world.item.alchemy;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffectInstance;

public record PotionContents(Optional<Holder<Potion>> potion, Optional<Integer> customColor, List<MobEffectInstance> customEffects) {
    public static final PotionContents EMPTY = new PotionContents(Optional.empty(), Optional.empty(), List.of());
    private static final int BASE_POTION_COLOR = -13083194;

    public Iterable<MobEffectInstance> getAllEffects() {
        List<MobEffectInstance> all = new ArrayList<>();
        potion.ifPresent(p -> all.addAll(p.value().getEffects()));
        all.addAll(customEffects);
        return all;
    }

    public boolean hasEffects() { return getAllEffects().iterator().hasNext(); }
    public int getColor() { return customColor.orElseGet(() -> getColor(getAllEffects())); }

    public static int getColor(Iterable<MobEffectInstance> effects) {
        int r = 0, g = 0, b = 0, total = 0;
        for (MobEffectInstance effect : effects) {
            if (!effect.isVisible()) continue;
            int color = effect.getEffect().value().getColor();
            int weight = effect.getAmplifier() + 1;
            r += weight * ((color >> 16) & 0xFF);
            g += weight * ((color >> 8) & 0xFF);
            b += weight * (color & 0xFF);
            total += weight;
        }
        if (total == 0) return BASE_POTION_COLOR;
        return 0xFF000000 | (r / total) << 16 | (g / total) << 8 | (b / total);
    }
}
