/*
 * Unchecked exception that carries a message and the StitchSprite it concerns.
 */
package unnamed;

public class FailureException extends RuntimeException {
   private final StitchSprite owner;

   public FailureException( StitchSprite stitcherExceptionIn, String message )
   {
      super(message);
      owner = stitcherExceptionIn;
   }
}
