package type.ec;

import java.util.StringTokenizer;

import type.lang.IO;
import type.lang.UniReader;
import type.lang.UniWriter;

/** Extra Credit check for Lab 7-B: Syllable Procedure.
 *  Syllables are counted as groups of vowels in each word; a trailing lone 'e'
 *  is not counted, and every word has at least one syllable.
 */
public class Check07B extends Check {

   public Check07B() {
      String big_line = "The world we live in is full of objects and if you think about it most of them are not simple but rather compound-made up of other objects Your car is an object but it contains a radio a separate object manufactured by a factory other than the one that makes the car Your portable player is an object and it can hold one itself an object Your bag is an object too and the whole purpose of it is to contain other objects We clearly need a context to determine if an object is compound or not nevertheless it is a fact that everyday objects exhibit this whole part relationship Our software world is based on classes that manufacture objects and if they are to mirror our world, they too must exhibit this relationship A class can embody such a relationship if one of its attributes is itself an object Specifically a class is said to be an aggregate if the type of at least one of its attributes is not primitive If the type of that attribute is then is known as the aggregated or component class and and are said to have an aggregation or a has a relationship every instance of has an instance of in it Since string attributes are very common the case of String makes aggregation trivial and will not be considered as aggregation in this textbook Aggregation is indicated in diagrams by connecting the component and aggregate classes by a line and placing a diamond next to the aggregate end as shown in Figure ";
      
      // The three fixed words guarantee the file is never empty, even if every random pick below
      // is dropped.
      UniWriter ufile = new UniWriter("L07B.ec");
      
      ufile.println("Java");
      ufile.println("By");
      ufile.println("Abstraction");

      for (int i=0; i<50; i++) {
         // A random start finds the next space, and the word runs to the space after it. The first
         // word of big_line is never chosen. A pick with no later space is skipped, so fewer than
         // 50 words may be written.
         int p1 = big_line.indexOf(" ", rng.nextInt(big_line.length()));
         int p2 = big_line.indexOf(" ", p1+1);
         if (p1 != -1 && p2 != -1) { 
            String word = big_line.substring(p1+1,p2);
            ufile.println(word);
         }
      }
      ufile.close();
   } // end of Check07B()
   
   /** Implementation of abstract method to return the command-line parameters for this check.
    *  @return an empty array
    */
   public String[] getLinePara() {
      
      return new String[0];
   }

   /** Implementation of abstract method to return the number of test cases for this check.
    *  @return 1
    */
   public int getTestCount() {
      return 1;
   }
   
   public String getInput() {
      return "L07B.ec\n"; // file name
   }

   /** Implementation of abstract method to return the number of semicolons expected in the test case.
    *  @return how many semicolons are written by the student's program
    */
   public int countSemiColon() {
      return 25;
   }

   public void main(String[] args) {
      
      IO.println("Enter filename:");
      String fname = IO.readLine();
      UniReader ufile = new UniReader(fname);
      int testcase = 0;
      int syllables = 0;
      
      String word = ufile.readLine();
      // Read-ahead loop: eof is tested after each read, so the read that reaches end of file is
      // never processed.
      while (!ufile.eof()) {
         String lower = word.toLowerCase();
         String cons = "bcdfghjklmnpqrstvwxz"; // consonant list 
         
         // Consonants are the delimiters, so the tokens are the vowel groups. 'y' is not in the
         // list and counts as a vowel. Example: "rather" gives "a","e", which is 2.
         StringTokenizer tokens1 = new StringTokenizer(lower, cons);
         int lastsyl = tokens1.countTokens();
         if (lastsyl > 0) {
            String last = tokens1.nextToken();
            while (tokens1.hasMoreTokens())
               last = tokens1.nextToken();
            // A word ending in a lone 'e' drops that group: "made" gives "a","e", which becomes 1.
            if (last.equals("e") && 
                lower.charAt(lower.length()-1)=='e')
               lastsyl--;
         }
         // Every word counts at least one syllable. "the" drops to 0 above and is raised back to 1
         // here.
         if (lastsyl < 1) lastsyl = 1;
         IO.println(testcase + "\t" + lastsyl + "\t" + word);
         syllables = syllables + lastsyl;
         testcase++;
         word = ufile.readLine();
      }
      
      ufile.close();
      
      IO.print("Average syllables per word = ");
      // testcase is at least 3 because of the fixed words, so the division is never by zero.
      IO.println((double)syllables/testcase, ".1");            
   } // End of main()
   
} // End of class Check07B
