package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

/** Chat components and the translation tables behind them. */
class TextTest {
    @Test
    void chatTextJoinsSiblingsAndInheritsStyle() {
        TextComponent message = new TextComponentString("Hello ");
        message.getStyle().setBold(true);
        TextComponent name = new TextComponentString("Bob");
        name.getStyle().setItalic(true);
        message.appendSibling(name).appendText("!");

        assertEquals("Hello Bob!", message.getUnformattedComponentText());
        assertTrue(name.getStyle().isBold());
        assertFalse(message.getStyle().isItalic());

        // Iteration hands out copies whose style no longer needs the parent.
        List<TextComponent> parts = Lists.newArrayList(message);
        assertEquals(3, parts.size());
        assertNotSame(name, parts.get(1));
        assertTrue(parts.get(1).getStyle().isBold() && parts.get(1).getStyle().isItalic());
        message.getStyle().setBold(false);
        assertTrue(parts.get(1).getStyle().isBold());
        assertFalse(name.getStyle().isBold());
    }

    @Test
    void copiesAreEqualAndIndependent() {
        TextComponentString original = new TextComponentString("a");
        original.appendText("b");
        TextComponentString copy = original.copyText();
        assertEquals(original, copy);

        copy.appendText("c");
        copy.getSiblings().get(0).getStyle().setBold(true);
        assertEquals("ab", original.getUnformattedComponentText());
        assertFalse(original.getSiblings().get(0).getStyle().isBold());
        assertNotEquals(original, copy);
        assertNotEquals(original, new TextComponentString("a"));

        ChatComponent chat = new ChatComponent("key.one", new TextComponentString("x"), 3);
        ChatComponent chatCopy = chat.copy();
        assertEquals(chat, chatCopy);
        assertNotSame(chat.getArgs()[0], chatCopy.getArgs()[0]);
        assertNotEquals(chat, new ChatComponent("key.one", new TextComponentString("x"), 4));
    }
    @Test
    void equalComponentsHashAlike() {
        TextComponentString original = new TextComponentString("a");
        assertEquals(original.hashCode(), original.copyText().hashCode());
        // A style that inherits bold equals one that sets it, so it finds it in a hash set.
        Metadata inherited = new Metadata().setParent(new Metadata().setBold(true));
        assertTrue(Sets.newHashSet(new Metadata().setBold(true)).contains(inherited));
    }

    @Test
    void translatedComponentFollowsTheTable() throws InterruptedException {
        ChatComponent chat = new ChatComponent("test.chat.key");
        I18n2.setTranslations(Collections.singletonMap("test.chat.key", "Hello"));
        assertEquals("Hello", chat.getUnformattedText());
        Thread.sleep(5);
        I18n2.setTranslations(Collections.singletonMap("test.chat.key", "Goodbye"));
        assertEquals("Goodbye", chat.getUnformattedText());
        assertEquals("untranslated.key", new ChatComponent("untranslated.key").getUnformattedText());
    }

    @Test
    void newStyleReachesComponentArguments() {
        TextComponentString arg = new TextComponentString("x");
        ChatComponent chat = new ChatComponent("test.style", arg);
        chat.setStyle(new Metadata().setUnderlined(true));
        assertTrue(arg.getStyle().isUnderlined());
    }

    private static Resource text(String content) {
        return new Resource() {
            public <T extends SectionMetadata> T getMetadata(String name) { return null; }
            public boolean hasMetadata() { return false; }
            public InputStream getInputStream() { return new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)); }
            public ResourceLocation getLocation() { return null; }
            public String getPackName() { return null; }
        };
    }

    /** A variant item's name key joins the block's key and the variant by the separator the other variant items use. */
    @Test
    void variantItemNameKeyUsesTheItemNameSeparator() {
        Bootstrap2.initialize();
        ItemStack mossy = new ItemStack(Blocks.COBBLESTONE_WALL, 1, DyeColors.MOSSY.getMetadata());
        assertEquals(mossy.getItem().getDescriptionId() + StringTable2.strings[113] + new CobblestoneWallNames().apply(mossy),
            mossy.getTranslationKey());
    }

    /** A pack set of three domains: the second overrides the first, the third has no file. */
    private static LanguageMap load(Map<String, String> filesByDomain) {
        ResourceContainer packs = new ResourceContainer() {
            public Resource getResource(ResourceLocation location) { throw new UnsupportedOperationException(); }
            public List<Resource> getResources(ResourceLocation location) throws FileNotFoundException {
                String file = filesByDomain.get(location.getNamespace());
                if (file == null) {
                    throw new FileNotFoundException(location.toString());
                }
                return Collections.singletonList(text(file));
            }
            public Set<String> getDomains() { return Sets.newLinkedHashSet(Lists.newArrayList(filesByDomain.keySet())); }
        };
        LanguageMap map = new LanguageMap();
        map.loadLanguages(packs, Collections.singletonList("en_us"));
        return map;
    }

    @Test
    void languageFilesFeedTranslate() {
        Map<String, String> files = new java.util.LinkedHashMap<>();
        files.put("first", "greet=Hi %s\nkept=first\n");
        files.put("second", "# greet=commented out\ngreet=Hello %s\n\nno separator\npair=a=b\n");
        files.put("missing", null);
        I18n.setInstance(load(files));

        assertEquals("Hello Bob", I18n.translate("greet", "Bob"));
        assertEquals("first", I18n.translate("kept"));
        assertEquals("a=b", I18n.translate("pair"));
        assertEquals("unknown.key", I18n.translate("unknown.key"));
        assertEquals(3, I18n.getTranslationMap().size());
        // A value that cannot take the arguments is shown raw, not thrown.
        files.put("second", "count=%d items\n");
        I18n.setInstance(load(files));
        assertTrue(I18n.translate("count", "many").endsWith("%d items"));
    }

    @Test
    void unicodeWhenOverATenthOfCharactersAreWide() {
        assertTrue(load(ImmutableMap.of("d", "a=\u4e00\u4e01bcdefgh\n")).isUnicode());
        assertFalse(load(ImmutableMap.of("d", "a=\u4e00bcdefghijk\n")).isUnicode());
        assertFalse(load(ImmutableMap.of("d", "")).isUnicode());
    }
}
