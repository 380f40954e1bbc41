/*
 * Holds a stock quote made of an upper-cased ticker symbol, a company name and a last price. Each
 * symbol change, including through either constructor, calls refresh, which clears name and price
 * and then either fakes them for symbols starting with "HR." or reads a quote page line by line.
 * Name and price are taken from the line after each marker. equals compares symbols only, and
 * getName can title-case the name under the static titleCaseName switch.
 */
package type.lib;

import java.io.Serializable;
import java.util.Objects;

import type.lang.IO;
import type.lang.UniReader;

public class Stock implements Serializable
  {
    public Stock()
      {
        this(null);
      }

    public Stock(String symbol)
      {
        IO.format("Stock", "1zorvik0");
        setSymbol(symbol);
      }

    public String getName()
      {
        /*
          Title-cases the name: a letter that follows another letter
          is turned into lower case.
        */
        if (name != null & titleCaseName)
          {
            String temp = "";
            char current;

            // Walks from the last character down to index 1, prepending each one, so index 0 keeps
            // its case; for "ACME CORP" this gives "Acme Corp", since the letter after the space
            // stays upper case.
            for (int i = name.length() - 1; i > 0; i--)
              {
                current = name.charAt(i);
                if (Character.isLetter(current) && Character.isLetter(name.charAt(i - 1)))
                  {
                    current = Character.toLowerCase(current);
                  }
                temp = current + temp;
              }
            return name.charAt(0) + temp;
          }
        else
          {
            return name;
          }
      }

    public String getSymbol()
      {
        return ticker;
      }

    public double getPrice()
      {
        return price;
      }

    public char getDelimiter()
      {
        return delimiter;
      }

    public boolean setDelimiter(char delim)
      {
        /*
          no delimiter can be a letter or a digit
         */
        if (Character.isLetterOrDigit(delim)) return false;

        // A rejected character leaves the old delimiter in place, and the false return is the only
        // sign of it.
        delimiter = delim;
        return true;
      }

    public void setSymbol(String symbol)
      {
        ticker = symbol;

        /*
          Makes sure the ticker symbol's characters are capitalized.
         */
        if (ticker != null)
          ticker = ticker.toUpperCase();
        refresh();
      }

    public String toString()
      {
        if (name == null) return "No such stock!";
        // Reads the name field directly, so titleCaseName has no effect here; with the default
        // space delimiter, symbol "ABC" and name "ABC CORP" print as "ABC ABC CORP".
        return ticker + delimiter + name;
      }

    public boolean equals(Object other)
      {
        // Names and prices are ignored, so any two stocks with the same symbol are equal,
        // including two with null symbols.
        if (other == null || !(other instanceof Stock) || !Objects.equals(((Stock) other).getSymbol(), ticker))
          return false;
        else
          return true;
      }

    public void refresh()
      {
        name = null;
        price = 0.0;
        if (ticker == null) return;

        //--- if it is a test stock, fake it and return
        if (ticker.indexOf("HR.") == 0)
          {
            fake();
            return;
          }

        UniReader in = new UniReader(TSE_URL + ticker);
        String temp;
        int i, j;

        temp = in.readLine();
        while (!in.eof())
          {
            /*
          Look for the name.
            */
            if (temp.indexOf(NAME_KEYWORD) != -1)
              {
                temp = in.readLine();
                // The value is the text between the first '>' and the next '<'; if no '<' follows,
                // j is -1, the test fails and name is left as it was.
                i = temp.indexOf(">");
                j = temp.indexOf("<", i + 1);
                if (i < j)
                  name = temp.substring(i + 1, j);
              }
            if (temp.indexOf(PRICE_KEYWORD) != -1)
              {
                temp = in.readLine();
                i = temp.indexOf(">");
                j = temp.indexOf("<", i + 1);
                if (i < j)
                  {
                    try
                      {
                        // A price that is not a number leaves 0.0, but the loop still stops, so
                        // only a name that comes before the price line is picked up.
                        price = Double.parseDouble(temp.substring(i + 1, j));
                      }
                    catch (NumberFormatException e)
                      {
                      }
                    break;
                  }
              }
            if (temp.indexOf(NOT_FOUND_KEYWORD) != -1)
              {
                price = 0.0;
                break;
              }
            temp = in.readLine();
          }
        in.close();
      }

    public Stock cloneMe()
      {
        // Starting from the no-arg constructor means no lookup runs, and copying the fields
        // directly avoids setSymbol and its refresh.
        Stock temp = new Stock();

        temp.ticker = ticker;
        temp.price = price;
        temp.name = name;
        temp.delimiter = delimiter;
        return temp;
      }

    /*
    Fake the home work stocks for demo!
    */
    private void fake()
      {
        // The fourth character picks the stock: "HR.C" gives val 3, "CCOMP CORP" at 3.03; "HR.D"
        // gives val 4, "DTECH INC." at 4.04. No fourth character, or values outside 1 to 26, clear
        // name and price.
        String last = ticker.length() > 3 ? ticker.substring(3, 4) : "";
        // For a one-letter string, compareTo gives its difference from "A", so "A" gives 1 and "Z"
        // gives 26, while lower-case "c" gives 35 and is cleared.
        int val = last.compareTo("A") + 1;

        if (val % 2 == 0)
          name = last + "TECH INC.";
        else
          name = last + "COMP CORP";
        price = val + val / 100.0D;
        if (val < 1 || val > 26)
          {
            name = null;
            price = 0;
          }
      }

    /*
    Fields
    */
    private String ticker = null;
    private double price = 0.0;
    public String name = null;
    public char delimiter = ' ';
    public static boolean titleCaseName = false;
    /*
    Constants
    */
    public static final String TSE_URL = "http://www.tse.com/HttpController?GetPage=QuotesViewPage" +
            "&DetailedView=DetailedPrices&Language=en&QuoteSymbol_1=";
    /**
     * Each marker is matched anywhere in a page line with indexOf.
     */
    private static final String NAME_KEYWORD = "Instrument<BR>Name:</TD>";
    private static final String PRICE_KEYWORD = "Last Traded</TD>";
    private static final String NOT_FOUND_KEYWORD = "The following invalid symbols were found:";
  }
