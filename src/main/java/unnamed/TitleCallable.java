/*
 * Supplies a fixed table string as the value of one LanServer crash report section.
 */
package unnamed;

import java.util.concurrent.Callable;

class TitleCallable implements Callable {

    final LanServer owner;

    public String getTitle() {
        return StringTable6.strings[0x87b & 0x55f];
    }

    @Override
    public Object call() {
        return getTitle();
    }

    TitleCallable(LanServer lanserver) {
        owner = lanserver;
    }
}
