/*
 * Tests the stock, supplier and card classes of type.lib. One test starts a local quote server as
 * a child process and routes Stock's HTTP lookups to it through the JVM-wide proxy properties. The
 * others need no server started and cover Stock's symbol-derived data, Supplier's catalog and
 * serialization through IO, and card check digits.
 */
package type.lib;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import type.lang.IO;

public class LibTest
  {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void stockReadsQuoteThroughQuoteSite() throws Exception
      {
        // The current JDK's java launcher runs the server script, found relative to the working
        // directory; port 0 lets it take a free port.
        Process server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "stubs/QuoteServer.java", "0").redirectErrorStream(true).start();
        try
          {
            // The server's first output line ends with the port it listens on, which becomes the
            // proxy port; readLine blocks until that line appears.
            String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
            System.setProperty("http.proxyHost", "localhost");
            System.setProperty("http.proxyPort", line.substring(line.lastIndexOf(' ') + 1));
            Stock stock = new Stock("xyz");
            assertEquals("XYZ XYZ HOLDINGS INC.", stock.toString());
            assertEquals(12.5, stock.getPrice(), 0);
            assertEquals("No such stock!", new Stock("NOPE").toString());
          }
        finally
          {
            // The proxy properties hold for the whole JVM, so they are cleared even when an
            // assertion fails, keeping later tests off a dead port.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            server.destroy();
          }
      }

    @Test
    public void testStockIsMadeUpFromItsSymbol()
      {
        Stock stock = new Stock("hr.c");
        assertEquals("HR.C CCOMP CORP", stock.toString());
        assertEquals(3.03, stock.getPrice(), 0);
        // titleCaseName is static and shared by every Stock, so it is reset right after use.
        Stock.titleCaseName = true;
        assertEquals("Ccomp Corp", stock.getName());
        Stock.titleCaseName = false;
        assertFalse(stock.setDelimiter('a'));
        assertFalse(stock.setDelimiter('7'));
        assertTrue(stock.setDelimiter(':'));
        Stock copy = stock.cloneMe();
        assertEquals("HR.C:CCOMP CORP", copy.toString());
        assertTrue(copy.equals(new Stock("HR.C")));
        assertFalse(copy.equals(new Stock("HR.D")));
        assertFalse(copy.equals(new Stock()));
        assertEquals("No such stock!", new Stock("HR.[").toString());
      }

    @Test
    public void supplierSharesGivenCatalogAndIsSerializable()
      {
        Map catalog = new HashMap();
        Supplier shared = new Supplier("Acme", "1 Main St.", catalog);
        catalog.put("HR.C", new Stock("HR.C"));
        assertSame(catalog, shared.getCatalog());
        Supplier own = new Supplier("Bolt", "2 Main St.");
        assertTrue(own.getCatalog().isEmpty());
        IO.printObject(shared, new File(dir.getRoot(), "s.ser").getPath());
        Supplier back = (Supplier) IO.readObject(new File(dir.getRoot(), "s.ser").getPath());
        assertEquals(new Stock("HR.C"), back.getCatalog().get("HR.C"));
      }

    @Test
    public void cardCheckDigitMakesDigitSumMultipleOfNine()
      {
        // Check digits, traced from the numbers: 0+0+0+0+5+4 = 9 needs 0; six nines sum to 54 and
        // need 0; a sum of 1 needs 8 to reach 9.
        assertEquals("000054-0", new CreditCard(54, "A", 100).getNumber());
        assertEquals("999999-0", new RewardCard(999999, "A", 100).getNumber());
        assertEquals("000001-8", new CreditCard(1, "A", 100).getNumber());
      }
  }
