/*
 * Writes a random XML portfolio file in the constructor, then main reads it back by plain string
 * searching, builds a Portfolio of Investments, and reports its size, value, yield and the stocks
 * that beat it. Each investment is written on one line, so main parses one investment per line and
 * stops at the first line without an Investment tag.
 */
package type.ec;

import type.lang.IO;
import type.lang.UniReader;
import type.lang.UniWriter;
import type.lib.Investment;
import type.lib.Portfolio;
import type.lib.Stock;

/** Extra Credit check for Lab 8-B: reading an XML portfolio.
 */
public class Check08B extends Check {

   public Check08B() {
      // The 46 characters give each stock a one-character symbol after the HR. prefix; comments
      // are cut from index 20 on, so a draw of 2 gives substring(20, 23), which is UVW.
      String syms = "ABCDEFGHIJKLMNOPQRSTUVWXYZ" +
                    "12345678901234567890";

      UniWriter ufile = new UniWriter("L08B.ec");
      
      ufile.println("<?xml version=\"1.0\"?>");
      ufile.println("<Portfolio>");
      int count = 8;
      for (int i=0; i<count; i++) {
         // the order of the elements inside an investment varies
         ufile.print("<Investment>");
         int p1 = rng.nextInt(syms.length());
         // A coin flip picks between two orders of the same four elements, so the reader must
         // search for each tag rather than rely on its position.
         if (rng.nextInt(2) == 0) {
            ufile.print("<Qty>" + 
               (1 + rng.nextInt(25)) + "</Qty>");
            ufile.print("<Stock symbol = \"HR." + syms.charAt(p1) + 
                    "\"></Stock>");
            ufile.print("<BookValue>" + 
               (1 + rng.nextInt(50)) + "</BookValue>");
            ufile.print("<Comment>" + syms.substring(20, 
               20+1+rng.nextInt(10)) + 
                    "</Comment>");
            
         } else {
            ufile.print("<Stock symbol = \"HR." + syms.charAt(p1) + 
                    "\"></Stock>");
            ufile.print("<Qty>" + 
               (1 + rng.nextInt(25)) + "</Qty>");
            ufile.print("<Comment>" + syms.substring(20, 
                    20+1+rng.nextInt(10)) + 
                    "</Comment>");
            ufile.print("<BookValue>" + 
               (1 + rng.nextInt(50)) + "</BookValue>");
         }
         ufile.println("</Investment>");
      }
      ufile.println("</Portfolio>");
      ufile.close();
   } // end of Check08B()
      
   public String[] getLinePara() {
      return new String[0];
   }

   public int getTestCount() {
      return 1;
   }
   
   public String getInput() {
      return "L08B.ec\n";
   }

   public int countSemiColon() {
      return 45;
   }

   public void main(String[] args)  {
      IO.print("Enter the name of the portfolio file ... ");
      String pname = IO.readLine();
      String line = "";
      UniReader uFile = new UniReader(pname);
      while (line.indexOf("<Investment>") == -1) // skip non-portfolio segment
         line = uFile.readLine();
      Portfolio p1 = new Portfolio();
      double value = 0.0;
      double tcost = 0.0;
      while (line.indexOf("<Investment>") >= 0) {
         int p2 = line.indexOf("<Qty>");
         // The start offset 5 is the length of the opening tag; the search for the closing tag
         // starts after p2, so p2+1 plus the relative index gives its absolute position.
         int qty = Integer.parseInt(line.substring(p2+5,
                 p2+1+line.substring(p2+1).indexOf("</Qty>")));
         p2 = line.indexOf("<BookValue>");
         // Same scheme as Qty, with 11 being the length of the BookValue opening tag.
         double cost = Double.parseDouble(line.substring(p2+11, 
                 p2+1+line.substring(p2+1).indexOf("</BookValue>")));
         // stock symbol is the quoted attribute of the Stock element
         p2 = line.indexOf("<Stock");
         // p2 moves to the first quote after the Stock tag, and the symbol runs from there up to
         // the next quote.
         p2 = p2+1+line.substring(p2+1).indexOf("\"");
         String symbol = line.substring(p2+1,
                 p2+1+line.substring(p2+1).indexOf("\""));
         Stock s1 = new Stock(symbol);
         p1.add(new Investment(s1,qty,cost));
         value += s1.getPrice()*qty;
         tcost += cost*qty;
         line = uFile.readLine();
      }
      uFile.close();
      // Generated quantities and book values are at least 1, so tcost is positive; for example
      // value 120 and tcost 100 give 0.2, printed as 20.00%.
      double yie = (value-tcost)/tcost;
      int siz = p1.size();
      IO.println("This portfolio contains " + siz + " investments.");
      IO.print("Its current value is $"); IO.println(value, ",.2");
      IO.print("And its yield is "); IO.print(100*yie, ".2"); IO.println("%");
      IO.println("The following stocks outperformed the portfolio:");
      for (int i=0; i<siz; i++) {
         Investment inv = p1.get(i);
         Stock s2 = inv.getStock();
         double yield = (s2.getPrice()-inv.getBookValue())/
                 inv.getBookValue();
         if (yield > yie) {
            IO.print(s2.getSymbol() + " (");
            IO.print(100*yield, ".2"); IO.println("%)");
         }
      }
   } // end of main() 
} // End of Class Check08B
