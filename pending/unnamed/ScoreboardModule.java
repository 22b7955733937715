package unnamed;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ScoreboardModule extends HudModule {
    private int maxWidth;
    private int totalHeight;
    private final Setting titleShadow;
    private final Setting valueVisible;
    private final Setting backgroundColor;
    private AuthSession cachedEntry;
    private final Setting backgroundEnabled;
    public static ScoreboardModule instance;
    private final Setting borderColor;

    // sample entries shown in the editor while no scoreboard is active
    private AuthSession createDefaultEntry() {
        // Built once and reused; the sample lines get scores 4 down to 0 so they sort in a fixed
        // order.
        if (this.cachedEntry == null) {
            final ScoreTable scoreboard = new ScoreTable();
            (this.cachedEntry = new AuthSession(scoreboard, ChatColor.strings[394], Criteria.DUMMY)).setDisplayName(String.valueOf(Formats.titlePrefix) + ChatColor.strings[395]);
            scoreboard.getOrCreateScore(ChatColor.strings[396], this.cachedEntry).setScore(4);
            scoreboard.getOrCreateScore(String.valueOf(Formats.valuePrefix) + ChatColor.strings[397], this.cachedEntry).setScore(3);
            scoreboard.getOrCreateScore(ChatColor.strings[73], this.cachedEntry).setScore(2);
            scoreboard.getOrCreateScore(String.valueOf(Formats.titlePrefix) + ChatColor.strings[398], this.cachedEntry).setScore(1);
            scoreboard.getOrCreateScore(String.valueOf(Formats.labelPrefix) + ChatColor.strings[16] + Formats.resetPrefix + ChatColor.strings[399], this.cachedEntry).setScore(0);
        }
        return this.cachedEntry;
    }

    @Override
    public int getHeight() {
        return this.totalHeight;
    }

    public ScoreboardModule() {
        super(ChatColor.strings[386], 14);
        ScoreboardModule.instance = this;
        new Setting(this, ChatColor.strings[387]);
        this.backgroundEnabled = new Setting(this, ChatColor.strings[388]).setBoolean(true);
        this.valueVisible = new Setting(this, ChatColor.strings[389]).setBoolean(false);
        new Setting(this, ChatColor.strings[329]);
        this.backgroundColor = new Setting(this, ChatColor.strings[390]).setIntPair(0x50000000, 0);
        this.borderColor = new Setting(this, ChatColor.strings[391]).setIntPair(0x78000000, 0);
        this.titleShadow = new Setting(this, ChatColor.strings[392]).setBoolean(false);
        this.setFlagged(true);
        this.setColor(new ColorSpec(Materials.SCOREBOARD, 1.0F, 1.0F));
    }

    @Override
    public void render(final float n, float n2) {
        AuthSession createDefaultEntry = GameClient.hud.session;
        // The sample is used only inside GameScreen; outside it, with no session, nothing is drawn
        // and the old size stays.
        if (GameClient.currentScreen instanceof GameScreen && createDefaultEntry == null) {
            createDefaultEntry = this.createDefaultEntry();
        }
        if (createDefaultEntry == null) {
            return;
        }
        final ScoreTable scoreboard = createDefaultEntry.getScoreboard();
        final Collection sortedScores = scoreboard.getSortedScores(createDefaultEntry);
        final ArrayList<ScoreEntry> list = new ArrayList<ScoreEntry>();
        for (final ScoreEntry score : (Collection<ScoreEntry>) sortedScores) {
            // Entries with no name or whose name starts with the excluded prefix are left out.
            if (score.getPlayerName() != null && !score.getPlayerName().startsWith(ChatColor.strings[393])) {
                list.add(score);
            }
        }
        List<ScoreEntry> list2;
        if (list.size() > 15) {
            // The skip count comes from the unfiltered size, so when entries were filtered out
            // fewer than 15 may be kept; 20 scores with 18 kept skips 5 and keeps 13.
            list2 = Lists.newArrayList(Iterables.skip(list, sortedScores.size() - 15));
        }
        else {
            list2 = list;
        }
        int n3 = GameClient.fontRenderer.getStringWidth(createDefaultEntry.getHoverName());
        for (final ScoreEntry score2 : list2) {
            final Profile playerTeam = scoreboard.getPlayer(score2.getPlayerName());
            n3 = Math.max(n3, GameClient.fontRenderer.getStringWidth(String.valueOf(Profile.formatName(playerTeam, score2.getPlayerName())) + ChatColor.strings[345] + Formats.scorePrefix + score2.getScorePoints()));
        }
        // n4 is the bottom edge: rows are drawn upward from it, one line height per entry, with 10
        // pixels above for the title.
        final int n4 = (int) (n2 + 10.0F + list2.size() * GameClient.fontRenderer.lineHeight);
        final int n5 = (int) n;
        int i = 0;
        for (final ScoreEntry score3 : list2) {
            ++i;
            final String formatName = Profile.formatName(scoreboard.getPlayer(score3.getPlayerName()), score3.getPlayerName());
            final int n6 = n4 - i * GameClient.fontRenderer.lineHeight;
            final int n7 = (int) (n + 2.0F + n3);
            if (this.backgroundEnabled.getBoolean()) {
                RenderUtil.drawRect(n5, n6, n7, n6 + GameClient.fontRenderer.lineHeight, this.backgroundColor.getColor());
            }
            GameClient.fontRenderer.drawString(formatName, n5 + 2, n6, -1, this.titleShadow.getBoolean());
            if (this.valueVisible.getBoolean()) {
                final String s = String.valueOf(Formats.scorePrefix) + ChatColor.strings[16] + score3.getScorePoints();
                GameClient.fontRenderer.drawString(s, n7 - GameClient.fontRenderer.getStringWidth(s), n6, -1, this.titleShadow.getBoolean());
            }
            // After the last, topmost row the title and its border strip are drawn one line above
            // it.
            if (i == list2.size()) {
                final String hoverName = createDefaultEntry.getHoverName();
                if (this.backgroundEnabled.getBoolean()) {
                    RenderUtil.drawRect(n5, n6 - GameClient.fontRenderer.lineHeight - 1, n7, n6 - 1, this.borderColor.getColor());
                    RenderUtil.drawRect(n5, n6 - 1, n7, n6, this.backgroundColor.getColor());
                }
                // Centres the title over the widest line by halving both widths.
                GameClient.fontRenderer.drawString(hoverName, n5 + 2 + n3 / 2 - GameClient.fontRenderer.getStringWidth(hoverName) / 2, n6 - GameClient.fontRenderer.lineHeight, -1, this.titleShadow.getBoolean());
            }
        }
        // Width is 2 plus the widest line; n cancels out.
        this.maxWidth = (int) (n + 2.0F + n3 - n);
        this.totalHeight = i * GameClient.fontRenderer.lineHeight + 10;
        if (!(GameClient.currentScreen instanceof GameScreen)) {
            // Outside GameScreen the session is cleared after each draw, so a new one must be set
            // before the next frame or nothing shows.
            GameClient.hud.session = null;
        }
    }

    @Override
    public int getWidth() {
        return this.maxWidth;
    }
}
