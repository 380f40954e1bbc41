/*
 * An unchecked exception, with or without a message; SE.require throws the form without one.
 */
package type.lang;

public class SEpreconditionException extends RuntimeException
  {
    public SEpreconditionException()
      {
      }

    public SEpreconditionException(String message)
      {
        super(message);
      }
  }
