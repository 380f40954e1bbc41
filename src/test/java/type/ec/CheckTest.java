/*
 * JUnit tests that run the lab checks against files in a temporary folder and compare what they
 * print with the expected text. setUp points IO.workingDir at the folder so that the file names
 * the checks use resolve there. tearDown restores System.in, System.out and workingDir. The run
 * helper feeds the given input, captures output in a byte buffer, and calls the check's main with
 * its line parameters.
 */
package type.ec;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import type.lang.IO;

public class CheckTest {
   @Rule
   public TemporaryFolder dir = new TemporaryFolder();

   /**
    * Saved before any test swaps the streams, so that tearDown can put the originals back.
    */
   private InputStream in = System.in;
   private PrintStream out = System.out;

   @Before
   public void setUp() {
      IO.workingDir = dir.getRoot().getPath();
   }

   @After
   public void tearDown() {
      System.setIn(in);
      System.setOut(out);
      IO.workingDir = null;
   }

   private String run(Check check, String input) {
      System.setIn(new ByteArrayInputStream(input.getBytes()));
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      System.setOut(new PrintStream(bytes));
      check.main(check.getLinePara());
      // Output goes back to the saved stream once main returns; if main throws, tearDown restores
      // it instead.
      System.setOut(out);
      return bytes.toString();
   }

   private void write(String name, String text) throws Exception {
      Files.writeString(new File(dir.getRoot(), name).toPath(), text);
   }

   @Test
   public void check01APrintsAccountNumberThroughCheckStart() throws Exception {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      System.setOut(new PrintStream(bytes));
      // 01A runs one test on empty input and reports 2 semicolons. 99Z has no class, so only the
      // message is printed.
      CheckRun.main(new String[]{ "01A" });
      CheckRun.main(new String[]{ "99Z" });
      assertEquals("--- Test 1: \nMy Account Number is: @acc\nSemicolons: 2\nNo check for lab 99Z\n", bytes.toString());
   }

   @Test
   public void check07BCountsSyllablesOfEveryWord() throws Exception {
      Check check = new Check07B();
      // Constructing Check07B must already have written a non-empty L07B.ec, which the test then
      // replaces with three known words.
      assertTrue(new File(dir.getRoot(), "L07B.ec").length() > 0);
      write("L07B.ec", "made\nrather\nAbstraction\n");
      String res = run(check, check.getInput());
      // Each line holds an index, a syllable count and the word. The counts 1, 2 and 3 average to
      // 2.0.
      assertTrue(res.contains("0\t1\tmade\n1\t2\trather\n2\t3\tAbstraction\n"));
      assertTrue(res.endsWith("Average syllables per word = 2.0\n"));
   }

   @Test
   public void check08AStarsBalancesAboveAverageOutstanding() {
      String[] lines = run(new Check08A(), "").split("\n");
      double sum = 0;
      int count = 0;
      double[] balances = new double[lines.length - 1];
      for (int i = 0; i < balances.length; i++) {
         balances[i] = Double.parseDouble(lines[i].split("\\s+")[1].replace(",", ""));
         // Only positive balances count toward the average outstanding, so cards paid down to zero
         // or below are left out.
         if (balances[i] > 0) { sum += balances[i]; count++; }
      }
      assertEquals(String.format("Average Outstanding = %,.2f", sum/count), lines[balances.length]);
      for (int i = 0; i < balances.length; i++) {
         String[] cols = lines[i].split("\t");
         // A star must appear in a fourth tab column exactly when the balance is above that
         // average.
         assertEquals(balances[i] > sum/count, cols.length == 4 && cols[3].equals("*"));
         int[] exp = Arrays.stream(cols[1].split("/")).mapToInt(Integer::parseInt).toArray();
         int[] before = Arrays.stream(cols[2].split("/")).mapToInt(Integer::parseInt).toArray();
         // The third column must be a date 90 days before the expiry date in the second, both as
         // year/month/day.
         assertEquals(90, LocalDate.of(before[0], before[1], before[2]).until(LocalDate.of(exp[0], exp[1], exp[2]), ChronoUnit.DAYS));
      }
   }

   @Test
   public void check08BValuesPortfolioAndListsOutperformers() throws Exception {
      Check check = new Check08B();
      write("L08B.ec", "<?xml version=\"1.0\"?>\n<Portfolio>\n"
            + "<Investment><Qty>10</Qty><Stock symbol = \"HR.C\"></Stock><BookValue>2</BookValue><Comment>U</Comment></Investment>\n"
            + "<Investment><Stock symbol = \"HR.D\"></Stock><Qty>5</Qty><Comment>UV</Comment><BookValue>8</BookValue></Investment>\n"
            + "</Portfolio>\n");
      String res = run(check, check.getInput());
      assertTrue(res.contains("This portfolio contains 2 investments.\nIts current value is $50.50\n"
            + "And its yield is -15.83%\nThe following stocks outperformed the portfolio:\nHR.C (51.50%)\n"));
      assertFalse(res.contains("HR.D ("));
   }

   @Test
   public void check09AProcessesTransactionsAndListsCards() throws Exception {
      Check check = new Check09A();
      // The check digits follow from the digit sums: 0+5+2+1+4+5=17 gives 1, and 1+3+4+5+0+1=14
      // gives 4. The third issue repeats 052145 and fails, and the charge of 600 fails against the
      // limit of 500.
      write("L09A.ec", "I,REWARD,052145,ADAM,1000\nI,ORDINARY,134501,EVES,500\nI,REWARD,052145,ADAM,900\n"
            + "C,052145-1,300\nC,134501-4,600\nP,134501-4,100\nR,134501-4\nR,052145-1\nC,999999-0,5\n");
      String res = run(check, check.getInput());
      String[] words = { "Issue", "Issue", "Issue", "Charge", "Charge", "Payment", "Redeem", "Redeem", "Charge" };
      String[] results = { "done.", "done.", "failed!", "done.", "failed!", "done.", "failed!", "done.", "failed!" };
      // Each step shows its 1-based number right-aligned in six characters, the word left-aligned
      // in ten, and then the outcome.
      for (int i = 0; i < words.length; i++)
         assertTrue(res, res.contains(String.format("%6s%-10s...    %s\n", i + ".  ", words[i], results[i])));
      // Reward cards come first, then a rule of 50 dashes, then ordinary cards. ADAM's points are
      // back at 0 after the redeem.
      assertTrue(res.endsWith("RC:\n052145-1 ADAM 300.00 0 points\n" + IO.repeat(50, '-') + "CC:\n134501-4 EVES -100.00\n"));
   }

   @Test
   public void check10AFindsClosestLengths() {
      Check check = new Check10A();
      // The lengths are 9, 15, 12, 20 and 14, so the only pair 1 apart is at indices 1 and 4.
      IO.printObject(Arrays.asList("ATGCCCAAA", "ATGCCCAAACCCTTT", "ATGCCCAAACCC", "ATGCCCAAACCCAAACCCAA", "ATGCCCAAACCCAA"), "L10A.ec");
      assertEquals("Enter the filename The closest two are 1 apart in length.\nTheir indices are 1,4.\n",
            run(check, check.getInput()));
   }

   @Test
   public void check11AConvertsTimeOrNamesTheError() {
      Check check = new Check11A();
      String[] inputs = { "3:15:PM", "12:05:am", "13:00:AM", "3:60:PM", "3", "3:15", "x:10:AM", "3:10:du" };
      // The answers count minutes from midnight: 3:15 PM is 15*60+15 = 915, and 12:05 am is hour
      // 0, giving 5.
      String[] answers = { "915", "5", "Values out of range!", "Values out of range!", "Missing colon!",
            "Missing colon!", "Non-numeric Data!", "Invalid AM/PM indicator!" };
      for (int i = 0; i < inputs.length; i++)
         assertEquals("Enter h:m:AM or PM > " + answers[i] + "\n", run(check, inputs[i] + "\n"));
   }

   @Test
   public void check11BMatchesBracketsUpToSixDeep() {
      Check check = new Check11B();
      String exp = "{a-[b/(c+d*e)+(f-g*h)/[i-j*(k/{l+m})]-n/p]*(q+r)}";
      // The sample nests five deep, so wrapping it in two more levels exceeds six. Six parentheses
      // pass and seven fail.
      String[] inputs = { exp, "{[" + exp + "]}", "((((((x))))))", "(((((((x)))))))", "(a]", "((a)", "a)" };
      String[] answers = { "OK", "Too Deeply Nested", "OK", "Too Deeply Nested", "Overlapping", "Imbalanced", "Imbalanced" };
      for (int i = 0; i < inputs.length; i++)
         assertEquals("Enter expression\n" + answers[i] + "\n", run(check, inputs[i] + "\n"));
   }

   @Test
   public void check12ADrillsDownShippedSalesData() throws Exception {
      // Copied from the project directory into the temporary folder so that the check finds it
      // through IO.workingDir.
      Files.copy(Path.of("data.af"), dir.getRoot().toPath().resolve("data.af"));
      Check check = new Check12A();
      // The totals are the sums of the drill-down rows: 2+4+3 = 9 sold, and 9.50+18.00+13.75 =
      // 41.25.
      assertEquals("Enter item number: Sold Qty =       9\nSales $$ =   41.25\nDrill-down:\n"
            + "R1001\t      2\t   9.50\nR1003\t      4\t  18.00\nR1004\t      3\t  13.75\n", run(check, check.getInput()));
      // The second and third calls to getInput must yield an item with no sales rows and an
      // unknown item.
      assertEquals("Enter item number: Sold Qty =       0\nSales $$ =    0.00\nDrill-down:\n", run(check, check.getInput()));
      assertEquals("Enter item number: No such item!\n", run(check, check.getInput()));
   }
}
