/*
 * Builds the mod's two configuration specs, client and server, once, when the class is first used.
 * Each spec is made by handing a fresh builder to a config class constructor, which defines its
 * entries. The resulting value handles live in the CLIENT and SERVER fields, while the specs go to
 * the mod container for registration. The client side holds damage-number toggles. The server side
 * groups tuning values for weapons, tools, misc items and blocks into named sections, each bounded
 * by a push and pop. Time values mix seconds and ticks, as each entry's comment states.
 */
package com.valvatia.okadditions;

import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class OkConfig {
    public static final ModConfigSpec CLIENT_SPEC;
    public static final ClientConfig CLIENT;
    public static final ModConfigSpec SERVER_SPEC;
    public static final ServerConfig SERVER;
    static {
        // configure first runs the constructor, which defines every entry on the builder, and then
        // builds the spec. As a result, the returned object's fields are already set when the spec
        // exists.
        final Pair<ClientConfig, ModConfigSpec> clientSpecPair = new ModConfigSpec.Builder()
                .configure(ClientConfig::new);
        // The left side is read at runtime through its value handles; the right side is the spec
        // registered with the container.
        CLIENT = clientSpecPair.getLeft();
        CLIENT_SPEC = clientSpecPair.getRight();
        final Pair<ServerConfig, ModConfigSpec> serverSpecPair = new ModConfigSpec.Builder()
                .configure(ServerConfig::new);
        SERVER = serverSpecPair.getLeft();
        SERVER_SPEC = serverSpecPair.getRight();
    }
    public static class ClientConfig {
        public final ModConfigSpec.BooleanValue showDamageNumbers;
        public final ModConfigSpec.BooleanValue showDamageNumbersDummy;
        ClientConfig(ModConfigSpec.Builder builder) {
            // Entries defined after a push are keyed under that section, for example
            // misc.showDamageNumbers. The matching pop below must follow, or later entries would
            // nest inside it.
            builder.push("misc");

            // The comment text is written above the entry in the config file; define supplies the
            // default used when the key is missing.
            showDamageNumbers = builder
                    .comment("Shows simple Damage Numbers upon attacking any entity. Setting is ignored when hitting a Target Dummy. Default: Disabled")
                    .define("showDamageNumbers", false);
            showDamageNumbersDummy = builder
                    .comment("Show Damage Numbers upon attacking a Target Dummy. Default: Enabled")
                    .define("showDamageNumbersDummy", true);

            builder.pop();
        }
    }
    public static class ServerConfig {
        public final ModConfigSpec.IntValue flashbangDuration;
        public final ModConfigSpec.IntValue flashbangUseCooldown;
        public final ModConfigSpec.IntValue flashbangExplosionRange;
        public final ModConfigSpec.IntValue lightweightShieldUseCooldown;
        public final ModConfigSpec.IntValue lightweightShieldMaxUseTime;
        public final ModConfigSpec.DoubleValue lightweightShieldDashStrength;
        public final ModConfigSpec.IntValue paintballGunPaintLifetime;

        public final ModConfigSpec.IntValue sprayParticleLifetime;
        public final ModConfigSpec.IntValue spotterUseCooldown;
        public final ModConfigSpec.IntValue spotlingLifetime;
        public final ModConfigSpec.DoubleValue dullPickaxeBaseCobbleChance;
        public final ModConfigSpec.DoubleValue dullPickaxeOreMiningSpeed;
        public final ModConfigSpec.BooleanValue lassoHookPlayers;
        public final ModConfigSpec.BooleanValue lassoHookNonLeashables;

        public final ModConfigSpec.BooleanValue waterBalloonExtinguishesFire;
        public final ModConfigSpec.IntValue energyDrinkDurationSpeed;
        public final ModConfigSpec.IntValue energyDrinkDurationNausea;
        public final ModConfigSpec.IntValue energyDrinkUseCooldown;
        public final ModConfigSpec.IntValue toolLubricantDuration;
        public final ModConfigSpec.IntValue toolLubricantUseCooldown;
        public final ModConfigSpec.IntValue bananaPeelDespawnTime;
        public final ModConfigSpec.IntValue angryChipDuration;
        public final ModConfigSpec.IntValue angryChipUseCooldown;
        public final ModConfigSpec.IntValue angryChipAggroRange;

        public final ModConfigSpec.DoubleValue jumpPadForceGold;
        public final ModConfigSpec.DoubleValue jumpPadForceIron;
        public final ModConfigSpec.DoubleValue jumpPadForceDiamond;

        ServerConfig(ModConfigSpec.Builder builder) {
            // The server spec is split into four sections, each opened by a push and closed by the
            // pop before the next push.
            builder.push("weapons");

            // defineInRange takes name, default, minimum and maximum. Here the file may hold 2 to
            // 10 seconds, with 4 as the default.
            flashbangDuration = builder
                    .comment("In seconds. Default: 4 seconds")
                    .defineInRange("flashbangDuration", 4, 2, 10);
            // Measured in game ticks at 20 per second: the default 60 is 3 seconds and the maximum
            // 900 is 45 seconds.
            flashbangUseCooldown = builder
                    .comment("In ticks. Default: 60 ticks (3 seconds)")
                    .defineInRange("flashbangUseCooldown", 60, 1, 900);
            flashbangExplosionRange = builder
                    .comment("In blocks. Default: 16 blocks")
                    .defineInRange("flashbangExplosionRange", 16, 2, 64);
            lightweightShieldUseCooldown = builder
                    .comment("In ticks. Default: 60 ticks (3 seconds)")
                    .defineInRange("lightweightShieldUseCooldown", 60, 1, 600);
            lightweightShieldMaxUseTime = builder
                    .comment("In ticks. Default: 30 ticks (1.5 seconds)")
                    .defineInRange("lightweightShieldMaxUseTime", 30, 1, 600);
            // A double entry, so fractional strengths between 0.01 and 10.0 are accepted.
            lightweightShieldDashStrength = builder
                    .comment("Strength of the Dash. Default: 1.05")
                    .defineInRange("lightweightShieldDashStrength", 1.05, 0.01, 10.0);
            // Unlike the cooldowns above, this and the tool section's lifetimes are in seconds,
            // with an allowed range of 5 to 300.
            paintballGunPaintLifetime = builder
                    .comment("In seconds. Default: 60 seconds")
                    .defineInRange("paintballGunPaintLifetime", 60, 5, 300);

            builder.pop();
            builder.push("tools");

            sprayParticleLifetime = builder
                    .comment("In seconds. Default: 60 seconds")
                    .defineInRange("sprayParticleLifetime", 60, 5, 300);
            spotterUseCooldown = builder
                    .comment("In ticks. Default: 20 ticks (1 second)")
                    .defineInRange("spotterUseCooldown", 20, 1, 300);
            spotlingLifetime = builder
                    .comment("In seconds. Default: 5 seconds")
                    .defineInRange("spotlingLifetime", 5, 1, 60);
            // A probability from 0.0 to 1.0; the default 0.33 corresponds to roughly one in three.
            dullPickaxeBaseCobbleChance = builder
                    .comment("In decimal percentages 0 to 1. Default: 0.33 (33%)")
                    .defineInRange("dullPickaxeBaseCobbleChance", 0.33, 0.0, 1.0);
            // Also a fraction from 0.0 to 1.0; the default 0.5 stands for 50 percent, as the
            // entry's comment says.
            dullPickaxeOreMiningSpeed = builder
                    .comment("In decimal percentages 0 to 1. Default: 0.5 (50%)")
                    .defineInRange("dullPickaxeOreMiningSpeed", 0.5, 0.0, 1.0);
            // These two booleans default to false, so by default the lasso hooks neither players
            // nor non-leashable mobs.
            lassoHookPlayers = builder
                    .comment("Can the lasso hook Players?. Default: False")
                    .define("lassoHookPlayers", false);
            lassoHookNonLeashables = builder
                    .comment("Can the lasso hook non-leashables (e.g. hostile mobs)?. Default: False")
                    .define("lassoHookNonLeashables", false);

            builder.pop();
            builder.push("misc");

            waterBalloonExtinguishesFire = builder
                    .comment("Default: Yes")
                    .define("waterBalloonExtinguishesFire", true);
            energyDrinkDurationSpeed = builder
                    .comment("In seconds. Default: 30 seconds")
                    .defineInRange("energyDrinkDurationSpeed", 30, 1, 240);
            // This is the only duration here whose minimum is 0, so the nausea part can be set to
            // zero while the speed duration must stay at least 1 second.
            energyDrinkDurationNausea = builder
                    .comment("In seconds. Default: 10 seconds")
                    .defineInRange("energyDrinkDurationNausea", 10, 0, 60);
            // In ticks: the default 200 is 10 seconds, and the range 20 to 900 spans 1 to 45
            // seconds.
            energyDrinkUseCooldown = builder
                    .comment("In ticks. Default: 200 ticks (10 seconds)")
                    .defineInRange("energyDrinkUseCooldown", 200, 20, 900);
            toolLubricantDuration = builder
                    .comment("In seconds. Default: 30 seconds")
                    .defineInRange("toolLubricantDuration", 30, 1, 240);
            toolLubricantUseCooldown = builder
                    .comment("In ticks. Default: 200 ticks (10 seconds)")
                    .defineInRange("toolLubricantUseCooldown", 200, 20, 900);
            // In seconds, from 1 to 600. Per its comment, the peel becomes an item when this time
            // ends.
            bananaPeelDespawnTime = builder
                    .comment("In seconds. NOTE: The peel becomes an item upon despawning. Default: 90 seconds")
                    .defineInRange("bananaPeelDespawnTime", 90, 1, 600);
            angryChipDuration = builder
                    .comment("In seconds. Default: 600 seconds (10 minutes)")
                    .defineInRange("angryChipDuration", 600, 1, 3600);
            angryChipUseCooldown = builder
                    .comment("In ticks. Default: 80 ticks (4 seconds)")
                    .defineInRange("angryChipUseCooldown", 80, 20, 200);
            // Accepts 1 to 64, with 16 as the default.
            angryChipAggroRange = builder
                    .comment("In seconds. Default: 16 blocks")
                    .defineInRange("angryChipAggroRange", 16, 1, 64);

            builder.pop();
            builder.push("blocks");

            // The three tiers are independent entries. Their defaults rise from 0.75 to 1.0 to
            // 1.25, but nothing here keeps a lower tier below a higher one once edited.
            jumpPadForceGold = builder
                    .comment("Strength of this tier. Default: 0.75")
                    .defineInRange("jumpPadForceGold", 0.75, 0.01, 10.0);
            jumpPadForceIron = builder
                    .comment("Strength of this tier. Default: 1.0")
                    .defineInRange("jumpPadForceIron", 1.0, 0.01, 10.0);
            jumpPadForceDiamond = builder
                    .comment("Strength of this tier. Default: 1.25")
                    .defineInRange("jumpPadForceDiamond", 1.25, 0.01, 10.0);

            // Closes the blocks section, so the builder is back at the root when the constructor
            // returns and configure builds the spec.
            builder.pop();
        }
    }
}
