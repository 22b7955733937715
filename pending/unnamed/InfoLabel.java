package unnamed;

public class InfoLabel
extends TextWidget {
    @Override
    public String decorate(String string) {
        StringBuilder stringBuilder = new StringBuilder();
        int n = this.mode.getInt();
        int n2 = n != 0 ? 1 : 0;
        if (n2 != 0) {
            stringBuilder.append(glyphs[n - 1][0]);
        }
        stringBuilder.append(string);
        if (n2 != 0) {
            stringBuilder.append(glyphs[n - 1][1]);
        }
        return stringBuilder.toString();
    }

    @Override
    public Object getText() {
        // Shows graphics vendor, renderer and version, separated by table strings.
        return StringTable2.strings[986] + client.runtimeInfo.getInfo().getVendor() + StringTable2.strings[987] + client.runtimeInfo.getInfo().getRenderer() + StringTable2.strings[988] + client.runtimeInfo.getInfo().getVersion();
    }

    public InfoLabel() {
        super(ClientStringTable.strings[592]);
    }
}
