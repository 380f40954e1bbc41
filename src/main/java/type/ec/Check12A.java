package type.ec;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import type.lang.IO;
import type.lib.AbstractFoods;
import type.lib.Item;
import type.lib.Trx;

/** Extra Credit check for Lab 12-A: item sales drill-down.
 */
public class Check12A extends Check {
   private int inputNum = 0;

   public String[] getLinePara() {
      return new String[0];
   }

   public int getTestCount() {
      return 3;
   }
   
   /**
    * Calls must come in order. After the third call every later call returns "1409S001".
    */
   public String getInput() { //found & sold>0, found but sold=0, not found
      String str = "";
      if (inputNum==0) {
         str = "2910h123";
         inputNum++;
      }
      else if (inputNum==1) {
         str = "1409S123";
         inputNum++;
      }
      else str = "1409S001";
      return str + "\n";
   } // End of getInput()

   public int countSemiColon() {
      return 29;
   }

   public void main(String[] args) {
      // Reads "data.af" from the working directory regardless of the user's input.
      AbstractFoods af = (AbstractFoods) IO.readObject("data.af");
      Map<String, Item> inventory = 
              af.getInventory();
      List<Trx> journal = af.getJournal();
      // Accept an item number from the user's input
      IO.print("Enter item number: ");
      String item = IO.readLine(); 
      // look up this number in the inventory, one by one
      boolean found = false;
      Iterator<String> it = 
              inventory.keySet().iterator();
      // The search stops at the first key equal to the entered number, so at most one item is
      // printed.
      while (it.hasNext() && found == false) {
          String NN = it.next();
          if (NN.equals(item)) {
              // This is the item, so let's get the Item data
              found = true;
              Item it1 = inventory.get(NN);
              IO.print("Sold Qty = ");
              IO.println(it1.getSoldQty(), "7");
              IO.print("Sales $$ = ");
              IO.println(it1.getSales(), "7.2");
              IO.println("Drill-down:");
              // Now we have to print the drill-down Sales transactions
              // for only this particular Item, search the journal and 
              // print the qualified ones out
              for (int tc = 0; tc < journal.size(); tc++) {
                  Trx t1 = journal.get(tc);
                  // Only journal entries for this item with code "S" are listed. Entries with
                  // other codes are skipped.
                  if (t1.getItem().getNumber().equals(NN) &&
                          t1.getCode().equals("S")) {
                      IO.print(t1.getRef() + "\t"); 
                      // of Integer type, use width of 7
                      IO.print(t1.getQty(), "7");
                      IO.print("\t");
                      IO.print(t1.getAmount(), "7.2");
                      IO.println();
                  }
              }
          }
      }
      // Printed only when no inventory key matches exactly; the comparison is case-sensitive.
      if (!found)
          IO.println("No such item!");
   } // end of main() 
} // End of Class Check12A
