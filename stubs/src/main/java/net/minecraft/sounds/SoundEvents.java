// Stand-in for Minecraft's SoundEvents: the vanilla sounds used, registered when this class loads.
package net.minecraft.sounds;

import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Registers only the sounds listed here into SOUND_EVENT when the class loads, unlike Minecraft's
 * class, which registers every vanilla sound.
 */
public class SoundEvents {
    public static final SoundEvent
            ARMOR_STAND_PLACE = register("entity.armor_stand.place"),
            ARROW_HIT = register("entity.arrow.hit"),
            AXE_WAX_OFF = register("item.axe.wax_off"),
            BRUSH_GENERIC = register("item.brush.brushing.generic"),
            CROSSBOW_SHOOT = register("item.crossbow.shoot"),
            EGG_THROW = register("entity.egg.throw"),
            FIRE_EXTINGUISH = register("block.fire.extinguish"),
            FISHING_BOBBER_RETRIEVE = register("entity.fishing_bobber.retrieve"),
            FISHING_BOBBER_THROW = register("entity.fishing_bobber.throw"),
            GENERIC_DRINK = register("entity.generic.drink"),
            GENERIC_EAT = register("entity.generic.eat"),
            GLASS_BREAK = register("block.glass.break"),
            HONEYCOMB_WAX_ON = register("item.honeycomb.wax_on"),
            HONEY_DRINK = register("item.honey_bottle.drink"),
            ITEM_BREAK = register("entity.item.break"),
            LEVER_CLICK = register("block.lever.click"),
            PLAYER_ATTACK_SWEEP = register("entity.player.attack.sweep"),
            PLAYER_BURP = register("entity.player.burp"),
            PLAYER_SPLASH_HIGH_SPEED = register("entity.player.splash.high_speed"),
            SLIME_ATTACK = register("entity.slime.attack"),
            SNIFFER_SNIFFING = register("entity.sniffer.sniffing"),
            SNOWBALL_THROW = register("entity.snowball.throw"),
            SPLASH_POTION_BREAK = register("entity.splash_potion.break"),
            SPYGLASS_STOP_USING = register("item.spyglass.stop_using"),
            SPYGLASS_USE = register("item.spyglass.use"),
            TRIDENT_HIT = register("item.trident.hit"),
            TRIDENT_HIT_GROUND = register("item.trident.hit_ground"),
            TRIDENT_RETURN = register("item.trident.return");
    public static final Holder.Reference<SoundEvent>
            CROSSBOW_LOADING_END = registerForHolder("item.crossbow.loading_end"),
            CROSSBOW_LOADING_MIDDLE = registerForHolder("item.crossbow.loading_middle"),
            CROSSBOW_LOADING_START = registerForHolder("item.crossbow.loading_start"),
            GENERIC_EXPLODE = registerForHolder("entity.generic.explode"),
            NOTE_BLOCK_BANJO = registerForHolder("block.note_block.banjo"),
            NOTE_BLOCK_BASS = registerForHolder("block.note_block.bass"),
            NOTE_BLOCK_BELL = registerForHolder("block.note_block.bell"),
            NOTE_BLOCK_BIT = registerForHolder("block.note_block.bit"),
            NOTE_BLOCK_CHIME = registerForHolder("block.note_block.chime"),
            NOTE_BLOCK_FLUTE = registerForHolder("block.note_block.flute"),
            NOTE_BLOCK_GUITAR = registerForHolder("block.note_block.guitar"),
            TRIDENT_THROW = registerForHolder("item.trident.throw"),
            UI_BUTTON_CLICK = registerForHolder("ui.button.click");
    public static final Holder<SoundEvent>
            ARMOR_EQUIP_GENERIC = registerForHolder("item.armor.equip_generic");
    private static SoundEvent register(String name) { return registerForHolder(name).value(); }
    private static Holder.Reference<SoundEvent> registerForHolder(String name) {
        ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
        return Registry.registerForHolder(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
    }
}
