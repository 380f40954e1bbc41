/*
 * Buffers output just as TermOutStream does, but shows each flushed block through the terminal's
 * error display.
 */
package type.uc;

public class TermErrStream extends TermOutStream
  {
    public TermErrStream(Terminal term)
      {
        super(term);
      }

    void show(String text)
      {
        term.showError(text);
      }
  }
