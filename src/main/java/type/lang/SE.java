/*
 * Throws SEpreconditionException when the given condition is false, and otherwise does nothing.
 */
package type.lang;

public class SE
  {
    public static void require(boolean condition)
      {
        if (!condition)
            throw new SEpreconditionException();
      }
  }
