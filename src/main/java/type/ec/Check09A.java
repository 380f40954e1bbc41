package type.ec;

import java.util.StringTokenizer;

import type.lang.IO;
import type.lang.UniReader;
import type.lang.UniWriter;
import type.lib.CreditCard;
import type.lib.GlobalCredit;
import type.lib.RewardCard;

/** Extra Credit check for Lab 9-A: Credit Card Transactions.
 */
public class Check09A extends Check {
   private String cardNum() {
      // Each entry is a six-digit number, a dash and a digit. Issue lines keep only the first six
      // characters.
      String[] cardList = 
           {"052145-1", "134501-4", "000054-0", 
            "032010-3", "120040-2"};
       
      int pos = rng.nextInt(cardList.length);
      return cardList[pos];
   }

   public Check09A() {
      UniWriter ufile = new UniWriter("L09A.ec");
      
      // 'C' appears twice, so charges are drawn with probability 2/5 and the other codes with 1/5
      // each.
      String transCodes = "ICRPC";
      // (i)ssue, REWARD/ORDINARY, number, name, limit
      ufile.println("I,REWARD,052145,ADAM," + (1500 + rng.nextInt(1000)));
      ufile.println("I,ORDINARY,134501,EVES," + (1350 + rng.nextInt(1200)));
      // The bound is redrawn on every pass, so between 15 and 26 transaction lines are written.
      for (int i=0; i<(15 + rng.nextInt(12)); i++) {
        char t1 = transCodes.charAt(rng.nextInt(transCodes.length())); 
        if (t1 == 'I') // (i)ssue
          ufile.println("I,REWARD," + cardNum().substring(0,6) + ",ADAM," +
                  (1500 + rng.nextInt(1000)));
        else if (t1 == 'C' || t1 == 'P') // (c)harge or (p)ayment
          ufile.println(t1 + "," + cardNum() + "," + rng.nextInt(1000));
        else // (r)edeem
          ufile.println("R," + cardNum());
      }
      ufile.close();
   } // end of Check09A()
      
   public String[] getLinePara() {
      return new String[0];
   }

   public int getTestCount() {
      return 1;
   }
   
   public String getInput() {
      return "L09A.ec\n";
   }

   public int countSemiColon() {
      return 45;
   }
   
   public void main(String[] args) {
      IO.print("Transaction filename ... ");
      String tfile = IO.readLine();

      UniReader uFile = new UniReader(tfile);
      GlobalCredit GC = new GlobalCredit();

      int lc = 0;
      IO.println(IO.repeat(50, '-'));

      // (i)ssue, REWARD, 012345, NAME, 1000
      String line = uFile.readLine();
      // Read-ahead loop: the read that reaches end of file is not processed as a transaction.
      while (!uFile.eof()) {
          IO.print(lc + ".  ", "7");
          // Create a String tokenizer object for the input line
          java.util.StringTokenizer tokens = new java.util.StringTokenizer(line, ",");
          // Get the transaction code from the input line
          String code = tokens.nextToken().toUpperCase();
          // Find out the string "code"'s index by searching in "Issue/Charge/Payment/Redeem/"
          int index = "Issue/Charge/Payment/Redeem/".indexOf(code);
          // output the transaction word that starts at the searched index
          IO.print(
                  ("Issue/Charge/Payment/Redeem/").substring(
                          index, "Issue/Charge/Payment/Redeem/".indexOf("/", index)), 
                          "L10");

          // Payments never clear the flag, so a payment on a found card always reports done.
          boolean flag = true; // done operation by default
          if (code.equals("I")) {
             CreditCard CC = null;
              // Get the card type from the input line
             if (tokens.nextToken().charAt(0) == 'R') {
              // create a RewardCard type from the input line
                  CC = new RewardCard(
                    Integer.parseInt(tokens.nextToken()),
                    tokens.nextToken(),
                    Double.parseDouble(tokens.nextToken()));
             } else { 
                 // create a CreditCard type from the input line
                 CC = new CreditCard(
                      Integer.parseInt(tokens.nextToken()),
                      tokens.nextToken(),
                      Double.parseDouble(tokens.nextToken()));
             }
             flag = GC.add(CC);
          } else { // Charge, Payment, or Redeem
              // look up the card by its number
              CreditCard CC = GC.get(tokens.nextToken());
              // A number never issued fails every transaction except issue.
              if (CC == null)
                  flag = false;
              else if (code.equals("C")) {
                  // charge this card
                  flag = 
                       CC.charge(Double.parseDouble(tokens.nextToken()));
              } else if (code.equals("P"))
                  CC.pay(Double.parseDouble(tokens.nextToken()));
              else if (code.equals("R")) {
                  // Redeem succeeds only on reward cards and always redeems the whole point
                  // balance.
                  if (CC instanceof RewardCard) {
                      RewardCard RC = (RewardCard) CC;
                      // redeem all reward points
                      RC.redeem(RC.getPointBalance());
                  }
                  else
                      flag = false;
              }
          }
          IO.print("...    ");
          if (flag) IO.println("done.");
          else IO.println("failed!");
          lc++;
          line = uFile.readLine();
      }
      IO.println(IO.repeat(50, '-') + "RC:");
      uFile.close();
      // Two passes list reward cards first, then ordinary cards.
      CreditCard CC = GC.getFirst();
      while (CC != null) {
          if (CC instanceof RewardCard)    
               IO.println(CC);
          CC = 
                  GC.getNext();
      }
      IO.println(IO.repeat(50, '-') + "CC:");
      CC = GC.getFirst();
      while (CC != null) {
           if (!(CC instanceof RewardCard))    
                IO.println(CC);
           CC = 
                   GC.getNext();
      }
   } // end of main() 
} // End of Class Check09A
