package type.ec;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import type.lang.IO;

/** Runs the check of the lab given as the first parameter, e.g. 07B, on each of its test cases.
 */
public class CheckRun {

   public static void main(String[] args) throws Exception {
      Check check;
      try {
         check = (Check) Class.forName("type.ec.Check" + args[0]).getDeclaredConstructor().newInstance();
      }
      catch (ClassNotFoundException e) {
         IO.println("No check for lab " + args[0]);
         return;
      }
      InputStream in = System.in;
      for (int i=1; i<=check.getTestCount(); i++) {
         String input = check.getInput();
         if (input == null) input = "";
         IO.println("--- Test " + i + ": " + input.trim());
         System.setIn(new ByteArrayInputStream(input.getBytes()));
         check.main(check.getLinePara());
         System.setIn(in);
      }
      IO.println("Semicolons: " + check.countSemiColon());
   }
}
