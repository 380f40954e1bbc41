/*
 * An unchecked exception with no message or fields of its own.
 */
package type.uc;

public class CheckProgramException extends RuntimeException
  {
  }
