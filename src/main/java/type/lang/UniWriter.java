/*
 * Writes text to a file resolved through IO.file, opened when constructed, with
 * FileNotFoundException rethrown unchecked. Text may stay buffered in the PrintWriter until close.
 */
package type.lang;

import java.io.FileNotFoundException;
import java.io.PrintWriter;

public class UniWriter
  {
    public UniWriter(String file)
      {
        try
          {
            writer = new PrintWriter(IO.file(file));
          }
        catch (FileNotFoundException e)
          {
            throw new RuntimeException(e);
          }
      }

    public void print(String text)
      {
        writer.print(text);
      }

    public void println(String text)
      {
        writer.println(text);
      }

    public void close()
      {
        writer.close();
      }

    private PrintWriter writer;
  }
