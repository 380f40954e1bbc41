package type.lang;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IO
  {
    /**
     * When set, relative file names are taken in this folder rather than in the JVM's own.
     */
    public static String workingDir = null;

    public static void print(Object value)
      {
        System.out.print(value);
        System.out.flush();
      }

    public static void println(Object value)
      {
        print(value + System.lineSeparator());
      }

    public static void println()
      {
        print(System.lineSeparator());
      }

    public static void print(Object value, String format)
      {
        print(format(value, format));
      }

    public static void println(Object value, String format)
      {
        println(format(value, format));
      }

    /**
     * L lays the text out left, a comma adds thousands separators, the digits before a dot are
     * the least width and those after it the decimals: format(1234.5, ",.2") gives "1,234.50". A
     * format that does not read so gives the value's text unchanged.
     */
    public static String format(Object value, String format)
      {
        Matcher m = FORMAT.matcher(format);
        if (!m.matches())
            return String.valueOf(value);
        String spec = "%" + m.group(1).replace('L', '-') + (format.indexOf(',') == -1 ? "" : ",") + m.group(2);
        if (value instanceof Double)
            spec += (m.group(3) == null ? "" : "." + m.group(3)) + "f";
        else if (value instanceof Number)
            spec += "d";
        else
            spec += "s";
        return String.format(spec, value);
      }

    /**
     * Reads one line of the current standard input, byte by byte so that nothing past it is
     * taken; null at the end of input.
     */
    public static String readLine()
      {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        try
          {
            int b = System.in.read();
            if (b == -1)
                return null;
            while (b != -1 && b != '\n')
              {
                line.write(b);
                b = System.in.read();
              }
          }
        catch (IOException e)
          {
            throw new RuntimeException(e);
          }
        String result = line.toString();
        return result.endsWith("\r") ? result.substring(0, result.length() - 1) : result;
      }

    public static String repeat(int n, char c)
      {
        return String.valueOf(c).repeat(n);
      }

    public static void printObject(Object obj, String file)
      {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(file))))
          {
            out.writeObject(obj);
          }
        catch (IOException e)
          {
            throw new RuntimeException(e);
          }
      }

    public static Object readObject(String file)
      {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file(file))))
          {
            return in.readObject();
          }
        catch (IOException | ClassNotFoundException e)
          {
            throw new RuntimeException(e);
          }
      }

    static File file(String name)
      {
        File file = new File(name);
        return workingDir == null || file.isAbsolute() ? file : new File(workingDir, name);
      }

    private static final Pattern FORMAT = Pattern.compile("(L?),?(\\d*)(?:\\.(\\d+))?,?");
  }
