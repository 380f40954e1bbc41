/*
 * Drives a Terminal component by setting its entry text and calling exec, or by inserting typed
 * lines into its document, then checks the transcript. Each test gets a fresh terminal that works
 * in a temporary folder and already shows its first prompt. Compiles and runs finish in the
 * background, so tests poll the text for completion messages. The standard streams and
 * IO.workingDir are restored after each test.
 */
package type.uc;

import static org.junit.Assert.*;
import static org.junit.Assume.assumeFalse;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import type.lang.IO;
import type.lang.SEpreconditionException;

public class TerminalTest
  {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private InputStream in = System.in;
    private PrintStream out = System.out, err = System.err;
    private Terminal term;
    /**
     * Source of a program that reads one line and prints twice its integer value, used by the exec
     * tests.
     */
    private static final String TWICE = "public class Twice { public static void main(String[] a) {"
            + " type.lang.IO.println(2 * Integer.parseInt(type.lang.IO.readLine())); } }";

    @Before
    public void setUp()
      {
        term = new Terminal("zorvik");
        // pwd is set before acceptCommand, so the first prompt is shown with the temporary folder
        // as working directory.
        term.pwd = dir.getRoot().getPath();
        term.acceptCommand();
      }

    @After
    public void tearDown()
      {
        System.setIn(in);
        System.setOut(out);
        System.setErr(err);
        IO.workingDir = null;
      }

    /**
     * Runs one command as if typed and returns the whole transcript; javac and java return before
     * their work finishes.
     */
    private String run(String command)
      {
        term.entry = command;
        term.exec();
        return term.getText();
      }

    private String waitFor(String text, int times) throws InterruptedException
      {
        // Polls every 50 ms, at most 600 times (30 s), until text occurs more than times times;
        // split with limit -1 keeps trailing empty parts, so n occurrences give n+1 parts, and
        // text is read as a regex.
        for (int i = 0; i < 600 && term.getText().split(text, -1).length <= times; i++)
            Thread.sleep(50);
        assertTrue(term.getText(), term.getText().split(text, -1).length > times);
        return term.getText();
      }

    /**
     * Types the line at the prompt once the program waits for it; typing is ignored till then.
     */
    private void answer(String prompt, String line) throws Exception
      {
        // insertString simulates typing; a line inserted before the program asks for it is
        // dropped, so it is retried until the transcript shows it after the prompt.
        for (int i = 0; i < 600 && !term.getText().contains(prompt + line); i++)
          {
            term.getDocument().insertString(0, line + "\n", null);
            Thread.sleep(50);
          }
      }

    private void write(String name, String text) throws Exception
      {
        Files.writeString(new File(dir.getRoot(), name).toPath(), text);
      }

    /**
     * Writes the source into the working directory and blocks until the first compile completed
     * message; tests that compile again wait for a higher count.
     */
    private void compile(String name, String source) throws Exception
      {
        write(name + ".java", source);
        run("javac " + name + ".java");
        waitFor("compile completed", 1);
      }

    @Test
    public void startOpensWindowAtPromptInStartDirectory() throws Exception
      {
        assumeFalse(GraphicsEnvironment.isHeadless());
        SwingUtilities.invokeAndWait(() -> TermMain.main(new String[] {"8"}));
        // The newest frame is taken as the window that TermMain.main just opened.
        Frame frame = Frame.getFrames()[Frame.getFrames().length - 1];
        Terminal started = (Terminal) ((JScrollPane) ((javax.swing.JFrame) frame).getContentPane().getComponent(0))
                .getViewport().getView();
        assertTrue(frame.isVisible());
        assertEquals("> ", started.getText());
        assertEquals(System.getProperty("user.dir"), started.pwd);
        // Fires the action bound to F8 directly; with nothing compiled yet it only reports that no
        // compile or run was made.
        started.getActionMap().get(started.getInputMap().get(KeyStroke.getKeyStroke("F8"))).actionPerformed(null);
        assertTrue(started.getText().contains("No previous compile/run were made!"));
        frame.dispose();
      }

    @Test
    public void lsListsNewestFirstWithSizeOrDirectory() throws Exception
      {
        File sub = dir.newFolder("sub");
        // sub gets an old timestamp, so the just-written a.txt is newer and must be listed first.
        sub.setLastModified(1000000000000L);
        write("a.txt", "12345");
        String text = run("ls");
        assertTrue(text.contains("5B   a.txt"));
        assertTrue(text.contains("<DIRECTORY>   sub"));
        assertTrue(text.indexOf("a.txt") < text.indexOf("sub"));
        assertTrue(run("dir").endsWith("listing completed.\n> "));
      }

    @Test
    public void pwdAndBareCdShowWorkingDirectory()
      {
        run("pwd");
        String text = run("cd");
        // pwd and a bare cd print the same line, so splitting on it gives three parts.
        assertEquals(3, text.split("Working directory is: " + term.pwd + "\n").length);
      }

    @Test
    public void cdTakesAbsoluteAndRelativePaths() throws Exception
      {
        String root = term.pwd;
        dir.newFolder("sub");
        run("cd sub");
        assertEquals(new File(root, "sub").getPath(), term.pwd);
        run("cd " + root);
        assertEquals(root, term.pwd);
        assertTrue(run("cd nowhere").contains("No such directory!\n"));
        assertEquals(root, term.pwd);
        write("plain.txt", "");
        assertTrue(run("cd plain.txt").endsWith("No such directory!\n> "));
        assertEquals(root, term.pwd);
      }

    @Test
    public void clsClearsAllButTheFirst256Characters()
      {
        // Five listings push the transcript past 256 characters; cls and clear keep the first 256
        // and add a fresh prompt.
        for (int i = 0; i < 5; i++)
            run("ls");
        String before = term.getText();
        assertEquals(before.substring(0, 256) + "> ", run("cls"));
        run("clear");
        assertEquals(before.substring(0, 256) + "> ", term.getText());
      }

    @Test
    public void javacCompilesInWorkingDirectoryAndShowsErrors() throws Exception
      {
        compile("Greet", "public class Greet { public static void main(String[] a) { type.lang.IO.println(1); } }");
        assertTrue(new File(dir.getRoot(), "Greet.class").exists());
        write("Bad.java", "class Bad { int x = ; }");
        run("javac Bad.java");
        // The second compile completed message follows the compiler's error for the broken
        // initializer.
        assertTrue(waitFor("compile completed", 2).contains("1 error"));
      }

    @Test
    public void javaRunsMainWithArgumentsAndTypedInput() throws Exception
      {
        compile("Hello", "import java.io.*;\n"
                + "public class Hello { public static void main(String[] a) throws IOException {\n"
                + "  String from = a[0] + a[1];\n"
                + "  type.lang.IO.print(\"Name? \");\n"
                + "  String name = type.lang.IO.readLine();\n"
                + "  type.lang.IO.print(\"Town? \");\n"
                + "  String town = new BufferedReader(new InputStreamReader(System.in)).readLine();\n"
                + "  type.lang.IO.println(\"Hi \" + name + \" of \" + town + \" from \" + from); } }");
        // Bob and Al reach main as arguments, and both IO.readLine and a BufferedReader on
        // System.in receive the answered lines.
        run("java Hello Bob Al");
        answer("Name? ", "Ann");
        answer("Town? ", "Rome");
        assertTrue(waitFor("run completed", 1).contains("Hi Ann of Rome from BobAl\n"));
        run("java Hello");
        // Without arguments a[0] throws, and the exception shows in the transcript before run
        // completed.
        assertTrue(waitFor("run completed", 2).contains("java.lang.ArrayIndexOutOfBoundsException"));
        run("java Nope");
        assertTrue(waitFor("run completed", 3).contains("java.lang.ClassNotFoundException: Nope"));
      }

    @Test
    public void enterOnEmptyLineRepeatsLastCommand() throws Exception
      {
        // Inserting a line runs it; the empty line then re-runs pwd, so pwd completed appears
        // twice and splitting gives three parts.
        term.getDocument().insertString(0, "pwd\n", null);
        term.getDocument().insertString(0, "\n", null);
        assertEquals(3, term.getText().split("pwd completed").length);
      }

    @Test
    public void keysRepeatLastCompileAndRun() throws Exception
      {
        // 'C' and 'R' repeat the last compile and run; before any compile, 'C' only reports there
        // is none.
        term.exec('C');
        assertTrue(term.getText().contains("No previous compile/run were made!"));
        compile("Count", "public class Count { public static void main(String[] a) { } }");
        term.exec('C');
        waitFor("compile completed", 2);
        run("java Count");
        waitFor("run completed", 1);
        term.exec('R');
        waitFor("run completed", 2);
      }

    @Test
    public void hrShowsStreamsAndOtherWordsAreRefused()
      {
        assertTrue(run("hr").contains("inp = " + System.in));
        assertTrue(run("bogus").contains("Unrecognized command!\n"));
      }

    @Test
    public void execRunsClassOnInputAndReturnsOutput() throws Exception
      {
        compile("Twice", TWICE);
        // exec feeds the given text to the class as standard input and returns what it printed,
        // leaving the transcript at its last prompt.
        assertEquals("42\n", term.exec("Twice", "21\n"));
        assertTrue(term.getText().endsWith("compile completed.\n> "));
      }

    @Test
    public void execRefusesWrongInputAndMissingClass() throws Exception
      {
        compile("Twice", TWICE);
        // Unread input lines, a demand for more input than given, and a class that cannot launch
        // each raise SEpreconditionException with its own message.
        assertEquals("The app consumed less inputs than you supplied!", expectFailure("Twice", "21\n3\n"));
        assertEquals("The app is demanding more inputs than you supplied!", expectFailure("Twice", ""));
        assertTrue(expectFailure("Nope", "").startsWith("Could not launch the app."));
      }

    private String expectFailure(String className, String input)
      {
        try
          {
            term.exec(className, input);
            fail();
            return null;
          }
        catch (SEpreconditionException e)
          {
            return e.getMessage();
          }
      }
  }
