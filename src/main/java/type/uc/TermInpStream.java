package type.uc;

import java.io.InputStream;

public class TermInpStream extends InputStream
  {
    public TermInpStream(Terminal term)
      {
        this.term = term;
      }

    public int read()
      {
        fill();
        return line[pos++] & 0xff;
      }

    /**
     * Gives no more than what is left of the current line, so a reader doesn't wait for another.
     */
    public int read(byte[] b, int off, int len)
      {
        if (len == 0)
            return 0;
        fill();
        int n = Math.min(len, line.length - pos);
        System.arraycopy(line, pos, b, off, n);
        pos += n;
        return n;
      }

    /**
     * From now on the given text is served, and reading past its end throws
     * CheckNoMoreInputException.
     */
    public void inhibit(String input)
      {
        line = input.getBytes();
        pos = 0;
        inhibited = true;
      }

    /**
     * Goes back to reading the Terminal; true when some of the inhibit text was left unread.
     */
    public boolean revert()
      {
        boolean left = inhibited && pos < line.length;
        inhibited = false;
        line = new byte[0];
        pos = 0;
        return left;
      }

    private void fill()
      {
        if (pos < line.length)
            return;
        if (inhibited)
            throw new CheckNoMoreInputException();
        System.out.flush();
        line = (term.read() + "\n").getBytes();
        pos = 0;
      }

    private Terminal term;
    private byte[] line = new byte[0];
    private int pos = 0;
    private boolean inhibited = false;
  }
