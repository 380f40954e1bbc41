package type.ec;

import java.util.Random;

/** The base of the Extra Credit checks: each supplies its test input and the lab's answer.
 */
public abstract class Check {
   protected Random rng = new Random();

   public abstract String[] getLinePara();

   public abstract int getTestCount();

   /** @return the standard input of the next test case, or null for none
    */
   public abstract String getInput();

   public abstract int countSemiColon();

   public abstract void main(String[] args);
}
