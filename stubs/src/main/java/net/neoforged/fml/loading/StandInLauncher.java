// Stand-in for FML's loader: loads the mod of META-INF/neoforge.mods.toml, posts the loading events.
package net.neoforged.fml.loading;

import java.io.*;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.*;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class StandInLauncher {
    private static final String TOML = "META-INF/neoforge.mods.toml";
    private static final String[] VANILLA = {"sounds.SoundEvents", "world.effect.MobEffects", "world.level.block.Blocks", "world.item.Items",
            "world.entity.EntityType", "world.entity.ai.attributes.Attributes", "core.particles.ParticleTypes", "core.component.DataComponents",
            "world.item.enchantment.Enchantments", "world.level.block.entity.BlockEntityType", "world.inventory.MenuType"};
    private static final Map<String, ModContainer> MODS = new LinkedHashMap<>();
    private static boolean loaded;
    private static IllegalStateException failure;
    public static void main(String[] args) {
        if (args.length == 2 && args[0].equals("data")) { runData(Path.of(args[1])); return; }
        load();
        for (Registry<?> r : BuiltInRegistries.REGISTRY)
            System.out.println(r.key().location() + ": " + r.size() + " (" + r.keySet().stream().filter(id -> MODS.containsKey(id.getNamespace())).count() + " from mods)");
        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
            System.out.println("tab " + tab.getDisplayName().getString() + ":");
            tab.getDisplayItems().forEach(stack -> System.out.println("  " + BuiltInRegistries.ITEM.getKey(stack.getItem())));
        }
    }
    public static synchronized void load() {
        if (failure != null) throw failure;
        if (loaded) return;
        loaded = true;
        try { loadMods(); } catch (Exception | LinkageError e) { throw failure = new IllegalStateException("Mod loading failed", e); }
    }
    public static void runData(Path folder) {
        load();
        DataGenerator generator = new DataGenerator(folder);
        ExistingFileHelper fileHelper = new ExistingFileHelper(List.of(), MODS.keySet(), true, null, null);
        CompletableFuture<HolderLookup.Provider> lookup = CompletableFuture.completedFuture(RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY));
        for (ModContainer mod : MODS.values()) mod.getEventBus().post(new GatherDataEvent(mod, generator, fileHelper, lookup, true, true));
        generator.run();
    }
    private static void loadMods() throws Exception {
        NeoForge.EVENT_BUS.start();
        ClassLoader cl = StandInLauncher.class.getClassLoader();
        for (String name : VANILLA) Class.forName("net.minecraft." + name, true, cl);
        URL toml = cl.getResource(TOML);
        if (toml == null) throw new IllegalStateException("No " + TOML + " on the classpath");
        Set<String> modIds = new LinkedHashSet<>();
        try (InputStream in = toml.openStream()) {
            String section = "";
            for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                line = line.trim();
                if (line.startsWith("[")) section = line;
                // Mod ids are picked out by matching whole lines against a pattern instead of
                // parsing TOML, so only a `modId = "..."` line that sits under a `[[mods]]` header
                // counts; FML's loader reads the file with a real TOML parser.
                if (section.equals("[[mods]]") && line.matches("modId\\s*=\\s*\"[^\"]+\"")) modIds.add(line.replaceAll(".*\"(.+)\"", "$1"));
            }
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String name : scan(toml)) classes.add(Class.forName(name, false, cl));
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod == null) continue;
            if (!modIds.contains(mod.value())) throw new IllegalStateException("@Mod(\"" + mod.value() + "\") on " + c.getName() + " is not declared in " + TOML);
            ModContainer container = new ModContainer(mod.value(), BusBuilder.builder().markerType(IModBusEvent.class).build());
            if (MODS.put(mod.value(), container) != null) throw new IllegalStateException("Two @Mod classes for " + mod.value());
            construct(c, container);
            for (Class<?> s : classes) {
                EventBusSubscriber sub = s.getAnnotation(EventBusSubscriber.class);
                // Only subscribers whose sides include Dist.CLIENT are registered, because this
                // launcher always acts as the client; FML checks each subscriber against the side
                // it is actually running on.
                if (sub == null || !Arrays.asList(sub.value()).contains(Dist.CLIENT)) continue;
                if (!(sub.modid().isEmpty() ? modIds.iterator().next() : sub.modid()).equals(mod.value())) continue;
                (sub.bus() == EventBusSubscriber.Bus.MOD ? container.getEventBus() : NeoForge.EVENT_BUS).register(s);
            }
        }
        for (String id : modIds) if (!MODS.containsKey(id)) throw new IllegalStateException("Mod " + id + " in " + TOML + " has no @Mod class");
        List<Registry<?>> order = new ArrayList<>(List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM));
        for (Registry<?> r : BuiltInRegistries.REGISTRY) if (!order.contains(r)) order.add(r);
        for (Registry<?> r : order) post(new RegisterEvent(r.key(), r));
        post(new EntityAttributeCreationEvent(DefaultAttributes.SUPPLIERS));
        post(new RegisterPayloadHandlersEvent());
        for (ModContainer mod : MODS.values()) mod.getEventBus().post(new FMLCommonSetupEvent(mod));
        for (ModContainer mod : MODS.values()) mod.getEventBus().post(new FMLClientSetupEvent(mod));
        Minecraft mc = Minecraft.getInstance();
        post(new EntityRenderersEvent.RegisterLayerDefinitions());
        post(new EntityRenderersEvent.RegisterRenderers());
        post(new RegisterParticleProvidersEvent(mc.particleEngine));
        post(new RegisterMenuScreensEvent());
        post(new RegisterColorHandlersEvent.Item(mc.getItemColors()));
        post(new RegisterClientExtensionsEvent());
        var params = new CreativeModeTab.ItemDisplayParameters(true, RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY));
        for (Map.Entry<ResourceKey<CreativeModeTab>, CreativeModeTab> tab : BuiltInRegistries.CREATIVE_MODE_TAB.entrySet()) {
            tab.getValue().buildContents(params);
            post(new BuildCreativeModeTabContentsEvent(tab.getValue(), tab.getKey(), params));
        }
    }
    private static void post(Event event) { for (ModContainer mod : MODS.values()) mod.getEventBus().post(event); }
    private static void construct(Class<?> modClass, ModContainer container) throws ReflectiveOperationException {
        Constructor<?>[] constructors = modClass.getConstructors();
        if (constructors.length != 1) throw new IllegalStateException(modClass.getName() + " must have exactly 1 public constructor");
        Class<?>[] types = constructors[0].getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            if (types[i] == IEventBus.class) args[i] = container.getEventBus();
            else if (types[i] == ModContainer.class) args[i] = container;
            else if (types[i] == Dist.class) args[i] = Dist.CLIENT;
            else throw new IllegalStateException("Mod constructor has unsupported argument " + types[i]);
        }
        constructors[0].newInstance(args);
    }
    private static List<String> scan(URL toml) throws Exception {
        Path root = Path.of(toml.toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            return files.map(p -> root.relativize(p).toString().replace('\\', '/')).filter(n -> n.endsWith(".class") && !n.contains("-"))
                    .map(n -> n.substring(0, n.length() - 6).replace('/', '.')).toList();
        }
    }
}
