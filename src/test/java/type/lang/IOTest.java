/*
 * Tests IO.format, which lays a value out to a width spec with optional thousands commas, decimals
 * and left alignment, and IO.readLine, which reads one line from whatever System.in is at the
 * moment of the call.
 */
package type.lang;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.junit.Test;

public class IOTest
  {
    @Test
    public void formatLaysOutWidthLeftThousandsAndDecimals()
      {
        assertEquals(" 1,234,567", IO.format(1234567L, ",10"));
        assertEquals("1,234.50", IO.format(1234.5, ".2,"));
        assertEquals("1,234.50", IO.format(1234.5, ",.2"));
        assertEquals("  12.35", IO.format(12.345, "7.2"));
        assertEquals("     42", IO.format(42, "7"));
        assertEquals("Issue     ", IO.format("Issue", "L10"));
        assertEquals("  3.  ", IO.format("3.  ", "6"));
        assertEquals("Stock", IO.format("Stock", "1zorvik0"));
      }

    @Test
    public void readLineTakesOneLineOfCurrentInput() throws Exception
      {
        InputStream in = System.in;
        System.setIn(new ByteArrayInputStream("one\r\ntwo\nthree".getBytes()));
        assertEquals("one", IO.readLine());
        // The next raw byte is 't', so readLine took exactly the CRLF-ended line and kept nothing
        // past it buffered.
        assertEquals('t', System.in.read());
        assertEquals("wo", IO.readLine());
        // A stream swapped in mid-test is picked up at once, and at its end readLine returns null.
        System.setIn(new ByteArrayInputStream("three".getBytes()));
        assertEquals("three", IO.readLine());
        assertNull(IO.readLine());
        System.setIn(in);
      }
  }
