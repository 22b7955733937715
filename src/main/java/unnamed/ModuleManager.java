/*
 * Keeps the client's modules in two collections: a map from module class to instance, used by
 * getModule, and an ordered set returned by getModules. init constructs every module class it
 * names, then replaces the set with a sorted copy. The copy keeps that order because LinkedHashSet
 * preserves insertion order.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.LinkedHashSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

public class ModuleManager {
    private ConcurrentHashMap<Class<? extends Structure>, Structure> moduleMap;
    private LinkedHashSet<Structure> modules = Sets.newLinkedHashSet();

    public ConcurrentHashMap<Class<? extends Structure>, Structure> getModuleMap() {
        return moduleMap;
    }

    public ModuleManager() {
        moduleMap = new ConcurrentHashMap<>();
    }

    public LinkedHashSet<Structure> getModules() {
        return modules;
    }

    public void init() {
        new HotbarPanel();
        new ComboTracker();
        new ChatFilter();
        new ServerList();
        new BoxRenderer();
        new ChatWatcher();
        new SettingsPage();
        new InfoLabel();
        new StatusLabel();
        new GraphicsScreen();
        new SmoothSneakModule();
        new ItemCountModule();
        new CompassHud();
        new SettingsPanel();
        new SoundScreen();
        new ChatPatternFilter();
        new MiscPage();
        new GraphicsOptions();
        new DebugScreen();
        new PingElement();
        new ScoreboardModule();
        new ChatOptions();
        new ToggleScreen();
        new HudPage();
        new SimpleToggleModule();
        new ZoomController();
        new ServerAddressModule();
        new OptionsScreen4();
        new PotionEffectsModule();
        new DistanceDisplay();
        new HitParticles();
        new CpsModule();
        new AimPage();
        new ClockDisplay();
        new KeyBindingStatus();
        new ModuleSettings();
        new MotionBlurButton();
        new ClientPrefs();
        new ChunkAnimationModule();
        new SoundOptions();
        new OverlayPanel();
        new InputOptions();
        new MultiTaskModule();

        // Special-type modules come first: the comparator returns -1 when only the first is
        // special and 1 when only the second is. Within each group, modules sort by getUpperName.
        // The field now points to a new set, so a set obtained from getModules before init stays
        // unsorted.
        modules = modules.stream().sorted(
                (module1, module2) -> {
                    if ((module1.isSpecialType()) && (!module2.isSpecialType()))
                        return ~0;
                    if ((!module1.isSpecialType()) && (module2.isSpecialType()))
                        return ~0x7BD4 & 0x4301;
                    return module1.getUpperName().compareTo(module2.getUpperName());
                }).collect(Collectors.toCollection(LinkedHashSet::new));
    }

    public Structure getModule(Class<? extends Structure> type) {
        // Returns null when no instance is stored for that class.
        return moduleMap.get(type);
    }
}
