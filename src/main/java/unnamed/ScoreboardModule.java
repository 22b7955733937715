/*
 * Draws a side panel with a title row above up to 15 name rows, each with an optional background
 * and an optional red value at the right edge. render takes the entry from
 * game.entitySelector.focusedSlot, or, inside the editor with none set, a sample that
 * createDefaultEntry builds once. Each draw recomputes the width and height reported by getWidth
 * and getHeight.
 */
package unnamed;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ScoreboardModule extends Element {
    private int maxWidth;
    private int totalHeight;
    private final SettingBuilder titleShadow;
    private final SettingBuilder valueVisible;
    private final SettingBuilder backgroundColor;
    private AuthSession cachedEntry;
    private final SettingBuilder backgroundEnabled;
    public static ScoreboardModule instance;
    private final SettingBuilder borderColor;

    // sample entries shown in the editor while no scoreboard is active
    private AuthSession createDefaultEntry() {
        // Built on first call and then reused, so the sample scoreboard and its five scores, 4
        // down to 0, are created once per module.
        if (this.cachedEntry == null) {
            final Scoreboard scoreboard = new Scoreboard();
            (this.cachedEntry = new AuthSession(scoreboard, ChatColor.strings[394], Calculable.DUMMY)).setDisplayName(String.valueOf(Formats.YELLOW) + ChatColor.strings[395]);
            scoreboard.getOrCreateScore(ChatColor.strings[396], this.cachedEntry).setScore(4);
            scoreboard.getOrCreateScore(String.valueOf(Formats.WHITE) + ChatColor.strings[397], this.cachedEntry).setScore(3);
            scoreboard.getOrCreateScore(ChatColor.strings[73], this.cachedEntry).setScore(2);
            scoreboard.getOrCreateScore(String.valueOf(Formats.YELLOW) + ChatColor.strings[398], this.cachedEntry).setScore(1);
            scoreboard.getOrCreateScore(String.valueOf(Formats.GRAY) + ChatColor.strings[16] + Formats.RESET + ChatColor.strings[399], this.cachedEntry).setScore(0);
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
        new SettingBuilder(this, ChatColor.strings[387]);
        this.backgroundEnabled = new SettingBuilder(this, ChatColor.strings[388]).setBoolean(true);
        this.valueVisible = new SettingBuilder(this, ChatColor.strings[389]).setBoolean(false);
        new SettingBuilder(this, ChatColor.strings[329]);
        this.backgroundColor = new SettingBuilder(this, ChatColor.strings[390]).setIntPair(0x50000000, 0);
        this.borderColor = new SettingBuilder(this, ChatColor.strings[391]).setIntPair(0x78000000, 0);
        this.titleShadow = new SettingBuilder(this, ChatColor.strings[392]).setBoolean(false);
        this.setFlagged(true);
        this.setPosition(new FloatPair(Materials.CENTER_RIGHT, 1.0F, 1.0F));
    }

    @Override
    public void render(final float n, float n2) {
        AuthSession createDefaultEntry = game.entitySelector.focusedSlot;
        // The sample is used only inside EditorScreen; outside it, with no session, nothing is drawn
        // and the old size stays.
        if (game.currentScreen instanceof EditorScreen && createDefaultEntry == null) {
            createDefaultEntry = this.createDefaultEntry();
        }
        if (createDefaultEntry == null) {
            return;
        }
        final Scoreboard scoreboard = createDefaultEntry.getContainer();
        final Collection sortedScores = scoreboard.getObjectiveScores(createDefaultEntry);
        final ArrayList<StatInstance> list = new ArrayList<StatInstance>();
        for (final StatInstance score : (Collection<StatInstance>) sortedScores) {
            // Null names and names starting with strings[393] are dropped.
            if (score.getName() != null && !score.getName().startsWith(ChatColor.strings[393])) {
                list.add(score);
            }
        }
        List<StatInstance> list2;
        // Over 15 entries, the first (unfiltered size − 15) are skipped; with 20 entries and none
        // filtered, the last 15 remain.
        if (list.size() > 15) {
            list2 = Lists.newArrayList(Iterables.skip(list, sortedScores.size() - 15));
        }
        else {
            list2 = list;
        }
        // n3 is the widest of the title and each row's name plus separator and value, measured
        // even when values are hidden.
        int n3 = game.fontRenderer.getStringWidth(createDefaultEntry.getDisplayName());
        for (final StatInstance score2 : list2) {
            final Team2 playerTeam = scoreboard.getPlayerTeam(score2.getName());
            n3 = Math.max(n3, game.fontRenderer.getStringWidth(String.valueOf(Team2.formatName(playerTeam, score2.getName())) + ChatColor.strings[345] + Formats.RED + score2.getValue()));
        }
        // n4 is the bottom edge; rows stack upward from it one font height each, with 10 pixels
        // left above them for the title. With three rows, font height 9 and n2 0, n4 is 37 and
        // rows start at 28, 19 and 10.
        final int n4 = (int) (n2 + 10.0F + list2.size() * game.fontRenderer.fontHeight);
        final int n5 = (int) n;
        int i = 0;
        for (final StatInstance score3 : list2) {
            ++i;
            final String formatName = Team2.formatName(scoreboard.getPlayerTeam(score3.getName()), score3.getName());
            // Row i sits i font heights above the bottom, so the first entry is drawn lowest and
            // the last at the top.
            final int n6 = n4 - i * game.fontRenderer.fontHeight;
            // The right edge is 2 pixels past the widest line; values are right-aligned to it.
            final int n7 = (int) (n + 2.0F + n3);
            if (this.backgroundEnabled.getBoolean()) {
                GuiRenderer.drawRect(n5, n6, n7, n6 + game.fontRenderer.fontHeight, this.backgroundColor.getIndex());
            }
            // This shadow setting governs every string the panel draws, not only the title.
            game.fontRenderer.renderString(formatName, n5 + 2, n6, -1, this.titleShadow.getBoolean());
            if (this.valueVisible.getBoolean()) {
                final String s = String.valueOf(Formats.RED) + ChatColor.strings[16] + score3.getValue();
                game.fontRenderer.renderString(s, n7 - game.fontRenderer.getStringWidth(s), n6, -1, this.titleShadow.getBoolean());
            }
            // The title is drawn only after the top row, so an empty list draws no title and
            // leaves the height at 10.
            if (i == list2.size()) {
                final String hoverName = createDefaultEntry.getDisplayName();
                if (this.backgroundEnabled.getBoolean()) {
                    // The title band is filled with the border color and the one-pixel line below
                    // it with the background color; with font height 9 and the top row at 10 they
                    // cover 0 to 9 and 9 to 10.
                    GuiRenderer.drawRect(n5, n6 - game.fontRenderer.fontHeight - 1, n7, n6 - 1, this.borderColor.getIndex());
                    GuiRenderer.drawRect(n5, n6 - 1, n7, n6, this.backgroundColor.getIndex());
                }
                // The title is centred on the text area: x is n + 2 + n3/2 minus half its width.
                game.fontRenderer.renderString(hoverName, n5 + 2 + n3 / 2 - game.fontRenderer.getStringWidth(hoverName) / 2, n6 - game.fontRenderer.fontHeight, -1, this.titleShadow.getBoolean());
            }
        }
        // This equals 2 + n3 cast to int.
        this.maxWidth = (int) (n + 2.0F + n3 - n);
        this.totalHeight = i * game.fontRenderer.fontHeight + 10;
        if (!(game.currentScreen instanceof EditorScreen)) {
            // Outside EditorScreen the session is cleared after each draw, so a new one must be set
            // before the next frame or nothing shows.
            game.entitySelector.focusedSlot = null;
        }
    }

    @Override
    public int getWidth() {
        return this.maxWidth;
    }
}
