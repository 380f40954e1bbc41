/*
 * Thrown by TermInpStream when a read goes past the end of the inhibited input text.
 */
package type.uc;

public class CheckNoMoreInputException extends RuntimeException
  {
  }
