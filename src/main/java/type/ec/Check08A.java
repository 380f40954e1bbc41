package type.ec;

import type.lang.IO;
import type.lib.CreditCard;
import type.lib.GlobalCredit;

/** Extra Credit check for Lab 8-A.
 */
public class Check08A extends Check {
   
   public String[] getLinePara() {
      return new String[0];
   }

   public int getTestCount() {
      return 1;
   }
   
   public String getInput() {
 
      return "";
   }

   public int countSemiColon() {
      return 29;
   }

   public void main(String[] args) {
      // Retrieve the credit cards
      GlobalCredit GC = GlobalCredit.getRandom(true);
      
      // totalOS holds the sum of positive balances and osCount their number. Cards with a zero or
      // negative balance are left out of both.
      double totalOS = 0.0;
      int osCount = 0;
      CreditCard CC = GC.getFirst();
      while (CC != null) {
         if (CC.getBalance() > 0.0) {
            osCount++;
            totalOS = totalOS + CC.getBalance();
         }
         CC = GC.getNext();
      }
            
      CC = GC.getFirst();
      while (CC != null) {
         IO.print(CC.getNumber() + "  ");
         IO.print(CC.getBalance(), ".2,");
         IO.print("\t");
         java.util.Date dt1 = 
                  CC.getExpiryDate();
         // gets Calendar instance with Date dt
         java.util.Calendar c1 = 
                  java.util.Calendar.getInstance();  
         c1.setTime(dt1); 
         //gets year in four digits
         int expyear = c1.get(java.util.Calendar.YEAR);   
         IO.print(expyear + "/");
         // Month value of java.util.Calendar is [0-11], so we add 1
         IO.print((c1.get(java.util.Calendar.MONTH)+1) + "/");
         IO.print(c1.get(java.util.Calendar.DATE));
         IO.print("\t");
         // Moves the same Calendar back 90 days, so the expiry date must be printed before this
         // line.
         c1.add(java.util.Calendar.DATE, -90);
         // gets year in four digits
         expyear = c1.get(java.util.Calendar.YEAR);   
         IO.print(expyear + "/");
         IO.print((c1.get(java.util.Calendar.MONTH)+1) + "/");
         IO.print(c1.get(java.util.Calendar.DATE));
         IO.print("\t");
         // The star marks balances above the average outstanding. The zero check keeps the
         // division from running when no card has a positive balance.
         if (osCount != 0 && 
                  CC.getBalance() > totalOS/osCount)
            IO.print('*');
         IO.println();
         CC = GC.getNext();
      }
      IO.print("Average Outstanding = ");
      // With no positive balance this divides 0.0 by 0 and prints NaN.
      IO.println(totalOS/osCount, ".2,");            
   } // End of main()
} // End of Class Check08A
