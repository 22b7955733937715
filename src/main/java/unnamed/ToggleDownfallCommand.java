/*
 * Flips the isReady flag on the world info of the first world server and logs a fixed message. It
 * ignores any arguments it is given.
 */
package unnamed;

public class ToggleDownfallCommand
extends CommandBase {
    @Override
    public int getPermissionLevel() {
        return 2;
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        this.toggleDownfall();
        this.logMessage(sender, this, ColorPalette.strings[0x415b & ~0x7734]);
    }

    protected void toggleDownfall() {
        PlayerData worldData = Clock.getInstance().worldServers[0].getWorldInfo();
        worldData.setReady(!worldData.isReady());
    }

    @Override
    public String getUsage(CommandSender commandSender) {
        return ColorPalette.strings[0x15ca & ~0x5d95];
    }

    @Override
    public String getCommandName() {
        return ColorPalette.strings[0x2c49 & 0x40f9];
    }
}
