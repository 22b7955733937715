/*
 * A toggleable structure that watches incoming chat for keywords. The constructor publishes itself
 * in the static instance, fills the keyword and replacement arrays from BlockStrings, and
 * registers a mode setting whose modes are the replacement texts. filterMessage scans a message's
 * unformatted text and, on the first keyword it finds, adds the replacement chosen by the setting
 * to the chat GUI. It acts only while a client instance and its player both exist.
 */
package unnamed;

public class ChatFilter extends Structure {
   /**
    * These are the texts that can be shown; the same array is handed to the setting as its list of
    * modes.
    */
   private final String[] replacements;
   /**
    * Its integer value picks which entry of replacements is shown.
    */
   private final SettingBuilder replacementIndex;
   /**
    * Set by each constructor call, so it refers to the most recently built filter.
    */
   public static ChatFilter instance;
   /**
    * Each entry is matched as a plain substring of the message text.
    */
   private final String[] keywords;

   public ChatFilter() {
      super(BlockStrings.strings[0x70af & 0x20ed & (~0x6b72 & ~0x2613)], 0x2b8e & 0x545f);
      // The static instance is set before the arrays and the setting are built, so it is visible
      // while the rest of the constructor is still running.
      instance = this;
      String[] keywordList = new String[~0x71ec & 0x105d];
      keywordList[~0x77df & 0x214a] = BlockStrings.strings[0x748f & ~0x3e52 & (~0x7670 & 0x27ff)];
      keywordList[0x219 & 0x1181] = BlockStrings.strings[0x63cf & ~0x5030 & (~0x921 & 0x448e)];
      keywordList[0x1b22 & ~0x7f3d] = BlockStrings.strings[0x448f & 0x98f & (~0x840 & ~0x7e60)];
      keywordList[0x2903 & ~0x29f0] = BlockStrings.strings[0x64de & 0xcfa & (~0x6705 & ~0x624f)];
      keywordList[0x145 & 0x1424] = BlockStrings.strings[~0x3f66 & ~0x3942 & (~0x768 & 0x2ebf)];
      keywordList[0x1505 & 0x15] = BlockStrings.strings[~0x1f6d & 0x34d7 & (~0x7168 & ~0x612c)];
      keywordList[0x5086 & ~0x7df8] = BlockStrings.strings[~0x4c24 & ~0x1c04 & (~0x770c & 0xcb7)];
      keywordList[0x3087 & 0x4647] = BlockStrings.strings[~0x7600 & 0x528f & (~0x3c40 & ~0x5c60)];
      keywordList[0x2108 & 0x4018] = BlockStrings.strings[~0x5f0b & 0x60fd & (0x4bb5 & ~0x572a)];
      keywordList[0x30bb & 0x4c09] = BlockStrings.strings[0x46d5 & 0x34f5 & (0x54ff & 0x30bf)];
      keywordList[0x2a & 0x28a] = BlockStrings.strings[0x29b7 & 0x22b6 & (0x14de & 0x12d6)];
      keywordList[0x18bb & 0x44b] = BlockStrings.strings[~0x3b60 & 0x1ff & (~0x5300 & ~0x4a08)];
      keywordList[0x110c & 0x20c] = BlockStrings.strings[0x7dd & ~0x7862 & (~0xf62 & ~0x3d47)];
      keywordList[0xd & 0x400f] = BlockStrings.strings[~0x5662 & 0x89f & (~0x3f26 & ~0x3f22)];
      keywordList[0x10ae & 0x660f] = BlockStrings.strings[0xdba & 0x7bf & (0x3ada & 0x379a)];
      keywordList[0x40f & 0x28ff] = BlockStrings.strings[~0x4a24 & ~0x5260 & (~0x7124 & 0x32db)];
      keywordList[0xe32 & 0x5198] = BlockStrings.strings[0xcde & ~0x6061 & (~0x2f22 & 0xc9d)];
      this.keywords = keywordList;
      String[] replacementList = new String[~0x7f92 & 0x7104];
      replacementList[0x4883 & ~0x5df7] = BlockStrings.strings[~0x3b62 & ~0x6362 & (0x13dd & 0x53ff)];
      replacementList[0x4011 & 0x48b] = BlockStrings.strings[0x1ade & 0x52de & (0x35fe & 0x499f)];
      replacementList[~0x6bbd & 0x40a2] = BlockStrings.strings[~0x6b40 & 0x89f & (0x759f & 0x7cbf)];
      replacementList[0x13 & 0x1eb] = BlockStrings.strings[0x5cf5 & 0x3ef1 & (0x1ca2 & 0x63a4)];
      this.replacements = replacementList;
      // The chained calls give the setting a starting number and make the replacement texts its
      // modes.
      this.replacementIndex = new SettingBuilder(this, BlockStrings.strings[0x3ef1 & 0x12b9 & (0x39e7 & 0x29b5)]).setNumber(Integer.valueOf(0x1082 & ~0x3ffe)).setModes(this.replacements);
   }

   public void filterMessage(TextComponent message) {
      // Both checks must pass before the chat GUI is reached, because the code below calls through
      // the client instance.
      if (GameClient.getInstance() != null && GameClient.getInstance().player != null) {
         String text = message.getUnformattedComponentText();
         String[] keywordArray = this.keywords;
         int count = keywordArray.length;

         // The scan stops at the first keyword that matches, so a message containing several
         // keywords still adds just one replacement line.
         for(int index = 0x3000 & 0x8ec; index < count; ++index) {
            if (text.contains(keywordArray[index])) {
               // This adds a new line to chat and leaves the incoming message untouched. The line
               // shown depends on the setting's value at the moment the match is found.
               GameClient.getInstance().entitySelector.getChatGui().addMessage(new TextComponentString(this.replacements[this.replacementIndex.getInt()]));
               return;
            }
         }

      }
   }
}
