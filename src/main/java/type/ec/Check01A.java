package type.ec;

import type.lang.IO;

/** Extra Credit check for Lab 1-A.
 */
public class Check01A extends Check {

   /** Implementation of abstract method to return the command-line parameters for this check.
    *  @return the string {"@acc"}
    */
   public String[] getLinePara() {
      // The single parameter arrives as args[0] in main, which prints it as the account number.
      return new String[]{ "@acc" };
   }

   /** Implementation of abstract method to return the number of test cases for this check.
    *  @return 1
    */
   public int getTestCount() {
      return 1;
   }
   
   public String getInput() {
      return null;
   }

   /** Implementation of abstract method to return the number of semicolons expected in the test case.
    *  @return how many semicolons are written by the student's program
    */
   public int countSemiColon() {
      return 2;
   }

   public void main(String[] args) {
      // Needs at least one command-line argument; getLinePara always supplies exactly one.
      IO.println("My Account Number is: " + args[0]);
   } // End of main()

}
