package unnamed;

import java.util.concurrent.Callable;

class NameCallable implements Callable {
   final BakedModel resource;
   final TextureAtlas manager;

   NameCallable(TextureAtlas manager, BakedModel resource) {
      this.manager = manager;
      this.resource = resource;
   }

   @Override
   public Object call() {
      return this.getLabel();
   }

   /**
    * Returns the frame count followed by a fixed suffix, for use as a report label.
    */
   public String getLabel() {
      return this.resource.getFrameCount() + ReportStrings.strings[~0x3a6b & 0x894];
   }
}
