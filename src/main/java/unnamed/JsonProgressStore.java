package unnamed;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedWriter;
import java.io.FileWriter;

/**
 * Stores every module of the module manager in one JSON file: whether it is switched on, where it
 * sits on screen (anchor and offset) and its settings that have values. The general settings are
 * StatsFile's.
 * Keys and the file name are not in the project's tables: placeholders.
 */
public class JsonProgressStore extends JsonDataFile {
    private static final String ENABLED = "'JsonProgressStore.enabled'";
    private static final String ANCHOR = "'JsonProgressStore.anchor'";
    private static final String OFFSET_X = "'JsonProgressStore.x'";
    private static final String OFFSET_Y = "'JsonProgressStore.y'";
    private static final String SETTINGS = "'JsonProgressStore.settings'";

    public JsonProgressStore(RenderUtil owner) {
        // The current version is 1.0; the extension is the one StatsFile uses.
        super(owner, "'JsonProgressStore.name'", BlockStrings.strings[~0x5008 & ~0x880 & (0x40f7 & ~0x3e00)], 1.0D);
    }

    public void save() {
        this.createFileIfMissing();
        JsonObject json = new JsonObject();
        json.addProperty(StringTable2.strings[~0x3282 & 0x357b & (0x1379 & ~0x44c4)], Double.valueOf(this.version));
        for (Structure module : this.plugin.inputHandler.getModules()) {
            JsonObject entry = new JsonObject();
            entry.addProperty(ENABLED, module.isFlagged());
            FloatPair position = module.getBounds();
            entry.addProperty(ANCHOR, position.getOwner().name());
            entry.addProperty(OFFSET_X, position.getFirstValue());
            entry.addProperty(OFFSET_Y, position.getSecondValue());
            JsonObject settings = new JsonObject();
            for (SettingBuilder setting : module.observers) {
                if (setting.hasValues()) {
                    SettingJsonHelper.writeSetting(settings, setting, setting.getObject());
                }
            }
            entry.add(SETTINGS, settings);
            json.add(module.getUpperName(), entry);
        }

        // FileWriter truncates the file on open, as in StatsFile.
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(this.file))) {
            writer.write(new GsonBuilder().setPrettyPrinting().create().toJson(new JsonParser().parse(json.toString())));
        } catch (Exception e) {
            this.plugin.getLogger().error(BlockStrings.strings[0x687a & 0x27b & (0x59f9 & 0x5c79)], e);
        }
    }

    /**
     * Modules, keys and settings missing from the file keep their current state; an unknown anchor
     * name leaves the position as it is.
     */
    public void load() {
        this.createFileIfMissing();
        JsonObject json = this.readJsonObject(this.file);
        for (Structure module : this.plugin.inputHandler.getModules()) {
            ifJsonPresent(json, module.getUpperName(), element -> {
                JsonObject entry = element.getAsJsonObject();
                ifJsonPresent(entry, ENABLED, value -> module.setFlagged(value.getAsBoolean()));
                if (entry.has(ANCHOR) && entry.has(OFFSET_X) && entry.has(OFFSET_Y)) {
                    for (Materials anchor : Materials.values()) {
                        if (anchor.name().equals(entry.get(ANCHOR).getAsString())) {
                            module.setPosition(new FloatPair(anchor, entry.get(OFFSET_X).getAsFloat(), entry.get(OFFSET_Y).getAsFloat()));
                        }
                    }
                }
                ifJsonPresent(entry, SETTINGS, settingsElement -> {
                    JsonObject settings = settingsElement.getAsJsonObject();
                    for (SettingBuilder setting : module.observers) {
                        // A setting without a kind has nothing SettingJsonHelper can read.
                        if (setting.hasValues() && setting.getType() != null) {
                            ifJsonPresent(settings, setting.getUpperName(), value -> SettingJsonHelper.readFromJson(setting, value));
                        }
                    }
                });
            });
        }
    }
}
