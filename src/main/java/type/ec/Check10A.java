package type.ec;

import java.util.ArrayList;
import java.util.List;

import type.lang.IO;

/** Extra Credit check for Lab 10-A.
 *  Finds the pair of sequences in a stored list whose lengths are closest.
 */
public class Check10A extends Check {

   public Check10A() {
      List<String> seqs = new ArrayList<String>();
      // Between 5 and 54 sequences are written, so main always has at least one pair to compare.
      int numtest = 5 + rng.nextInt(50);
      for (int j=0; j<numtest; j++) {
         // randomly generate a sequence of ACGT with lengths as multiples of 3 
         // with characters 'A', 'T' and 'G' as its head.
         String seq = "ATG";
         // "ATG" plus 6 to 48 bases gives lengths from 9 to 51, always a multiple of 3.
         int perlen = 6 + 3*rng.nextInt(15);
         for (int k=0; k<perlen; k++)
            seq += "ACTG".charAt(rng.nextInt(4));
         seqs.add(seq);
      }
      IO.printObject(seqs, "L10A.ec");
   } // end of Check10A()
   
   public String[] getLinePara() {
      return new String[0];
   }

   public int getTestCount() {
      return 1;
   }

   public String getInput() {
      return "L10A.ec\n";
   }

   public int countSemiColon() {
      return 22;
   }

   public void main(String[] args) {
      IO.print("Enter the filename ");
      String readFile = IO.readLine();
      List<String> strs = (List<String>) IO.readObject(readFile);
      // -1 marks that no pair has been compared yet. The first pair always replaces it.
      int dif = -1;
      int ind1 = -1;
      int ind2 = -1;
      for (int i=0; i<(strs.size()); i++) {
         String s1 = strs.get(i);
         // Only pairs with i < j are compared, so each pair is seen once.
         for (int j=(i+1); j<(strs.size()); j++) {
            String s2 = strs.get(j);
            int d = Math.abs(s1.length()-s2.length());
            if (dif == -1 || d < dif) {
               dif = d;
               ind1 = i;
               ind2 = j;
            }
            else if (d == dif && Math.abs(j-i) < ind2-ind1) {
               ind1 = i;
               ind2 = j;
            }
         }
      }
      IO.println("The closest two are " + dif + " apart in length.");
      IO.println("Their indices are " + ind1 + "," + ind2 + ".");
   } // end of main() 
} // End of Class Check10A
