/*
 * Builds random names from a fixed word list split out of a pool string; getInstance offers a
 * shared instance whose sequence setSeed can make repeatable.
 */
package unnamed;

import java.util.Random;

public class NameGenerator {
   private static final NameGenerator instance = new NameGenerator();
   private final Random random = new Random();
   private final String[] words;

   public void setSeed(long seed) {
      this.random.setSeed(seed);
   }

   public static NameGenerator getInstance() {
      return instance;
   }

   public NameGenerator() {
      this.words = WordPool.strings[~0x7822 & 0x265]
      .split(SymbolPool.strings[0x4d & ~0x1f36]);
   }

   public String generateName() {
      // nextInt(2) + 3 yields 3 or 4 words, with a separator inserted before every word except the
      // first.
      int wordCount = this.random.nextInt(2) + 3;
      String name = SymbolPool.strings[0x33 & 0x6d10];

      for(int index = 0; index < wordCount; ++index) {
         if (index > 0) {
            name = name + SymbolPool.strings[~0x5b36 & 0x14f];
         }

         name = name + this.words[this.random.nextInt(this.words.length)];
      }

      return name;
   }
}
