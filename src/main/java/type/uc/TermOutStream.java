/*
 * Collects bytes a running program writes and shows them on the terminal when the buffer reaches
 * bufferSize or on flush. inhibit stops the showing so that output is captured, and revert hands
 * the captured text back.
 */
package type.uc;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

public class TermOutStream extends OutputStream
  {
    public TermOutStream(Terminal term)
      {
        this.term = term;
      }

    public void write(int b)
      {
        buffer.write(b);
        // With the default size of 4096, the 4096th byte triggers the flush. While inhibited,
        // flush does nothing, so the buffer keeps growing.
        if (buffer.size() >= bufferSize)
            flush();
      }

    public void flush()
      {
        if (!inhibited && buffer.size() > 0)
          {
            show(buffer.toString());
            buffer.reset();
          }
      }

    public void setBufferSize(long size)
      {
        bufferSize = size;
      }

    /**
     * Keeps the output instead of showing it, until revert.
     */
    public void inhibit()
      {
        // Flushing first keeps earlier output on screen instead of in the text revert returns.
        flush();
        inhibited = true;
      }

    /**
     * Gives back what was kept since inhibit and shows output again.
     */
    public String revert()
      {
        String kept = buffer.toString();
        buffer.reset();
        inhibited = false;
        return kept;
      }

    void show(String text)
      {
        term.showOutput(text);
      }

    Terminal term;
    private ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private long bufferSize = 4096;
    private boolean inhibited = false;
  }
