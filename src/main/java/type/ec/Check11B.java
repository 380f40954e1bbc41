/*
 * Produces bracketed expressions, some truncated or with swapped bracket kinds, and main checks
 * each with a stack, printing OK, Overlapping, Imbalanced or Too Deeply Nested.
 */
package type.ec;

import java.nio.BufferOverflowException;
import java.util.NoSuchElementException;

import type.lang.IO;
import type.lib.CharStack;

/** Extra Credit check for Lab 11-B: bracket matching.
 */
public class Check11B extends Check {
   private String exp = "{a-[b/(c+d*e)+(f-g*h)/[i-j*(k/{l+m})]-n/p]*(q+r)}";

   public String[] getLinePara() {
      return new String[0];
   }

   public int getTestCount() {
      return 100;
   }
   
   public String getInput() {
      int p1 = rng.nextInt(100);
      // Draws above 40 become 0, so the full expression is kept in 59 of 100 cases; otherwise 1 to
      // 40 trailing characters are cut.
      if (p1 > 40) p1=0;
      // Each bracket kind is then replaced as a whole by a character mostly equal to itself; the
      // replacements run in sequence, so a ( turned into [ can be changed again by the [ step.
      String res = exp.substring(0, exp.length()-p1);
      // randomly swap some brackets for other kinds
      res = res.replace('(', 
               "{[((((((((".charAt(rng.nextInt(10))).
              replace('[', 
               "{[[[[[[[[(".charAt(rng.nextInt(10))).
              replace('{',
               "{{{{{{{{[(".charAt(rng.nextInt(10))).
              replace(')', 
               "))))))))]}".charAt(rng.nextInt(10))).
              replace(']', 
               ")]]]]]]]]}".charAt(rng.nextInt(10))).
              replace('}', 
               ")]}}}}}}}}".charAt(rng.nextInt(10)));
      if (rng.nextInt(10) > 7) res = "{["+res+"]}";
      return res+"\n";
   } // End of getInput()

   public int countSemiColon() {
      return 21;
   }

   public void main(String[] args) {
      CharStack soc = new CharStack();
      IO.println("Enter expression");
      String st = IO.readLine();
      String res = "";
      try {
         for (int i=0; i<st.length(); i++) {
            char cc = st.charAt(i);
            if (("([{").indexOf(cc) != -1)
               soc.add(cc);
            else if ((")]}").indexOf(cc) != -1) {
               cc = soc.removeLast();
               // The popped opener and the current closer match only if their two characters
               // appear in that order in ()[]{}.
               if (("()[]{}").indexOf(""+cc+(""+st.charAt(i))) == -1) {
                  res = "Overlapping";
                  break;
               }
            }
         }
         // Openers left on the stack mean too few closers, but this counts only when no overlap
         // was already reported.
         if (!soc.isEmpty() && res.length()==0) throw new NoSuchElementException();
      }
      catch (BufferOverflowException bue1) {
         res = "Too Deeply Nested";
      }
      catch (NoSuchElementException e) {
         res = "Imbalanced";
      }
      if (res.length()==0) res = "OK"; 
      IO.println(res);
   } // end of main() 

} // End of Class Check11B
