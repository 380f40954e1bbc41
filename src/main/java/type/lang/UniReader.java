/*
 * Reads text line by line from a file, resolved through IO.file so it can be relative to
 * IO.workingDir, or from a URL starting with http:. The constructor opens the source at once,
 * readLine records whether it met the end so that eof can report it, and close releases the
 * reader. Each IOException is rethrown as a RuntimeException.
 */
package type.lang;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

public class UniReader
  {
    /**
     * The source is a file name, or a URL starting with http:.
     */
    public UniReader(String source)
      {
        try
          {
            InputStream in = source.startsWith("http:") ? new URL(source).openStream()
                    : new FileInputStream(IO.file(source));
            reader = new BufferedReader(new InputStreamReader(in));
          }
        catch (IOException e)
          {
            throw new RuntimeException(e);
          }
      }

    public String readLine()
      {
        try
          {
            String line = reader.readLine();
            // This is set on every read, so eof stays false until a read has actually returned
            // null past the last line.
            eof = line == null;
            return line;
          }
        catch (IOException e)
          {
            throw new RuntimeException(e);
          }
      }

    /**
     * True once a readLine has met the end of the source.
     */
    public boolean eof()
      {
        return eof;
      }

    public void close()
      {
        try
          {
            reader.close();
          }
        catch (IOException e)
          {
            throw new RuntimeException(e);
          }
      }

    private BufferedReader reader;
    private boolean eof = false;
  }
