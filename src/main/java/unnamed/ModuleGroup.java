/*
 * Holds a RenderUtil owner and a list of JsonDataFile entries, and runs one operation over every
 * entry in insertion order, logging through the owner's logger before and after each. enableAll
 * calls save on each entry and disableAll calls load.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.List;

public class ModuleGroup {
    private final RenderUtil owner;
    private final List<JsonDataFile> entries;

    public void enableAll() {
        entries.forEach(it -> {
            this.owner.getLogger().info(StringTable.strings[0x71ff & 0x31df & (~0x7e38 & 0x61ff)] + it.name + StringTable.strings[0x27eb & ~0x1830 & (0x55c8 & 0x39c8)]);
            // An exception from save ends the forEach, so later entries are skipped and the
            // closing log line for this entry is not written.
            it.save();
            this.owner.getLogger().info(StringTable.strings[~0x7a14 & 0x49e9 & (0x59d9 & 0x53cf)] + it.name + StringTable.strings[0x33de & 0x53ee & (0x37fa & 0x21ff)]);
        });
    }

    public void disableAll() {
        entries.forEach(it -> {
            this.owner.getLogger().info(StringTable.strings[0x21eb & 0x5eb & (~0x6230 & 0x13db)] + it.name + StringTable.strings[0x6dcd & 0x77ed & (0x29fa & 0x9ce)]);
            // The same rule holds for load: a throw stops the remaining entries.
            it.load();
            this.owner.getLogger().info(StringTable.strings[0x6dce & 0x65de & (~0x623 & ~0x6622)] + it.name + StringTable.strings[0x25de & ~0x7030 & (~0x7600 & ~0x5e34)]);
        });
    }

    public ModuleGroup(RenderUtil modules, JsonDataFile... controllers) {
        this.owner = modules;
        entries = Lists.newArrayList();
        // The varargs array's elements are copied into a new list, so later changes to the array
        // do not affect the group.
        entries.addAll(Arrays.asList(controllers));
    }
}
