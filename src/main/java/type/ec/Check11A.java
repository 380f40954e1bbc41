package type.ec;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import type.lang.IO;
import type.lang.SE;
import type.lang.SEpreconditionException;

/** Extra Credit check for Lab 11-A: converting h:m:AM/PM to minutes.
 */
public class Check11A extends Check {
   public String[] getLinePara() {
      return new String[0];
   }

   public int getTestCount() {
      return 100;
   }
   
   public String getInput() {
      // The first field is h, from 1 to 15, and the second is m, from 0 to 62. About one time in
      // ten either field becomes non-numeric text.
      int m = rng.nextInt(63);
      int h = 1 + rng.nextInt(15);
      String sm = "" + m;
      String sh = "" + h;
      if (rng.nextInt(10)>8) sm = "aq"; 
      if (rng.nextInt(10)>8) sh = "sp"; 
      
      // indicate AM/PM indicator
      int aapp = rng.nextInt(10);
      // generate AM/PM part
      String ap = "";
      // About 20% get "du", which is not a valid indicator.
      if (aapp<2) ap = "am";
      else if (aapp<4) ap = "AM";
      else if (aapp<6) ap = "pm";
      else if (aapp<8) ap = "PM";
      else ap = "du";
      
      int gg = rng.nextInt(10);
      // 60% of inputs have three fields, 20% have two and 20% have one. Inputs with fewer fields
      // end in a missing-colon message.
      if (gg<6) return (sh+":"+sm+":"+ap+"\n");
      else if (gg<8) return (sh+":"+sm+"\n");
      else return (sm+"\n");
   } // End of getInput()

   public int countSemiColon() {
      return 20;
   }

   public void main(String[] args) {
      try {
         IO.print("Enter h:m:AM or PM > ");
         String eline = IO.readLine();
         StringTokenizer data = 
                 new StringTokenizer(eline, ":");
         int hour = Integer.parseInt(data.nextToken());
         SE.require(hour > 0 && hour <= 12);
         // Maps 12 to 0, so 12 AM becomes minute 0 and 12 PM becomes noon.
         hour = hour % 12;
         int minute = Integer.parseInt(data.nextToken());
         SE.require(minute >= 0 && minute < 60);
         int apiIndex = "00AM12PM".indexOf(data.nextToken().toUpperCase());
         // "AM" is found at 2 and yields "00"; "PM" is found at 6 and yields "12". An unknown
         // indicator gives -1, substring(-3,-1) throws, and the invalid-indicator message is
         // printed. Example: 3:15:PM gives 15*60+15, which is 915.
         hour = hour + Integer.parseInt("00AM12PM".substring(apiIndex-2,apiIndex));
         IO.println(hour*60+minute);
      }
      catch (SEpreconditionException se1) {
         IO.println("Values out of range!");
      }
      catch (NoSuchElementException ne1) {
         IO.println("Missing colon!");
      }
      catch (NumberFormatException nf1) {
         IO.println("Non-numeric Data!");
      }
      catch (IndexOutOfBoundsException e) {
         IO.println("Invalid AM/PM indicator!");
      }
   } // end of main() 
} // End of Class Check11A
