/*
 * Removes every player from the server's player list; LanServer submits it and waits for it before
 * stopping.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.ArrayList;

class PlayerSaveTask implements Runnable {

    final LanServer owner;

    @Override
    public void run() {
        // The loop walks a copy, so removePlayer changing the live list cannot disturb the
        // iteration.
        for (Player player : (ArrayList<Player>) (ArrayList) Lists.newArrayList(owner.getPlayerList().getPlayers())) {
            owner.getPlayerList().removePlayer(player);
        }
    }

    PlayerSaveTask(LanServer lanserver) {
        owner = lanserver;
    }
}
